/*
 * Handles the hardware back key on the album detail's root view. On a BACK key-down it removes
 * MainActivity.currentFragment with slide animations, if one is set, then pops the whole back
 * stack and consumes the event. Key-up events and other keys return false and pass on.
 */
package com.lornerex.media2;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import net.telvebex.igallery.MainActivity;
import net.telvebex.igallery.R;

class BackKeyListener implements View.OnKeyListener {
    final AlbumDetailFragment fragment;

    BackKeyListener(AlbumDetailFragment frag) {
        fragment = frag;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    if (MainActivity.currentFragment != null) {
                        FragmentTransaction transaction = fragment.getFragmentManager().beginTransaction();
                        transaction.setCustomAnimations(R.anim.move_right_in_activity, R.anim.move_left_out_activity);
                        transaction.remove(MainActivity.currentFragment);
                        transaction.commit();
                    }
                    // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, which also
                    // undoes the transaction that opened the album.
                    fragment.getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                    return true;
            }
        }
        return false;
    }
}
