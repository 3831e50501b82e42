/*
 * Shows a login prompt dialog. Confirming sets the uid of x.user().getUserInfo() to 0 and then
 * calls logOut(true), while cancelling only closes the dialog. Like any AlertDialog it has to be
 * shown from the UI thread with a context that can host dialogs, which is why XHttp posts it
 * through runOnUiThread.
 */
package com.elvatra.framework.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;

public class ToLoginDialog {

    static AlertDialog alertDialog;

    public static void showToLoginDialog(final Context context) {
        // The static reference stops a second prompt from stacking while one is visible, as when
        // several requests return code 5 together.
        if (alertDialog == null || !alertDialog.isShowing()) {
            alertDialog = new AlertDialog.Builder(context)
                    .setTitle("未登录")
                    .setMessage("是否现在去登录?")
                    .setPositiveButton("去登录",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface,
                                                    int i) {
                                    //跳转登陆页面
                                    if(x.user()!=null){
                                        // Cleared before logOut, so any request built afterwards
                                        // sends uid 0.
                                        x.user().getUserInfo().uid=0;
                                    }
                                    x.user().logOut(true);
                                }
                            })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
            //修改颜色
            CustomDialogUtil.setColor(alertDialog);
        }
    }
}
