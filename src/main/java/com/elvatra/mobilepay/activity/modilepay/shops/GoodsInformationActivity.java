/*
 * Shop-management screen with a two-page ViewPager holding CommentShopFragment and
 * AccountShopFragment, whose tab TextViews and indicator line are linked through ViewPagerTitle.
 * Its public methods route goods actions (shelving, delete, pin to top) to one of the two
 * fragments by goodsType: 1 goes to the comment fragment, any other value to the account fragment.
 * The fragments are created in initParams, so these methods work only after onCreate has run.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.ViewPagerTitle;
import com.elvatra.mobilepay.fragment.shops.AccountShopFragment;
import com.elvatra.mobilepay.fragment.shops.CommentShopFragment;
import com.elvatra.mobilepay.reusable.MyAdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺管理
 */
public class GoodsInformationActivity extends BaseActivity {

    protected ItemOptionView shopInfo;
    protected TextView comment;
    protected TextView account;
    private ViewPager viewPager;
    protected LinearLayout ll;
    protected View line;
    private RelativeLayout bottom;
    /**
     * Kept as fields so the routing methods below can reach the same instances the pager shows.
     */
    private CommentShopFragment commentShopFragment;
    private AccountShopFragment accountShopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_information);
        setTopTitle(R.string.shops_managers);
        initView();
        initParams();
    }

    private void initView() {
        shopInfo = (ItemOptionView) findViewById(R.id.shop_info);
        viewPager = (ViewPager) findViewById(R.id.asr_vp);
        bottom = (RelativeLayout) findViewById(R.id.bottom);
        // The bottom bar is always hidden on this screen.
        bottom.setVisibility(View.GONE);
        comment = (TextView) findViewById(R.id.comment);
        account = (TextView) findViewById(R.id.account);
        line = findViewById(R.id.line);
        ll = (LinearLayout) findViewById(R.id.ll);
    }

    private void initParams() {
        commentShopFragment = new CommentShopFragment();
        accountShopFragment = new AccountShopFragment();
        // List order sets the page order: index 0 is the comment fragment, index 1 the account
        // fragment, matching the tab order built below.
        List<Fragment> mList = new ArrayList<>();
        mList.add(commentShopFragment);
        mList.add(accountShopFragment);
        viewPager.setAdapter(new MyAdapterView(getFragmentManager(), mList));
        List<TextView> list = new ArrayList<>();
        list.add(comment);
        list.add(account);
        ViewPagerTitle title = new ViewPagerTitle(this, list, viewPager, line);
        title.fatherView(ll);
        // The shop-info row opens ShopsInformationActivity through onClick.
        shopInfo.setOnClickListener(this);
    }

    /**
     * goodsType 1 routes to the comment fragment; any other value, such as 0 or 2, routes to the
     * account fragment.
     */
    public void shelvesShelfRequest(int goodsType, String goodsId, String type) {
        if (goodsType == 1) {
            commentShopFragment.shelvesShelfRequest(goodsId, type);
        } else {
            accountShopFragment.shelvesShelfRequest(goodsId, type);
        }
    }

    /**
     * 商品删除
     */
    public void deleteRequest(int goodsType, String goodsId, int type) {
        if (goodsType == 1) {
            commentShopFragment.deleteRequest(goodsId, type);
        } else {
            accountShopFragment.deleteRequest(goodsId, type);
        }
    }

    /**
     * 设置置顶
     */
    public void setTopRequest(int goodsType, String goodsId) {
        if (goodsType == 1) {
            commentShopFragment.setTop(goodsId);
        } else {
            accountShopFragment.setTop(goodsId);
        }
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first so the base activity's own click handling still applies.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.shop_info:
                jumpActivity(ShopsInformationActivity.class, null);
                break;
        }
    }
}
