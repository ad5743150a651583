/*
 * Overrides nothing, so every callback is AnimatorListenerAdapter's empty default and the slide-in
 * ends with no extra action.
 */
package net.telvebex.igallery;

import android.animation.AnimatorListenerAdapter;

/**
 * Listener of the selection bar's slide-in; the bar is already visible when it starts.
 */
class ShowAnimationListener extends AnimatorListenerAdapter {
    final MainActivity activity;

    ShowAnimationListener(MainActivity activity)
    {
        this.activity=activity;
    }
}
