/*
 * Hosts the refund-handling screen as two tabs, reviewed refunds and refunds awaiting review, each
 * backed by its own fragment in the base class's tabbed pager.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.app.Fragment;
import android.os.Bundle;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.accept.RefundFragment;
import com.elvatra.mobilepay.fragment.home.accept.RefundWaitFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款处理activity
 *
 */

public class RefundManagerActivity extends BaseTabListActivity {

    /**
     * String ids in tab order; titles[i] labels fragments.get(i), so a tab added here needs its
     * fragment at the same index.
     */
    private int[] titles = {
            R.string.already_check,// 已审核订单
            R.string.wait_check};// 待审核订单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(R.string.refund_manager);
    }

    @Override
    protected void initFragment() {
        List<Fragment> fragments = new ArrayList<>();

        // Order must match titles: RefundFragment sits under already_check at index 0, and
        // RefundWaitFragment under wait_check at index 1.
        fragments.add(new RefundFragment());
        fragments.add(new RefundWaitFragment());       // 待审核
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
