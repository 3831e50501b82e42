/*
 * Withdrawal history in two tabs. Each tab is a ListFragment whose recycler loads the same
 * draw-detail endpoint, with "type" set to "1" or "2". The fragments go into a ViewPager, and two
 * header TextViews plus an indicator line are tied to that pager through ViewPagerTitle.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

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
import com.elvatra.mobilepay.entity.my.guku.NormalDrawingEntity;
import com.elvatra.mobilepay.holder.my.NormalDrawingHolder;
import com.elvatra.mobilepay.reusable.ListFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

// 提现明细
public class DrawingDetailsActivity extends BaseActivity {


    private ViewPager viewPager;

    protected TextView comment;
    protected TextView account;
    protected View line;
    protected LinearLayout ll;

    /**
     * fragmentOne requests type "1" and fragmentTwo type "2", the same values DrawingActivity
     * passes for its two rows.
     */
    private ListFragment fragmentOne;
    private ListFragment fragmentTwo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing_details);
        setTopTitle(R.string.drawing_details);
        initView();
    }

    private void initView() {
        // The fragments must exist before the pager adapter is built, and the pager must be
        // assigned before initScroll hands it to ViewPagerTitle. Otherwise that call would receive
        // null.
        initFragment();
        initViewPager();
        initScroll();
    }

    private void initFragment() {
        fragmentOne = new ListFragment();
        fragmentTwo = new ListFragment();
        // The callback gets the fragment's XRecyclerEntityView and configures it in place.
        fragmentOne.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                XRecyclerViewAdapter adapter = recycler.getXRecyclerViewAdapter();
                // The type reference and holder binding both use NormalDrawingEntity, so parsed
                // items match the row holder.
                recycler.setTypeReference(new TypeReference<XResult<XPage<NormalDrawingEntity>>>() {});
                adapter.bindHolder(NormalDrawingEntity.class, NormalDrawingHolder.class);
                recycler.setUrl("https://app.payserver.example/index.php/app/yymember/drawthedetail");
                // The "type" parameter is the only difference between the two tabs. autoRefresh
                // comes last so the load uses the URL and parameter just set.
                recycler.put("type", "1");
                recycler.autoRefresh();
            }
        });
        fragmentTwo.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                XRecyclerViewAdapter adapter = recycler.getXRecyclerViewAdapter();
                recycler.setTypeReference(new TypeReference<XResult<XPage<NormalDrawingEntity>>>() {});
                adapter.bindHolder(NormalDrawingEntity.class, NormalDrawingHolder.class);
                recycler.setUrl("https://app.payserver.example/index.php/app/yymember/drawthedetail");
                recycler.put("type", "2");
                recycler.autoRefresh();
            }
        });
    }


    private void initViewPager() {
        viewPager = (ViewPager) findViewById(R.id.add_vp);
        // List order sets page order: page 0 is fragmentOne and page 1 is fragmentTwo.
        List<Fragment> list = new ArrayList<>();
        list.add(fragmentOne);
        list.add(fragmentTwo);
        // Uses the platform android.app FragmentManager, matching the android.app.Fragment element
        // type of the list.
        MyAdapterView adapter = new MyAdapterView(getFragmentManager(), list);
        viewPager.setAdapter(adapter);
    }

    private void initScroll() {
        comment = (TextView) findViewById(R.id.comment);
        account = (TextView) findViewById(R.id.account);
        line = (View) findViewById(R.id.line);
        ll = (LinearLayout) findViewById(R.id.ll);
        // Tab order follows page order, so comment is tied to page 0 (type "1") and account to
        // page 1 (type "2").
        List<TextView> list = new ArrayList<TextView>();
        list.add(comment);
        list.add(account);
        ViewPagerTitle title = new ViewPagerTitle(this, list, viewPager, line);
        title.fatherView(ll);
    }
}
