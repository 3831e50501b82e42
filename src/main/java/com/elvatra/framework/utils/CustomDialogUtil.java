/*
 * Builds the loading dialogs shown during requests and tints alert buttons. Both loading variants
 * share one layout built in code, a spinner beside a message with 16 dp padding, and differ only
 * in how they can be dismissed. Neither is shown here, so the caller must call show(). setColor
 * recolors the buttons of an AlertDialog after it has been shown.
 */
package com.elvatra.framework.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elvatra.framework.R;

/**
 * 请求时的加载对话框, 由 x.http() 显示和关闭; 对话框按钮颜色
 */
public class CustomDialogUtil {

    /**
     * 加载对话框, 返回键取消时请求也会取消
     */
    public static Dialog showLoadDialog(Context context, String msg) {
        Dialog dialog = createLoadDialog(context, msg);
        // Back still cancels this dialog; only taps outside it are ignored.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 不能取消的加载对话框 (支付等请求)
     */
    public static Dialog showLoadDialogCAU(Context context, String msg) {
        Dialog dialog = createLoadDialog(context, msg);
        // Blocks both Back and taps outside the dialog.
        dialog.setCancelable(false);
        return dialog;
    }

    private static Dialog createLoadDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, because window features cannot be requested after
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels, e.g. 32 px at density 2.0; it pads the layout and separates the spinner
        // from the text.
        int padding = XViewUtil.dip2px(context, 16);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(msg);
        textView.setPadding(padding, 0, 0, 0);
        layout.addView(textView);
        dialog.setContentView(layout);
        return dialog;
    }

    /**
     * 对话框按钮使用主题色, 在 show() 之后调用
     */
    public static void setColor(AlertDialog dialog) {
        int color = XResUtil.getAttrColor(dialog.getContext(), R.attr.colorPrimary);
        int[] which = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
        for (int i = 0; i < which.length; i++) {
            // getButton returns null for a button the dialog never got, and the buttons do not
            // exist before show(), hence the null check and the required call order.
            Button button = dialog.getButton(which[i]);
            if (button != null) {
                button.setTextColor(color);
            }
        }
    }

    public static void setColor(Dialog dialog) {
        // Other Dialog types have no standard buttons and are left untouched.
        if (dialog instanceof AlertDialog) {
            setColor((AlertDialog) dialog);
        }
    }
}
