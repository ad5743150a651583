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
    final String url;
    private InputStream input;

    h(String url) {
        this.url = j.a(url);
    }

    /** Opens the source and gives its length, or -1 when it is unknown. */
    long open() throws IOException {
        URLConnection connection = new URL(url).openConnection();
        input = connection.getInputStream();
        return connection.getContentLengthLong();
    }

    int read(byte[] buffer) throws IOException {
        return input.read(buffer);
    }

    void close() {
        if (input != null) {
            try {
                input.close();
            } catch (IOException ignored) {
                // nothing left to read
            }
            input = null;
        }
    }
}
