/*
 * Shows loaded videos in a grid under a header that switches between a default title bar and a
 * selection bar. onCreateView inflates the layout, starts VideoLoadTask and attaches the item
 * click listener; videoAdapter appears only when the load callback runs. After that, onClick, the
 * item click listener and cancelSelection drive selectionMode, the header and selectedVideos. The
 * hosting activity must implement VideoSelectionListener, because onAttach casts it and each
 * selection change or cancel is reported there. processSelectedVideos hands the current selection
 * to SelectedVideosTask.
 */
package com.lornerex.media2;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornerex.adapter.VideoAdapter;
import com.lornerex.customview.ProgressLoading;
import com.lornerex.util.FontLoader;
import com.lornerex.media.VideoLoadTask;
import com.lornerex.media.SelectedVideosTask;
import com.lornerex.model.VideoDetails;

import java.util.ArrayList;

import net.telvebex.igallery.R;

public class VideoFragment extends Fragment implements View.OnClickListener {
    private TextView titleView;
    private TextView selectButton;
    /**
     * Package-visible so the item click listener can write the count text; it is set only once the
     * selection header has been shown.
     */
    TextView selectCountView;
    private TextView cancelButton;
    GridView videoGrid;
    private View dividerView;

    private LinearLayout topLayout;

    private ProgressLoading loadingView;
    private LayoutInflater inflater;

    private View headerView;
    /**
     * Null until the load callback creates it; the click listener and cancelSelection read it.
     */
    VideoAdapter videoAdapter;

    private Typeface  regularTypeface;
    private Typeface  boldTypeface;

    /**
     * When true, grid taps toggle selection instead of opening the video.
     */
    boolean selectionMode = false;

    /**
     * Stays null until an item click in selection mode, or a cancel after loading, fills it from
     * the adapter.
     */
    ArrayList<VideoDetails> selectedVideos;

    VideoSelectionListener listener;

    public static VideoFragment newInstance() {
        return  new VideoFragment();
    }

    /**
     * inflater must be assigned before showDefaultHeader, which uses it; the typefaces it applies
     * were loaded in onCreate, which runs before onCreateView.
     */
    private void initViews(View view){
        topLayout = view.findViewById(R.id.llTop);
        inflater = LayoutInflater.from(getActivity());
        showDefaultHeader();

        dividerView = view.findViewById(R.id.mView);
        videoGrid = view.findViewById(R.id.grVideo);
        loadingView = view.findViewById(R.id.prLoading);
    }

    /**
     * Each call inflates a new header and swaps it into topLayout, so selectButton and titleView
     * are rebound to the views now shown.
     */
    private void showDefaultHeader(){
        headerView = inflater.inflate(R.layout.header_frag_video_layout, null);
        topLayout.removeAllViews();
        topLayout.addView(headerView);
        selectButton = headerView.findViewById(R.id.tvSelectVideo);
        titleView = headerView.findViewById(R.id.tvTitleVideo);
        titleView.setTypeface(boldTypeface);
        selectButton.setTypeface(regularTypeface);
        selectButton.setOnClickListener(this);
    }

    /**
     * The count view keeps whatever text the layout gives it until the first item click sets it.
     */
    private void showSelectHeader(){
        headerView = inflater.inflate(R.layout.header_frag_video_select_layout, null);
        topLayout.removeAllViews();
        topLayout.addView(headerView);

        selectCountView = headerView.findViewById(R.id.tvVideoSelect);
        cancelButton = headerView.findViewById(R.id.tvVideoCancel);
        selectCountView.setTypeface(boldTypeface);
        cancelButton.setTypeface(regularTypeface);
        cancelButton.setOnClickListener(this);
    }

    /**
     * Clears every selection flag, redraws, restores the default header and reports the emptied
     * selection. Before the video load reports back there is no adapter and nothing to clear.
     */
    public void cancelSelection(){
        selectionMode = false;
        if (videoAdapter != null){
            for (int i = 0; i < videoAdapter.getCount(); i++){
                if (((VideoDetails) videoAdapter.getItem(i)).isSelect()){
                    ((VideoDetails) videoAdapter.getItem(i)).setSelect(false);
                }
            }
            videoAdapter.notifyDataSetChanged();
            selectedVideos = videoAdapter.getSelectedVideos();
        }
        showDefaultHeader();
        // If no adapter exists yet, selectedVideos keeps its previous value, possibly null, and
        // that value is what gets reported.
        listener.onSelectionChanged(selectedVideos);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A ClassCastException is thrown here if the activity does not implement
        // VideoSelectionListener.
        listener = (VideoSelectionListener) activity;
    }

    public void processSelectedVideos(){
        // selectedVideos is updated by clicks in selection mode and emptied by cancelSelection.
        if (selectedVideos != null && selectedVideos.size() > 0){
            new SelectedVideosTask(getActivity(), selectedVideos, new SelectedVideosCallback(this)).execute();
        }
    }

    @Override
    public void onClick(View v) {
        // Identity comparison matches only the button fields, which point into the header
        // currently shown.
        if(v == selectButton){

            selectionMode = true;
            showSelectHeader();
        }else if (v == cancelButton){
            cancelSelection();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boldTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO-BOLD.TTF");
        regularTypeface = FontLoader.loadTypeface(getActivity(), "ROBOTO.TTF");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_video_layout, container, false);

        initViews(view);

        // videoAdapter is not set here but later, in VideoListLoadCallback, so code that reads it
        // must allow for null.
        new VideoLoadTask(getActivity(), loadingView, new VideoListLoadCallback(this)).execute();

        videoGrid.setOnItemClickListener(new VideoItemClickListener(this));
        return view;
    }
}
