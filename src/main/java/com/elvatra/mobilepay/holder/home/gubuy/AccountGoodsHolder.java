/*
 * Renders one goods row with title, price, logo and a selection marker, and reports taps and long
 * presses through the EventBus. Binding stores the row's entity so that both listeners can put it
 * into the event's Bundle under "data". The two posted events both carry activity 7 and type 3,
 * and differ only in action: 1 for a click and 2 for a long press. The marker's image follows
 * isSelect while its visibility follows isShowSelect, so a selected item can still have its marker
 * hidden.
 */
package com.elvatra.mobilepay.holder.home.gubuy;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.utils.ImageUtil;

import org.greenrobot.eventbus.EventBus;

public class AccountGoodsHolder extends XViewHolder<GoodsListEntity> implements View.OnLongClickListener {

    private TextView mTextName;
    private TextView mTextPrice;
    private ImageView mImageIcon;
    private ImageView mImageSelect;
    /**
     * Last bound item, read by onClick and onLongClick, so an event always carries the row this
     * holder showed most recently.
     */
    private GoodsListEntity entity;

    public AccountGoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_gu_buy_account_goods, adapter);
        mTextName = itemView.findViewById(R.id.text_name);
        mTextPrice = itemView.findViewById(R.id.text_price);
        mImageIcon = itemView.findViewById(R.id.img_icon);
        mImageSelect = itemView.findViewById(R.id.image_select);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        mTextName.setText(itemData.getTitle());
        // The price is appended unformatted after the yuan sign, so a price of 9.9 shows as
        // "￥9.9".
        mTextPrice.setText("￥" + itemData.getPrice());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getLogo());
        // Both branches set an image on every bind, so a reused holder never keeps the previous
        // row's marker.
        if (itemData.isSelect()) {
            mImageSelect.setImageResource(R.mipmap.ic_xz2);
        } else {
            mImageSelect.setImageResource(R.mipmap.ic_wx2);
        }
        if (itemData.isShowSelect()) {
            mImageSelect.setVisibility(View.VISIBLE);
        } else {
            mImageSelect.setVisibility(View.GONE);
        }

        // Attached on each bind so the long-press listener points at this holder.
        itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        EventItem eventItem = new EventItem();
        eventItem.setActivity(7);
        eventItem.setAction(1);
        eventItem.setType(3);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        eventItem.setBundle(bundle);
        EventBus.getDefault().post(eventItem);
    }

    @Override
    public boolean onLongClick(View v) {
        EventItem eventItem = new EventItem();
        eventItem.setActivity(7);
        eventItem.setAction(2);
        eventItem.setType(3);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", entity);
        eventItem.setBundle(bundle);
        EventBus.getDefault().post(eventItem);
        // Returning true consumes the long press, so Android does not also perform a click when
        // the finger lifts.
        return true;
    }
}
