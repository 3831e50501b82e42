package com.elvatra.mobilepay.adapter;

import android.app.Fragment;
import android.app.FragmentManager;

import com.elvatra.framework.adapter.XFragmentPagerAdapter;

import java.util.List;

/**
 * Pages over a fixed list of framework fragments (the framework's pager adapter).
 */
public class MyAdapterViewPager extends XFragmentPagerAdapter {

    /**
     * Both arguments go straight to XFragmentPagerAdapter; this class adds nothing to it.
     */
    public MyAdapterViewPager(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager, fragments);
    }
}
