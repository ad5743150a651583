package com.lornerex.media;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Receives the resolved content Uris, one per requested photo.
 */
public interface UriCallback {
	void onUriListReady(ArrayList<Uri> uris);
}
