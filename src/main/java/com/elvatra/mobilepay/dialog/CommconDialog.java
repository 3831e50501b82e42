/*
 * Shows a confirm-call dialog for a phone number and, on confirm, places the call directly with
 * ACTION_CALL. PermissionUtil.initPermission is called with CALL_PHONE when the dialog opens,
 * PermissionUtil.isPermission is checked again on confirm, and ActivityCompat checks the grant
 * right before the call starts, because ACTION_CALL without CALL_PHONE throws a SecurityException.
 */
package com.elvatra.mobilepay.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.utils.PermissionUtil;
import com.elvatra.mobilepay.R;

public class CommconDialog {

    public static void callPhoneDialog(final Activity context, final String phone) {
        PermissionUtil.initPermission(context, new String[]{Manifest.permission.CALL_PHONE});
        final Dialog dialog = new Dialog(context , R.style.Theme_RecorderDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call, null);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(view);
        dialog.show();

        TextView tv_title = (TextView) view.findViewById(R.id.title);
        Button bt_cancel = (Button) view.findViewById(R.id.bt_cancel);
        Button bt_sure = (Button) view.findViewById(R.id.bt_sure);

        tv_title.setText("呼叫:" + phone);

        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the checks, so a refused permission simply ends with no
                // call.
                dialog.dismiss();
                if (PermissionUtil.isPermission(context, new String[]{Manifest.permission.CALL_PHONE}, "拨打电话")) {
                    // The number goes into the tel: URI as given, with no trimming or validation.
                    Uri uri = Uri.parse("tel:" + phone);
                    Intent intent = new Intent(Intent.ACTION_CALL, uri);
                    if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        context.startActivity(intent);
                    }
                }
            }
        });

        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

}
