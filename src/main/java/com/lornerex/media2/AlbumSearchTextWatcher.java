/*
 * Only afterTextChanged acts. Each edit sends the field's whole current text to the fragment
 * adapter's filter, so the list follows the full query rather than the last change.
 */
package com.lornerex.media2;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the album list by the search field's text as it is typed.
 */
class AlbumSearchTextWatcher implements TextWatcher {
    final AlbumListFragment fragment;

    AlbumSearchTextWatcher(AlbumListFragment frag) {
        fragment = frag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.adapter.filter(s.toString());
    }
}
