/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the disk usage, told of each
 * cache file written.
 */
package com.facebook.ads.internal.h.b.a;

import java.io.File;

public interface a {
    void a(File file);
}
