/*
 * Only dismisses the dialog passed to its constructor; no other state is touched.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.view.View;

/**
 * "Later" button of the rate dialog: closes it.
 */
class RateLaterListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    RateLaterListener(MainActivity activity,Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
