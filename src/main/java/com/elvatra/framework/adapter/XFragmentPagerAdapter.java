/*
 * Feeds a fixed list of platform Fragments to a ViewPager and batches attach, add and detach calls
 * into one shared FragmentTransaction per update pass. instantiateItem and destroyItem queue work
 * into that transaction, setPrimaryItem moves the menu and user-visible flags to the current page,
 * and finishUpdate commits the batch and runs it at once. A page that leaves is detached, not
 * removed, so its fragment and state stay in the FragmentManager and are found again by tag.
 */
package com.elvatra.framework.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * ViewPager 中的 android.app.Fragment 页面; 离开的页面只 detach, 保留在 FragmentManager 中
 */
public class XFragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager mFragmentManager;
    private final List<Fragment> mFragments;
    private FragmentTransaction mCurTransaction;
    private Fragment mCurrentPrimaryItem;

    public XFragmentPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        mFragmentManager = fragmentManager;
        mFragments = fragments;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        // The tag is built from the container id and the position, e.g. container 5 and position 0
        // give "android:switcher:5:0", so a fragment the FragmentManager already holds is reused
        // instead of added twice.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = mFragmentManager.findFragmentByTag(tag);
        // A detached or restored fragment is only re-attached; the list entry is added to the
        // container only the first time.
        if (fragment != null) {
            mCurTransaction.attach(fragment);
        } else {
            fragment = mFragments.get(position);
            mCurTransaction.add(container.getId(), fragment, tag);
        }
        // New pages start hidden from menus and with a false user-visible hint; setPrimaryItem
        // turns both on for the page actually shown.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        // Committing with state loss allowed means a page change after onSaveInstanceState does
        // not throw, and executing at once creates the fragments' views before isViewFromObject
        // compares them.
        if (mCurTransaction != null) {
            mCurTransaction.commitAllowingStateLoss();
            mCurTransaction = null;
            mFragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches a page by its fragment's view, which exists only after finishUpdate has run the
        // transaction.
        return ((Fragment) object).getView() == view;
    }
}
