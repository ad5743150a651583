/*
 * Loads the images of one media store bucket, matched by display name and sorted newest first by
 * date taken, into PhotoDetail objects on a background thread. onPreExecute shows the optional
 * progress view, doInBackground runs queryPhotos, and onPostExecute passes the list to
 * deliverPhotos. That method calls the callback and only then hides the progress view. The
 * activity supplies both the content resolver and the managed query.
 */
package com.lornerex.media;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore.Images.Media;
import android.view.View;

import com.lornerex.customview.ProgressLoading;
import com.lornerex.model.PhotoDetail;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PhotoLoadTask extends AsyncTask {

	private Activity activity;
	private ProgressLoading progressView;
	private String bucketName;
	private PhotoDetailCallback callback;
	ContentResolver contentResolver;

	public PhotoLoadTask(Activity activity, String bucketName,
			ProgressLoading progressView, PhotoDetailCallback callback) {
		super();
		this.activity = activity;
		this.progressView = progressView;
		this.bucketName = bucketName;
		this.callback = callback;
		contentResolver = activity.getContentResolver();
	}

	protected ArrayList<PhotoDetail> queryPhotos(Void... params) {
		ArrayList<PhotoDetail> photos = new ArrayList<PhotoDetail>();
		final String[] projection = { Media._ID, Media.DATA,
				Media.BUCKET_DISPLAY_NAME, Media.DISPLAY_NAME,
				Media.DATE_TAKEN, Media.WIDTH, Media.HEIGHT, Media.SIZE,
				Media.TITLE };
		final String selection = Media.BUCKET_DISPLAY_NAME + " = ?";
		// Appending an empty string turns a null bucket name into the text "null", so the query
		// then matches a bucket literally named that.
		final String[] selectionArg = new String[] { bucketName + "" };
		final String sortOrder = Media.DATE_TAKEN + " DESC";
		// managedQuery leaves the cursor's lifecycle to the activity, which is why it is not
		// closed here.
		Cursor cursor = activity.managedQuery(Media.EXTERNAL_CONTENT_URI,
				projection, selection, selectionArg, sortOrder);
		while (cursor.moveToNext()) {
			PhotoDetail photoDetail = new PhotoDetail();
			photoDetail
					.setPath(cursor.getString(cursor.getColumnIndex(Media.DATA)));
			// DATE_TAKEN is read as milliseconds since the epoch; a null or non-numeric value
			// throws, is printed, and leaves the date unset while the rest of the row is still
			// filled.
			try {
				Long timstamp = Long.parseLong(cursor.getString(cursor
						.getColumnIndex(Media.DATE_TAKEN)));
				Date finalDate = new Date(timstamp);
				DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.LONG);
				photoDetail.setDate(dateFormat.format(finalDate));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Width, height and size are stored in the cursor's string form rather than parsed.
			photoDetail.setWidth(cursor.getString(cursor
					.getColumnIndex(Media.WIDTH)));
			photoDetail.setHeight(cursor.getString(cursor
					.getColumnIndex(Media.HEIGHT)));
			photoDetail.setSize(cursor.getString(cursor
					.getColumnIndex(Media.SIZE)));
			photoDetail.setTitle(cursor.getString(cursor
					.getColumnIndex(Media.TITLE)));
			// Every loaded photo starts unselected.
			photoDetail.setSelect(false);
			photos.add(photoDetail);
		}
		return photos;
	}

	protected void deliverPhotos(ArrayList<PhotoDetail> photos) {
		super.onPostExecute(photos);
		callback.onPhotosLoaded(photos);
		if (progressView != null)
			progressView.setVisibility(View.GONE);
	}

	@Override
	protected void onPreExecute() {
		if (progressView != null)
			progressView.setVisibility(View.VISIBLE);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return queryPhotos();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverPhotos((ArrayList<PhotoDetail>) result);
	}

}
