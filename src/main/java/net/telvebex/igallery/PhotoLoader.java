/*
 * Starts the image media query on a new thread and returns its cursor to the callback on the
 * calling thread.
 */
package net.telvebex.igallery;

import android.content.Context;

public class PhotoLoader {

    Context context;

    public PhotoLoader(Context context) {
        this.context = context;
    }
    public void loadPhotos(CursorCallback callback) {


        // The handler is built on the calling thread, which must have a Looper; each call starts
        // its own query thread.
        CursorHandler cursorHandler = new CursorHandler(this,callback);
        new Thread(new MediaQueryRunnable(this, cursorHandler)).start();


    }
}
