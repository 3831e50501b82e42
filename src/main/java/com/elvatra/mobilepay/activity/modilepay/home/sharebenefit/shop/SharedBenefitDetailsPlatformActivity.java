/*
 * Hosts coupon list tabs for the platform-fee category under a fixed title. It follows the same
 * steps as the other details screen: build fragments and labels, give them to a pager adapter,
 * then link the tab strip. The first three fragments get a shared "data" argument of 2. Three more
 * fragments are added after them without arguments. The right-hand title button opens the coupon
 * screen with type 2.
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
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAllPlatFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAlreadyGuFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAlreadyPlatFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitLineGuFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitLinePlatFragment;

import java.util.ArrayList;
import java.util.List;

/*
 * 平台费优惠券详情
 * */
public class SharedBenefitDetailsPlatformActivity extends BaseTabListActivity {
    /**
     * Holds resource ids for the tab labels in the order all, line_up, already_benefit. The
     * instance initializer sets it before onCreate runs.
     */
    private int[] titles;

    {
        titles = new int[]{R.string.all, R.string.line_up, R.string.already_benefit};

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("平台费优惠券");
    }

    @Override
    protected void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // A single Bundle carries 2 to each of the three fragments that receive it.
        bundle.putInt("data", 2);
        BenefitAllGuFragment allGuFragment=new BenefitAllGuFragment();
        BenefitLineGuFragment lineGuFragment=new BenefitLineGuFragment();
        BenefitAlreadyGuFragment alreadyGuFragment=new BenefitAlreadyGuFragment();
        allGuFragment.setArguments(bundle);
        lineGuFragment.setArguments(bundle);
        alreadyGuFragment.setArguments(bundle);
        fragments.add(allGuFragment);
        fragments.add(lineGuFragment);
        fragments.add(alreadyGuFragment);

        // These three fragments have no arguments set and follow the first three, so they sit at
        // positions 3 to 5 of the list.
        fragments.add(new BenefitAllPlatFragment());
        fragments.add(new BenefitLinePlatFragment());
        fragments.add(new BenefitAlreadyPlatFragment());
        // The label array is sized from titles.length, which is 3, and is independent of how many
        // fragments were added.
        String[] title = new String[titles.length];
        for (int i = 0; i < titles.length; i++) {
            title[i] = getString(titles[i]);
        }
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, title);
        mViewPager.setAdapter(adapter);
        // This is called after setAdapter so the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's right button opens the coupon screen, with type 2; other ids do
        // nothing.
        switch (v.getId()) {
            case R.id.bt_tv_right:
                startActivity(new Intent(context, BenefitActivity.class).putExtra("type", 2));
                break;
        }
    }
}
