/*
 * Static helpers that parse numeric strings leniently and colour a whole piece of text.
 */
package com.elvatra.mobilepay.utils;

import android.support.annotation.ColorInt;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class CommconUtils {

    /**
     * 把字符串解析成float
     */
    public static float toFloat(String string){
        // Any parse failure, including null or "abc", leaves 0, so a result of 0 cannot be told
        // apart from the input "0".
        float f = 0;
        try {
            f = Float.parseFloat(string);
        }catch (Exception e){}
        return f;
    }


    /**
     * 将字符串转换成long类型
     */
    public static long  toLong(String change_time){
        // Same fallback as toFloat: "1700" gives 1700, while null or "12.5" give 0.
        long time = 0;
        try {
            time = Long.parseLong(change_time);
        }catch (Exception e){}
        return time;
    }

    /**
     * 将整段文本设置为指定颜色
     */
    public static final SpannableStringBuilder getColorText(String str, @ColorInt int color) {
        SpannableStringBuilder style = new SpannableStringBuilder(str);
        // Exclusive bounds mean text later inserted at either end of the builder stays uncoloured.
        style.setSpan(new ForegroundColorSpan(color), 0, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return style;
    }
}
