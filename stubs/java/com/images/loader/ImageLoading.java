/*
 * Stand-in for the image loader PhotoIntentActivity calls under another name: it hands on to
 * Glide 3.7.0, whose request builder has the same load, placeholder, centerCrop and into calls.
 */
package com.images.loader;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class ImageLoading {

    private ImageLoading() {
    }

    public static RequestManager with(Activity activity) {
        return Glide.with(activity);
    }
}
