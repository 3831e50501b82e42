/*
 * Renders one order row with its number, time, account, amounts, commission, a lock marker, an
 * optional note, and up to one action button chosen by the order status. Each bind rewrites every
 * text, visibility and enabled state it touches, because a reused holder still carries the
 * previous order's state. For this reason changeStatue calls resetAllBtn first and only then
 * applies what one status changes. Clicks on the pay and refund buttons open GouPayActivity and
 * ApplyRefundActivity with data from the bound order, while any other click goes to the base
 * class.
 */
package com.elvatra.mobilepay.holder.home.gubuy;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.gucity.GouPayActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.ApplyRefundActivity;
import com.elvatra.mobilepay.entity.home.OrderEntity;

public class OrderHolder extends XViewHolder<OrderEntity> {

    private TextView mTextNumber;
    private TextView mTextTime;
    private TextView mTextAccount;
    private TextView mTextMoney;

    private TextView mTextActualMoney;
    private TextView mTextActualMoneyState;
    private TextView mTextBottomMoneyState;
    private TextView mTextBenefitMoney;
    private TextView mTextMoneyBottom;
    private TextView mTextPssh;
    private Button mBtnPay;
    private Button mBtnApply;
    private Button mBtnRefund;
    private ViewGroup mViewShare;
    private ViewGroup mViewAct;
    private TextView mTextNote;

    /**
     * Order from the latest bind; changeStatue, the note check and onClick read it rather than a
     * parameter.
     */
    private OrderEntity entity;

