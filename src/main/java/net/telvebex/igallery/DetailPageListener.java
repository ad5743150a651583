package net.telvebex.igallery;

import android.support.v4.view.ViewPager;

/**
 * Keeps the page counter in DetailActivity in step with the pager.
 */
class DetailPageListener implements ViewPager.OnPageChangeListener{
    final DetailActivity activity;

    DetailPageListener(DetailActivity activity)
    {
        this.activity=activity;
    }
    @Override
    public void onPageScrollStateChanged(final int arg0) {
    }

    @Override
    public void onPageScrolled(final int arg0, final float arg1, final int arg2) {

    }

    @Override
    public void onPageSelected(final int arg0) {
        // 1-based counter, e.g. index 4 of 12 photos shows "5/12".
        activity.pageNumberText.setText((activity.pager.getCurrentItem()+1)+"/"+activity.photos.size());


    }
}
