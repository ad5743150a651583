/*
 * Shows every device photo in a grid under sticky headers, by day or by year, with a select mode
 * for deleting or sharing and a camera shortcut. onCreateView binds the header and grid, creates
 * the PhotoLoader and loads through PhotoCursorCallback, which fills photoDetails, sectionIndex
 * and the adapter. Taps go to PhotoItemClickListener, and the back link switches to the year view
 * through PhotoYearLoadCallback. selectMode and yearMode decide what a tap does. The selection
 * reaches the host through the PhotoSelectionListener captured in onAttach.
 */
package com.lornerex.media2;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornerex.adapter.SectionGridAdapter;
import com.lornerex.media.ImageUriTask;
import com.lornerex.model.PhotoDetail;
import com.lornerex.util.FontLoader;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import net.telvebex.igallery.PhotoLoader;
import net.telvebex.igallery.R;

public class PhotoFragment extends Fragment implements View.OnClickListener {
	// Centre header view
	TextView titleView;
	private ImageView cameraIcon;

	private LinearLayout topLayout;

	private TextView selectText;
	TextView albumSelectText;

	private View headerView;
	private TextView backTitleView;
	private ImageView backIcon;
	/**
	 * Hidden in the year view and shown again by PhotoItemClickListener when a year is tapped.
	 */
	LinearLayout backLayout;

	private Typeface boldTypeface;
	private Typeface regularTypeface;
	private LayoutInflater inflater;
	/**
	 * Three columns in the day view, six in the year view.
	 */
	StickyGridHeadersGridView photoGrid;
	PhotoLoader photoLoader;

	private int screenWidth;

	private TextView cancelText;
	SectionGridAdapter adapter;

	PhotoSelectionListener listener;

	/**
	 * Shared with PhotoCursorCallback, which clears and refills it on each load.
	 */
	ArrayList<PhotoDetail> photoDetails = new ArrayList<>();
	ArrayList<PhotoDetail> selectedPhotos;
	/**
	 * Static, so it is shared by all instances and keeps counting for the life of the process.
	 */
	static int sectionCounter = 1;
	boolean selectMode = false;
	boolean yearMode = false;
	/**
	 * Maps a day string to its section number; it is cleared whenever the view switches between
	 * days and years.
	 */
	Map<String, Integer> sectionIndex = new HashMap<>();

	/**
	 * Last tapped grid position, restored by PhotoCursorCallback after a load.
	 */
	int scrollPosition = 0;

	public static PhotoFragment newInstance() {
		return new PhotoFragment();
	}

	/**
	 * Converts seconds to milliseconds and formats a day string in Asia/Shanghai, after setting
	 * that zone as the process-wide default and user.timezone property. Example: 0 is 08:00 there,
	 * giving "1970 - 01 - 01".
	 */
	public static String formatDate(long timeStamp) {
		System.setProperty("user.timezone", "Asia/Shanghai");
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
		TimeZone.setDefault(tz);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy - MM - dd");
		return simpledateformat.format(new Date(timeStamp * 1000));
	}

	/**
	 * inflater and topLayout must be set before showPhotoHeader inflates into them.
	 */
	private void bindViews(View rootView) {
		topLayout = rootView.findViewById(R.id.llTop);
		inflater = LayoutInflater.from(getActivity());
		showPhotoHeader();
		photoGrid = rootView.findViewById(R.id.gvPhoto);
	}

	/**
	 * Same zone change as formatDate, but yields only the four-digit year.
	 */
	public static String formatYear(long timeStamp) {
		System.setProperty("user.timezone", "Asia/Shanghai");
		TimeZone tz = TimeZone.getTimeZone("Asia/Shanghai");
		TimeZone.setDefault(tz);
		SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy");
		return simpledateformat.format(new Date(timeStamp * 1000));
	}

	/**
	 * The media row is removed whether or not File.delete succeeded.
	 */
	private void deletePhoto(String imagePath) {
		// DELETE FILE
		File image = new File(imagePath);
		image.delete();
		// REMOVE ENTRY FROM MEDIA STORE
		deleteMediaEntry(imagePath);
	}

	/**
	 * Inflates a fresh header on each call, so backLayout, titleView and the other fields are
	 * replaced by the new views and take the layout's defaults.
	 */
	private void showPhotoHeader() {
		headerView = inflater.inflate(R.layout.header_frag_photo_layout, null);
		topLayout.removeAllViews();
		topLayout.addView(headerView);
		titleView = headerView.findViewById(R.id.tvTitlePhoto);
		backTitleView = headerView.findViewById(R.id.tvTitleBack);
		backLayout = headerView.findViewById(R.id.llBack);
		backIcon = headerView.findViewById(R.id.imgBack);
		cameraIcon = headerView.findViewById(R.id.imgCamera);
		selectText = headerView.findViewById(R.id.tvSelectPhoto);
		titleView.setTypeface(regularTypeface);
		selectText.setTypeface(regularTypeface);
		backTitleView.setTypeface(regularTypeface);
		cameraIcon.setOnClickListener(this);
		selectText.setOnClickListener(this);
		backLayout.setOnClickListener(this);
	}

