/*
 * Its one method receives a list of PhotoDetail each time the selection changes.
 */
package com.lornerex.media2;

import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

/**
 * Implemented by the host activity and notified after each change of the Photos tab's selection.
 */
public interface PhotoSelectionListener {
    void onPhotoSelectionChanged(ArrayList<PhotoDetail> list);
}
