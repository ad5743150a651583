/*
 * Once the URI list is ready, the fragment's activity and the image MIME type are passed to
 * PhotoUriCallback.shareUris, so the chooser opens over that activity.
 */
package com.lornerex.media2;

import android.net.Uri;

import com.lornerex.media.UriCallback;

import java.util.ArrayList;

/**
 * Shares the URIs of the album detail's selection.
 */
class AlbumDetailUriCallback implements UriCallback {
    final AlbumDetailFragment fragment;

    AlbumDetailUriCallback(AlbumDetailFragment frag) {
        fragment = frag;
    }

    @Override
    public void onUriListReady(ArrayList<Uri> uris) {
        PhotoUriCallback.shareUris(fragment.getActivity(), uris, "image/*");
    }
}
