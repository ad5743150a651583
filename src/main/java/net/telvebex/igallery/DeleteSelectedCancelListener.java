/*
 * Only dismisses the dialog it was built with; the photos and the current selection are left as
 * they were.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.view.View;

/**
 * "No" button of the delete-selection dialog: closes it and deletes nothing.
 */
class DeleteSelectedCancelListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DeleteSelectedCancelListener(MainActivity activity,Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
