/*
 * Shows account details in eight scrollable tabs, plus a right-hand title button that opens
 * DrawingDetailsActivity. The button starts hidden, and a page listener shows it only while the
 * tab at index 3 is selected. onClick passes each click to the base handler before checking for
 * this button.
 */
package com.elvatra.mobilepay.activity.modilepay.home.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingDetailsActivity;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.detail.DetailAllFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailCommissionFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailDrawingFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailGuBuyFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailRechargeFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailRedsFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailSaleFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailTransFragment;

import java.util.ArrayList;
import java.util.List;

/**我的明细
 */

public class MyDetailsActivity extends BaseTabListActivity{

    TextView textViewRight;

    private int[] titles = {R.string.all, R.string.sale, R.string.drawing, R.string.transfer_accounts, R.string.reds,R.string.buchong, R.string.gugou, R.string.commissions };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(R.string.my_details);
        // Looked up after super.onCreate, which must already have set a layout containing
        // bt_tv_right, or this reference is null and the next line throws.
        textViewRight = (TextView) findViewById(R.id.bt_tv_right);
        textViewRight.setText(R.string.drawing_details);//提现明细
        textViewRight.setOnClickListener(this);
        // Stays hidden until the page listener below makes it visible.
        textViewRight.setVisibility(View.GONE);// 默认隐藏
    }


    @Override
    protected void initFragment() {
        // Eight tabs in scrollable mode; the fragments below line up with titles by index: all,
        // sale, drawing, transfer_accounts, reds, buchong, gugou, commissions.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DetailAllFragment());         // 全部
        fragments.add(new DetailSaleFragment());        // 销售提成明细
        fragments.add(new DetailDrawingFragment());     // 提现明细
        fragments.add(new DetailTransFragment());       // 转账明细
        fragments.add(new DetailRedsFragment());        // 利息转化的红包明细
        fragments.add(new DetailRechargeFragment());    // 充值明细
        fragments.add(new DetailGuBuyFragment());       // 我的固购明细
        fragments.add(new DetailCommissionFragment());  // 我的固购提成明细
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Added after the pager and tabs are linked; it reacts only to page selections, not to
        // scrolling or scroll state.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
               // Index 3 is the fourth tab, DetailTransFragment under transfer_accounts. For
               // example, moving from tab 2 to tab 3 shows the button, and moving on to tab 4
               // hides it again.
               if (position==3){
                   textViewRight.setVisibility(View.VISIBLE);
               }else {
                   textViewRight.setVisibility(View.GONE);
               }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }



    @Override
    public void onClick(View v) {
        // Calls super first so the base class still handles its own clicks before this switch
        // runs.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.bt_tv_right://提现明细
                jumpActivity(DrawingDetailsActivity.class,null);
                break;
        }
    }
}
