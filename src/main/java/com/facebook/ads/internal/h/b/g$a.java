package com.facebook.ads.internal.h.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.List;

// Relays callbacks to the registered listeners on the main thread.
final class g$a extends Handler
    implements b {

    private final List<b> b;
    private final String a;

    public g$a(String url,
                                 List<b> listeners) {
        super(Looper.getMainLooper());
        this.a = url;
        this.b = listeners;
    }

    @Override
    public void a(File o, String url, int percentsAvailable) {
        // The url is not sent because the handler already holds it in a.
        Message message = obtainMessage();
        // arg1 carries the percentage and obj carries the file.
        message.arg1 = percentsAvailable;
        message.obj = o;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message message) {
        // The list is shared with the creator, so later registrations are notified too.
        for (b listener : b) {
            listener.a((File) message.obj, a, message.arg1);
        }

    }
}
