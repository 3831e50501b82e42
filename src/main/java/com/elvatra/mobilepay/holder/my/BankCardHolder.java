/*
 * Binds one bank card into the card list and turns taps into calls on the hosting
 * BankCardActivity. Binding hides the default badge and spacer, loads the background and icon
 * images from a fixed image host, and fills the texts. It then shows the spacer again for the
 * default card or the last row. The host activity is captured only when the context is a
 * BankCardActivity. Delete taps ask it to remove the card; other taps either confirm a new default
 * card through a dialog or hand the card straight to the activity, depending on the activity's
 * type.
 */
package com.elvatra.mobilepay.holder.my;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.bank.BankCardActivity;
import com.elvatra.mobilepay.entity.my.bank.BankCardEntity;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 我的银行卡   银行卡列表
 */
public class BankCardHolder extends XViewHolder<BankCardEntity> {


    SimpleDraweeView imageViewBackground;
    SimpleDraweeView imageViewIcon;
    TextView textViewName;
    TextView textViewType, textViewNumber;
    /**
     * Stays null when the holder lives outside BankCardActivity, which turns every click branch
     * into a no-op.
     */
    BankCardActivity activity;
    /**
     * 是否显示名称  为true  显示名称  false 为显示卡类型
     */
    protected boolean showName = true;
    /**
     * 默认卡
     */
    protected TextView defaultCard;
    /**
     * Spacer below the card; hidden by default, tinted for the default card, and made white with a
     * 48 pixel height on the last row.
     */
    protected View view;
    ImageView delete;
    BankCardEntity entity;
    /**
     * Kept in a field so the anonymous button listeners can dismiss the dialog created by the
     * latest tap.
     */
    Dialog dialog;

    public BankCardHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_bank_card_list_view, adapter);
        imageViewBackground = (SimpleDraweeView) itemView.findViewById(R.id.icon);
        imageViewIcon = (SimpleDraweeView) itemView.findViewById(R.id.abc_iv_bank_icon);
        textViewName = (TextView) itemView.findViewById(R.id.abc_bank_name);
        textViewType = (TextView) itemView.findViewById(R.id.abc_type);
        textViewNumber = (TextView) itemView.findViewById(R.id.abc_number);
        defaultCard = (TextView) itemView.findViewById(R.id.default_card);
        delete = (ImageView) itemView.findViewById(R.id.delete);
        view = itemView.findViewById(R.id.view);
    }

    @Override
    public void onBindViewHolder(BankCardEntity itemData) {
        super.onBindViewHolder(itemData);
        this.entity = itemData;
        // Both are hidden first because a recycled holder may still show them from an earlier
        // default or last row.
        defaultCard.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        imageViewBackground.setImageURI("http://app.images.example/" + entity.getBg_img());
        imageViewIcon.setImageURI("http://app.images.example/" + entity.getIcon());
        if (showName) {
            textViewName.setText(entity.getTrue_name());
            textViewType.setText(entity.getCard_type());
        } else {
            textViewName.setText(entity.getCard_type());
            textViewType.setText(entity.getType_msg());
        }
        textViewNumber.setText(entity.getCard_number());
        if (TextUtils.equals(entity.getIs_default(), "2")) {
            defaultCard.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.color.bgColor);
        }
        // The cast requires the adapter to be an XRecyclerViewAdapter; with 3 cards position 2
        // matches, and if that card is also the default its spacer ends up white.
        if (position == ((XRecyclerViewAdapter) adapter).getData().size() - 1) {
            view.setVisibility(View.VISIBLE);
            view.setBackgroundResource(R.color.white);
            // LayoutParams heights are in pixels, so 48 is not scaled by screen density.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    48);
            view.setLayoutParams(params);

        }
        if (mContext instanceof BankCardActivity) {
            activity = (BankCardActivity) mContext;
        }
        delete.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.delete:
                if (activity != null) {
                    activity.deleteBankCard(entity.getKey_id());
                }
                break;
            default://点击银行卡

                if (activity != null) {//会员信息里的 银行卡 activity  单机 变成默认
                    // An empty or "0" type needs a confirmation dialog; any other type passes the
                    // card to setDialog without one.
                    if (TextUtils.isEmpty(activity.getType()) || TextUtils.equals(activity.getType(), "0")) {// 普通模式  弹框确认设为默认卡
                        // The dialog opens only for is_default "1"; a card with "2", which binding
                        // marks as the default, gets no dialog.
                        if (TextUtils.equals(entity.getIs_default(), "1")) {//默认卡无法点击
                            dialog = new Dialog(mContext, R.style.MyDialog);
                            View viewS = LayoutInflater.from(mContext).inflate(R.layout.dialog_change_card, null);
                            // A ColorDrawable of 0 is fully transparent, so only the inflated
                            // dialog_change_card layout is visible.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            dialog.setContentView(viewS);
                            TextView sure = (TextView) viewS.findViewById(R.id.sure);
                            TextView unsure = (TextView) viewS.findViewById(R.id.unsure);
                            sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mContext instanceof BankCardActivity) {
                                        dialog.dismiss();
                                        activity.changeDefault(entity.getKey_id());
                                    }
                                }
                            });
                            unsure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }

                    } else {//取消和执行选择卡片  不需要提示
                        activity.setDialog(entity);
                    }
                }
                break;
        }

    }}
