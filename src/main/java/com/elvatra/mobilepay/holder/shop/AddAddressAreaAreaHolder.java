/*
 * Lists areas as title-only rows and, when a row is tapped inside AddAddressAreaAreaActivity,
 * sends the chosen area back toward the address form. Binding hides the icon, the secondary text
 * and the arrow, so only the area name shows. A tap combines the activity's city with the
 * displayed name and the entity's key id into an AddAddressBean. It posts that bean as a sticky
 * EventBus event and then starts AddAddressActivity.
 */
package com.elvatra.mobilepay.holder.shop;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaAreaActivity;
import com.elvatra.mobilepay.entity.bean.AddAddressBean;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;

import org.greenrobot.eventbus.EventBus;

public class AddAddressAreaAreaHolder extends XViewHolder<AddAddressAreaEntity> {
    protected ImageView icon;
    protected ImageView next;
    protected TextView title;
    protected TextView content;
    /**
     * Holds the item from the most recent bind; onClick reads its key id, so a tap depends on a
     * bind having happened first.
     */
    protected AddAddressAreaEntity entity;

    public AddAddressAreaAreaHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_comment_list, adapter);
        initView(itemView);
    }

    @Override
    public void onBindViewHolder(AddAddressAreaEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        icon.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        next.setVisibility(View.GONE);
        title.setText(entity.getName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Under any other host context, a tap does nothing beyond the base-class handling.
        if (mContext instanceof AddAddressAreaAreaActivity) {
            AddAddressAreaAreaActivity activity = (AddAddressAreaAreaActivity) mContext;
            String city = activity.getCity();
            // The area name comes from the TextView filled during binding, with surrounding
            // whitespace trimmed, rather than from the entity.
            AddAddressBean bean = new AddAddressBean(city, title.getText().toString().trim());
            bean.setAreaId(entity.getKey_id());
            // A sticky post keeps the bean on the bus after delivery, so a subscriber that
            // registers later still receives the latest one.
            EventBus.getDefault().postSticky(bean);
            Intent intent = new Intent(mContext, AddAddressActivity.class);
            mContext.startActivity(intent);
        }
    }

    private void initView(View rootView) {
        icon = (ImageView) rootView.findViewById(R.id.icon);
        next = (ImageView) rootView.findViewById(R.id.next);
        title = (TextView) rootView.findViewById(R.id.title);
        content = (TextView) rootView.findViewById(R.id.content);
    }
}
