/*
 * Made once per load and handed from RequestQueue to PhotoThread and then to the main thread. The
 * worker fills bitmap and posts the request; run then shows the bitmap or the loader's placeholder
 * and hides the progress bar.
 */
package net.telvebex.igallery;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * One thumbnail to load for one view. Once loaded it runs on the main thread to show the result.
 */
class PhotoRequest implements Runnable {
    final ImageLoader loader;
    final String url;
    final ImageView imageView;
    final ProgressBar progressBar;
    Bitmap bitmap;

    PhotoRequest(ImageLoader loader,String url,ImageView imageView,ProgressBar progressBar)
    {
        this.loader=loader;
        this.url=url;
        this.imageView=imageView;
        this.progressBar=progressBar;
    }

    /**
     * True while the view still waits for this url and not a newer one.
     */
    boolean isCurrent()
    {
        // url.equals(null) is false, so a view with no tag also counts as stale.
        return url.equals(loader.viewTags.get(imageView));
    }

    @Override
    public void run() {
        // A stale request leaves the view and its progress bar for the newer request to update.
        if(!isCurrent())
            return;
        if(bitmap!=null)
            imageView.setImageBitmap(bitmap);
        else
            imageView.setImageResource(loader.placeholderRes);
        if(progressBar!=null)
            progressBar.setVisibility(View.INVISIBLE);
    }
}
