/*
 * Shares one e instance among concurrent requests for a single url. a(d, Socket) creates e under
 * this object's monitor if none exists, counts the client, hands the request and socket to e, and
 * in finally uncounts it, releasing e when the count reaches zero. Listeners live in a
 * CopyOnWriteArrayList that g$a reads when relaying e's callbacks on the main thread. a() detaches
 * and releases e and resets the count.
 */
package com.facebook.ads.internal.h.b;

import java.io.IOException;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

final class g {

    private final b mainThreadListener;
    private final String url;
    private final AtomicInteger clientCount = new AtomicInteger(0);
    private final List<b> listeners = new CopyOnWriteArrayList<>();
    private final c config;
    private volatile e proxy;

    public g(
        String url,
        c config) {
        this.url = j.a(url);
        this.config = j.a(config);
        mainThreadListener = new g$a(url, this.listeners);
    }

    private void startRequest()
        throws l {
        synchronized (this) {
            // Reuses the current instance, so only the first request after a release builds a new
            // one.
            proxy = proxy == null ? newProxy() : proxy;
        }
    }

    // Releases the shared instance once the last client is done.
    private void finishRequest() {
        synchronized (this) {
            if (clientCount.decrementAndGet() <= 0) {
                proxy.a();
                proxy = null;
            }
        }
    }

    private e newProxy()
        throws l {
        e created = new e(new h(url), new com.facebook.ads.internal.h.b.a.b(config.a(url), config.c));
        // Registered at creation, so every new instance reports through the main-thread relay.
        created.a(mainThreadListener);
        return created;
    }

    public void a() {
        listeners.clear();
        if (proxy != null) {
            // The listener is cleared before release, so e no longer calls back into the relay.
            proxy.a((b) null);
            proxy.a();
            proxy = null;
        }
        clientCount.set(0);
    }

    public void a(d request, Socket socket)
        throws l,
        IOException {
        // If this throws, the count is never incremented and finishRequest() is skipped.
        startRequest();
        try {
            // finishRequest() in the finally block undoes this increment even when handling throws.
            clientCount.incrementAndGet();
            proxy.a(request, socket);
        } finally {
            finishRequest();
        }
    }

    /**
     * Number of requests currently being served.
     */
    public int b() {
        return clientCount.get();
    }
}
