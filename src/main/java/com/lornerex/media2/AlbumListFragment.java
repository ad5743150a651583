/*
 * Lists the device's albums and can filter them through a search header. onCreate reads the check
 * flag and the fonts. onCreateView binds the views, starts an AlbumLoadTask whose
 * AlbumListLoadCallback builds the adapter, and wires AlbumItemClickListener to open an album. The
 * top strip switches between a plain header with a search icon and a search header. The search
 * header's EditText feeds AlbumSearchTextWatcher, and its cancel link restores the plain header
 * and clears the filter. loadAlbums reloads the list through AlbumReloadCallback.
 */
package com.lornerex.media2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lornerex.adapter.AlbumAdapter;
import com.lornerex.customview.ProgressLoading;
import com.lornerex.util.FontLoader;
import com.lornerex.media.AlbumLoadTask;
import com.lornerex.model.Album;

import java.util.ArrayList;

import net.telvebex.igallery.R;

public class AlbumListFragment extends Fragment implements View.OnClickListener {

	private TextView titleView;
	private ImageView searchIcon;

	// Current header view, swapped between normal and search mode
	private View headerView;
	private LinearLayout topLayout;
	private LayoutInflater inflater;

	// Header view in search mode
	private TextView cancelView;
	EditText searchEdit;

	private ProgressLoading loadingView;

	ListView albumList;

	AlbumAdapter adapter;
	ArrayList<Album> albums;

	private View rootView;

	private int position = 0;

	Album selectedAlbum;

	private Typeface boldTypeface;
	private Typeface regularTypeface;

	/**
	 * Set from the "check" argument; AlbumItemClickListener sets it back to false when an album is
	 * opened.
	 */
	boolean checkMode;

	public static AlbumListFragment newInstance(boolean check) {
		AlbumListFragment f = new AlbumListFragment();
		Bundle args = new Bundle();
		args.putBoolean("check", check);
		f.setArguments(args);
		return f;
	}

	/**
	 * If no view has focus, getCurrentFocus returns null; the resulting exception is printed and
	 * the keyboard stays open.
	 */
	public static void hideKeyboard(Activity activity) {
		try {
			InputMethodManager inputManager = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus()
					.getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * inflater and topLayout must be set before showAlbumHeader inflates into them.
	 */
	private void bindViews(View rootView) {
		topLayout = rootView.findViewById(R.id.llTop);
		inflater = LayoutInflater.from(getActivity());
		showAlbumHeader();
		albumList = rootView.findViewById(R.id.lvAlbum);
		loadingView = rootView.findViewById(R.id.prLoading);
	}

	/**
	 * A fresh header is inflated on each call, so searchIcon always refers to the view now shown,
	 * which onClick compares by identity.
	 */
	private void showAlbumHeader() {
		headerView = inflater.inflate(R.layout.header_frag_album_layout, null);
		topLayout.removeAllViews();
		topLayout.addView(headerView);
		searchIcon = headerView.findViewById(R.id.imgSearch);
		titleView = headerView.findViewById(R.id.tvTitleAlbum);
		titleView.setTypeface(boldTypeface);

		searchIcon.setOnClickListener(this);
	}

	/**
	 * Each call builds a new EditText with its own AlbumSearchTextWatcher, so typing in the search
	 * header drives the adapter's filtering.
	 */
	private void showSearchHeader() {
		headerView = inflater.inflate(R.layout.header_frag_album_search_layout,
				null);
		topLayout.removeAllViews();
		topLayout.addView(headerView);
		cancelView = headerView.findViewById(R.id.tvSearchCancel);
		searchEdit = headerView.findViewById(R.id.edSearchAlbum);
		cancelView.setTypeface(regularTypeface);
		searchEdit.setTypeface(regularTypeface);
		cancelView.setOnClickListener(this);
		searchEdit.addTextChangedListener(new AlbumSearchTextWatcher(this));
	}

	/**
	 * Does nothing before onCreateView has bound albumList; the null progress view means no
	 * loading indicator.
	 */
	public void loadAlbums() {
		try {
			if (albumList != null)
				new AlbumLoadTask(getActivity(), null,
						new AlbumReloadCallback(this)).execute();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Cancel restores the plain header before emptying the filter; adapter exists only once
	 * AlbumListLoadCallback has run.
	 */
	@Override
	public void onClick(View v) {
		if (v == searchIcon) {
			showSearchHeader();
		} else if (v == cancelView) {
			showAlbumHeader();
			adapter.filter("");
			hideKeyboard(getActivity());
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments is non-null only when the fragment was made through newInstance.
		checkMode = getArguments().getBoolean("check");
		boldTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO-BOLD.TTF");
		regularTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO.TTF");
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.frag_album_layout, container,
				false);
		bindViews(rootView);
		new AlbumLoadTask(getActivity(), loadingView,
				new AlbumListLoadCallback(this)).execute();
		albumList.setOnItemClickListener(new AlbumItemClickListener(this));
		return rootView;
	}

}
