/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the not-null check.
 */
package com.facebook.ads.internal.h.b;

final class j {
    private j() {
    }

    static <T> T a(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
