/*
 * Shows an area row with only its name and, on tap, broadcasts the bound area over EventBus
 * instead of navigating itself. The icon and secondary text are hidden while the arrow stays
 * visible. The click wraps the entity under the key "data" in a Bundle inside an EventItem tagged
 * with activity and action codes. Whoever subscribes to those codes decides what happens next.
 */
package com.elvatra.mobilepay.holder.shop;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.event.EventItem;

import org.greenrobot.eventbus.EventBus;

public class AddAddressAreaHolder extends XViewHolder<AddAddressAreaEntity> {
    protected ImageView icon;
    protected ImageView next;
    protected TextView title;
    protected TextView content;
    protected AddAddressAreaEntity entity;

    public AddAddressAreaHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_comment_list, adapter);
        initView(itemView);
    }

    @Override
    public void onBindViewHolder(AddAddressAreaEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        icon.setVisibility(View.GONE);
        content.setVisibility(View.GONE);
        title.setText(entity.getName());
    }

    private void initView(View rootView) {
        icon = (ImageView) rootView.findViewById(R.id.icon);
        next = (ImageView) rootView.findViewById(R.id.next);
        title = (TextView) rootView.findViewById(R.id.title);
        content = (TextView) rootView.findViewById(R.id.content);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        EventItem eventItem = new EventItem();
        eventItem.setActivity(2);
        eventItem.setAction(1);
        Bundle bundle = new Bundle();
        // Receivers must read the same "data" key and cast the value back to AddAddressAreaEntity.
        bundle.putSerializable("data", entity);
        eventItem.setBundle(bundle);
        // This is a plain post, not a sticky one, so only subscribers registered at this moment
        // receive the event.
        EventBus.getDefault().post(eventItem);
    }
}
