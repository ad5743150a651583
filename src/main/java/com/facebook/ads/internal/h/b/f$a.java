/*
 * Builder that collects a cache root directory from o.a(context), a disk usage limit of 67108864
 * bytes (64 × 1024 × 1024) and a file name generator; a() packs all three into a new c.
 */
package com.facebook.ads.internal.h.b;

import android.content.Context;

import com.facebook.ads.internal.h.b.a.a;

import java.io.File;

public final class f$a {

    private File cacheRoot;
    private com.facebook.ads.internal.h.b.a.c fileNameGenerator;
    private a diskUsage;

    public f$a(Context context) {
        cacheRoot = o.a(context);
        // 64 MB
        diskUsage = new com.facebook.ads.internal.h.b.a.g(67108864L);
        fileNameGenerator = new com.facebook.ads.internal.h.b.a.f();
    }

    final c a() {
        return new c(cacheRoot, fileNameGenerator, diskUsage);
    }
}
