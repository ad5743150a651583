/*
 * Runs on a worker thread: queries the external image store for path, album name, file name, date
 * added, width, height, size and title, and sends the resulting cursor to the handler, which
 * delivers it on the handler's own thread.
 */
package net.telvebex.igallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

class MediaQueryRunnable implements Runnable{
    final PhotoLoader loader;
    final Handler handler;
    MediaQueryRunnable(PhotoLoader loader,Handler handler)
    {
        this.loader=loader;
        this.handler=handler;
    }
    @Override
    public void run() {

        Uri allImagesuri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.TITLE
        };
        // Sorted by DATE_ADDED descending so the newest images come first; ContentResolver.query
        // may return null, which is passed on unchanged.
        Cursor cursor = loader.context.getContentResolver().query(allImagesuri, projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");


        // obtainMessage takes a pooled message already targeted at this handler; the cursor is not
        // closed here, so the receiver owns it.
        Message message = handler.obtainMessage();
        message.obj = cursor;
        handler.sendMessage(message);
    }
}
