/*
 * Shows a non-cancellable dialog that loads a fee amount from the server and offers confirm and
 * cancel buttons. onCreate sets the layout, binds the views, shows placeholder text, wires the
 * buttons and then starts the request, so every view exists before any callback touches it. When
 * the request succeeds, the returned amount replaces the placeholder with a formatted price line.
 */
package com.elvatra.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.set.ModifyDataCompanyActivity;
import com.elvatra.mobilepay.entity.my.set.ModifyPayEntity;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.fasterxml.jackson.core.type.TypeReference;

public class MyDialogSettingModify extends Dialog {
    private TextView textViewContent, textViewSure, textViewCancel;
    private Context context;
    private String payMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_setting_modify);
        initView();
        iniData();
        initListener();
        request();
    }

    public MyDialogSettingModify(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    private void initView(){
        textViewContent = (TextView) findViewById(R.id.dsm_content);
        textViewSure = (TextView) findViewById(R.id.dialog_sure);
        textViewCancel = (TextView) findViewById(R.id.dialog_cancel);
        // Back presses and outside touches cannot close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);
    }

    private void iniData(){
        // Placeholder text shown until the request returns, and left in place if the request fails
        // or returns no data.
        textViewContent.setText(R.string.now_get_money);
    }

    private void initListener(){
        textViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A toast appears only when the host is not a ModifyDataCompanyActivity, and the
                // dialog is dismissed in both cases.
                if (!(context instanceof ModifyDataCompanyActivity)){
                    XToastUtil.showToast(context,"error");
                }
                dismiss();
            }
        });

        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setData() {
        // Builds a Chinese service-fee message with the amount in red, for example "￥20" when
        // getMoney() returns "20".
        String content = "本次编辑需要收取服务费<font color='#D71F36'>￥" + payMoney + "</font>";
        textViewContent.setText(Html.fromHtml(content));
    }

    private void request(){
        MySetFactory.sendPayInfoRequest(context, new XCallback.XCallbackEntity<ModifyPayEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyPayEntity data) {
                // Null data leaves the placeholder text unchanged.
                if(data != null){
                    payMoney = data.getMoney();
                    setData();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
}
