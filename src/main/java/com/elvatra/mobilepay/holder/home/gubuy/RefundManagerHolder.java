/*
 * Shows one refund record: order number, time, real amount, fee, returned amount, and a review
 * state text picked by status. The fee fills the platform-fee view and the return money fills the
 * view whose id names commissions. The bound order is stored on every bind.
 */
package com.elvatra.mobilepay.holder.home.gubuy;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.OrderEntity;

public class RefundManagerHolder extends XViewHolder<OrderEntity> {
    private TextView mTextNumber;
    private TextView mTextTime;
    private TextView mTextMoney;
    private TextView mTextCommissionMoney;
    private TextView mTextPlatformMoney;
    private TextView mTextState;

    private OrderEntity entity;

    public RefundManagerHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_gu_buy_refund_manager, adapter);
        mTextNumber = itemView.findViewById(R.id.text_number);
        mTextTime = itemView.findViewById(R.id.text_time);
        mTextMoney = itemView.findViewById(R.id.text_money);
        mTextCommissionMoney = itemView.findViewById(R.id.text_commissions);
        mTextPlatformMoney = itemView.findViewById(R.id.text_platform_fee);
        mTextState = itemView.findViewById(R.id.text_state);
    }

    @Override
    public void onBindViewHolder(OrderEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        mTextNumber.setText("" + itemData.getOrder_sn());
        mTextTime.setText(itemData.getAdd_time_format());
        // Shows the reality money after a yuan sign, e.g. 30 becomes "￥30".
        mTextMoney.setText("￥" + itemData.getReality_money());
        mTextPlatformMoney.setText("￥" + itemData.getPoundage());
        // The commissions view shows the order's return money, not a commission field.
        mTextCommissionMoney.setText("￥" + itemData.getReturn_money());

        // Status 1 reads "未复核", 2 reads "已复核 已退款" and 3 reads "已复核 拒绝退款"; any other status sets no
        // text here.
        switch (itemData.getStatus()) {
            case 1:
                mTextState.setText("未复核");
                break;
            case 2:
                mTextState.setText("已复核 已退款");
                break;
            case 3:
                mTextState.setText("已复核 拒绝退款");
                break;
        }
    }
}
