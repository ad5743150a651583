/*
 * Receives the photos loaded for one bucket.
 */
package com.lornerex.media;

import com.lornerex.model.PhotoDetail;

import java.util.ArrayList;

public interface PhotoDetailCallback {
	void onPhotosLoaded(ArrayList<PhotoDetail> photos);
}
