/*
 * Lets the user pick one goods item from two tabbed lists and hands the choice back through
 * EventBus. initParameter builds two ListFragment pages in a ViewPager and ties the
 * comment/account tabs to them. initFragment configures each page's recycler with the same list
 * request, differing only in goods_type. The selected id lives in the public goodId field, which
 * updateChickData mirrors into both lists' check flags. The confirm button posts it as a sticky
 * ChoiceGoodsBean and closes the activity.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.ViewPagerTitle;
import com.elvatra.mobilepay.entity.bean.ChoiceGoodsBean;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.holder.shop.ChoiceGoodsHolder;
import com.elvatra.mobilepay.reusable.CacheActivity;
import com.elvatra.mobilepay.reusable.ListFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceGoodsActivity extends CacheActivity {
    protected TextView comment;
    protected TextView account;
    private ViewPager viewPager;
    private XRecyclerViewAdapter adapterOne;
    private XRecyclerViewAdapter adapterTwo;
    protected Button sureAdd;
    protected View line;
    protected LinearLayout ll;
    /**
     * Page order follows insertion order: index 0 is fragmentOne (goods_type "1"), index 1 is
     * fragmentTwo (goods_type "2").
     */
    private List<Fragment> mList;
    private ListFragment fragmentOne;
    private ListFragment fragmentTwo;
    /**
     * Nothing in this class assigns it, so it stays null until set through this public field;
     * while it is empty, the confirm button only shows a toast.
     */
    public String goodId;
    private String storeId;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_choice_goods);
        setTopTitle(R.string.choice_goods);
        // Read once at startup; if it is null or empty, the requests fall back to store_id "0".
        this.storeId = obtainUserEntity().getShop_id();
        viewPager = (ViewPager) findViewById(R.id.asr_vp);
        comment = (TextView) findViewById(R.id.comment);
        account = (TextView) findViewById(R.id.account);
        line = (View) findViewById(R.id.line);
        ll = (LinearLayout) findViewById(R.id.ll);
        sureAdd = (Button)findViewById(R.id.sure_add);
        sureAdd.setOnClickListener(this);
        // Must run after the findViewById calls, because it uses viewPager and the tab views.
        initParameter();
    }

    private void initParameter(){
        mList = new ArrayList<>();
        fragmentOne = new ListFragment();
        fragmentTwo = new ListFragment();
        // Registers both list setups before the fragments are handed to the pager adapter.
        initFragment();
        mList.add(fragmentOne);
        mList.add(fragmentTwo);
        MyAdapterView adapter = new MyAdapterView(getFragmentManager(), mList);
        viewPager.setAdapter(adapter);
        List<TextView> list = new ArrayList<TextView>();
        list.add(comment);
        list.add(account);
        // The tab list order (comment, account) must match mList so that each tab drives the right
        // page.
        ViewPagerTitle title = new ViewPagerTitle(this, list, viewPager, line);
        title.fatherView(ll);
    }

    private void initFragment(){
        fragmentOne.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                adapterOne = recycler.getXRecyclerViewAdapter();
                // Shows the goods as a two-column grid.
                recycler.getRecyclerView().setLayoutManager(new GridLayoutManager(ChoiceGoodsActivity.this, 2));
                recycler.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {});
                adapterOne.bindHolder(GoodsListEntity.class, ChoiceGoodsHolder.class);
                recycler.setUrl("http://app.payserver.example/index.php/app/yyshop/getgoodslist");
                recycler.put("type", "1");
                recycler.put("class_id", "");
                // For example, a null or "" shop id sends store_id "0" instead of an empty value.
                if(!TextUtils.isEmpty(storeId)){
                    recycler.put("store_id", storeId);
                }else{
                    recycler.put("store_id", "0");
                }
                // goods_type "1" is the only parameter that differs from the second tab, which
                // sends "2".
                recycler.put("goods_type", "1");
                recycler.put("status", "1");
                adapterOne.onAttachedToRecyclerView(recycler.getRecyclerView());
                // Starts the first load with the parameters put above.
                recycler.autoRefresh();
            }
        });

        fragmentTwo.setRecycler(new ListFragment.OnListFragmentListener() {
            @Override
            public void onList(XRecyclerEntityView recycler) {
                adapterTwo = recycler.getXRecyclerViewAdapter();
                recycler.getRecyclerView().setLayoutManager(new GridLayoutManager(ChoiceGoodsActivity.this, 2));
                recycler.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() {});
                adapterTwo.bindHolder(GoodsListEntity.class, ChoiceGoodsHolder.class);
                recycler.setUrl("http://app.payserver.example/index.php/app/yyshop/getgoodslist");
                recycler.put("type", "1");
                recycler.put("class_id", "");
                if(!TextUtils.isEmpty(storeId)){
                    recycler.put("store_id", storeId);
                }else{
                    recycler.put("store_id", "0");
                }
                // goods_type "2" selects the second tab's goods; all other parameters match the
                // first tab.
                recycler.put("goods_type", "2");
                recycler.put("status", "1");
                adapterTwo.onAttachedToRecyclerView(recycler.getRecyclerView());
                recycler.autoRefresh();
            }
        });

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.sure_add:
                // With no selection the activity stays open and only a toast is shown.
                if (!TextUtils.isEmpty(goodId)){
                    ChoiceGoodsBean bean = new ChoiceGoodsBean(goodId);
                    // Sticky, so a subscriber that registers after this activity finishes still
                    // receives the choice.
                    EventBus.getDefault().postSticky(bean);
                    finish();
                }else {
                    XToastUtil.showToast(this, "您未选择商品");
                }
                break;
        }
    }

    // Marks only the currently selected goods as checked in both lists
    public void updateChickData(){
        // adapterOne and adapterTwo are assigned only inside the fragments' onList callbacks, so
        // both must have run before this is called. If goodId is "7", every item in either list
        // whose key_id is "7" is flagged and all others are cleared. TextUtils.equals treats two
        // nulls as equal.
        List<GoodsListEntity> oneData = adapterOne.getData();
        List<GoodsListEntity> twoData = adapterTwo.getData();
        for (int i = 0; i < oneData.size(); i++) {
            if (TextUtils.equals(oneData.get(i).getKey_id(),goodId)) {
                oneData.get(i).setFlag(true);
            }else {
                oneData.get(i).setFlag(false);
            }
        }
        for (int i = 0; i < twoData.size(); i++) {
            if (TextUtils.equals(twoData.get(i).getKey_id(),goodId)) {
                twoData.get(i).setFlag(true);
            }else {
                twoData.get(i).setFlag(false);
            }
        }
        // Both lists are refreshed so that a check mark left on the other tab is cleared too.
        adapterOne.notifyDataSetChanged();
        adapterTwo.notifyDataSetChanged();
    }
}
