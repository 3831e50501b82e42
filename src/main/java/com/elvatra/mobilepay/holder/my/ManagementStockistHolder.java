/*
 * Shows one managed entry: the username passed through NumberUtils.hideType, the area names with
 * commas turned into spaces, and the formatted time. It uses the same layout and entity type as
 * ManagementWholesalerHolder and fills them the same way.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.ManagementWholesalerEntity;

/**
 * 战略合作伙伴==>团队经理: 管理零售商列表 holder
 */
public class ManagementStockistHolder extends XViewHolder<ManagementWholesalerEntity> {
    TextView textViewAccount;
    TextView textViewArea;
    TextView textViewTime;

    {
        textViewAccount = (TextView) itemView.findViewById(R.id.irdlv_et_account);
        textViewArea = (TextView) itemView.findViewById(R.id.irdlv_tv_area);
        textViewTime = (TextView) itemView.findViewById(R.id.irdlv_tv_time);
    }


    public ManagementStockistHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_managent_wholesaler_list_view, adapter);
    }


    @Override
    public void onBindViewHolder(ManagementWholesalerEntity itemData) {
        super.onBindViewHolder(itemData);
        textViewAccount.setText(NumberUtils.hideType(itemData.getUsername()));
        // TextUtils.isEmpty covers both null and "", so neither reaches replace.
        if (!TextUtils.isEmpty(itemData.getArea_name())) {
            // replace changes every comma, e.g. "A,B,C" shows "A B C".
            textViewArea.setText(itemData.getArea_name().replace(",", " "));
        } else {
            // With no area a fixed placeholder text is set, so a recycled row does not keep an
            // earlier item's area.
            textViewArea.setText("????");
        }
        textViewTime.setText(itemData.getAdd_time_format());
    }
}
