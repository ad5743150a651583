/*
 * Shows the photos of one album in a grid and lets the user select photos to delete or share.
 * newInstance stores the album as a parcelable argument, and onCreate reads it back. onCreateView
 * then binds the views, starts a PhotoLoadTask whose PhotoDetailLoadCallback installs the adapter,
 * and hands item taps and the back key to helper classes that read and write this fragment's
 * package-private fields. The top strip is swapped between a detail header and a select header,
 * and selectMode records which one is active. Selection changes reach the host through the
 * AlbumDetailListener captured in onAttach.
 */
package com.lornerex.media2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornerex.adapter.PhotoGridAdapter;
import com.lornerex.customview.ProgressLoading;
import com.lornerex.media.ImageUriTask;
import com.lornerex.media.PhotoLoadTask;
import com.lornerex.model.Album;
import com.lornerex.model.PhotoDetail;
import com.lornerex.util.FontLoader;

import java.io.File;
import java.util.ArrayList;

import net.telvebex.igallery.R;

public class AlbumDetailFragment extends Fragment implements View.OnClickListener {

    /**
     * Read from the arguments in onCreate; showDetailHeader uses its bucket name for the title, so
     * onCreate must run before the view is built.
     */
    private Album album;
    private RelativeLayout detailsLayout;
    GridView photoGrid;
    private LinearLayout topLayout;
    private LayoutInflater inflater;
    private View headerView;

    // Album detail header view
    private TextView titleView;
    private TextView backText;
    private TextView selectText;
    private LinearLayout backLayout;

    private ProgressLoading loadingView;

    private Typeface boldTypeface;
    private Typeface regularTypeface;
    private TextView cancelText;

    // Select mode header
    TextView selectionTitle;

    /**
     * PhotoDetailClickListener reads this to decide whether a tap toggles selection or opens
     * DetailActivity.
     */
    boolean selectMode = false;

    /**
     * Package-private so the click listener and load callbacks can reach them; adapter stays null
     * until PhotoDetailLoadCallback runs, and selectedPhotos until the first tap in select mode.
     */
    PhotoGridAdapter adapter;
    ArrayList<PhotoDetail> photoDetails;
    ArrayList<PhotoDetail> selectedPhotos;
    AlbumDetailListener listener;

    /**
     * inflater and topLayout must be set before showDetailHeader, because that method inflates
     * into topLayout with them.
     */
    private void bindViews(View rootView) {
        topLayout = rootView.findViewById(R.id.llTop);
        inflater = LayoutInflater.from(getActivity());
        showDetailHeader();
        detailsLayout = rootView
                .findViewById(R.id.relAlbumDetails);
        photoGrid = rootView.findViewById(R.id.grAlbumDetails);
        loadingView = rootView.findViewById(R.id.prLoading);
        detailsLayout.setOnClickListener(this);
    }

    /**
     * The MediaStore row is removed whether or not File.delete succeeded.
     */
    private void deletePhoto(String imagePath) {
        // DELETE FILE
        File image = new File(imagePath);
        image.delete();
        // REMOVE ENTRY FROM MEDIA STORE
        deleteMediaEntry(imagePath);
    }

    public static AlbumDetailFragment newInstance(Album album) {
        AlbumDetailFragment f = new AlbumDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("item_album", album);
        f.setArguments(args);
        return f;
    }

    /**
     * Inflates a new header on each call and replaces whatever topLayout held, so onClick only
     * matches views of the header now shown; the typefaces come from onCreate.
     */
    private void showDetailHeader() {
        headerView = inflater.inflate(R.layout.header_album_layout, null);
        topLayout.removeAllViews();
        topLayout.addView(headerView);
        backLayout = headerView.findViewById(R.id.llBack);
        backText = headerView.findViewById(R.id.tvBack);
        titleView = headerView
                .findViewById(R.id.tvTitleAlbumDetail);
        selectText = headerView
                .findViewById(R.id.tvSelectAlbumDetail);
        backText.setTypeface(regularTypeface);
        titleView.setTypeface(boldTypeface);
        selectText.setTypeface(regularTypeface);
        titleView.setText(album.getBucketName());
        backLayout.setOnClickListener(this);
        selectText.setOnClickListener(this);
    }

