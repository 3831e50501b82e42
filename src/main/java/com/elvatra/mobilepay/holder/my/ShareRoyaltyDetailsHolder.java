/*
 * Binds a royalty detail row from two sources. The top lines describe the current user, read from
 * the hosting ShareRoyaltyDetailsActivity through obtainUserEntity. The lower lines come from the
 * bound item. The activity is taken from mContext on each bind, and the user's cooperation type
 * code is turned into a text label.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.ShareRoyaltyDetailsActivity;
import com.elvatra.mobilepay.entity.my.cooperation.ShareRoyaltyDetailsEntity;

public class ShareRoyaltyDetailsHolder extends XViewHolder<ShareRoyaltyDetailsEntity> {

    ShareRoyaltyDetailsActivity activity;
    TextView accountTop;
    TextView typeAreaTop;
    TextView account;
    TextView typeArea;
    TextView time;
    TextView royalty;

    public ShareRoyaltyDetailsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_shared_rooyalty_details, adapter);
        accountTop = (TextView) itemView.findViewById(R.id.irdlv_et_account_one);
        typeAreaTop = (TextView) itemView.findViewById(R.id.irdlv_tv_input_type_one);
        account = (TextView) itemView.findViewById(R.id.irdlv_et_account);
        typeArea = (TextView) itemView.findViewById(R.id.irdlv_tv_input_type);
        time = (TextView) itemView.findViewById(R.id.irdlv_tv_time);
        royalty = (TextView) itemView.findViewById(R.id.irdlv_tv_input_royalty_amount);

    }

    @Override
    public void onBindViewHolder(ShareRoyaltyDetailsEntity itemData) {
        super.onBindViewHolder(itemData);
        // activity is assigned only when mContext is a ShareRoyaltyDetailsActivity, and later
        // lines call it without a check, so this holder needs that activity as its host.
        if (mContext instanceof ShareRoyaltyDetailsActivity) {
            activity = (ShareRoyaltyDetailsActivity) mContext;
        }

        // The true name and username are joined with no separator, and a trailing space is
        // appended.
        accountTop.setText(activity.obtainUserEntity().getTrue_name() + activity.obtainUserEntity().getUsername() + " ");
        String type = "";
        int types = activity.obtainUserEntity().getBusiness_cooperation_type();
        // Codes 1 to 4 pick fixed labels; any other value, including 0, falls to the default
        // label.
        switch (types) {
            case 1:
                type = "创客";
                break;
            case 2:
                type = "零售商";
                break;
            case 3:
                type = "批发商";
                break;
            case 4:
                type = "服务平台";
                break;
            default:
                type = "普通用户";
                break;
        }
        // Both type lines are written only when area names are present. The top line turns commas
        // into spaces and the item line drops them, so "a,b" shows as "a b" above and "ab" below.
        if (!TextUtils.isEmpty(activity.obtainUserEntity().getArea_names())) {
            typeAreaTop.setText(type + "(" + activity.obtainUserEntity().getArea_names().replace(",", " ") + ")");
            typeArea.setText(itemData.getType_msg() + "(" + activity.obtainUserEntity().getArea_names().replace(",", "") + ")");
        }


        account.setText(NumberUtils.hideType(itemData.getUsername()));
        time.setText(itemData.getAdd_time_format());
        // The money goes through NumberUtils.addStringNumber with a null second argument before
        // the ￥ prefix is added.
        royalty.setText("￥" + NumberUtils.addStringNumber(itemData.getMoney(), null));

    }
}
