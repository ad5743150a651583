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
    private final h a;
    private final com.facebook.ads.internal.h.b.a.b b;
    private volatile b c;

    e(h source, com.facebook.ads.internal.h.b.a.b cache) {
        this.a = j.a(source);
        this.b = j.a(cache);
    }

    void a(b listener) {
        this.c = listener;
    }

    void a(d request, Socket socket) throws l, IOException {
        b();
        OutputStream out = new BufferedOutputStream(socket.getOutputStream());
        out.write(("HTTP/1.1 200 OK\r\nContent-Length: " + b.a.length() + "\r\n\r\n")
                .getBytes(StandardCharsets.US_ASCII));
        try (InputStream in = new FileInputStream(b.a)) {
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
        out.flush();
    }

    /** Copies the source into the cache unless a client already did. */
    private synchronized void b() throws l {
        if (b.a()) {
            return;
        }
        try {
            long length = a.a();
            long copied = 0;
            try (OutputStream out = b.b()) {
                byte[] buffer = new byte[8192];
                for (int read; (read = a.a(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    copied += read;
                    b listener = c;
                    if (listener != null && length > 0) {
                        listener.a(b.a, a.a, (int) (copied * 100 / length));
                    }
                }
            }
            b.c();
        } catch (IOException ex) {
            throw new l("Can't cache " + a.a, ex);
        } finally {
            a.b();
        }
    }

    /** Releases the proxy: the source is closed. */
    void a() {
        a.b();
    }
}
