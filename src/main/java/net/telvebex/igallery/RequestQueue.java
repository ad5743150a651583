/*
 * Holds the shared stack, which every reader and writer locks on, plus cancellation by view.
 */
package net.telvebex.igallery;

import android.widget.ImageView;

import java.util.Iterator;
import java.util.Stack;

/**
 * Thumbnail requests waiting for the worker, newest on top. ImageLoader pushes under the stack's
 * lock and notifies; PhotoThread waits on it.
 */
class RequestQueue {
    final ImageLoader loader;
    final Stack<PhotoRequest> queue = new Stack<PhotoRequest>();

    RequestQueue(ImageLoader loader)
    {
        this.loader=loader;
    }

    /**
     * Drops every waiting request for this view, so a recycled view loads only its latest url.
     */
    void cancelRequests(ImageView imageView)
    {
        // This is the same monitor the worker waits on, so a removal never interleaves with a pop.
        synchronized (queue)
        {
            Iterator<PhotoRequest> iterator=queue.iterator();
            while(iterator.hasNext())
            {
                // Matches by identity, so only the same view object counts. A request the worker
                // has already popped is no longer here; PhotoRequest.isCurrent drops it instead.
                if(iterator.next().imageView==imageView)
                    iterator.remove();
            }
        }
    }
}
