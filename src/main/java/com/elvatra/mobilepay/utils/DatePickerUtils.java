/*
 * Shows a themed date picker dialog and reports the picked day to an OnResult callback as a
 * zero-padded year-month-day string. The long overload seeds the picker from a millisecond
 * timestamp and delegates to the dialog overload, which attaches the buttons and shows the dialog;
 * only the confirm button calls back.
 */
package com.elvatra.mobilepay.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.elvatra.mobilepay.R;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class DatePickerUtils {

    public static void showTimeDialog(Context context, final OnResult onResult, long time) {
        Date date = new Date(time);
        Calendar calendar = Calendar.getInstance();
        // A time of zero or less keeps the calendar at the current moment, so the picker opens on
        // today.
        if (time > 0) {
            calendar.setTime(date);
        }
        // Calendar.MONTH is zero-based, as DatePickerDialog expects; the date listener is null
        // because the result is read in the confirm handler instead.
        showTimeDialog(context, onResult, new DatePickerDialog(context, R.style.DateDialogTheme, null,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
    }

    public static void showTimeDialog(Context context, final OnResult onResult, final DatePickerDialog pickerDialog) {
        pickerDialog.setTitle("选择时间");
        pickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "完成", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DatePicker datePicker = pickerDialog.getDatePicker();
                try {
                    // A ParseException thrown by the callback is caught and printed here rather
                    // than propagated.
                    onResult.onTime(getdatePickertoDate(datePicker));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        pickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        pickerDialog.show();
    }

    /**
     * 获取时间格式 (yyyy-MM-dd)
     */
    public static String getdatePickertoDate(DatePicker datePicker) {
        String data = datePicker.getYear() + "";
        // DatePicker months are zero-based, so month index 2 and day 5 become the suffix -03-05.
        if (datePicker.getMonth() + 1 < 10) {
            data += "-0" + (datePicker.getMonth() + 1);
        } else {
            data += "-" + (datePicker.getMonth() + 1);
        }
        if (datePicker.getDayOfMonth() < 10) {
            data += "-0" + datePicker.getDayOfMonth();
        } else {
            data += "-" + datePicker.getDayOfMonth();
        }
        return data;
    }

    public interface OnResult {
        void onTime(String time) throws ParseException;
    }

}
