/*
 * Declares the callback the hosting activity receives whenever the video selection changes or is
 * cancelled.
 */
package com.lornerex.media2;

import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

public interface VideoSelectionListener {
    void onSelectionChanged(ArrayList<VideoDetails> list);
}