    public OrderHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_gu_buy_order, adapter);
        mTextNumber = itemView.findViewById(R.id.text_number);
        mTextTime = itemView.findViewById(R.id.text_time);
        mTextAccount = itemView.findViewById(R.id.text_account);
        mTextMoney = itemView.findViewById(R.id.text_money);
        mTextActualMoney = itemView.findViewById(R.id.text_actual_money);
        mTextActualMoneyState = itemView.findViewById(R.id.text_actual_money_state);
        mTextBottomMoneyState = itemView.findViewById(R.id.text_money_bottom_state);
        mTextBenefitMoney = itemView.findViewById(R.id.text_benefit_money);
        mTextMoneyBottom = itemView.findViewById(R.id.text_money_bottom);
        mTextPssh = itemView.findViewById(R.id.text_pssh);
        mBtnPay = itemView.findViewById(R.id.btn_pay);
        mBtnApply = itemView.findViewById(R.id.btn_apply);
        mBtnRefund = itemView.findViewById(R.id.btn_refund);
        mViewShare = itemView.findViewById(R.id.view_share);
        mViewAct = itemView.findViewById(R.id.view_act);
        mTextNote = itemView.findViewById(R.id.text_note);
    }

    @Override
    public void onBindViewHolder(OrderEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        mTextNumber.setText("" + itemData.getOrder_sn());
        // Name and username are joined as "name(username)".
        mTextAccount.setText(itemData.getTrue_name() + "(" + itemData.getUsername() + ")");
        mTextMoney.setText("￥" + itemData.getOrder_money());

        // Shows NumberUtils.operation applied to the order money and the paid money with mode 1.
        // For statuses 3 to 5, changeStatue later replaces this text with the return money, so
        // this line must run before that call.
        mTextActualMoney.setText("￥" + NumberUtils.operation(itemData.getOrder_money(), itemData.getPay_mony(), 1));
        mTextMoneyBottom.setText("￥" + itemData.getPay_mony());
        mTextTime.setText("" + itemData.getAdd_time_format());
        mTextBenefitMoney.setText("￥" + itemData.getCommission());

        // The marker is made visible and the refund button enabled before the branches, so a
        // reused row never keeps a hidden marker or a disabled button from an earlier order.
        mTextPssh.setVisibility(View.VISIBLE);
        mBtnRefund.setEnabled(true);
        // Only lock status 1 leaves the marker visible. Status 2 and every other value set a label
        // but hide it with INVISIBLE, which still keeps its space in the layout.
        if (itemData.getPssh_status() == 1) {
            mTextPssh.setText("锁定");
        } else if (itemData.getPssh_status() == 2) {
            mTextPssh.setText("未锁定");
            mTextPssh.setVisibility(View.INVISIBLE);
        } else {
            mTextPssh.setText("退");
            mTextPssh.setVisibility(View.INVISIBLE);
        }

        // This decides only whether the refund button is enabled, true only when is_refund is 1.
        // Whether it is shown at all is set in changeStatue, which makes it visible only for
        // status 2.
        if (itemData.getIs_refund() == 1) {
            mBtnRefund.setEnabled(true);
        } else {
            mBtnRefund.setEnabled(false);
        }


        // Runs after the amount texts are set, because statuses 3 to 5 overwrite the actual-money
        // text and its label.
        changeStatue();

        // An empty or null note hides the note line entirely; otherwise the line shows "备注:"
        // followed by the note.
        if (TextUtils.isEmpty(entity.getNote())) {
            mTextNote.setVisibility(View.GONE);
        } else {
            mTextNote.setVisibility(View.VISIBLE);
            mTextNote.setText("备注:" + entity.getNote());
        }

        // The apply button gets this listener too, but onClick handles it in its default branch,
        // which passes the click to the base class.
        mBtnPay.setOnClickListener(this);
        mBtnApply.setOnClickListener(this);
        mBtnRefund.setOnClickListener(this);
    }

    /**
     * Statuses 1 to 6 each show at most one action button. Any other status keeps only the
     * defaults set by resetAllBtn, and mViewShare and mViewAct are shown.
     */
    private void changeStatue() {
        resetAllBtn();
        // Example: status 3 with a return money of 12 shows "￥12" under "实退金额" and an apply button
        // reading "已申请退款". Status 4 also relabels the bottom amount as "实退金额" and reads "已退款".
        switch (entity.getStatus()) {
            // Status 1 relabels the bottom amount as "未支付金额", shows the pay button, and hides the
            // share view with INVISIBLE.
            case 1:
                mTextBottomMoneyState.setText("未支付金额");
                mBtnPay.setVisibility(View.VISIBLE);
                mViewShare.setVisibility(View.INVISIBLE);
                mViewAct.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtnRefund.setVisibility(View.VISIBLE);
                break;
            case 3:
                mTextActualMoney.setText("￥" + entity.getReturn_money());
                mTextActualMoneyState.setText("实退金额");
                mBtnApply.setText("已申请退款");
                mBtnApply.setVisibility(View.VISIBLE);
                mViewShare.setVisibility(View.VISIBLE);
                mViewAct.setVisibility(View.INVISIBLE);
                break;
            case 4:
                mTextActualMoney.setText("￥" + entity.getReturn_money());
                mTextActualMoneyState.setText("实退金额");
                mTextBottomMoneyState.setText("实退金额");
                mBtnApply.setText("已退款");
                mBtnApply.setVisibility(View.VISIBLE);
                mViewShare.setVisibility(View.VISIBLE);
                mViewAct.setVisibility(View.INVISIBLE);
                break;
            case 5:
                mTextActualMoney.setText("￥" + entity.getReturn_money());
                mTextActualMoneyState.setText("实退金额");
                mBtnApply.setText("拒绝退款");
                mBtnApply.setVisibility(View.VISIBLE);
                mViewShare.setVisibility(View.VISIBLE);
                mViewAct.setVisibility(View.INVISIBLE);
                break;
            case 6:
                mBtnApply.setText("已完成");
                mBtnApply.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Restores the defaults every status builds on: bottom label "实付金额", actual-money label
     * "打折金额", all three buttons GONE, apply text "已申请退款", and both the share and act views
     * visible.
     */
    private void resetAllBtn() {
        mTextBottomMoneyState.setText("实付金额");
        mTextActualMoneyState.setText("打折金额");
        mBtnPay.setVisibility(View.GONE);
        mBtnRefund.setVisibility(View.GONE);
        mBtnApply.setVisibility(View.GONE);
        mBtnApply.setText("已申请退款");
        mViewShare.setVisibility(View.VISIBLE);
        mViewAct.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Builds the goods-car OrderEntity from another package with only the paid money
                // and the order group number, and passes it to the payment screen as the "data"
                // extra.
                com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity entity1 = new com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity();
                entity1.setMoney(entity.getPay_mony());
                entity1.setOrder_group_sn(entity.getOrder_group_sn());
                mContext.startActivity(new Intent(mContext, GouPayActivity.class).putExtra("data", entity1));
                break;
            case R.id.btn_refund:
                // Passes the whole bound order as the "data" extra, so OrderEntity has to be
                // Serializable or Parcelable for putExtra to accept it.
                mContext.startActivity(new Intent(mContext, ApplyRefundActivity.class).putExtra("data", entity));
                break;
            default:
                super.onClick(v);
                break;
        }
    }
}
