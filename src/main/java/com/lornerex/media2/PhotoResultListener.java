package com.lornerex.media2;

import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

/**
 * Callback that receives a list of loaded photos.
 */
public interface PhotoResultListener {
    void onPhotosLoaded(ArrayList<PhotoDetail> list);
}
