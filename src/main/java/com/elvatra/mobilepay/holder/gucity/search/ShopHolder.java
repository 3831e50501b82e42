/*
 * Shows one shop result in a search list with its name and a code image, and lets the user add the
 * shop to favourites. Tapping the collect label goes through onClick to collect, which posts the
 * shop's key id and shows the reply's msg field as a toast. The reply is handled as a raw
 * JSONObject rather than a typed entity.
 */
package com.elvatra.mobilepay.holder.gucity.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.gucity.search.SearchShopEntity;
import com.elvatra.mobilepay.utils.ImageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopHolder extends XViewHolder<SearchShopEntity> {

    /**
     * Item from the latest bind; collect reads its key id.
     */
    private SearchShopEntity entity;
    private TextView mTextName, mTextCollect;
    private ImageView mImageIcon;

    public ShopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_search_shop, adapter);
        mTextName = (TextView) itemView.findViewById(R.id.text_name);
        mTextCollect = (TextView) itemView.findViewById(R.id.text_collect);
        // This image view shows the shop's code image, not a logo.
        mImageIcon = (ImageView) itemView.findViewById(R.id.img_er);
    }

    @Override
    public void onBindViewHolder(SearchShopEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        mTextName.setText(itemData.getShops_name());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getCode_img());
        // The collect label is the only view wired to onClick in this file; other clicks reach the
        // base holder.
        mTextCollect.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_collect:
                collect();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    /**
     * 收藏店铺
     */
    private void collect() {
        String url = "https://app.mall.example/index.php/app/yyshop/collectshop";
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("shop_id", entity.getKey_id());
        // The load dialog is created here and handed to the request together with the JSON
        // callback.
        x.http().post(mContext, url, paramsMap, CustomDialogUtil.showLoadDialog(mContext, mContext.getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject data) {
                try {
                    // The msg is toasted whatever the code field holds; if msg or code is missing
                    // from the reply, the JSONException is caught and printed and no toast
                    // appears.
                    String msg = data.getString("msg");
                    data.getInt("code");
                    XToastUtil.showToast(mContext, msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
