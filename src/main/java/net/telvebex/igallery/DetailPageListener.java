/*
 * Keeps the detail screen's "n/total" counter in step with the pager; only page selection acts,
 * the scroll callbacks are empty.
 */
package net.telvebex.igallery;

import android.support.v4.view.ViewPager;

class DetailPageListener implements ViewPager.OnPageChangeListener{
    final DetailActivity activity;

    DetailPageListener(DetailActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset,
            final int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(final int position) {
        // Reads the pager's current item rather than the position argument, e.g. index 0 of 4
        // photos shows "1/4".
        activity.pageNumberText.setText((activity.pager.getCurrentItem()+1)+"/"+activity.photos.size());


    }
}
