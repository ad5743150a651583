/*
 * Handles taps on the video grid. In selection mode it toggles the tapped video's selection,
 * refreshes the count text and reports the new selection to the activity. Otherwise it asks the
 * system to open the video. It reads and writes the owning fragment's adapter, selection list and
 * count view directly.
 */
package com.lornerex.media2;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.lornerex.model.VideoDetails;

class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final VideoFragment owner;

    VideoItemClickListener(VideoFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (owner.selectionMode){
            if (((VideoDetails) owner.videoAdapter.getItem(position)).isSelect()) {
                ((VideoDetails) owner.videoAdapter.getItem(position)).setSelect(false);
            }
            else {
                ((VideoDetails) owner.videoAdapter.getItem(position)).setSelect(true);
            }
            owner.videoAdapter.notifyDataSetChanged();
            owner.selectedVideos = owner.videoAdapter.getSelectedVideos();
            // For example, two selected videos show "2 Video selected", and none falls back to
            // "Video select".
            if (owner.selectedVideos.size() > 0){
                owner.selectCountView.setText(owner.selectedVideos.size() + " Video selected");
            }else {
                owner.selectCountView.setText("Video select");
            }
            owner.listener.onSelectionChanged(owner.selectedVideos);
        }else{
            VideoDetails video = (VideoDetails) owner.videoAdapter.getItem(position);
            try {
                // The path is parsed as a URI with a video MIME type. Any failure to start a
                // viewer, such as no matching app, is caught and only printed.
                if (video.getPath() != null){
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video.getPath()));
                    intent.setDataAndType(Uri.parse(video.getPath()), "video/*");
                    owner.getActivity().startActivity(intent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
