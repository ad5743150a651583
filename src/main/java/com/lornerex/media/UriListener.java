package com.lornerex.media;

import android.net.Uri;

import java.util.ArrayList;

/**
 * Receives a list of Uris once they have been loaded.
 */
public interface UriListener {
	void onUrisLoaded(ArrayList<Uri> paths);
}
