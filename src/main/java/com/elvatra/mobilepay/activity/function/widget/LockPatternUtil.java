package com.elvatra.mobilepay.activity.function.widget;

import java.util.List;

/**
 * A gesture password is kept as the cell indexes (0-8) of its pattern, one byte each, in the order
 * drawn.
 */
public class LockPatternUtil {

    /**
     * Whether pattern is the saved password; false when there is no saved password.
     */
    public static boolean checkPattern(List<LockPatternView.Cell> pattern, byte[] password) {
        // An empty pattern matches only an empty saved array.
        if (pattern == null || password == null || pattern.size() != password.length) {
            return false;
        }
        for (int i = 0; i < password.length; i++) {
            // Order counts: the same dots drawn in another order do not match. Indexes 0-8 fit a
            // byte unchanged.
            if ((byte) pattern.get(i).getIndex() != password[i]) {
                return false;
            }
        }
        return true;
    }
}
