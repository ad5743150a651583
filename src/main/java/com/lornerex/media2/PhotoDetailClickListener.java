/*
 * Handles taps in the album detail grid. In select mode it flips the tapped photo's selected flag,
 * redraws, recomputes the selection, shows the count in the select header and reports it to the
 * host. Otherwise it opens DetailActivity with the tapped position and the full photo list, using
 * a slide animation passed through ActivityOptions.
 */
package com.lornerex.media2;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lornerex.model.PhotoDetail;

import net.telvebex.igallery.DetailActivity;
import net.telvebex.igallery.R;

class PhotoDetailClickListener implements AdapterView.OnItemClickListener {
    final AlbumDetailFragment fragment;

    PhotoDetailClickListener(AlbumDetailFragment frag) {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (fragment.selectMode) {
            if (((PhotoDetail) (fragment.adapter.getItem(position))).isSelect())
                ((PhotoDetail) (fragment.adapter.getItem(position)))
                        .setSelect(false);
            else
                ((PhotoDetail) (fragment.adapter.getItem(position)))
                        .setSelect(true);
            fragment.adapter.notifyDataSetChanged();
            fragment.selectedPhotos = fragment.adapter.getSelectedPhotos();
            // Example: two selected photos give "2 Photo selected", while none restores "Album
            // select"; selectionTitle exists because entering select mode shows the select header.
            if (fragment.selectedPhotos.size() > 0)
                fragment.selectionTitle
                        .setText(fragment.selectedPhotos.size()
                                + " Photo selected");
            else
                fragment.selectionTitle.setText("Album select");

            fragment.listener.onAlbumSelectionChanged(fragment.selectedPhotos);
        } else {
            Intent detailIntent = new Intent(fragment.getActivity(), DetailActivity.class);
            Bundle options = ActivityOptions.makeCustomAnimation(fragment.getActivity(),
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity).toBundle();
            // The position indexes into the list sent under "photo_details".
            detailIntent.putExtra("position", position);
            detailIntent.putParcelableArrayListExtra("photo_details",
                    fragment.adapter.getPhotos());
            fragment.getActivity().startActivity(detailIntent, options);
        }
    }
}
