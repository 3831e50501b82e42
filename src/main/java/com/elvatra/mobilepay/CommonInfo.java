/*
 * Saves, reads and clears the operating qualification string through PreferenceUtil's shared
 * instance.
 */
package com.elvatra.mobilepay;

import com.elvatra.mobilepay.utils.PreferenceUtil;

public class CommonInfo {
    /**
     * Single key used by all three methods; renaming it would leave earlier saved values unread.
     */
    private static String QUALIFICATION = "qualification";

    // 保存经营资质
    public static void saveQualification(String qua) {
        PreferenceUtil.getInstance().setString(QUALIFICATION, qua);
    }

    // 获取经营资质
    public static String getQualification() {
        return PreferenceUtil.getInstance().getString(QUALIFICATION);
    }

    // 清除经营资质
    public static void clearQualification() {
        PreferenceUtil.getInstance().clear(QUALIFICATION);
    }
}
