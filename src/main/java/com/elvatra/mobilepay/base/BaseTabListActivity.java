/*
 * Activity base class for tabs backed by a ViewPager. It sets the default tab layout unless custom
 * is true, and initViews finds the TabLayout and ViewPager. The subclass's initFragment then
 * builds the pages and typically fills the adapter field.
 */
package com.elvatra.mobilepay.base;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;

public abstract class BaseTabListActivity extends BaseTitleActivity {

    protected boolean custom;
    protected TabViewPagerAdapter adapter;
    protected TabLayout mTabLayout;
    protected ViewPager mViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With custom true, neither the layout nor initFragment is called here; the subclass must
        // call both itself.
        if(!custom){
            setContentView(R.layout.activity_base_tab_list);
            // Called after setContentView, which has already run initViews, so mTabLayout and
            // mViewPager exist when the fragments are created.
            initFragment();
        }
    }

    protected abstract void initFragment();

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        // Fixed mode splits the width evenly across the tabs instead of scrolling them.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
