/*
 * Fills the summary header above the received-payments list from one comma-separated string: a
 * total, then five figures, each placed after its own fixed label on a new line.
 */
package com.elvatra.mobilepay.holder.home.accept;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;

public class AcceptTopHolder extends XViewHolder<String> {

    private TextView mTextAmount;
    private TextView mTextSm;
    private TextView mTextAli;
    private TextView mTextWx;
    private TextView mTextYl;
    private TextView mTextZk;


    public AcceptTopHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_accept, adapter);
        mTextAmount = (TextView) itemView.findViewById(R.id.text_amount);
        mTextSm = (TextView) itemView.findViewById(R.id.text_sm);
        mTextAli = (TextView) itemView.findViewById(R.id.text_ali);
        mTextWx = (TextView) itemView.findViewById(R.id.text_wx);
        mTextYl = (TextView) itemView.findViewById(R.id.text_yl);
        mTextZk = (TextView) itemView.findViewById(R.id.text_zk);
    }

    @Override
    public void onBindViewHolder(String itemData) {
        super.onBindViewHolder(itemData);
        // Empty input or the exact text 0.00 is skipped, so the header keeps whatever text it
        // already had.
        if(!TextUtils.isEmpty(itemData) && !TextUtils.equals("0.00", itemData)){
            try {
                // Expects six fields in order; for example "100.00,40.00,30.00,20.00,10.00,0.00"
                // gives a total of 100.00 and then one value per label. With fewer fields the
                // first index past the end throws, the catch logs it, and the labels already set
                // stay as they are.
                String[] strings = itemData.split(",");
                mTextAmount.setText("谷收总额 (" + strings[0] + "元)");
                mTextSm.setText("扫码\n" + strings[1]);
                mTextAli.setText("宝付\n" + strings[2]);
                mTextWx.setText("微付\n" + strings[3]);
                mTextYl.setText("银联\n" + strings[4]);
                mTextZk.setText("折扣\n" + strings[5]);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

    }

}
