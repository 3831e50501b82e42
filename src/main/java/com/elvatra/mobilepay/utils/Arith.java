package com.elvatra.mobilepay.utils;

import java.math.BigDecimal;

/**
 * Exact arithmetic on doubles through BigDecimal, so money sums carry no binary rounding error.
 */
public class Arith {

    public static double add(double v1, double v2) {
        // Double.toString gives the shortest decimal text, so add(0.1, 0.2) returns 0.3, not
        // 0.30000000000000004. The sum is still returned as a double.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.add(b2).doubleValue();
    }

    /**
     * A count times a unit price; the float is read through its decimal text, so 3 * 0.1f is 0.3.
     */
    public static double mul(int v1, float v2) {
        BigDecimal b1 = new BigDecimal(Integer.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.multiply(b2).doubleValue();
    }
}
