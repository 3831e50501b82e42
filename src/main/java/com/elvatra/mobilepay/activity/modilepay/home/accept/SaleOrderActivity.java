/*
 * Lists sales orders in four tabs (all, unpaid, successful, refund) and adds a link to the
 * refund-handling screen. It sets its own layout, then builds the tabs itself right after setting
 * the title. It extends the base view lookup and listener setup with that refund link, and handles
 * its clicks itself.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.accept.SaleOrderAllFragment;
import com.elvatra.mobilepay.fragment.home.accept.SaleOrderNotPayFragment;
import com.elvatra.mobilepay.fragment.home.accept.SaleOrderRefundFragment;
import com.elvatra.mobilepay.fragment.home.accept.SaleOrderSuccessFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 销售订单ac，
 */
public class SaleOrderActivity extends BaseTabListActivity {

    private int[] titles = {R.string.all, R.string.not_pay, R.string.successfuls, R.string.refund};
    private TextView mTextRefund;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so that any read of this flag inside the base onCreate
        // already sees true.
        custom = true;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sale_order_list);
        setTopTitle(R.string.sale_order);
        // Called here, after this activity's own layout and title are in place.
        initFragment();
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Relies on initViews having assigned mTextRefund first; otherwise this call throws a
        // NullPointerException.
        mTextRefund.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTextRefund = (TextView) findViewById(R.id.text_refund_manager);
    }

    @Override
    protected void initFragment() {
        // Four fragments line up with the four titles by index: all, not_pay, successfuls, refund.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SaleOrderAllFragment());
        fragments.add(new SaleOrderNotPayFragment());
        fragments.add(new SaleOrderSuccessFragment());
        fragments.add(new SaleOrderRefundFragment());
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        // Does not call super.onClick, so only the refund link is handled; it opens
        // RefundManagerActivity with no extras.
        switch (v.getId()) {
            case R.id.text_refund_manager:// 退款处理
                jumpActivity(RefundManagerActivity.class, null);
                break;
        }
    }
}
