/*
 * Stand-in for the ad SDK's entry point, which no registry serves. It shows no ads and calls no
 * server.
 */
package com.ads.sdk;

import android.app.Application;

public final class AdManager {

    private AdManager() {
    }

    public static void initialize(Application application, String appId, boolean testMode) {
    }
}
