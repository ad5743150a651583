/*
 * Handles taps in the all-photos grid in one of three ways. In select mode it flips the tapped
 * photo's selected flag, shows the count and notifies the host. In year mode a tap goes back to
 * the day view with three columns, the back link shown, the collections title, and a reload
 * through PhotoListLoadCallback. Otherwise it opens DetailActivity at the tapped position with the
 * photo list, using a slide transition.
 */
package com.lornerex.media2;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lornerex.model.PhotoDetail;

import net.telvebex.igallery.DetailActivity;
import net.telvebex.igallery.R;

class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoFragment fragment;

    PhotoItemClickListener(PhotoFragment photoFragment) {
        fragment = photoFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Recorded before branching, so every tap sets it; PhotoCursorCallback scrolls to it after
        // the next load.
        fragment.scrollPosition = position;
        if (fragment.selectMode) {
            if (((PhotoDetail) (fragment.adapter.getItem(position))).isSelect())
                ((PhotoDetail) (fragment.adapter.getItem(position)))
                        .setSelect(false);
            else
                ((PhotoDetail) (fragment.adapter.getItem(position)))
                        .setSelect(true);
            fragment.adapter.notifyDataSetChanged();
            fragment.selectedPhotos = fragment.adapter.getSelectedPhotos();
            // Example: three selected photos give "3 Photo selected"; none restores "Album
            // select".
            if (fragment.selectedPhotos.size() > 0)
                fragment.albumSelectText
                        .setText(fragment.selectedPhotos.size()
                                + " Photo selected");
            else
                fragment.albumSelectText.setText("Album select");

            // The host is notified through onPhotoSelectionChanged with the current selection.
            fragment.listener.onPhotoSelectionChanged(fragment.selectedPhotos);
        } else if (fragment.yearMode) {
            // Emptied so the reloaded day view assigns section numbers to each date again.
            fragment.sectionIndex.clear();
            fragment.backLayout.setVisibility(View.VISIBLE);
            fragment.photoGrid.setNumColumns(3);
            fragment.titleView.setText(fragment.getResources().getString(
                    R.string.collections));
            fragment.yearMode = false;
            fragment.photoLoader.loadPhotos(new PhotoListLoadCallback(this));
        } else {
            Intent detailIntent = new Intent(fragment.getActivity(),
                    DetailActivity.class);

            // The position indexes into the list sent under "photo_details".
            detailIntent.putExtra("position", position);
            detailIntent.putParcelableArrayListExtra("photo_details", fragment.adapter
                    .getPhotos());
            fragment.getActivity().startActivity(detailIntent);
            // Called right after startActivity so the slide animation applies to that launch.
            fragment.getActivity().overridePendingTransition(
                    R.anim.move_right_in_activity,
                    R.anim.move_left_out_activity);
        }
    }
}
