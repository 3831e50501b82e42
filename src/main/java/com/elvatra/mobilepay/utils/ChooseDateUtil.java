package com.elvatra.mobilepay.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * 选择日期弹框
 */
public class ChooseDateUtil {

    /**
     * date is {year, month (1-12), day}; the dialog opens on it and hands back the chosen date in
     * the same form.
     */
    public void createDialog(Activity activity, int[] date, final ChooseDateInterface chooseDateInterface) {
        DatePickerDialog dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months run from 0 to 11, so March arrives as 2 and becomes 3 here.
                // The "- 1" below converts back the other way. date needs at least three elements.
                chooseDateInterface.sure(new int[]{year, month + 1, dayOfMonth});
            }
        }, date[0], date[1] - 1, date[2]);
        dialog.setTitle("选择日期");
        dialog.show();
    }
}
