package com.facebook.ads.internal.h.b;

import android.content.Context;

import com.facebook.ads.internal.h.b.a.a;

import java.io.File;

/**
 * Builds the three inputs that a() passes into a new c.
 */
public final class f$a {

    private File a;
    private com.facebook.ads.internal.h.b.a.c b;
    private a c;

    public f$a(Context context) {
        a = o.a(context);
        // 64 MB
        c = new com.facebook.ads.internal.h.b.a.g(67108864L);
        b = new com.facebook.ads.internal.h.b.a.f();
    }

    /**
     * Each call returns a new c built from the same three fields.
     */
    final c a() {
        return new c(a, b, c);
    }
}
