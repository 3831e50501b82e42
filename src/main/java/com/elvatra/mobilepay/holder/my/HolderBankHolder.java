/*
 * Shows one supported bank: the part of its name before the first hyphen, its card type message,
 * and its single-transaction and daily limits as text. An empty limit is shown as zero rather than
 * left blank.
 */
package com.elvatra.mobilepay.holder.my;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.bank.HolderBankEntity;

public class HolderBankHolder extends XViewHolder<HolderBankEntity> {
    protected TextView title;
    private TextView cardType;
    protected TextView name ;
    private TextView once;
    private TextView day;

    {
        title = (TextView) itemView.findViewById(R.id.title);
        cardType = (TextView) itemView.findViewById(R.id.card_type);
        name = (TextView) itemView.findViewById(R.id.name);
        once = (TextView) itemView.findViewById(R.id.once);
        day = (TextView) itemView.findViewById(R.id.day);
    }

    public HolderBankHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_holder_bank, adapter);
    }

    @Override
    public void onBindViewHolder(HolderBankEntity itemData) {
        super.onBindViewHolder(itemData);
        // The regex "\\-" matches a literal hyphen, so "Bank-Debit" gives "Bank". A name made only
        // of hyphens, such as "-", splits into an empty array, and the length check then leaves
        // name untouched.
        String string[] = itemData.getName().split("\\-");
        if(string.length>0){
            name.setText(string[0]);
        }
        cardType.setText(itemData.getType_msg());
        // TextUtils.isEmpty treats null like "", so a missing limit shows 单笔0元, while
        // one_max_money "5000" shows 单笔5000元.
        if(TextUtils.isEmpty(itemData.getOne_max_money())){
            once.setText("单笔0元");
        }else {
            once.setText("单笔" + itemData.getOne_max_money() + "元");
        }
        // Same rule for the daily limit, e.g. "20000" shows 单日20000元.
        if(TextUtils.isEmpty(itemData.getDay_max_money())){
            day.setText("单日0元");
        }else {
            day.setText("单日" + itemData.getDay_max_money() + "元");
        }
    }
}
