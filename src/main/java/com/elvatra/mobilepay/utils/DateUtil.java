/*
 * Computes the number of days in a calendar month, using the Gregorian leap-year rule for
 * February.
 */
package com.elvatra.mobilepay.utils;

public class DateUtil {

    /**
     * 获取某月天数（是否闰年的2月），月份无效时返回100
     */
    public static int getNumberOfDays(int year, int month) {
        // Any month outside 1 to 12, such as 0 or 13, matches no case and keeps 100.
        int day = 100;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                // isRunYear is true for common years, so 1900 gives 28 while 2000 and 2024 give
                // 29.
                if (isRunYear(year)) {
                    day = 28;
                }else {
                    day = 29;
                }
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                day = 30;
                break;
        }
        return day;
    }

    /**
     * 判断是否平年（非闰年时返回true）
     */
    private static boolean isRunYear(int year) {
        if (year % 4 != 0) {
            return true;
        }else if (year % 100 == 0 && year % 400 != 0) {
            return true;
        }else {
            return false;
        }
    }
}
