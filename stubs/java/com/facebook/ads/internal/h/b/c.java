/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the cache settings (folder,
 * file names, disk usage).
 */
package com.facebook.ads.internal.h.b;

import java.io.File;

final class c {
    final File cacheRoot;
    final com.facebook.ads.internal.h.b.a.c fileNames;
    final com.facebook.ads.internal.h.b.a.a c;

    c(File cacheRoot, com.facebook.ads.internal.h.b.a.c names, com.facebook.ads.internal.h.b.a.a usage) {
        this.cacheRoot = cacheRoot;
        this.fileNames = names;
        this.c = usage;
    }

    /** The cache file of this URL. */
    File a(String url) {
        return new File(cacheRoot, fileNames.a(url));
    }
}
