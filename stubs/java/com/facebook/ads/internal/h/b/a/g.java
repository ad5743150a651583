/*
 * Stand-in for the ad SDK's video cache, which no registry serves: disk usage with a limit on the
 * total size of the cache folder; the least recently written files go first.
 */
package com.facebook.ads.internal.h.b.a;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class g implements a {
    private final long maxBytes;

    public g(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    @Override
    public void a(File file) {
        File[] files = file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File cached : files) {
            total += cached.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (File cached : files) {
            if (total <= maxBytes) {
                break;
            }
            if (!cached.equals(file)) {
                total -= cached.length();
                cached.delete();
            }
        }
    }
}
