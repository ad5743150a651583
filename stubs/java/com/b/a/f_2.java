/*
 * Stand-in for the obfuscated image-loading calls of the adapters (an image library kept under
 * shortened names). Each call hands on to Glide 3.7.0.
 */
package com.b.a;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;

public final class f_2 {

    private final RequestManager manager;
    private DrawableRequestBuilder<?> request;

    private f_2(RequestManager manager) {
        this.manager = manager;
    }

    /** Glide.with(context). */
    public static f_2 a(Context context) {
        return new f_2(Glide.with(context));
    }

    /** Glide.with(context). */
    public static f_2 b(Context context) {
        return a(context);
    }

    /** load(file). */
    public f_2 a(File file) {
        request = manager.load(file);
        return this;
    }

    /** load(url). */
    public f_2 a(String url) {
        request = manager.load(url);
        return this;
    }

    /** thumbnail(sizeMultiplier). */
    public f_2 a(float sizeMultiplier) {
        request = request.thumbnail(sizeMultiplier);
        return this;
    }

    /** placeholder(resourceId). */
    public f_2 a(int resourceId) {
        request = request.placeholder(resourceId);
        return this;
    }

    /** centerCrop(). */
    public f_2 a() {
        request = request.centerCrop();
        return this;
    }

    /** dontAnimate(). */
    public f_2 c() {
        request = request.dontAnimate();
        return this;
    }

    /** into(view). */
    public void a(ImageView view) {
        request.into(view);
    }
}
