/*
 * Renders one sales order as a list row and handles the row's three actions: editing the order
 * note, starting a refund check, and sending a payment reminder. onBindViewHolder fills the text
 * fields and resets the optional blocks, then changeStatue shows or hides blocks and buttons
 * according to the order status. Taps come back to onClick, which opens the note dialog, launches
 * RefundCheckActivity, or calls remind. The note dialog reports entered text to input, which posts
 * it to the server. All of these act on the entity field, so they work on whichever order was
 * bound last.
 */
package com.elvatra.mobilepay.holder.home.accept;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Space;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XViewHolder;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.accept.RefundCheckActivity;
import com.elvatra.mobilepay.dialog.InputDialog;
import com.elvatra.mobilepay.entity.home.OrderEntity;
import com.fasterxml.jackson.core.type.TypeReference;

public class SaleHolder extends XViewHolder<OrderEntity> implements InputDialog.InputListener {

    private TextView mTextNumber,mTextState,mTextTime,mTextRefund,mTextAccount, mTextPlatform,mTextSale,mTextGu
            ,mTextCommissions,mTextBenefit,mTextActualPay,mTextStatus,mTextName,mTextAddress,mTextNote;
    private Button mBtnRefund,mBtnRemind;
    private Space space ;

    private ViewGroup mViewMoney,mViewRefund,mViewBenefit,mViewPlatform,mViewCommission,mViewRealPay;

    /**
     * Order bound most recently. onClick, remind and input read it when they run, so they act on
     * the order the row shows at that moment.
     */
    private OrderEntity entity;

    /**
     * Created once per holder in the constructor. Its listener is set again on every bind, and its
     * content and editable mode are set just before each show.
     */
    private InputDialog  dialog;

    public SaleHolder(ViewGroup parent, RecyclerView.Adapter adapter) {
        super(parent, R.layout.item_sale_order, adapter);

        space =  (Space) itemView.findViewById(R.id.space);

        mTextNumber =  (TextView) itemView.findViewById(R.id.text_number);
        mTextTime =  (TextView) itemView.findViewById(R.id.text_time);
        mTextAccount =  (TextView) itemView.findViewById(R.id.text_account);
        mTextSale =  (TextView) itemView.findViewById(R.id.text_sale_money);
        mTextPlatform =  (TextView) itemView.findViewById(R.id.text_platform_fee);
        mTextCommissions =  (TextView) itemView.findViewById(R.id.text_commissions);
        mTextGu =  (TextView) itemView.findViewById(R.id.text_gu_money);
        mTextRefund=  (TextView) itemView.findViewById(R.id.text_refund_money);
        mTextBenefit=  (TextView) itemView.findViewById(R.id.text_benefit);
        mTextActualPay=  (TextView) itemView.findViewById(R.id.text_actual_pay);
        mTextState =  (TextView) itemView.findViewById(R.id.text_successful);
        mBtnRefund =  (Button) itemView.findViewById(R.id.btn_refund);
        mBtnRemind =  (Button) itemView.findViewById(R.id.btn_remind_pay);

        mViewMoney =  (ViewGroup) itemView.findViewById(R.id.view_money);
        mViewRefund =  (ViewGroup) itemView.findViewById(R.id.view_refund);
        mViewBenefit =  (ViewGroup) itemView.findViewById(R.id.view_benefit);
        mViewPlatform =  (ViewGroup) itemView.findViewById(R.id.view_platform);

        mViewCommission = (ViewGroup) itemView.findViewById(R.id.view_commission);
        mViewRealPay =  (ViewGroup) itemView.findViewById(R.id.view_real_pay);

        mTextStatus =  (TextView) itemView.findViewById(R.id.text_state);
        mTextName =  (TextView) itemView.findViewById(R.id.text_name);
        mTextAddress =  (TextView) itemView.findViewById(R.id.text_address);
        mTextNote =  (TextView) itemView.findViewById(R.id.text_note);

        dialog=new InputDialog(mContext);
    }

