/*
 * Receives the albums from the first AlbumLoadTask, keeps them on the fragment and attaches a new
 * AlbumAdapter to the list. Until this runs, the fragment's adapter is null.
 */
package com.lornerex.media2;

import com.lornerex.adapter.AlbumAdapter;
import com.lornerex.media.AlbumCallback;
import com.lornerex.model.Album;

import java.util.ArrayList;

class AlbumListLoadCallback implements AlbumCallback {
    final AlbumListFragment fragment;

    AlbumListLoadCallback(AlbumListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onAlbumsLoaded(ArrayList<Album> albums) {
        fragment.albums = albums;
        fragment.adapter = new AlbumAdapter(fragment.getActivity(), fragment.albums);
        fragment.albumList.setAdapter(fragment.adapter);
    }
}
