/*
 * Lists members of a CompositeActivity by a username passed through NumberUtils.hideType and a
 * category label, and on a tap opens a details screen chosen by the same category. Bind and click
 * test the fields in the same order: a non-empty bc_class_type selects by bc_type "1" or "2",
 * otherwise a non-empty cm_class_type selects the company screen, and otherwise the private
 * screen. The chosen screen gets the entity and a type string under the extras "entity" and
 * "type".
 */
package com.elvatra.mobilepay.holder.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeDetailsCompanyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeDetailsCompanyWActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeDetailsMarkActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeDetailsPrivateActivity;
import com.elvatra.mobilepay.entity.my.cooperation.CompositeDetailsEntity;

public class CompositeDetailsHolder extends XViewHolder<CompositeDetailsEntity> {
    /**
     * Last bound item; onClick reads it, so a tap depends on an earlier bind.
     */
    CompositeDetailsEntity entity;
    public ImageView icon, next;//图标
    public TextView title;
    public TextView content;//描述

    CompositeActivity activity ;

    {
        icon = (ImageView) itemView.findViewById(R.id.icon);
        next = (ImageView) itemView.findViewById(R.id.next);
        title = (TextView) itemView.findViewById(R.id.title);
        content = (TextView) itemView.findViewById(R.id.content);
    }

    public CompositeDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_comment_list, adapter);
        // The icon is hidden for every row, since this list shows no image.
        icon.setVisibility(View.GONE);


    }

    @Override
    public void onBindViewHolder(CompositeDetailsEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        title.setText(NumberUtils.hideType(entity.getUsername()));
        // bc_class_type is checked first, so an entry with both bc and cm class types gets the
        // bc-based label.
        if(!TextUtils.isEmpty(entity.getBc_class_type())) {
            // bc_type is trimmed only for the "1" comparison, so " 1 " matches, while " 2 "
            // matches neither branch and no label is set.
            if(TextUtils.equals(entity.getBc_type().trim(),"1")) {
                content.setText("创客");
            }else if(TextUtils.equals(entity.getBc_type(),"2")){
                content.setText("零售商");
            }
        } else if(!TextUtils.isEmpty(entity.getCm_class_type())) {
            content.setText("企业商户");
        }else {
            content.setText("普通商户");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        Intent intent = null;
        // Same decision order as onBindViewHolder, so the screen that opens matches the label
        // shown.
        if(!TextUtils.isEmpty(entity.getBc_class_type())) {
            if(TextUtils.equals(entity.getBc_type().trim(),"1")) {
                intent = new Intent(mContext, CompositeDetailsMarkActivity.class);
            }else if(TextUtils.equals(entity.getBc_type(),"2")){
                intent = new Intent(mContext, CompositeDetailsCompanyWActivity.class);
            }
        } else if(!TextUtils.isEmpty(entity.getCm_class_type())) {
            intent = new Intent(mContext, CompositeDetailsCompanyActivity.class);
        }else {
            intent = new Intent(mContext, CompositeDetailsPrivateActivity.class);
        }

        // intent stays null when bc_class_type is set but bc_type is neither "1" nor "2", and then
        // the tap opens nothing.
        if(intent!=null) {
            // The entity goes in as an Intent extra, so its type has to be one Intent can carry,
            // that is Serializable or Parcelable.
            intent.putExtra("entity", entity);
            intent.putExtra("type", getType());
            mContext.startActivity(intent);
        }
    }


    /**
     * Takes the type from the hosting CompositeActivity, and falls back to "1" when the holder
     * sits in any other context.
     */
    private String getType(){
        if (mContext instanceof  CompositeActivity) {
            CompositeActivity activity = (CompositeActivity) mContext;
            return activity.getType();

        }else {
            return "1";
        }
    }
}