    @Override
    public void onBindViewHolder(OrderEntity itemData) {
        super.onBindViewHolder(itemData);
        entity=itemData;

        // Concatenating with an empty string turns the order number into text whatever its numeric
        // type, so setText takes it as a string.
        mTextNumber.setText(entity.getOrder_sn()+"");
        mTextTime.setText(entity.getAdd_time_format());

        // The name line and the address line are each hidden when their value is empty, so a
        // recycled row does not keep the previous order's text visible.
        if(!TextUtils.isEmpty(itemData.getAccept_name())){

            mTextName.setText("收货人:"+itemData.getAccept_name()+"("+itemData.getAccept_phone()+")");

            mTextName.setVisibility(View.VISIBLE);
        }else{

            mTextName.setVisibility(View.GONE);
        }

        if(!TextUtils.isEmpty(itemData.getAccept_address())){

            mTextAddress.setText("地址:"+itemData.getAccept_address());

            mTextAddress.setVisibility(View.VISIBLE);
        }else{

            mTextAddress.setVisibility(View.GONE);
        }

        // Masks four characters of the username. For "13812345678", substring(3, 7) is "1234", so
        // the account shows as "138****5678". replace swaps every occurrence of that
        // four-character run, not only the one at index 3.
        try {
            if (!TextUtils.isEmpty(itemData.getUsername())) {

                String un=itemData.getUsername().substring(3, 7);

                mTextAccount.setText(itemData.getTrue_name() + "(" + itemData.getUsername().replace(un, "****") + ")");
            }
        } catch (Exception e) {

            // A username shorter than seven characters makes substring throw, and the code falls
            // back to showing the username unmasked.
            mTextAccount.setText(itemData.getTrue_name() + "(" + itemData.getUsername() + ")");

            e.printStackTrace();
        }

        mTextCommissions.setText("￥"+itemData.getChare_commission());
        mTextSale.setText("￥"+itemData.getOrder_money());

        // Two cost fields are added into one platform fee. For example, 1.5 and 2.0 display as
        // "￥3.5".
        float form=itemData.getBook_terrace_cost()+itemData.getTerrace_cost();

        mTextPlatform.setText("￥"+form);
        mTextActualPay.setText("￥"+itemData.getReality_money());

        mTextGu.setText("￥"+itemData.getPay_mony());
        mTextRefund.setText("￥"+itemData.getReturn_money());

        // Default block visibility is restored on every bind before changeStatue adjusts it.
        // Without this, a recycled row would keep the layout of its previous order's status.
        mViewRefund.setVisibility(View.GONE);
        mViewMoney.setVisibility(View.VISIBLE);
        space.setVisibility(View.VISIBLE);

        mViewBenefit.setVisibility(View.GONE);
        mTextBenefit.setText("￥"+ itemData.getCommission());

        // Must run after the defaults above, since it only overrides them for specific statuses.
        changeStatue();

        mBtnRefund.setOnClickListener(this);
        mBtnRemind.setOnClickListener(this);

        mTextNote.setOnClickListener(this);

        dialog.setListener(this);
    }

