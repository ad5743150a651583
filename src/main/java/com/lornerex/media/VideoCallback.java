package com.lornerex.media;

import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

/**
 * Receives the list of videos once loading has finished.
 */
public interface VideoCallback {
	void onVideosLoaded(ArrayList<VideoDetails> videos);
}
