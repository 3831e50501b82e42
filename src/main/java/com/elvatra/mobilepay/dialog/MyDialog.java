/*
 * AlertDialog builder whose show() greys the negative button's text once the dialog is built.
 */
package com.elvatra.mobilepay.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class MyDialog extends AlertDialog.Builder {
    public MyDialog(Context context) {
        super(context);
    }

    @Override
    public AlertDialog show() {

        // The dialog and its buttons exist only after super.show(), so the colour is set
        // afterwards; android.R.id.button2 is the negative button.
        AlertDialog alertDialog = super.show();
        TextView textView = (TextView) (alertDialog.getWindow().getDecorView()
                .findViewById(android.R.id.button2));//得到否按钮的引用
        textView.setTextColor(Color.parseColor("#999999"));//设置否按钮中字体颜色
        return alertDialog;
    }
}
