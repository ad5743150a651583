/*
 * Builds the URIs in doInBackground and hands the list to the UriListener from onPostExecute,
 * which runs on the main thread.
 */
package com.lornerex.media;

import android.app.Activity;
import android.content.ContentUris;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

/**
 * Gives the media-store content URI of each selected video, in the same order.
 */
public class SelectedVideosTask extends AsyncTask {
	private Activity activity;
	private ArrayList<VideoDetails> videos;
	private UriListener listener;

	public SelectedVideosTask(Activity activity, ArrayList<VideoDetails> videos,
			UriListener listener) {
		super();
		this.activity = activity;
		this.videos = videos;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (VideoDetails video : videos) {
			// Each video's imageId is appended as the row id, so id 42 gives the external video
			// URI followed by /42; an empty selection gives an empty list.
			uris.add(ContentUris.withAppendedId(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video.getImageId()));
		}
		return uris;
	}

	@Override
	protected void onPostExecute(Object result) {
		listener.onUrisLoaded((ArrayList<Uri>) result);
	}
}