    /**
     * selectionTitle is the text that PhotoDetailClickListener and removeSelectedPhotos rewrite
     * with the selection count.
     */
    private void showSelectHeader() {
        headerView = inflater.inflate(R.layout.header_album_select_layout, null);
        topLayout.removeAllViews();
        topLayout.addView(headerView);
        cancelText = headerView.findViewById(R.id.tvCancel);
        selectionTitle = headerView.findViewById(R.id.tvAlbumSelect);
        cancelText.setTypeface(regularTypeface);
        selectionTitle.setTypeface(regularTypeface);
        cancelText.setOnClickListener(this);
    }

    /**
     * Unchecks every item, redraws the grid, restores the detail header, then reports the
     * adapter's resulting selection to the host.
     */
    public void clearSelection() {
        selectMode = false;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((PhotoDetail) (adapter.getItem(i))).isSelect())
                ((PhotoDetail) (adapter.getItem(i))).setSelect(false);
        }
        adapter.notifyDataSetChanged();
        showDetailHeader();
        listener.onAlbumSelectionChanged(adapter.getSelectedPhotos());
    }

    /**
     * Deletes the rows of the external images table whose _data column equals the path; if no row
     * has that path, nothing is deleted.
     */
    public void deleteMediaEntry(String imagePath) {
        getActivity().getContentResolver().delete(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_data=?",
                new String[]{imagePath});
    }

    /**
     * The host is told first; a null name with POP_BACK_STACK_INCLUSIVE pops every back-stack
     * entry, and any exception is printed and swallowed.
     */
    public void goBack() {
        listener.onSelectionCleared();
        try {
            getFragmentManager().popBackStack(null,
                    FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each selected photo loses its file and media row before it leaves the adapter; the
     * selectedPhotos list itself is not emptied here.
     */
    public void removeSelectedPhotos() {
        if (selectedPhotos != null) {
            if (selectedPhotos.size() > 0)
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    deletePhoto(selectedPhotos.get(i).getPath());
                    adapter.removePhoto(selectedPhotos.get(i));
                }

            selectionTitle.setText("Album select");
        }
    }

    /**
     * Does nothing when nothing is selected; the shareable URIs come back through
     * AlbumDetailUriCallback.
     */
    public void startShareTask() {

        if (selectedPhotos != null && selectedPhotos.size() > 0)
            new ImageUriTask(getActivity(), selectedPhotos,
                    new AlbumDetailUriCallback(this)).execute();
    }

    /**
     * Reloads only after the first load has built the adapter; the null progress view means no
     * loading indicator, and PhotoDetailRefreshCallback refills the existing list.
     */
    public void loadPhotoDetails() {
        try {
            if (adapter != null && album != null)
                new PhotoLoadTask(getActivity(), album.getBucketName(), null,
                        new PhotoDetailRefreshCallback(this)).execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement AlbumDetailListener.
        listener = (AlbumDetailListener) activity;
    }

    /**
     * Matches by identity against the current header's views; a click on detailsLayout matches no
     * branch and does nothing.
     */
    @Override
    public void onClick(View v) {
        if (backLayout == v) {
            goBack();
        } else if (v == selectText) {
            selectMode = true;
            showSelectHeader();
        } else if (v != detailsLayout && v == cancelText) {
            clearSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only when the fragment was made through newInstance.
        album = getArguments().getParcelable("item_album");
        boldTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO-BOLD.TTF");
        regularTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO.TTF");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_album_details_layou,
                container, false);
        bindViews(rootView);
        new PhotoLoadTask(getActivity(), album.getBucketName(), loadingView,
                new PhotoDetailLoadCallback(this)).execute();
        photoGrid.setOnItemClickListener(new PhotoDetailClickListener(this));
        // Focus on the root view lets it receive the key events that BackKeyListener handles.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        rootView.setOnKeyListener(new BackKeyListener(this));
        return rootView;
    }

}
