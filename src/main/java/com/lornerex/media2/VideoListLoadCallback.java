/*
 * Receives the loaded video list, wraps it in a new adapter stored on the fragment and binds it to
 * the grid. Until this runs, the fragment's videoAdapter is null.
 */
package com.lornerex.media2;

import com.lornerex.adapter.VideoAdapter;
import com.lornerex.media.VideoCallback;
import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

class VideoListLoadCallback implements VideoCallback {
    final VideoFragment owner;

    VideoListLoadCallback(VideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onVideosLoaded(ArrayList<VideoDetails> list) {
        owner.videoAdapter = new VideoAdapter(owner.getActivity(), list);
        owner.videoGrid.setAdapter(owner.videoAdapter);
    }
}