    /**
     * Resets the commission, real-pay and platform rows to visible, and hides both buttons and the
     * state label. It then applies the layout for the bound status. Any unlisted status keeps this
     * base layout with the received-amount label.
     */
    private void changeStatue() {

        mViewCommission.setVisibility(View.VISIBLE);
        mViewRealPay.setVisibility(View.VISIBLE);
        mViewPlatform.setVisibility(View.VISIBLE);

        mBtnRemind.setVisibility(View.GONE);
        mBtnRefund.setVisibility(View.GONE);
        mTextState.setVisibility(View.GONE);

        mTextStatus.setText("实收金额");

        switch (entity.getStatus()){
            // Status 1 changes the amount label and offers the payment reminder button.
            case 1:
                mTextStatus.setText("未支付金额");
                mBtnRemind.setVisibility(View.VISIBLE);
                break;

            // Statuses 2 and 6 produce identical layouts. Each shows the benefit row and the
            // server's status message, and hides the spacer.
            case 2:
                mTextStatus.setText("实收金额");
                mViewBenefit.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
                mTextState.setVisibility(View.VISIBLE);
                mTextState.setText(entity.getStatus_msg());
                break;

            case 6:
                mTextStatus.setText("实收金额");
                mViewBenefit.setVisibility(View.VISIBLE);
                space.setVisibility(View.GONE);
                mTextState.setVisibility(View.VISIBLE);
                mTextState.setText(entity.getStatus_msg());

                break;

            // Status 3 is the only case that hides the money block. It shows the refund block with
            // its refund button in its place.
            case 3:
                mViewMoney.setVisibility(View.GONE);

                mViewRefund.setVisibility(View.VISIBLE);

                mBtnRefund.setVisibility(View.VISIBLE);

                // INVISIBLE rather than GONE keeps these rows' space, so the row height stays the
                // same as for other statuses.
                mViewCommission.setVisibility(View.INVISIBLE);
                mViewRealPay.setVisibility(View.INVISIBLE);
                mViewPlatform.setVisibility(View.INVISIBLE);
                break;

            // Statuses 4 and 5 show the refund block alongside the still-visible money block, plus
            // the status message, but no refund button.
            case 4:
                mViewRefund.setVisibility(View.VISIBLE);
                mTextState.setVisibility(View.VISIBLE);
                mTextState.setText(entity.getStatus_msg());

                mViewCommission.setVisibility(View.INVISIBLE);
                mViewRealPay.setVisibility(View.INVISIBLE);
                mViewPlatform.setVisibility(View.INVISIBLE);
                break;

            case 5:
                mViewRefund.setVisibility(View.VISIBLE);
                mTextState.setVisibility(View.VISIBLE);
                mTextState.setText(entity.getStatus_msg());

                mViewCommission.setVisibility(View.INVISIBLE);
                mViewRealPay.setVisibility(View.INVISIBLE);
                mViewPlatform.setVisibility(View.INVISIBLE);

                break;
            default:

                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.text_note:

                // An empty note opens the dialog as an editable input with its buttons. An
                // existing note is shown read-only without buttons.
                dialog.setContent(entity.getNote());

                if(TextUtils.isEmpty(entity.getNote())){

                    dialog.setInput(true);

                    dialog.showBtn(true);

                }else{

                    dialog.setInput(false);

                    dialog.showBtn(false);
                }
                dialog.show();

                break;
            case R.id.btn_refund:

                // The whole order is passed as the "data" extra, which requires OrderEntity to be
                // Serializable or Parcelable for putExtra to accept it.
                mContext.startActivity(new Intent(mContext, RefundCheckActivity.class).putExtra("data",entity));
                break;
            //催付
            case R.id.btn_remind_pay:

                remind();
                break;

            default:

                super.onClick(v);

                break;
        }
    }

    /**
     * Posts the order's key id to the reminder endpoint while a loading dialog is shown. Only the
     * server message is used; the response data is ignored.
     */
    private void remind() {

        ParamsMap paramsMap =new ParamsMap();
        paramsMap.put("order_id",entity.getKey_id());

        x.http().post(mContext, "http://app.shop.example/index.php/app/yyorders/orderurge",paramsMap, CustomDialogUtil.showLoadDialog(mContext, mContext.getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {

                XToastUtil.showToast(mContext,msg);

            }

        });
    }

    @Override
    public void input(final String input) {

        if(!TextUtils.isEmpty(input)){

            ParamsMap paramsMap =new ParamsMap();
            paramsMap.put("order_id",entity.getKey_id());
            paramsMap.put("note",input);

            x.http().post(mContext, "http://app.shop.example/index.php/app/yyorders/setordernote",paramsMap, CustomDialogUtil.showLoadDialog(mContext, mContext.getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {

                @Override
                public TypeReference getTypeReference() {

                    return null;
                }

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, Object data) {

                    // Only code 0 stores the note locally. Because onClick checks this field, the
                    // next tap on the note then shows it read-only.
                    if(code==0){

                        entity.setNote(input);
                    }

                    // Shown for every response code, so a rejected save still displays the
                    // server's message.
                    XToastUtil.showToast(mContext,msg);

                }
            });

        }

    }
}
