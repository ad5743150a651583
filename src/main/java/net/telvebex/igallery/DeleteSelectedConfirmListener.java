/*
 * Decides what to delete from the static MainActivity.currentFragment, which PageChangeListener
 * updates on every page change.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.view.View;

import com.lornerex.media2.AlbumDetailFragment;
import com.lornerex.media2.PhotoFragment;

/**
 * "Yes" button of the delete-selection dialog: deletes the selected photos of the album detail
 * or of the Photos page, whichever is shown, and ends that selection.
 */
class DeleteSelectedConfirmListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DeleteSelectedConfirmListener(MainActivity activity,Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if(MainActivity.currentFragment instanceof AlbumDetailFragment)
        {
            AlbumDetailFragment detail=(AlbumDetailFragment)MainActivity.currentFragment;
            // Deletion runs before the selection is ended; each fragment type has its own method
            // for ending it.
            detail.removeSelectedPhotos();
            detail.clearSelection();
        }
        else if(MainActivity.currentFragment instanceof PhotoFragment)
        {
            PhotoFragment photos=(PhotoFragment)MainActivity.currentFragment;
            photos.removeSelectedPhotos();
            photos.cancelSelection();
        }
    }
}
