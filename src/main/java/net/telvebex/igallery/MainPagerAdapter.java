/*
 * Two parallel lists that only addFragment writes, so any position indexes both; the base adapter
 * calls getItem only when it has to create the page at that position.
 */
package net.telvebex.igallery;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the home screen, kept with their tab titles in the order they are added.
 */
class MainPagerAdapter extends FragmentPagerAdapter {
    final MainActivity activity;
    private final ArrayList<Fragment> pages = new ArrayList<Fragment>();
    private final ArrayList<String> titles = new ArrayList<String>();

    MainPagerAdapter(MainActivity activity, FragmentManager manager)
    {
        super(manager);
        this.activity=activity;
    }

    /**
     * Pages must be added before the pager first reads getCount; adding them later needs
     * notifyDataSetChanged.
     */
    void addFragment(Fragment fragment, String title)
    {
        pages.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return pages.get(position);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come back in the order they were added, so position 1 gets the title from the
        // second addFragment call.
        return titles.get(position);
    }
}
