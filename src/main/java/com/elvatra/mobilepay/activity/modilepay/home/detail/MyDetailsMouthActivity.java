/*
 * Shows one month's detail records as nine swipeable tabs, each backed by its own fragment. The
 * month value arrives as the long extra "data" and is passed unchanged to every fragment through a
 * single shared Bundle. initFragment builds the fragment list and the matching tab titles, wraps
 * them in a TabViewPagerAdapter and links the tab strip to the pager.
 */
package com.elvatra.mobilepay.activity.modilepay.home.detail;

import android.app.Fragment;
import android.os.Bundle;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthAcceptFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthAllFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthCommissionFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthDrawingFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthGuBuyFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthRechargeFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthRedsFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthSaleFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailMonthTransFragment;

import java.util.ArrayList;
import java.util.List;

public class MyDetailsMouthActivity extends BaseTabListActivity {

	/**
	 * Tab title resources in tab order; entry i labels the fragment added i-th in initFragment, so
	 * both lists must keep the same nine-entry order.
	 */
	private int[] titles = { R.string.all, R.string.sale, R.string.accept,
			R.string.drawing, R.string.transfer_accounts, R.string.reds,
			R.string.recharge, R.string.gugou, R.string.commissions };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTopTitle(R.string.my_details);
	}

	@Override
	protected void initFragment() {
		// scrollable tab mode
		mTabLayout.setTabMode(0);

		List<Fragment> fragments = new ArrayList<Fragment>();
		// A missing extra yields 0, and that 0 is still passed on to every fragment as the month.
		long month = getIntent().getLongExtra("data", 0L);
		// One Bundle instance becomes the arguments of all nine fragments, so each one reads the
		// same month under the key "data".
		Bundle bundle = new Bundle();
		bundle.putLong("data", month);

		DetailMonthAllFragment allFragment = new DetailMonthAllFragment();
		DetailMonthSaleFragment saleFragment = new DetailMonthSaleFragment();
		DetailMonthAcceptFragment acceptFragment = new DetailMonthAcceptFragment();
		DetailMonthDrawingFragment drawingFragment = new DetailMonthDrawingFragment();
		DetailMonthTransFragment transFragment = new DetailMonthTransFragment();
		DetailMonthRedsFragment redsFragment = new DetailMonthRedsFragment();
		DetailMonthRechargeFragment rechargeFragment = new DetailMonthRechargeFragment();
		DetailMonthGuBuyFragment guBuyFragment = new DetailMonthGuBuyFragment();
		DetailMonthCommissionFragment commissionFragment = new DetailMonthCommissionFragment();

		allFragment.setArguments(bundle);
		saleFragment.setArguments(bundle);
		acceptFragment.setArguments(bundle);
		drawingFragment.setArguments(bundle);
		transFragment.setArguments(bundle);
		redsFragment.setArguments(bundle);
		rechargeFragment.setArguments(bundle);
		guBuyFragment.setArguments(bundle);
		commissionFragment.setArguments(bundle);

		fragments.add(allFragment);
		fragments.add(saleFragment);
		fragments.add(acceptFragment);
		fragments.add(drawingFragment);
		fragments.add(transFragment);
		fragments.add(redsFragment);
		fragments.add(rechargeFragment);
		fragments.add(guBuyFragment);
		fragments.add(commissionFragment);

		// Resource ids are resolved to strings here because the adapter takes plain titles; the
		// array length follows titles, not the fragment list.
		String[] title = new String[titles.length];
		for (int i = 0; i < titles.length; i++) {
			title[i] = getString(titles[i]);
		}
		adapter = new TabViewPagerAdapter(getFragmentManager(), fragments,
				title);
		// The adapter is attached before setupWithViewPager, which creates the tabs and their
		// titles from the pager's adapter.
		mViewPager.setAdapter(adapter);
		mTabLayout.setupWithViewPager(mViewPager);
	}
}
