/*
 * Shows an image in an ImageView from the in-memory bitmapCache when present; otherwise sets a
 * placeholder and pushes a PhotoRequest onto requestQueue.queue, starting photoThread on first
 * use. viewTags records the latest url asked for each view. Queue changes are made while holding
 * the lock of requestQueue.queue, and notifyAll wakes any thread waiting on it.
 */
package net.telvebex.igallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public class ImageLoader {

    /**
     * Weak keys let a view that is no longer referenced drop out of the map; synchronizedMap makes
     * each single call atomic.
     */
    Map<ImageView,String> viewTags=Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
    /**
     * Keyed by url; a WeakHashMap entry lasts only while its key string is strongly reachable
     * elsewhere.
     */
    Map<String,Bitmap> bitmapCache=Collections.synchronizedMap(new WeakHashMap<String, Bitmap>());
    RequestQueue requestQueue;
    PhotoThread photoThread;
    private Context context;

    public ImageLoader(Context context)
    {
        this.requestQueue=new RequestQueue(this);
        this.photoThread=new PhotoThread(this);
        this.context=context;
        // One step below normal thread priority.
        photoThread.setPriority(Thread.NORM_PRIORITY-1);
    }
    final int placeholderRes=R.drawable.nophotos;
    final Bitmap loadVideoThumbnail(String videoId)
    {
        BitmapFactory.Options options=new BitmapFactory.Options();
        // inSampleSize 1 keeps full thumbnail resolution; videoId must parse as a long or
        // parseLong throws NumberFormatException.
        options.inSampleSize=1;
        return MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), Long.parseLong(videoId), MediaStore.Video.Thumbnails.MINI_KIND, options);

    }
    private void queuePhoto(String url,Context context,ImageView imageView,ProgressBar progressBar)
    {
        requestQueue.cancelRequests(imageView);

        PhotoRequest request = new PhotoRequest(this,url,imageView,progressBar);
        // Push and notifyAll happen under the queue's own monitor, as notifyAll requires, so a
        // waiting thread wakes to a queue that already holds the request.
        synchronized(requestQueue.queue)
        {
            requestQueue.queue.push(request);
            requestQueue.queue.notifyAll();
        }
        // A Thread can be started only once; checking for NEW keeps later calls from throwing
        // IllegalThreadStateException.
        if(photoThread.getState() == Thread.State.NEW)
            photoThread.start();

    }
    public void displayImage(String url,Context context,ImageView imageView,ProgressBar progressBar)
    {

            // The tag is set before either branch, so it always names the newest url requested for
            // this view.
            viewTags.put(imageView,url);
            Bitmap cache=bitmapCache.get(url);
            if(cache!=null)
            {
                imageView.setImageBitmap(cache);
                if(progressBar!=null)
                    progressBar.setVisibility(View.INVISIBLE);
            }

            else
            {
                queuePhoto(url,context,imageView,progressBar);
                // The cached branch hides progressBar when one is given (it may be null); this
                // branch leaves it alone and shows the placeholder.
                imageView.setImageResource(placeholderRes);

            }


    }

}