	/**
	 * albumSelectText is the text that PhotoItemClickListener rewrites with the selection count.
	 */
	private void showSelectHeader() {
		headerView = inflater.inflate(R.layout.header_album_select_layout, null);
		topLayout.removeAllViews();
		topLayout.addView(headerView);
		cancelText = headerView.findViewById(R.id.tvCancel);
		albumSelectText = headerView.findViewById(R.id.tvAlbumSelect);
		cancelText.setTypeface(regularTypeface);
		albumSelectText.setTypeface(regularTypeface);
		cancelText.setOnClickListener(this);
	}

	/**
	 * Deletes the external image rows whose _data column equals the path; an unknown path deletes
	 * nothing.
	 */
	public void deleteMediaEntry(String imagePath) {
		getActivity().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?",
				new String[] { imagePath });
	}

	/**
	 * Does nothing until onCreateView has made the loader; a failure while rebuilding the header
	 * is printed and the reload still runs.
	 */
	public void reloadPhotos() {
		if (photoLoader != null) {
			try {
				showPhotoHeader();
			} catch (Exception e) {
				e.printStackTrace();
			}
			photoLoader.loadPhotos(new PhotoListRefreshCallback(this));
		}
	}

	/**
	 * The try block means a call before the first load, with no adapter yet, only prints the
	 * exception.
	 */
	public void cancelSelection() {
		try {
			selectMode = false;
			for (int i = 0; i < adapter.getCount(); i++) {
				if (((PhotoDetail) (adapter.getItem(i))).isSelect())
					((PhotoDetail) (adapter.getItem(i))).setSelect(false);
			}
			adapter.notifyDataSetChanged();
			showPhotoHeader();
			listener.onPhotoSelectionChanged(adapter.getSelectedPhotos());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes each selected file and media row, then drops the photo from the adapter;
	 * selectedPhotos and the header text are left as they are.
	 */
	public void removeSelectedPhotos() {
		if (selectedPhotos != null)
			if (selectedPhotos.size() > 0)
				for (int i = 0; i < selectedPhotos.size(); i++) {
					deletePhoto(selectedPhotos.get(i).getPath());
					adapter.removePhoto(selectedPhotos.get(i));
				}
	}

	/**
	 * The shareable URIs come back through PhotoUriCallback.
	 */
	public void startShareTask() {
		if (selectedPhotos.size() > 0)
			new ImageUriTask(getActivity(), selectedPhotos, new PhotoUriCallback(this)).execute();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the host does not implement PhotoSelectionListener.
		listener = (PhotoSelectionListener) activity;
	}

	@Override
	public void onClick(View v) {

		// Finds the app that handles ACTION_IMAGE_CAPTURE and starts its launcher activity, not a
		// capture request. If nothing resolves, the null ResolveInfo fails and the exception is
		// printed.
		if (v == cameraIcon) {
			Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

			try {
				ResolveInfo resolveInfo = getActivity().getPackageManager().resolveActivity(i, 0);

				Intent camera = new Intent();
				camera.setComponent(new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name));
				camera.setAction(Intent.ACTION_MAIN);
				camera.addCategory(Intent.CATEGORY_LAUNCHER);
				startActivity(camera);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v == selectText) {
			selectMode = true;
			showSelectHeader();
		} else if (v == cancelText) {
			cancelSelection();
		} else if (v == backLayout) {
			// Switch to the year view. Drop the old date sections, hide back, use six columns,
			// then reload through PhotoYearLoadCallback.
			sectionIndex.clear();
			backLayout.setVisibility(View.GONE);
			photoGrid.setNumColumns(6);
			titleView.setText(getResources().getString(R.string.year));
			yearMode = true;
			photoLoader.loadPhotos(new PhotoYearLoadCallback(this));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boldTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO-BOLD.TTF");
		regularTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO.TTF");

		// Screen width in pixels, read once here.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.frag_photo_layout, container, false);
		bindViews(rootView);
		// The loader is created only here, so reloadPhotos and the year switch depend on the view
		// having been built.
		photoLoader = new PhotoLoader(getActivity());
		photoLoader.loadPhotos(new PhotoCursorCallback(this));
		photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
		return rootView;
	}
}
