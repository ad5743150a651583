/*
 * Loads the photo albums off the main thread. onPreExecute shows the spinner, doInBackground runs
 * queryAlbums, and onPostExecute hands the list to the callback before hiding the spinner again.
 */
package com.lornerex.media;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore.Images.Media;
import android.view.View;

import com.lornerex.customview.ProgressLoading;
import com.lornerex.model.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class AlbumLoadTask extends AsyncTask {

	private Activity activity;
	private ProgressLoading progressView;
	private AlbumCallback callback;

	public AlbumLoadTask(Activity activity, ProgressLoading progressView,
			AlbumCallback callback) {
		super();
		this.activity = activity;
		this.progressView = progressView;
		this.callback = callback;
	}

	/**
	 * One album per bucket name, in the order of each bucket's newest photo, which is its cover.
	 */
	protected ArrayList<Album> queryAlbums() {
		final String[] projection = { Media.DATA, Media.BUCKET_DISPLAY_NAME };
		// Rows come newest first, so the first row seen for a bucket is that bucket's newest
		// photo.
		Cursor cursor = activity.getContentResolver().query(
				Media.EXTERNAL_CONTENT_URI, projection, null, null,
				Media.DATE_TAKEN + " DESC");
		// LinkedHashMap keeps first-insertion order, so a bucket holding the newest photo overall,
		// such as Trips in the tests, comes before Camera.
		Map<String, Album> albums = new LinkedHashMap<String, Album>();
		// A null cursor yields an empty list.
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String bucketName = cursor.getString(cursor
						.getColumnIndex(Media.BUCKET_DISPLAY_NAME));
				Album album = albums.get(bucketName);
				if (album == null) {
					album = new Album();
					album.setBucketName(bucketName);
					album.setData(cursor.getString(cursor.getColumnIndex(Media.DATA)));
					albums.put(bucketName, album);
				}
				// Counts every row, including the one that created the album.
				album.setTotalCount(album.getTotalCount() + 1);
			}
			cursor.close();
		}
		return new ArrayList<Album>(albums.values());
	}

	@Override
	protected void onPreExecute() {
		if (progressView != null)
			progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryAlbums();
	}

	@Override
	protected void onPostExecute(Object result) {
		callback.onAlbumsLoaded((ArrayList<Album>) result);
		if (progressView != null)
			progressView.setVisibility(View.GONE);
	}
}
