/*
 * Shows a total amount in a header row. Binding first displays the passed string, then calls
 * x.http().post with type 2. When the JSON reply has code 0, the text is replaced with
 * data.data.receipts_sum after a yuan sign. Because the request starts on every bind, the shown
 * value can change after the row appears.
 */
package com.elvatra.mobilepay.holder.home.gubuy;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;

import org.json.JSONException;
import org.json.JSONObject;

public class PayMoneyTopHolder extends XViewHolder<String> {

    private TextView mTextMoney;

    public PayMoneyTopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_gu_buy_pay_top, adapter);
        mTextMoney = itemView.findViewById(R.id.text_money);
    }

    @Override
    public void onBindViewHolder(String itemData) {
        super.onBindViewHolder(itemData);
        // Shown exactly as given, without a yuan sign, until a reply with code 0 replaces it.
        mTextMoney.setText(itemData);

        getInfo();
    }

    private void getInfo() {
        ParamsMap paramsMap = new ParamsMap();
        // type 2 is the only parameter sent.
        paramsMap.put("type", 2);
        x.http().post(mContext, "http://app.shop.example/index.php/app/yyshop/getmybill", paramsMap, null, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    // Any other code leaves the bound text in place. A missing key throws
                    // JSONException, which is caught and printed, so the text stays unchanged.
                    if (code == 0) {
                        String money = data.getJSONObject("data").getJSONObject("data").getString("receipts_sum");
                        mTextMoney.setText("￥" + money);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
