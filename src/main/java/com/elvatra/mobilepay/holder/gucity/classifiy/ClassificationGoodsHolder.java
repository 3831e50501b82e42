/*
 * Renders one goods item in a classification list and lets the user add it to the shopping cart.
 * onBindViewHolder fills in the name, price and icon and keeps the bound entity in a field. The
 * buy button's click goes through onClick to addBuyBus, which posts the item's key id with a
 * quantity of 1 and shows the server's message as a toast.
 */
package com.elvatra.mobilepay.holder.gucity.classifiy;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.utils.ImageUtil;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 分类里面的商品
 */
public class ClassificationGoodsHolder extends XViewHolder<GoodsListEntity> {

    /**
     * Item from the latest bind; addBuyBus reads its key id, so the buy button only has something
     * to send after onBindViewHolder has run.
     */
    private GoodsListEntity entity;
    private TextView mTextName,mTextPrice;
    private ImageView mImageIcon;
    private Button mBtnBuy;

    public ClassificationGoodsHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_classify_goods, adapter);
        mTextName = (TextView) itemView.findViewById(R.id.text_name);
        mTextPrice = (TextView) itemView.findViewById(R.id.text_price);
        mImageIcon = (ImageView) itemView.findViewById(R.id.img_icon);
        mBtnBuy = (Button) itemView.findViewById(R.id.btn_buy);
    }

    @Override
    public void onBindViewHolder(GoodsListEntity itemData) {
        super.onBindViewHolder(itemData);
        entity = itemData;
        // The price is prefixed with a yuan sign, e.g. a price of 12.5 is shown as "￥12.5".
        mTextPrice.setText("￥" + itemData.getPrice());
        mTextName.setText(itemData.getTitle());
        ImageUtil.getInstance().loadUrlImage(mContext, mImageIcon, itemData.getLogo());
        // The holder itself is the click listener, so taps on the buy button land in onClick
        // below.
        mBtnBuy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_buy:
                addBuyBus();
                break;
            default:
                // Clicks on any other view fall through to the base holder's handling.
                super.onClick(v);
                break;
        }
    }

    /**
     * 添加购物车
     */
    private void addBuyBus() {
        String url = "https://app.mall.example/index.php/app/yyshop/addgoodscar";
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id",entity.getKey_id());
        // Each press of the buy button requests exactly one unit.
        paramsMap.put("goods_num",1);
        x.http().post(mContext, url, paramsMap, CustomDialogUtil.showLoadDialog(mContext, mContext.getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The server's message is toasted whatever the code value is, so the user sees the
                // reply text in every success callback.
                XToastUtil.showToast(mContext,msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
}
