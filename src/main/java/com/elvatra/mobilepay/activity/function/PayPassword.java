/*
 * Shows a pay password dialog and hands the typed text to a listener once the PayPwdEditText
 * reports that input is complete. The dialog closes itself at that moment.
 */
package com.elvatra.mobilepay.activity.function;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.elvatra.mobilepay.R;

public class PayPassword {

    public static void showDialog(final Context context, final OnPayPasswordInputFinishListener finishListener) {
        final Dialog dialog = new Dialog(context, R.style.MyDialog);
        View view_refund = LayoutInflater.from(context).inflate(R.layout.dialog_pay_password, null);
        // Clears the window's default background so only the inflated layout's own drawing shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view_refund);

        PayPwdEditText input = (PayPwdEditText) view_refund.findViewById(R.id.input);
        input.initStyle(R.drawable.edit_num_bg, 6, 0.33f, R.color.colorCommonDark, R.color.colorCommonDark, 20);
        input.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String text) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dialog.dismiss();
                finishListener.onPayPassFinish(text);
            }
        });

        dialog.show();
    }

    public interface OnPayPasswordInputFinishListener {
        void onPayPassFinish(String password);
    }
}
