/*
 * Reports whether the name field holds text, returning false when it is null or empty.
 */
package com.elvatra.mobilepay.reusable;

import android.text.TextUtils;

/**
 * @验证信息
 */
public class VerifyInfo {

    private String name;

    /**
     * @验证基本信息
     * @return
     */
    public boolean verifyInfo() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return true;
    }

}
