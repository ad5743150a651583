package com.lornerex.media2;

import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

/**
 * Contract for the host activity. onSelectionChanged2 receives the current selection, which may be
 * empty.
 */
public interface AlbumDetailListener {
    void onSelectionCleared();

    void onSelectionChanged2(ArrayList<PhotoDetail> selectedPhotos);
}
