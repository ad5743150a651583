/*
 * Receives the image cursor that PhotoLoader queries off the main thread.
 */
package net.telvebex.igallery;

import android.database.Cursor;

public interface CursorCallback {
    public void onCursorLoaded(Cursor cursor);
}
