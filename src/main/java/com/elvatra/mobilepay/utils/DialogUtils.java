/*
 * Shows a two-item list dialog of withdrawal types and hands the tapped position, as text, to an
 * OnChoiceListener.
 */
package com.elvatra.mobilepay.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

/**
 * 弹出框
 */
public class DialogUtils {

    /**
     * Withdrawal type chooser: T0 answers "0", T1 answers "1".
     */
    public static Dialog getShakeDialog(Activity activity, final OnChoiceListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("选择提款类型")
                .setItems(new String[]{"T0", "T1"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismissed first, then the listener gets which, the tapped row's 0-based
                        // position.
                        dialog.dismiss();
                        listener.onChoice(String.valueOf(which));
                    }
                })
                .create();
    }

    /**
     * Receives the tapped position as a decimal string.
     */
    public interface OnChoiceListener {
        void onChoice(String string);
    }
}
