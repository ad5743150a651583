/*
 * Reuses PhotoUriCallback.shareUris with the video MIME type, opening the chooser over the owner
 * fragment's activity once the URI list arrives.
 */
package com.lornerex.media2;

import android.net.Uri;

import com.lornerex.media.UriListener;

import java.util.ArrayList;

/**
 * Shares the URIs of the Video tab's selection.
 */
class SelectedVideosCallback implements UriListener {
    final VideoFragment owner;

    SelectedVideosCallback(VideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onUrisLoaded(ArrayList<Uri> paths) {
        PhotoUriCallback.shareUris(owner.getActivity(), paths, "video/*");
    }
}
