/*
 * Opens the tapped album. It records the album on the owning AlbumListFragment and clears its
 * check mode, then swaps the frContain container to a new AlbumDetailFragment with slide
 * animations.
 */
package com.lornerex.media2;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;

import com.lornerex.model.Album;

import net.telvebex.igallery.MainActivity;
import net.telvebex.igallery.R;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumListFragment fragment;

    AlbumItemClickListener(AlbumListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        fragment.selectedAlbum = (Album) fragment.adapter.getItem(position);
        fragment.checkMode = false;
        // Stored in MainActivity.currentFragment so BackKeyListener can later remove it;
        // addToBackStack lets a back-stack pop return to the album list.
        MainActivity.currentFragment = AlbumDetailFragment.newInstance(fragment.selectedAlbum);
        if (MainActivity.currentFragment != null) {
            FragmentTransaction transaction = fragment.getActivity()
                    .getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
            transaction.replace(R.id.frContain, MainActivity.currentFragment).addToBackStack(null).commit();
        }
    }
}
