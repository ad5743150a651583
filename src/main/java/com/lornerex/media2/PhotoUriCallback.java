/*
 * Sends every URI in one ACTION_SEND_MULTIPLE intent shown through a chooser. The static shareUris
 * is also used by the album-detail and video callbacks, each with its own MIME type.
 */
package com.lornerex.media2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lornerex.media.UriCallback;

import java.util.ArrayList;

/**
 * Shares the URIs of the Photos tab's selection.
 */
class PhotoUriCallback implements UriCallback {
    final PhotoFragment fragment;

    PhotoUriCallback(PhotoFragment frag) {
        fragment = frag;
    }

    /**
     * Opens a chooser sending every URI at once, with the given MIME type.
     */
    static void shareUris(Activity activity, ArrayList<Uri> uris, String type) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.setType(type);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // createChooser wraps the send intent, so startActivity gets the chooser, and the send
        // intent travels inside it as EXTRA_INTENT.
        activity.startActivity(Intent.createChooser(shareIntent, "Share with"));
    }

    @Override
    public void onUriListReady(ArrayList<Uri> uris) {
        shareUris(fragment.getActivity(), uris, "image/*");
    }
}
