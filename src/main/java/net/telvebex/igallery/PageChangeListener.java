/*
 * Only onPageSelected acts; the scrolling callbacks are empty. The position indexes
 * activity.fragments, so that list must hold the pages in the pager's order.
 */
package net.telvebex.igallery;

import android.support.v4.view.ViewPager;

/**
 * Restyles the tabs when the page changes and points MainActivity.currentFragment at the page shown.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final MainActivity activity;

    PageChangeListener(MainActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // updateTabs closes an open album detail through currentFragment, so it runs first.
        activity.updateTabs(position);
        // A static field, read later by dialogs such as the delete confirmation.
        MainActivity.currentFragment=activity.fragments.get(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
