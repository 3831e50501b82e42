/*
 * Shows two commission lists in a swipeable pager with two tab labels. onCreate inflates the
 * layout and runs initView, which creates both ListFragments, puts them in the pager and then
 * links the tab labels to it. Each fragment hands its XRecyclerEntityView back through a callback.
 * That callback sets the parsed entity type, the row holder, the endpoint and a type parameter of
 * 1 or 2, then starts a refresh. The two lists share one endpoint and differ only in that
 * parameter and in their entity and holder types.
 */
package com.elvatra.mobilepay.activity.modilepay.my.share;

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
import com.elvatra.mobilepay.entity.my.share.FirstCommissionEntity;
import com.elvatra.mobilepay.entity.my.share.SecondCommissionEntity;
import com.elvatra.mobilepay.holder.my.FirstCommissionHolder;
import com.elvatra.mobilepay.holder.my.SecondCommissionHolder;
import com.elvatra.mobilepay.reusable.ListFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的==>分享==>我的佣金 ==> 谷购佣金
 */

public class SharedGuGouDetailsActivity extends BaseActivity {

    /**
     * Created in initViewPager and then handed to ViewPagerTitle in initScroll, so it must be set
     * before initScroll runs.
     */
    private ViewPager viewPager;

    private ListFragment fragmentOne;
    private ListFragment fragmentTwo;

    /**
     * Recycler views kept as given by each fragment's onList callback; they stay null until that
     * callback runs.
     */
    private XRecyclerEntityView recyclerOne;
    private XRecyclerEntityView recyclerTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_gu_gou);
        setTopTitle(R.string.my_shared_gu_gou);
        initView();
    }

    /**
     * 首界面
     */
    private void initView() {
        // The order matters: initViewPager adds fragmentOne and fragmentTwo to its list, so they
        // must exist first, and initScroll passes viewPager to ViewPagerTitle, so the pager must
        // be built before it.
        initFragment();
        initViewPager();
        initScroll();
    }

    /**
     * 初始化适配
     */
    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.asgg_vp);
        // Page index follows list order: page 0 shows the type 1 list, page 1 the type 2 list.
        List<Fragment> mList = new ArrayList<Fragment>();
        mList.add(fragmentOne);
        mList.add(fragmentTwo);
        MyAdapterView adapter = new MyAdapterView(getFragmentManager(), mList);
        viewPager.setAdapter(adapter);
    }

    /**
     * 创建Fragment
     */
    private void initFragment() {
        fragmentOne = new ListFragment();
        fragmentTwo = new ListFragment();
        // Setup waits for this callback because the fragment owns its recycler view and supplies
        // it here; the holder binding tells the adapter which holder renders FirstCommissionEntity
        // rows.
        fragmentOne.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                recyclerOne = recycler;
                XRecyclerViewAdapter adapter = recyclerOne.getXRecyclerViewAdapter();
                recyclerOne.setTypeReference(new TypeReference<XResult<XPage<FirstCommissionEntity>>>() {
                });
                adapter.bindHolder(FirstCommissionEntity.class, FirstCommissionHolder.class);
                recyclerOne.setUrl("http://api.shop.example/index.php/app/yyorders/getmycommission");
                // This type parameter is what separates this list from the second one on the
                // shared endpoint; autoRefresh runs only after the URL and parameter are set.
                recyclerOne.put("type", "1");
                recyclerOne.autoRefresh();
            }
        });
        fragmentTwo.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                recyclerTwo = recycler;
                XRecyclerViewAdapter adapter = recyclerTwo.getXRecyclerViewAdapter();
                recyclerTwo.setTypeReference(new TypeReference<XResult<XPage<SecondCommissionEntity>>>() {
                });
                adapter.bindHolder(SecondCommissionEntity.class, SecondCommissionHolder.class);
                recyclerTwo.setUrl("http://api.shop.example/index.php/app/yyorders/getmycommission");
                recyclerTwo.put("type", "2");
                recyclerTwo.autoRefresh();
            }
        });
    }

    /**
     * 初始化滑动
     */
    private void initScroll() {
        TextView comment = (TextView) findViewById(R.id.comment);
        TextView account = (TextView) findViewById(R.id.account);
        View line = findViewById(R.id.line);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        // Tab order matches page order, so comment labels page 0 and account labels page 1.
        List<TextView> list = new ArrayList<TextView>();
        list.add(comment);
        list.add(account);

        ViewPagerTitle title = new ViewPagerTitle(this, list, viewPager, line);
        title.fatherView(ll);
    }
}
