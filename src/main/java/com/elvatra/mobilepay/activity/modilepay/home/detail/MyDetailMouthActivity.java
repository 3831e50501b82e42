/*
 * Shows one month's account details in seven scrollable tabs. The long "data" extra from the
 * launching intent, or 0 if it is absent, goes into a single Bundle under "data". That Bundle is
 * given to every fragment as its arguments, so all seven tabs receive the same value. Tab titles
 * are resolved from string ids in the same order as the fragments are added.
 */
package com.elvatra.mobilepay.activity.modilepay.home.detail;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthAllFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthCommissionFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthDrawingFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthGuBuyFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthRechargeFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthRedsFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthTransFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 月明细 activity
 *
 */

public class MyDetailMouthActivity extends BaseTabListActivity {

    /**
     * Seven titles in the same order as the fragments added below; changing one list means
     * changing the other at the same index.
     */
    private int[] titles = {
            R.string.all, // 全部
            R.string.gugou,// 我的固购明细
            R.string.commissions,// 我的提成明细
            R.string.transfer_accounts,// 我的转账明细
            R.string.reds,        // 我的红包利息明细
            R.string.recharge, //我的充值明细
            R.string.withdraw//  我的提现明细
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(R.string.my_details);
    }


    @Override
    protected void initFragment() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<Fragment> fragments = new ArrayList<>();
        Intent i = this.getIntent();
        // Defaults to 0 when the extra is missing, in which case every fragment receives 0.
        long data = i.getLongExtra("data", 0);

        // One Bundle object is set on all seven fragments, so they share it and a change one
        // fragment makes to its arguments is seen by all of them.
        Bundle bundle = new Bundle();
        bundle.putLong("data", data);

        DetailMonthAllFragment detailMonthAllFragment = new DetailMonthAllFragment(); //  全部明细
        DetailMonthGuBuyFragment detailMonthGuBuyFragment = new DetailMonthGuBuyFragment();  //固购明细
        DetailMonthCommissionFragment detailMonthCommissionFragment = new DetailMonthCommissionFragment(); // 提成明细
        DetailMonthTransFragment detailMonthTransFragment = new DetailMonthTransFragment();// 转账明细
        DetailMonthRedsFragment detailMonthRedsFragment = new DetailMonthRedsFragment();// 利息转化的红包明细
        DetailMonthRechargeFragment detailMonthRechargeFragment = new DetailMonthRechargeFragment();// 充值明细
        DetailMonthDrawingFragment detailMonthDrawingFragment = new DetailMonthDrawingFragment();//  提现明细
        detailMonthAllFragment.setArguments(bundle);
        detailMonthGuBuyFragment.setArguments(bundle);
        detailMonthCommissionFragment.setArguments(bundle);
        detailMonthTransFragment.setArguments(bundle);
        detailMonthRedsFragment.setArguments(bundle);
        detailMonthRechargeFragment.setArguments(bundle);
        detailMonthDrawingFragment.setArguments(bundle);
        fragments.add(detailMonthAllFragment);           // 全部明细
        fragments.add(detailMonthGuBuyFragment);        //固购明细
        fragments.add(detailMonthCommissionFragment); // 提成明细
        fragments.add(detailMonthTransFragment);         // 转账明细
        fragments.add(detailMonthRedsFragment);         // 利息转化的红包明细
        fragments.add(detailMonthRechargeFragment);   // 充值明细
        fragments.add(detailMonthDrawingFragment);    // 提现明细
        // The loop index is i1 because i already holds the intent.
        String[] title = new String[titles.length];
        for (int i1 = 0; i1 < titles.length; i1++) {
            title[i1] = getString(titles[i1]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }


}
