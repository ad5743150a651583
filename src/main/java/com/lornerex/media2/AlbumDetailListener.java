package com.lornerex.media2;

import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

/**
 * Contract for the host activity. onAlbumSelectionChanged receives the current selection, which
 * may be empty.
 */
public interface AlbumDetailListener {
    void onSelectionCleared();

    void onAlbumSelectionChanged(ArrayList<PhotoDetail> selectedPhotos);
}
