/*
 * Refills the fragment's photo list in place with the reloaded photos and notifies the adapter. If
 * the album now holds no photos, it leaves through goBack, which also tells the host.
 */
package com.lornerex.media2;

import com.lornerex.media.PhotoDetailCallback;
import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

class PhotoDetailRefreshCallback implements PhotoDetailCallback {

    final AlbumDetailFragment fragment;

    PhotoDetailRefreshCallback(AlbumDetailFragment frag) {
        fragment = frag;

    }

    @Override
    public void onPhotosLoaded(final ArrayList<PhotoDetail> photos) {
        fragment.photoDetails.clear();
        fragment.photoDetails.addAll(photos);
        fragment.adapter.notifyDataSetChanged();
        if (photos.size() == 0) {
            fragment.goBack();
        }
    }

}
