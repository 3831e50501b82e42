/*
 * Hosts three tabs of coupon lists under a fixed title. Each tab is a fragment that receives a
 * "data" argument of 1. initFragment builds the fragments and their labels, hands both to a pager
 * adapter and then links the tab strip to the pager. The right-hand title button opens the coupon
 * screen with type 1.
 */
package com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.BenefitActivity;
import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAllGuFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAlreadyGuFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitLineGuFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 谷购优惠券详情
 * */
public class SharedBenefitDetailsGuActivity extends BaseTabListActivity {
    /**
     * Holds string resource ids for the tab labels, in the same order the fragments are added:
     * all, line_up, already_benefit. The instance initializer below fills it before any lifecycle
     * method runs.
     */
    private int[] titles;
    {
        titles = new int[]{R.string.all, R.string.line_up, R.string.already_benefit};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("谷购优惠券");
    }

    @Override
    protected void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        // One Bundle is shared by all three fragments. Because it is written only here, each
        // fragment reads the same "data" value of 1.
        Bundle bundle = new Bundle();
        bundle.putInt("data", 1);
        BenefitAllGuFragment allGuFragment=new BenefitAllGuFragment();
        BenefitLineGuFragment lineGuFragment=new BenefitLineGuFragment();
        BenefitAlreadyGuFragment alreadyGuFragment=new BenefitAlreadyGuFragment();
        allGuFragment.setArguments(bundle);
        lineGuFragment.setArguments(bundle);
        alreadyGuFragment.setArguments(bundle);
        fragments.add(allGuFragment);
        fragments.add(lineGuFragment);
        fragments.add(alreadyGuFragment);
        // Resolves each resource id to its text, so position i of title labels position i of the
        // fragment list.
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        // This runs after setAdapter so the tab strip builds its tabs from the adapter's page
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right button is handled; any other id falls through with no action.
        switch (v.getId()) {
            case R.id.bt_tv_right:
                startActivity(new Intent(context, BenefitActivity.class).putExtra("type", 1));
                break;
        }
    }
}
