/*
 * Takes the albums from a reload, keeps them, and notifies the old adapter before attaching a
 * fresh AlbumAdapter built on the new list. This requires the first load to have created an
 * adapter; without one, notifyDataSetChanged throws NullPointerException.
 */
package com.lornerex.media2;

import com.lornerex.adapter.AlbumAdapter;
import com.lornerex.media.AlbumCallback;
import com.lornerex.model.Album;

import java.util.ArrayList;

class AlbumReloadCallback implements AlbumCallback {
    final AlbumListFragment fragment;

    AlbumReloadCallback(AlbumListFragment frag) {
        fragment = frag;
    }

    @Override
    public void onAlbumsLoaded(final ArrayList<Album> albums) {
        fragment.albums = albums;
        fragment.adapter.notifyDataSetChanged();
        fragment.adapter = new AlbumAdapter(fragment.getActivity(),
                fragment.albums);
        fragment.albumList.setAdapter(fragment.adapter);
    }
}
