/*
 * No button of the detail delete dialog: it only dismisses the dialog and leaves the photo
 * untouched.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener{
    final DetailActivity activity;
    final Dialog dialog;

    DialogDismissListener(DetailActivity activity, Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();

    }
}
