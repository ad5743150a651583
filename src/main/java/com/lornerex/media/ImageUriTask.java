/*
 * Resolves a content Uri for each PhotoDetail's file path on a background thread and hands the
 * list to a UriCallback on the UI thread. doInBackground runs collectUris, which calls
 * queryMediaUri once per photo, and onPostExecute passes the result to deliverUris. The output
 * keeps the input's order and size, holding null where no media store row matches and the file
 * does not exist.
 */
package com.lornerex.media;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Images.Media;

import com.lornerex.model.PhotoDetail;

import java.io.File;
import java.util.ArrayList;

public class ImageUriTask extends AsyncTask {
	private ArrayList<PhotoDetail> photoDetails;
	private UriCallback callback;
	private Context context;

	public ImageUriTask(Context context, ArrayList<PhotoDetail> photoDetails,
			UriCallback callback) {
		super();
		this.context = context;
		this.photoDetails = photoDetails;
		this.callback = callback;
	}

	// Looks up the media store entry for the file, inserting one if the file exists but is not indexed.
	private Uri queryMediaUri(File image) {
		String filePath = image.getAbsolutePath();
		ContentResolver cr = context.getContentResolver();
		// Matches rows by the absolute file path stored in the DATA column.
		Cursor cursor = cr.query(Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { Media._ID },
				Images.Media.DATA + "=? ", new String[] { filePath }, null);
		Uri uri = null;
		// Only the first matching row is used; its _ID is appended to the external images content
		// path, so an id of 42 gives that path ending in "/42".
		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor
					.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			uri = Uri.withAppendedPath(
					Uri.parse("content://media/external/images/media"), id + "");
		} else {
			// Insert adds a media store row for an unindexed file and returns the new row's Uri.
			if (image.exists()) {
				ContentValues values = new ContentValues();
				values.put(Images.Media.DATA, filePath);
				uri = context.getContentResolver().insert(
						Images.Media.EXTERNAL_CONTENT_URI, values);
			}
		}
		// The cursor is closed on both branches, once the id has been read or the insert is done.
		if (cursor != null)
			cursor.close();
		return uri;
	}

	protected ArrayList<Uri> collectUris(Void... params) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (int i = 0; i < photoDetails.size(); i++) {
			uris.add(queryMediaUri(new File(photoDetails.get(i).getPath())));
		}
		return uris;
	}

	protected void deliverUris(ArrayList<Uri> uris) {
		callback.onUriListReady(uris);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return collectUris();
	}

	@Override
	protected void onPostExecute(Object result) {
		deliverUris((ArrayList<Uri>) result);
	}
	
}
