/*
 * Yes button of the detail screen's delete dialog: closes the dialog, deletes the current page's
 * photo from disk and the media store, removes it from the pager adapter, refreshes the counter,
 * and leaves the detail screen with a slide transition once the photo list is empty.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.view.View;

class DeleteConfirmListener implements View.OnClickListener{
    final DetailActivity activity;
    final Dialog dialog;

    DeleteConfirmListener(DetailActivity activity,Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The current item is read before the adapter change, so the file deleted and the entry
        // removed are the same photo.
        activity.deletePhoto(activity.photos.get(activity.pager.getCurrentItem()).getPath());
        activity.photoAdapter.removePhoto(activity.photos.get(activity.pager.getCurrentItem()));
        activity.pageNumberText.setText((activity.pager.getCurrentItem()+1)+"/"+activity.photos.size());
        if(activity.photos.size()==0)
        {
            activity.finish();
            activity.overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_right_out_activity);
        }

    }


}
