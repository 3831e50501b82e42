/*
 * Shows two commission-detail lists in a swipeable pager with a pair of tab titles. Each page is a
 * ListFragment whose callback hands back its recycler. The activity then configures that recycler
 * with the response type, the row holder, a shared endpoint and a "type" parameter of 1 or 2, and
 * starts the first load. Setup order matters: the fragments are created, then placed in the pager,
 * then the pager is linked to the titles.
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
import com.elvatra.mobilepay.entity.my.share.FirstAcceptCommissionEntity;
import com.elvatra.mobilepay.entity.my.share.SecondAcceptCommissionEntity;
import com.elvatra.mobilepay.holder.my.FirstAcceptCommissionHolder;
import com.elvatra.mobilepay.holder.my.SecondAcceptCommissionHolder;
import com.elvatra.mobilepay.reusable.ListFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

public class SharedAcceptDetailsActivity extends BaseActivity
{
    private ViewPager viewPager;
    private XRecyclerEntityView recyclerOne;
    private XRecyclerEntityView recyclerTwo;
    private ListFragment fragmentOne;
    private ListFragment fragmentTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_gu_gou);
        setTopTitle(getString(R.string.my_shared_accept));
        initView();
    }

    /**
     * The fragments must exist before initViewPager adds them to the adapter list, and viewPager
     * must be assigned before initScroll passes it to ViewPagerTitle.
     */
    private void initView() {
        initFragment();
        initViewPager();
        initScroll();
    }

    private void initViewPager() {
        viewPager = (ViewPager)findViewById(R.id.asgg_vp);
        List<Fragment> mList = new ArrayList<>();
        mList.add(fragmentOne);
        mList.add(fragmentTwo);
        MyAdapterView adapter = new MyAdapterView(getFragmentManager(),mList);
        viewPager.setAdapter(adapter);
    }
    private void initFragment() {
        fragmentOne = new ListFragment();
        fragmentTwo = new ListFragment();
        // The recycler is only available inside this callback, so all configuration, including the
        // first autoRefresh, happens here rather than in initFragment itself.
        fragmentOne.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                recyclerOne = recycler;
                XRecyclerViewAdapter adapter = recyclerOne.getXRecyclerViewAdapter();
                // The anonymous subclass keeps the full generic type, so responses parse as pages
                // of FirstAcceptCommissionEntity, the same class bound to the holder below.
                recyclerOne.setTypeReference(new TypeReference<XResult<XPage<FirstAcceptCommissionEntity>>>() {
                });
                adapter.bindHolder(FirstAcceptCommissionEntity.class, FirstAcceptCommissionHolder.class);
                recyclerOne.setUrl("http://shop.example/index.php/app/yymember/rDetail");
                // Both tabs call the same endpoint; this "type" value, 1 here and 2 for the second
                // tab, is what distinguishes the two lists.
                recyclerOne.put("type","1");
                recyclerOne.autoRefresh();
            }
        });
        fragmentTwo.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                recyclerTwo = recycler;
                XRecyclerViewAdapter adapter = recyclerTwo.getXRecyclerViewAdapter();
                recyclerTwo.setTypeReference(new TypeReference<XResult<XPage<SecondAcceptCommissionEntity>>>() {
                });
                adapter.bindHolder(SecondAcceptCommissionEntity.class, SecondAcceptCommissionHolder.class);
                recyclerTwo.setUrl("http://shop.example/index.php/app/yymember/rDetail");
                recyclerTwo.put("type","2");
                recyclerTwo.autoRefresh();
            }
        });
    }
    private void initScroll()
    {
        TextView comment = (TextView) findViewById(R.id.comment);
        TextView account = (TextView) findViewById(R.id.account);
        View line = (View) findViewById(R.id.line);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        List<TextView> list = new ArrayList<>();
        list.add(comment);
        list.add(account);
        // Titles are listed in the same order as the fragments, so the first title pairs with the
        // type 1 list and the second with the type 2 list; the indicator line and the ll container
        // are also handed over.
        ViewPagerTitle title = new ViewPagerTitle(this,list,viewPager,line);
        title.fatherView(ll);
    }


}
