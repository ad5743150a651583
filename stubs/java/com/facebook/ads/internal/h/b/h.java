/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the source of one URL, read
 * through java.net.URL.
 */
package com.facebook.ads.internal.h.b;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

final class h {
    final String a;
    private InputStream b;

    h(String url) {
        this.a = j.a(url);
    }

    /** Opens the source and gives its length, or -1 when it is unknown. */
    long a() throws IOException {
        URLConnection connection = new URL(a).openConnection();
        b = connection.getInputStream();
        return connection.getContentLengthLong();
    }

    int a(byte[] buffer) throws IOException {
        return b.read(buffer);
    }

    void b() {
        if (b != null) {
            try {
                b.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
            b = null;
        }
    }
}
