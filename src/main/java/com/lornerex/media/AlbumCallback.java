/*
 * Receives the list of albums once loading has finished.
 */
package com.lornerex.media;

import com.lornerex.model.Album;

import java.util.ArrayList;

public interface AlbumCallback {
	void onAlbumsLoaded(ArrayList<Album> albums);
}
