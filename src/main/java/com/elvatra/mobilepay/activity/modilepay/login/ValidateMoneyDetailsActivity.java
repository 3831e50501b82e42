/*
 * Shows validation money details as two swipeable lists, one per tab. Each ListFragment hands its
 * XRecyclerEntityView back through a listener. Each recycler is then set up against the same
 * detail endpoint with a type parameter, "1" for the first page and "2" for the second, and starts
 * loading. ViewPagerTitle links the two title TextViews and the bottom line view to the pager. In
 * onResume both lists reload, but only once both recyclers have been handed over.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.Toolbar;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.ViewPagerTitle;
import com.elvatra.mobilepay.entity.login.ValidateMoneyDetailsEntity;
import com.elvatra.mobilepay.holder.login.ValidateMoneyDetailsHolder;
import com.elvatra.mobilepay.reusable.ListFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class ValidateMoneyDetailsActivity extends BaseActivity {

    protected TextView avmdTvSure;
    protected TextView avmdTvNotSure;
    protected View avmdViewBottomLien;
    private ViewPager avmdVp;
    protected LinearLayout ll;

    /**
     * Pager pages in order: index 0 is fragmentOne (type "1") and index 1 is fragmentTwo (type
     * "2").
     */
    private List<Fragment> mList;
    private ListFragment fragmentOne;
    private ListFragment fragmentTwo;
    /**
     * These stay null until each fragment calls back, and onResume checks them for that reason.
     */
    private XRecyclerEntityView recyclerOne;
    private XRecyclerEntityView recyclerTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_money_details);
        setTopTitle(R.string.validate_money_details);
        initView();
        setViewPagerTitle();
    }

    private void initView() {
        avmdVp = (ViewPager) findViewById(R.id.avmd_vp);
        // Fills the toolbar field that this class inherits.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        avmdTvSure = (TextView) findViewById(R.id.avmd_tv_sure);
        avmdViewBottomLien = (View) findViewById(R.id.avmd_view_bottom_lien);
        avmdTvNotSure = (TextView) findViewById(R.id.avmd_tv_not_sure);
        mList = new ArrayList<>();
        fragmentOne = new ListFragment();
        fragmentTwo = new ListFragment();

        // Each fragment calls back with its own recycler, and each callback sets up its page
        // differently.
        fragmentOne.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                firstPageAdapter(recycler);
            }
        });

        fragmentTwo.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                secondPageAdapter(recycler);
            }
        });

        mList.add(fragmentOne);
        mList.add(fragmentTwo);

        // MyAdapterView serves the fragments in mList order, and that order sets the tab
        // positions.
        MyAdapterView adapter = new MyAdapterView(getFragmentManager(), mList);
        avmdVp.setAdapter(adapter);
    }

    private void firstPageAdapter(XRecyclerEntityView recycler) {
        recyclerOne = recycler;
        // Describes the response shape, a result wrapping a page of ValidateMoneyDetailsEntity, so
        // the recycler can parse it.
        recycler.setTypeReference(new TypeReference<XResult<XPage<ValidateMoneyDetailsEntity>>>() {
        });
        XRecyclerViewAdapter adapter = recycler.getXRecyclerViewAdapter();
        // Each ValidateMoneyDetailsEntity row is drawn by ValidateMoneyDetailsHolder.
        adapter.bindHolder(ValidateMoneyDetailsEntity.class, ValidateMoneyDetailsHolder.class);
        recycler.setUrl("http://app.payservice.example/index.php/app/yymember/getvalidationdetail");
        // The "type" parameter is the only difference between the two pages' requests.
        recycler.put("type", "1");
        recyclerOne.autoRefresh();
    }
    private void secondPageAdapter(XRecyclerEntityView recycler) {
        recyclerTwo = recycler;
        recycler.setTypeReference(new TypeReference<XResult<XPage<ValidateMoneyDetailsEntity>>>() {
        });
        XRecyclerViewAdapter adapter = recycler.getXRecyclerViewAdapter();
        adapter.bindHolder(ValidateMoneyDetailsEntity.class, ValidateMoneyDetailsHolder.class);
        recycler.setUrl("http://app.payservice.example/index.php/app/yymember/getvalidationdetail");
        recycler.put("type", "2");
        recyclerTwo.autoRefresh();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Both recyclers must already be set up. If either fragment has not called back yet,
        // neither list is refreshed.
        if(recyclerOne!=null&&recyclerTwo!=null){
            recyclerOne.onRefresh();
            recyclerTwo.onRefresh();
        }
    }

    /**
     * Must run after initView, because it needs the pager and both title views to exist.
     */
    private void setViewPagerTitle() {
        ll = (LinearLayout) findViewById(R.id.ll);
        List<TextView> mList = new ArrayList<>();
        mList.add(avmdTvSure);
        mList.add(avmdTvNotSure);
        // Title position 0 (avmdTvSure) goes with page 0 and position 1 (avmdTvNotSure) with page
        // 1, matching the order in mList.
        ViewPagerTitle title = new ViewPagerTitle(this, mList, avmdVp, avmdViewBottomLien);
        title.fatherView(ll);
    }
}
