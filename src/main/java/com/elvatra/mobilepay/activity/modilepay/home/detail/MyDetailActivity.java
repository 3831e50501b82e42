/*
 * Shows the user's account details in six scrollable tabs, each a fragment, with titles resolved
 * from string ids by index. It also has a helper that builds five ListViews over one shared
 * adapter filled with six identical fixed entries from getResDate and wraps them in
 * MyAdapterViewPagerL.
 */
package com.elvatra.mobilepay.activity.modilepay.home.detail;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.MyAdapterMyDetail;
import com.elvatra.mobilepay.adapter.MyAdapterViewPagerL;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.bean.MyAdapterMyDetailBean;
import com.elvatra.mobilepay.fragment.home.detail.DetailAllFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailCommissionFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailDrawingFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailGuBuyFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailRechargeFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailRedsFragment;

import java.util.ArrayList;
import java.util.List;

/**我的明细
 */

public class MyDetailActivity extends BaseTabListActivity{

    /**
     * Six titles match the six fragments by index: all to DetailAllFragment, gugou to
     * DetailGuBuyFragment, commissions to DetailCommissionFragment, reds to DetailRedsFragment,
     * buchong to DetailRechargeFragment, withdraw to DetailDrawingFragment.
     */
    private int[] titles = {R.string.all, R.string.gugou, R.string.commissions, R.string.reds,R.string.buchong, R.string.withdraw};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(R.string.my_details);
    }


    @Override
    protected void initFragment() {
        // Scrollable mode lets the six tabs keep their natural width and scroll sideways instead
        // of being squeezed into the screen.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new DetailAllFragment());
        fragments.add(new DetailGuBuyFragment());
        fragments.add(new DetailCommissionFragment());
        fragments.add(new DetailRedsFragment());
        fragments.add(new DetailRechargeFragment());
        fragments.add(new DetailDrawingFragment());
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    /**
     * Creates five ListViews with their dividers removed, all bound to one MyAdapterMyDetail, then
     * wraps the list in MyAdapterViewPagerL.
     */
    private void initView() {
        // The adapter is shared by all five lists, so each one shows the same rows and any change
        // to its data appears in every list.
        MyAdapterMyDetail adapter=new MyAdapterMyDetail(getResDate(),this);
        ListView listView1=new ListView(this);
        listView1.setDivider(null);
        listView1.setAdapter(adapter);
        ListView listView2=new ListView(this);
        listView2.setDivider(null);
        listView2.setAdapter(adapter);
        ListView listView3=new ListView(this);
        listView3.setDivider(null);
        listView3.setAdapter(adapter);
        ListView listView4=new ListView(this);
        listView4.setDivider(null);
        listView4.setAdapter(adapter);
        ListView listView5=new ListView(this);
        listView5.setDivider(null);
        listView5.setAdapter(adapter);
        List<ListView> mList=new ArrayList<>();
        mList.add(listView1);
        mList.add(listView2);
        mList.add(listView3);
        mList.add(listView4);
        mList.add(listView5);
        MyAdapterViewPagerL myAdapterViewPagerL=new MyAdapterViewPagerL(mList);
    }

    /**
     * Returns six equal MyAdapterMyDetailBean entries built from the same fixed values, each with
     * false as its first argument.
     */
    private List<MyAdapterMyDetailBean> getResDate(){
        List<MyAdapterMyDetailBean> mList=new ArrayList<>();
        mList.add(new MyAdapterMyDetailBean(false,"本月","2016-12-12","-200","2016-12-12","+200","2016-12-12","+200"));
        mList.add(new MyAdapterMyDetailBean(false,"本月","2016-12-12","-200","2016-12-12","+200","2016-12-12","+200"));
        mList.add(new MyAdapterMyDetailBean(false,"本月","2016-12-12","-200","2016-12-12","+200","2016-12-12","+200"));
        mList.add(new MyAdapterMyDetailBean(false,"本月","2016-12-12","-200","2016-12-12","+200","2016-12-12","+200"));
        mList.add(new MyAdapterMyDetailBean(false,"本月","2016-12-12","-200","2016-12-12","+200","2016-12-12","+200"));
        mList.add(new MyAdapterMyDetailBean(false,"本月","2016-12-12","-200","2016-12-12","+200","2016-12-12","+200"));
        return mList;
    }
}
