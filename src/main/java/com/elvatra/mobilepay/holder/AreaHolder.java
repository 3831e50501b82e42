/*
 * Shows one area name per row and drives step-by-step area selection. A tap either posts the entry
 * on the EventBus with its accumulated address, or opens another AreaActivity listing the children
 * of this entry. Each screen passes its prefix down as "city_address", so the address text grows
 * by one segment per level.
 */
package com.elvatra.mobilepay.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.AreaActivity;
import com.elvatra.mobilepay.model.common.AreaEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择地址
 */

public class AreaHolder extends XViewHolder<AreaEntity> {

    protected TextView tvArea;
    private AreaEntity itemData;
    AreaActivity areaActivity;

    public AreaHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.holder_area, adapter);
        tvArea = (TextView) itemView.findViewById(R.id.tv_area);

        // The holder assumes it is created inside an AreaActivity; any other context fails this
        // cast with ClassCastException. The activity is kept so that city_address can be read at
        // click time.
        areaActivity =  (AreaActivity) mContext;
    }

    @Override
    public void onBindViewHolder(final AreaEntity itemData) {
        super.onBindViewHolder(itemData);
        // Kept so onClick acts on the row most recently bound to this recycled holder.
        this.itemData = itemData;

        tvArea.setText(itemData.getName());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // The hosting screen's prefix is joined to this row's name with no separator; for example
        // "A" + "B" gives "AB".
        String name = areaActivity.city_address + itemData.getName();
        if (TextUtils.equals(itemData.getIs_last(),"0")) {
            // The entity's own name is overwritten with the combined path before posting, so
            // subscribers receive the full address rather than the row label.
            itemData.setName(name);

            EventBus.getDefault().post(itemData);
            return;
        }

        // Any other is_last value, including null, opens a deeper AreaActivity. It passes this
        // row's key_id as parent_id and the combined name as the next prefix.
        mContext.startActivity(new Intent(mContext, AreaActivity.class)
                .putExtra("parent_id", itemData.getKey_id())
                .putExtra("city_address", name));
    }

}
