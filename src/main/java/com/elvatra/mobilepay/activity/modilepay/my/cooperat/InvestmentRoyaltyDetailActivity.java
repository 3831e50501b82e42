/*
 * Shows commission detail records on two swipeable pages. Each page is a ListFragment whose
 * recycler loads paged InvestmentRoyaltyDetailEntity rows from the same endpoint, with "type" set
 * to "1" on the first page and "2" on the second. onCreate sets the layout and title, then
 * initView builds the fragments, places them in the ViewPager and links the two header tabs to it.
 * The order matters: the pager needs the fragment fields to exist first, and the tab helper needs
 * the pager field to be assigned.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.ViewPagerTitle;
import com.elvatra.mobilepay.entity.my.cooperation.InvestmentRoyaltyDetailEntity;
import com.elvatra.mobilepay.holder.my.InvestmentRoyaltyDetailHolder;
import com.elvatra.mobilepay.holder.my.InvestmentRoyaltyDetailsHolder;
import com.elvatra.mobilepay.reusable.ListFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广佣金明细
 */
public class InvestmentRoyaltyDetailActivity extends BaseActivity {
    /**
     * Assigned in initViewPager and read by initScroll, so it stays null until initViewPager has
     * run.
     */
    private ViewPager viewPager;
    /**
     * Page 0 of the pager. It loads "type" "1" rows and renders them with
     * InvestmentRoyaltyDetailHolder.
     */
    private ListFragment fragmentOne;
    /**
     * Page 1 of the pager. It loads "type" "2" rows and renders them with
     * InvestmentRoyaltyDetailsHolder.
     */
    private ListFragment fragmentTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_investment_royalty_detail);
        setTopTitle(R.string.investment_royalty_detail);

        initView();
    }

    /**
     * The call order is fixed. initFragment fills the fragment fields that initViewPager adds to
     * the adapter, and initViewPager assigns viewPager, which initScroll hands to ViewPagerTitle.
     * Swapping the calls would pass null instead.
     */
    private void initView() {
        initFragment();
        initViewPager();
        initScroll();
    }

    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.add_vp);
        List<Fragment> mList = new ArrayList<>();

        // Page position follows list order, so fragmentOne is page 0 and fragmentTwo is page 1,
        // matching the tab order built in initScroll.
        mList.add(fragmentOne);
        mList.add(fragmentTwo);
        MyAdapterView adapter = new MyAdapterView(getFragmentManager(),mList);
        viewPager.setAdapter(adapter);
    }

    private void initFragment() {
        fragmentOne = new ListFragment();
        fragmentTwo = new ListFragment();

        // This only registers the setup. The recycler is configured later, when ListFragment calls
        // onList with it. Type reference, holder, URL and parameter are all set before
        // autoRefresh, so the first load already uses them.
        fragmentOne.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                XRecyclerViewAdapter adapter = recycler.getXRecyclerViewAdapter();
                recycler.setTypeReference(new TypeReference<XResult<XPage<InvestmentRoyaltyDetailEntity>>>() {
                });
                adapter.bindHolder(InvestmentRoyaltyDetailEntity.class, InvestmentRoyaltyDetailHolder.class);
                recycler.setUrl("https://app.service.example/index.php/app/yymember/promotioncommissiondetail");
                recycler.put("type","1");
                recycler.autoRefresh();
            }
        });

        fragmentTwo.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                // Same entity type and endpoint as the first page. Only the holder class and the
                // "type" value differ.
                XRecyclerViewAdapter adapter = recycler.getXRecyclerViewAdapter();
                recycler.setTypeReference(new TypeReference<XResult<XPage<InvestmentRoyaltyDetailEntity>>>() {
                });
                adapter.bindHolder(InvestmentRoyaltyDetailEntity.class, InvestmentRoyaltyDetailsHolder.class);
                recycler.setUrl("https://app.service.example/index.php/app/yymember/promotioncommissiondetail");
                recycler.put("type","2");
                recycler.autoRefresh();
            }
        });
    }

    private void initScroll() {
        TextView comment = (TextView) findViewById(R.id.comment);
        TextView account = (TextView) findViewById(R.id.account);
        View line = findViewById(R.id.line);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        // Tab order must match page order: comment pairs with page 0 and account with page 1. The
        // line view and the ll parent go to the same ViewPagerTitle.
        List<TextView> list = new ArrayList<>();
        list.add(comment);
        list.add(account);
        ViewPagerTitle title = new ViewPagerTitle(this, list, viewPager, line);
        title.fatherView(ll);
    }
}
