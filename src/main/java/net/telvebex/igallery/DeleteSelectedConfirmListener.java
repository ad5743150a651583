package net.telvebex.igallery;

import android.app.Dialog;
import android.view.View;

import com.lornerex.media2.AlbumDetailFragment;
import com.lornerex.media2.PhotoFragment;

/**
 * "Yes" button of the delete-selection dialog: deletes the selected photos of the album detail
 * when one is shown, else those of the Photos page, and ends that selection.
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
            detail.removeSelectedPhotos();
            detail.clearSelection();
        }
        else
        {
            PhotoFragment photos=(PhotoFragment)activity.fragments.get(0);
            photos.removeSelectedPhotos();
            photos.cancelSelection();
        }
    }
}
