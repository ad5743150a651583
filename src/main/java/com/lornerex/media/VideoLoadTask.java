/*
 * Reads every video row from the media store's external content into VideoDetails objects on a
 * background thread and delivers the list to a VideoCallback. onPreExecute shows the optional
 * progress view, doInBackground runs queryVideos, and onPostExecute passes the list to
 * deliverVideos, which hides the view before calling the callback. Any failure while querying or
 * reading rows is printed, and the rows read up to that point are still returned. The callback
 * therefore gets a list that may be partial or empty, never an exception.
 */
package com.lornerex.media;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.lornerex.customview.ProgressLoading;
import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

public class VideoLoadTask extends AsyncTask {

	private Context context;
	private VideoCallback callback;
	private ProgressLoading progressView;

	public VideoLoadTask(Context context, ProgressLoading progressView,
			VideoCallback callback) {
		super();
		this.context = context;
		this.progressView = progressView;
		this.callback = callback;
	}

	protected ArrayList<VideoDetails> queryVideos(Void... params) {
		ArrayList<VideoDetails> list = new ArrayList<VideoDetails>();
		final String[] projection = new String[] {
				MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID,
				MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
				MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_TAKEN,
				MediaStore.Video.Media.RESOLUTION,
				MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DISPLAY_NAME,
				MediaStore.Video.Media.DURATION };

		Cursor cursor = null;

		try {
			// No selection is given, so videos from every folder come back.
			cursor = MediaStore.Video.query(context.getContentResolver(),
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection);
			if (cursor != null) {
				// Column indexes are looked up once before the loop instead of per row; a column
				// missing from the cursor gives -1.
				int columnIndex = cursor.getColumnIndex(MediaStore.Video.Media._ID);
				int columnFolder = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID);
				int columnFolderName = cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
				int columnData = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
				int columnDate = cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN);
				int columnResolution = cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION);
				int columnSize = cursor.getColumnIndex(MediaStore.Video.Media.SIZE);
				int columnTitle = cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME);
				int columnDuration = cursor.getColumnIndex(MediaStore.Video.Media.DURATION);

				// An empty cursor skips the loop and leaves the list empty.
				if (cursor.getCount() >= 1) {
					while (cursor.moveToNext()) {
						int id = cursor.getInt(columnIndex);
						int bucketId = cursor.getInt(columnFolder);
						String folderName = cursor.getString(columnFolderName);
						String filePath = cursor.getString(columnData);
						// Only the date taken is read as a number; resolution, size and duration
						// are kept as strings.
						long dateTaken = cursor.getLong(columnDate);
						String resolution = cursor.getString(columnResolution);
						String fileSize = cursor.getString(columnSize);
						String title = cursor.getString(columnTitle);
						String duration = cursor.getString(columnDuration);
						// The last two arguments are always passed as null and false.
						list.add(new VideoDetails(id, bucketId, folderName,
								filePath, dateTaken, resolution, fileSize,
								title, duration, null, false));
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the cursor after a failure too; an error while closing
			// is only logged, so the list is still returned.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e2) {
					Log.e("tmessages", e2.toString());
				}
			}
		}
		return list;
	}

	protected void deliverVideos(ArrayList<VideoDetails> list) {
		if (progressView != null)
			progressView.setVisibility(View.GONE);
		callback.onVideosLoaded(list);
	}

	@Override
	protected void onPreExecute() {
		if (progressView != null)
			progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryVideos();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverVideos((ArrayList<VideoDetails>) result);
	}
}
