/*
 * Shows one shop's group in the shopping cart: a shop checkbox above a nested list of that shop's
 * goods, each drawn by the cart GoodsHolder. When the shop is marked selected, its flag is copied
 * onto every goods entry. Toggling the checkbox writes the new state to the shop and all its
 * goods, refreshes the nested list and posts an EventItem so the cart can recompute its total. The
 * nested adapter receives the shop's goods list, and GoodsHolder reads each entry's select flag
 * when it binds.
 */
package com.elvatra.mobilepay.holder.gucity.goodscar;

import android.annotation.SuppressLint;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elvatra.framework.view.recyclerView.XRecyclerView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.gucity.goodscar.GoodsCarEntity;
import com.elvatra.mobilepay.entity.gucity.goodscar.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.Utils;

import org.greenrobot.eventbus.EventBus;

public class GoodsCarHolder extends XViewHolder<GoodsCarEntity> {

    private GoodsCarEntity entity;
    private XRecyclerViewAdapter recyclerViewAdapter;
    private XRecyclerView recyclerView;
    private CheckBox mCheckBox;

    public GoodsCarHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_goods_car, adapter);
        recyclerView = (XRecyclerView) itemView.findViewById(R.id.recycle_view);
        // The nested adapter comes from the inner RecyclerView and is kept for the holder's
        // lifetime; each bind resets its holder mapping and data.
        recyclerViewAdapter = recyclerView.getXRecyclerViewAdapter();
        mCheckBox = (CheckBox) itemView.findViewById(R.id.check_box);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final GoodsCarEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        //避免复用时触发上一次绑定的监听
        mCheckBox.setOnCheckedChangeListener(null);
        // Only a selected shop pushes its state down; an unselected shop leaves each goods flag as
        // it was, so individually picked goods stay picked.
        if (itemData.isSelect()) {
            mCheckBox.setChecked(true);
            for (int i = 0; i < itemData.getGoods_list().size(); i++) {
                itemData.getGoods_list().get(i).setSelect(true);
            }
        } else {
            mCheckBox.setChecked(false);
        }

        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures the final itemData, so it updates the shop that was bound
                // when the listener was set.
                itemData.setSelect(isChecked);
                for (int i = 0; i < itemData.getGoods_list().size(); i++) {
                    itemData.getGoods_list().get(i).setSelect(isChecked);
                    recyclerViewAdapter.notifyDataSetChanged();
                }
                sendEvent();//刷新总价
            }
        });

        //设置店铺名称
        try {
            // Any exception from this lookup, such as a missing shop object, is caught and the
            // unknown-shop label is shown instead.
            mCheckBox.setText(itemData.getShops_name().getShops_name());
        } catch (Exception e) {
            e.printStackTrace();
            mCheckBox.setText("未知店铺");
        }


        //动态设置RecyclerView的高度
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // Each goods row gets 90 dp, so three goods give the nested list three times the pixel
        // value of 90 dp, and an empty goods list gives a height of 0.
        layoutParams.height = Utils.dip2px(mContext, 90) * itemData.getGoods_list().size();
        recyclerView.setLayoutParams(layoutParams);

        recyclerViewAdapter.bindHolder(GoodsListEntity.class, GoodsHolder.class);
        recyclerViewAdapter.setData(itemData.getGoods_list());

    }

    /**
     * 通知购物车刷新
     */
    private void sendEvent() {
        EventItem eventItem = new EventItem();
        eventItem.setActivity(5);
        eventItem.setAction(1);
        EventBus.getDefault().post(eventItem);
    }
}
