/*
 * A single consumer loop. It waits on the request stack's monitor, pops the top request and skips
 * it if its view has moved on. It then loads outside the lock, caches non-null results and posts
 * the request to the main looper.
 */
package net.telvebex.igallery;

import android.os.Handler;
import android.os.Looper;

/**
 * The loader's worker: takes the newest request, loads its thumbnail into the cache and hands the
 * request to the main thread to show it.
 */
class PhotoThread extends Thread {
    final ImageLoader loader;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    PhotoThread(ImageLoader loader)
    {
        this.loader=loader;
        // A daemon thread, so this endless loop never keeps the process from exiting.
        setDaemon(true);
    }

    @Override
    public void run() {
        try {
            while(true)
            {
                PhotoRequest request;
                synchronized (loader.requestQueue.queue)
                {
                    // A loop rather than an if, because wait can return spuriously.
                    while(loader.requestQueue.queue.isEmpty())
                        loader.requestQueue.queue.wait();
                    request=loader.requestQueue.queue.pop();
                }
                if(!request.isCurrent())
                    continue;
                // A failed load leaves bitmap null, so the request is still posted and shows the
                // placeholder.
                try {
                    request.bitmap=loader.loadVideoThumbnail(request.url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(request.bitmap!=null)
                    loader.bitmapCache.put(request.url,request.bitmap);
                mainHandler.post(request);
            }
        } catch (InterruptedException e) {
            // the loader is gone
        }
    }
}
