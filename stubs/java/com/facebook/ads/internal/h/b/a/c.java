/*
 * Stand-in for the ad SDK's video cache, which no registry serves: cache file names for URLs.
 */
package com.facebook.ads.internal.h.b.a;

public interface c {
    String a(String url);
}
