/*
 * Completes the first photo load: it keeps the list and attaches a new PhotoGridAdapter to the
 * grid. From this point the adapter is non-null, which loadPhotoDetails and the tap handler rely
 * on.
 */
package com.lornerex.media2;

import com.lornerex.adapter.PhotoGridAdapter;
import com.lornerex.media.PhotoDetailCallback;
import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

class PhotoDetailLoadCallback implements PhotoDetailCallback {
    final AlbumDetailFragment fragment;

    PhotoDetailLoadCallback(AlbumDetailFragment frag) {
        fragment = frag;
    }

    @Override
    public void onPhotosLoaded(final ArrayList<PhotoDetail> photos) {
        fragment.photoDetails = photos;
        fragment.adapter = new PhotoGridAdapter(fragment.getActivity(),
                fragment.photoDetails);
        fragment.photoGrid.setAdapter(fragment.adapter);
    }
}
