/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the listener of a proxy's
 * progress.
 */
package com.facebook.ads.internal.h.b;

import java.io.File;

interface b {
    void a(File cacheFile, String url, int percentsAvailable);
}
