/*
 * Menu of two rows whose positions open screens: 0 the shop information screen, 1 the goods
 * information screen.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;

import java.util.List;

public class ShopsManagerActivity extends ListActivity {

    @Override
    protected void initView(ListView lv) {
        setTopTitle(R.string.shops_managers);
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        mList.add(new ListBean("店铺信息"));
        mList.add(new ListBean("商品信息"));
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order of the rows added in setData, so both places must change
        // together. No bundle is passed, so unless jumpActivity adds extras
        // ShopsInformationActivity reads its type as the default 0, own-shop mode.
        switch (position) {
            case 0:
                jumpActivity(ShopsInformationActivity.class, null);
                break;
            case 1:
                jumpActivity(GoodsInformationActivity.class, null);
                break;
        }
    }

}
