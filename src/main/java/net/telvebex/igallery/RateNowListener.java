/*
 * Dismisses first and then calls MainActivity.openMarketRating, so the dialog is already closing
 * when the store page is launched.
 */
package net.telvebex.igallery;

import android.app.Dialog;
import android.view.View;

/**
 * "Rate" button of the rate dialog: closes it and opens the store page.
 */
class RateNowListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    RateNowListener(MainActivity activity,Dialog dialog)
    {
        this.activity=activity;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openMarketRating();
    }
}
