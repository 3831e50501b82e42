package com.elvatra.mobilepay.reusable;

import android.app.Fragment;
import android.app.FragmentManager;

import com.elvatra.framework.adapter.XFragmentPagerAdapter;

import java.util.List;

/**
 * Pages made of framework Fragments (the framework's pager adapter).
 */
public class MyAdapterView extends XFragmentPagerAdapter {

    /**
     * Uses the android.app Fragment and FragmentManager, not the support library versions.
     */
    public MyAdapterView(FragmentManager fragmentManager, List<Fragment> list) {
        super(fragmentManager, list);
    }
}
