/*
 * Builds a three-tab pager of benefit detail fragments, with the tab titles resolved from string
 * resources and the tab bar tied to the pager.
 */
package com.elvatra.mobilepay.activity.modilepay.home.sharebenefit;

import android.app.Fragment;
import android.os.Bundle;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAllFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAlreadyFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitLineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 【我的分润细节】
 */
public class SharedBenefitDetailsActivity extends BaseTabListActivity {

    /**
     * Title resources in tab order; index i labels the fragment added at position i in
     * initFragment.
     */
    private int[] titles = {R.string.all, R.string.line_up, R.string.already_benefit};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle(R.string.my_shared_benefit);
    }

    @Override
    protected void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BenefitAllFragment());
        fragments.add(new BenefitLineFragment());
        fragments.add(new BenefitAlreadyFragment());
        // Each resource id becomes plain text for the adapter, and the array is sized to match the
        // three fragments.
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so the TabLayout can build its tabs from the adapter's page
        // titles and keep the selected tab in step with swipes.
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
