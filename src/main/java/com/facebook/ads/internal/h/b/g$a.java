package com.facebook.ads.internal.h.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.util.List;

// Relays callbacks to the registered listeners on the main thread.
final class g$a extends Handler
    implements b {

    private final List<b> listeners;
    private final String url;

    public g$a(String url,
                                 List<b> listeners) {
        super(Looper.getMainLooper());
        this.url = url;
        this.listeners = listeners;
    }

    @Override
    public void a(File file, String url, int percentsAvailable) {
        // The url argument is not sent because the handler already holds its own url.
        Message message = obtainMessage();
        // arg1 carries the percentage and obj carries the file.
        message.arg1 = percentsAvailable;
        message.obj = file;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message message) {
        // The list is shared with the creator, so later registrations are notified too.
        for (b listener : listeners) {
            listener.a((File) message.obj, url, message.arg1);
        }

    }
}
