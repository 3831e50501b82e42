/*
 * Fills a direct-friend row: the account column from the UserEntity returned by
 * x.user().getUserInfo(), and the number and time columns from the bound KeyFromEntity.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.KeyFromEntity;
import com.elvatra.mobilepay.model.UserEntity;

/**
 * 直接好友
 */

public class AlreadyUserHolder extends XViewHolder<KeyFromEntity> {
    TextView textViewAccount;
    TextView textViewNumber;
    TextView textViewTime;
    UserEntity userInfo;
    public AlreadyUserHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_already_user_list_view, adapter);
        textViewAccount = (TextView) itemView.findViewById(R.id.iaulv_tv_account);
        textViewNumber = (TextView) itemView.findViewById(R.id.iaulv_tv_number);
        textViewTime = (TextView) itemView.findViewById(R.id.iaulv_tv_time);
    }

    @Override
    public void onBindViewHolder(KeyFromEntity itemData) {
        super.onBindViewHolder(itemData);
        // The account text does not depend on itemData, so it is the same on every row; the cast
        // requires getUserInfo() to hold a UserEntity.
        userInfo = (UserEntity) x.user().getUserInfo();
        // With a non-empty true name the text is the name, a tab, then the masked username;
        // otherwise only the masked username is shown.
        if(!TextUtils.isEmpty(userInfo.getTrue_name())){
            textViewAccount.setText(userInfo.getTrue_name()+"\t"+NumberUtils.hideType(userInfo.getUsername()));
        }else{
            textViewAccount.setText(NumberUtils.hideType(userInfo.getUsername()));
        }
       // A leading minus is prepended, so a number of 5 shows as "-5".
       textViewNumber.setText("-"+itemData.getNumber());
        textViewTime.setText(itemData.getAdd_time_format());
    }

}
