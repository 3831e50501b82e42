/*
 * Shows three message tabs, each backed by its own fragment, in a pager linked to the tab bar.
 */
package com.elvatra.mobilepay.activity.modilepay.home.news;

import android.app.Fragment;
import android.os.Bundle;

import com.elvatra.mobilepay.adapter.TabViewPagerAdapter;
import com.elvatra.mobilepay.base.BaseTabListActivity;
import com.elvatra.mobilepay.fragment.home.news.NewsPublicNewsFragment;
import com.elvatra.mobilepay.fragment.home.news.NewsTotalFragment;
import com.elvatra.mobilepay.fragment.home.news.NewsTradeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息: the member's messages in three tabs (all, trade news, health headlines).
 */
public class NewsActivity extends BaseTabListActivity {

    /**
     * The titles are matched to the fragments by position, so their order has to follow the
     * fragment order in initFragment.
     */
    private String[] titles = {"全部", "交易新闻", "健康头条"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTopTitle("消息");
    }

    @Override
    protected void initFragment() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new NewsTotalFragment());
        fragments.add(new NewsTradeFragment());
        fragments.add(new NewsPublicNewsFragment());
        // The adapter is stored in the inherited field before it is attached, and
        // setupWithViewPager then takes the tab labels from it.
        adapter = new TabViewPagerAdapter(getFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }
}
