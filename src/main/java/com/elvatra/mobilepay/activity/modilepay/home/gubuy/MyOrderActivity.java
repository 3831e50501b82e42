/*
 * Shows the user's orders in four tabs (all, unpaid, successful and refunded) plus a button that
 * opens the refund managers screen. onCreate sets custom before super.onCreate, supplies this
 * activity's own layout and then calls initFragment itself. The tab fragments are created without
 * arguments.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderAllFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderRefundFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderSuccessFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderWaitPayFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 * 
 */
public class MyOrderActivity extends BaseTabListActivity {

	private Button mBtnRefundManager;

	/**
	 * Titles in tab order; each index must match the fragment added at the same position in
	 * initFragment.
	 */
	private int[] titles = { R.string.all, R.string.not_pay, R.string.success,
			R.string.refund };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// custom is assigned first so that it is already set while the base onCreate runs.
		custom = true;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_order);
		setTopTitle(R.string.my_order);
		initFragment();
	}

	@Override
	protected void initViews() {
		// The base views are looked up first, then the refund-manager button from this layout.
		super.initViews();
		mBtnRefundManager = (Button) findViewById(R.id.btn_refund_manager);
	}

	@Override
	protected void initListener() {
		// Keeps the base listeners and adds this activity as the click handler for the
		// refund-manager button, which onClick routes.
		super.initListener();
		mBtnRefundManager.setOnClickListener(this);
	}

	@Override
	protected void initFragment() {
		List<Fragment> fragments = new ArrayList<Fragment>();

		fragments.add(new OrderAllFragment());
		fragments.add(new OrderWaitPayFragment());
		fragments.add(new OrderSuccessFragment());
		fragments.add(new OrderRefundFragment());

		String[] title = new String[titles.length];
		for (int i = 0; i < titles.length; i++) {
			title[i] = getString(titles[i]);
		}
		adapter = new TabViewPagerAdapter(getFragmentManager(), fragments,
				title);
		mViewPager.setAdapter(adapter);
		mTabLayout.setupWithViewPager(mViewPager);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_refund_manager:
			jumpActivity(RefundManagersActivity.class, null);
			break;

		default:
			break;
		}
	}
}
