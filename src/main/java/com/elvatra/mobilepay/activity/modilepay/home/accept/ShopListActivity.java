/*
 * Lets the user pick a product and hands its name and price back to the caller as the activity
 * result. It hosts CommonShopsListFragment in the fragment container and listens on the default
 * EventBus from onCreate until onDestroy. An item event tagged 9 that carries a GoodsListEntity
 * ends the screen with that result.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.fragment.home.gubuy.CommonShopsListFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品列表
 *
 */

public class ShopListActivity extends BaseActivity {

    private CommonShopsListFragment commonShopFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_list);
        setTopTitle("商品");
        // Paired with unregister in onDestroy; without it the bus would keep a reference to this
        // activity after it is gone.
        EventBus.getDefault().register(this);
        commonShopFragment = new CommonShopsListFragment();
        FragmentManager manager = getFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.fragment, commonShopFragment);
        transaction.commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void itemEvent(EventItem eventItem) {
        // Events with any other activity value are ignored, so item events meant for other screens
        // do not close this one.
        if (eventItem.getActivity() == 9) {
            GoodsListEntity entity = (GoodsListEntity) eventItem.getBundle().getSerializable("data");
            // The caller receives the "name" and "price" extras together with RESULT_OK.
            setResult(RESULT_OK, new Intent().putExtra("name", entity.getTitle()).putExtra("price", entity.getPrice()));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
