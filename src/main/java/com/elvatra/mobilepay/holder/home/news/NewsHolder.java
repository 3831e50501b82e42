/*
 * Binds a news entry's title and formatted time into a list row and routes taps by the entry's
 * fields. The bound entity is stored so onClick can read it: a transaction_type of 2 opens
 * ValidateMoneySureActivity, otherwise a type of 1 opens NewsDetailsActivity, and any other entry
 * does nothing.
 */
package com.elvatra.mobilepay.holder.home.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.news.NewsDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.login.ValidateMoneySureActivity;
import com.elvatra.mobilepay.model.home.NewsEntity;

public class NewsHolder extends XViewHolder<NewsEntity> {
    private TextView mTextTime;
    private TextView mTextContent;

    private NewsEntity entity;
    public NewsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_an_list_view, adapter);
        mTextTime = (TextView) itemView.findViewById(R.id.ialv_tv_time);
        mTextContent = (TextView) itemView.findViewById(R.id.ialv_tv_content);
    }

    @Override
    public void onBindViewHolder(NewsEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        mTextContent.setText(itemData.getTitle());
        mTextTime.setText(itemData.getAdd_time_format());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // transaction_type is tested first, so an entry with transaction_type 2 and type 1 opens
        // the confirmation screen, not the details; mid is the mo_id turned into a string.
        if(entity.getTransaction_type() == 2){
            mContext.startActivity(new Intent(mContext,ValidateMoneySureActivity.class).putExtra("data",entity).putExtra("mid",""+entity.getMo_id()));
        }else if(entity.getType() == 1){
            mContext.startActivity(new Intent(mContext,NewsDetailsActivity.class).putExtra("data",entity));
        }
    }
}
