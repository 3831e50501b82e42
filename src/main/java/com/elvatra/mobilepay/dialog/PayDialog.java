/*
 * Takes an amount as text and passes it to a PayListener. The constructor wires the confirm button
 * and the close text to the single onClick. Confirm trims the input, shows a toast when it is
 * empty, and otherwise hands the text on unchanged. Close dismisses the dialog.
 */
package com.elvatra.mobilepay.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.R;

/* 输入付款金额的对话框 */
public class PayDialog extends Dialog implements View.OnClickListener {
    private EditText mEditMoney;
    private PayListener listener;

    public PayDialog(Context context) {
        // The MyDialog style sets how the dialog window looks.
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_pay_money);
        mEditMoney = (EditText) findViewById(R.id.edit_money);
        Button mBtnSure = (Button) findViewById(R.id.btn_sure);
        TextView textClose = (TextView) findViewById(R.id.text_close);
        mBtnSure.setOnClickListener(this);
        textClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                // Trimming first makes input of only spaces count as empty, so "  " becomes "" and
                // gets the toast.
                String money = mEditMoney.getText().toString().trim();
                // When no listener is set, a non-empty amount does nothing and the dialog stays
                // open.
                if (TextUtils.isEmpty(money)) {
                    XToastUtil.showToast(getContext(), "请输入金额");
                } else if (listener != null) {
                    // The listener decides whether the dialog closes.
                    listener.pay(money);
                }
                break;
            case R.id.text_close:
                dismiss();
                break;
        }
    }

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    public interface PayListener {
        void pay(String money);
    }
}
