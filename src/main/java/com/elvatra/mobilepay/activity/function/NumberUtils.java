package com.elvatra.mobilepay.activity.function;

import android.text.TextUtils;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * Money and number helpers: sums of amounts kept as text, masking, rounding and input limits.
 */
public class NumberUtils {

    /**
     * Indexed by digit value: DIGITS[5] is 五.
     */
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * a + b (b may be null) as money text with two decimals, e.g. "100.5" and "20" give "120.50".
     * Empty or non-numeric text counts as 0.
     */
    public static String addStringNumber(String a, String b) {
        // Half up at two places: "0.005" gives "0.01".
        return toDecimal(a).add(toDecimal(b)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * a + b (b may be null) as a float; empty or non-numeric text counts as 0.
     */
    public static float addSFNumber(String a, String b) {
        // floatValue can drop digits on large sums: "16777217" gives 1.6777216E7.
        return toDecimal(a).add(toDecimal(b)).floatValue();
    }

    private static BigDecimal toDecimal(String s) {
        if (TextUtils.isEmpty(s)) {
            return BigDecimal.ZERO;
        }
        try {
            // Trimmed because BigDecimal rejects surrounding spaces: " 12 " parses as 12.
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * mode 1: a - b; mode 2: a + b. Exact on the decimal text of both floats.
     */
    public static float operation(float a, float b, int mode) {
        // Float.toString gives the shortest decimal text, so 0.1f is read as 0.1, not its binary
        // expansion. Any mode other than 1 adds.
        BigDecimal x = new BigDecimal(Float.toString(a));
        BigDecimal y = new BigDecimal(Float.toString(b));
        return (mode == 1 ? x.subtract(y) : x.add(y)).floatValue();
    }

    /**
     * value rounded half up to scale decimals (exact on its decimal text: 6.005 gives 6.01).
     */
    public static float rounding(float value, int scale) {
        // A negative scale rounds to tens and above: scale -1 turns 125 into 130.
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * A phone number with its middle hidden: 13812345678 gives 138****5678. Shorter text is shown
     * as it is.
     */
    public static String hideType(String s) {
        // Always exactly four stars, whatever the hidden length. A 7-character text keeps every
        // character: 1234567 gives 123****4567.
        if (s == null || s.length() < 7) {
            return s;
        }
        return s.substring(0, 3) + "****" + s.substring(s.length() - 4);
    }

    /**
     * A card number with all but its last four digits hidden: ****1234.
     */
    public static String hideBefore(String s) {
        // Four characters or fewer are returned unmasked.
        if (s == null || s.length() <= 4) {
            return s;
        }
        return "****" + s.substring(s.length() - 4);
    }

    /**
     * Keeps editText's amount to two decimals and turns a leading "." into "0."; called from
     * onTextChanged with the changed text s.
     */
    public static void limitDecimalLength(EditText editText, CharSequence s) {
        String text = editText.getText().toString();
        int dot = text.indexOf(".");
        // A leading dot gets a 0 in front: ".5" becomes "0.5", with the cursor moved to the end.
        if (dot == 0) {
            text = "0" + text;
            dot = 1;
            editText.setText(text);
            editText.setSelection(text.length());
        }
        // Cuts without rounding: "12.345" becomes "12.34". setText runs the TextWatcher again;
        // that pass finds two decimals and changes nothing, so it stops.
        if (dot > 0 && text.length() - 1 - dot > 2) {
            text = text.substring(0, dot + 3);
            editText.setText(text);
            editText.setSelection(text.length());
        }
    }

    /**
     * Lets the field be typed into or not; a locked field still takes clicks.
     */
    public static void editable(EditText editText, boolean editable) {
        // Clickable is left alone, so a locked field still reaches its OnClickListener.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setCursorVisible(editable);
        if (!editable) {
            editText.clearFocus();
        }
    }

    /**
     * A number (0 to 9999) in Chinese numerals: 1 gives 一, 12 gives 十二, 105 gives 一百零五.
     */
    public static String translate(int number) {
        // number must be 0 to 9999. A negative number or one above 9999 indexes past DIGITS or
        // units and throws.
        if (number < 10) {
            return DIGITS[number];
        }
        if (number < 20) {
            // 10 to 19 have no leading 一: 10 gives 十, 15 gives 十五.
            return "十" + (number % 10 == 0 ? "" : DIGITS[number % 10]);
        }
        String[] units = {"", "十", "百", "千"};
        String digits = String.valueOf(number);
        StringBuilder sb = new StringBuilder();
        boolean zero = false;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int unit = digits.length() - 1 - i;
            // Zeros are held back and written as one 零, only before the next non-zero digit. So
            // 1005 gives 一千零五, and trailing zeros vanish: 1200 gives 一千二百.
            if (d == 0) {
                zero = true;
            } else {
                if (zero) {
                    sb.append(DIGITS[0]);
                    zero = false;
                }
                sb.append(DIGITS[d]).append(units[unit]);
            }
        }
        return sb.toString();
    }
}
