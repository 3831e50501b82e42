/*
 * Binds a single transaction row for a month list. It shows the date in "MM-dd" form, the amount
 * signed "+" for type 1 and "-" for any other type, and the action description. Clicks go straight
 * to the base holder's handling.
 */
package com.elvatra.mobilepay.holder.home.detail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.DetailEntity;
import com.elvatra.mobilepay.utils.Utils;

public class DetailsMonthHolder extends XViewHolder<DetailEntity> {

    private TextView mTextTime,mTextType,mTextMoney;

    private DetailEntity entity;

    public DetailsMonthHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_details_month, adapter);

        mTextTime=(TextView)itemView.findViewById(R.id.text_time);
        mTextMoney=(TextView)itemView.findViewById(R.id.text_money);
        mTextType=(TextView)itemView.findViewById(R.id.text_type);

    }

    @Override
    public void onBindViewHolder(DetailEntity itemData) {
        super.onBindViewHolder(itemData);
        entity=itemData;

        mTextTime.setText(""+Utils.getTime(itemData.getAdd_time(),"MM-dd"));

        // For example, money 15 with type 1 shows "+15", and the same money with type 3 shows
        // "-15".
        if(itemData.getType()==1){

            mTextMoney.setText("+" + itemData.getMoney());
        }else{

            mTextMoney.setText("-" + itemData.getMoney());
        }

        // Concatenating with an empty string makes a null message show as the text "null" instead
        // of being passed as null.
        mTextType.setText(""+itemData.getAction_type_msg());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }
}
