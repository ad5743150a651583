package com.facebook.ads.internal.h.b;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class g {

    private final b e;
    private final String b;
    private final AtomicInteger a = new AtomicInteger(0);
    private final List<b> d = new CopyOnWriteArrayList();
    private final c f;
    private volatile e c;

    public g(
        String url,
        c config) {
        this.b = j.a(url);
        this.f = j.a(config);
        e = new g$a(url, this.d);
    }

    private void c()
        throws l {
        synchronized (this) {
            // Created lazily under the lock, so concurrent requests share one instance.
            c = c == null ? e() : c;
            return;
        }
    }

    // Releases the shared instance once the last client is done.
    private void d() {
        synchronized (this) {
            // Released only when the count drops to zero or below.
            if (a.decrementAndGet() <= 0) {
                c.a();
                c = null;
            }
            return;
        }
    }

    private e e()
        throws l {
        e proxy = new e(new h(b), new com.facebook.ads.internal.h.b.a.b(f.a(b), f.c));
        proxy.a(e);
        return proxy;
    }

    /**
     * Drops all listeners and resets the count even while requests are still running.
     */
    public void a() {
        d.clear();
        if (c != null) {
            c.a((b) null);
            c.a();
            c = null;
        }
        a.set(0);
    }

    public void a(d request, Socket socket)
        throws l,
        IOException {
        // If this throws, the count is never incremented and d() is skipped.
        c();
        try {
            // d() in the finally block undoes this increment even when handling throws.
            a.incrementAndGet();
            c.a(request, socket);
            return;
        } finally {
            d();
        }
    }

    /**
     * Number of a(d, Socket) calls that have entered and not yet finished.
     */
    public int b() {
        return a.get();
    }
}
