/*
 * animatedView is read when the animation ends, so whichever view the activity holds at that
 * moment becomes GONE; onAnimationEnd also runs after a cancel.
 */
package net.telvebex.igallery;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Removes the hidden view from the layout once its slide-out has played.
 */
class HideAnimationListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    HideAnimationListener(MainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animatedView.setVisibility(View.GONE);
    }
}
