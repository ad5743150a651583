/*
 * Stand-in for the ad SDK's video cache, which no registry serves: the proxy of one URL. It fills
 * the cache file from the source once, telling its listener the percentage, and answers each
 * client with the cached bytes.
 */
package com.facebook.ads.internal.h.b;

import java.io.BufferedOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

final class e {
    private final h source;
    private final com.facebook.ads.internal.h.b.a.b cache;
    private volatile b listener;

    e(h source, com.facebook.ads.internal.h.b.a.b cache) {
        this.source = j.a(source);
        this.cache = j.a(cache);
    }

    void a(b listener) {
        this.listener = listener;
    }

    void a(d request, Socket socket) throws l, IOException {
        fillCache();
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + cache.file.length() + "\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        try (InputStream in = new FileInputStream(cache.file)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    /** Copies the source into the cache unless a client already did. */
    private synchronized void fillCache() throws l {
        if (cache.isComplete()) {
            return;
        }
        try {
            long length = source.open();
            long copied = 0;
            try (OutputStream out = cache.openPartial()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = source.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    copied += read;
                    b current = listener;
                    if (current != null && length > 0) {
                        current.a(cache.file, source.url, (int) (copied * 100 / length));
                    }
                }
            }
            cache.complete();
        } catch (IOException ex) {
            throw new l("Can't cache " + source.url, ex);
        } finally {
            source.close();
        }
    }

    /** Releases the proxy: the source is closed. */
    void a() {
        source.close();
    }
}
