package com.elvatra.mobilepay.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import java.util.List;

/**
 * Fragment pages with a title each, for a TabLayout set up with the pager: a page without a
 * title is not shown.
 */
public class TabViewPagerAdapter extends MyAdapterViewPager {

    private String[] titles;

    public TabViewPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, String[] titles) {
        super(fragmentManager, fragments);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // Pages without a title are cut off, for example 4 fragments and 3 titles give 3 pages.
        return Math.min(super.getCount(), titles.length);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position is always below getCount, so it stays inside titles.
        return titles[position];
    }
}
