/*
 * Takes the cursor a MediaQueryRunnable sends and passes it to the CursorCallback on the thread
 * this handler was created on, because the no-argument Handler constructor binds to that thread's
 * Looper.
 */
package net.telvebex.igallery;

import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

class CursorHandler extends Handler{
    final CursorCallback callback;
    final PhotoLoader loader;

    CursorHandler(PhotoLoader loader,CursorCallback callback)
    {
        this.loader=loader;
        this.callback=callback;
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // msg.obj is cast straight to Cursor and may be null when the query returned none.
        callback.onCursorLoaded((Cursor)msg.obj);
    }
}
