/*
 * Stand-in for the ad SDK's video cache, which no registry serves: where the cache lives.
 */
package com.facebook.ads.internal.h.b;

import android.content.Context;

import java.io.File;

final class o {
    private o() {
    }

    /** The videos' folder in the app's own cache. */
    static File a(Context context) {
        return new File(context.getCacheDir(), "video-cache");
    }
}
