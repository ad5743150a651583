/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the proxy's exception.
 */
package com.facebook.ads.internal.h.b;

public class l extends Exception {
    public l(String message) {
        super(message);
    }

    public l(String message, Throwable cause) {
        super(message, cause);
    }
}
