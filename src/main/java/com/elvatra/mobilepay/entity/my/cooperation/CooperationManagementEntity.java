/*
 * Holds two counts, p_count and l_count, as Strings, so they must be parsed before any arithmetic.
 * Both are null until set.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 合作管理: 批发商和零售商的数量 (businessmanagement).
 */
public class CooperationManagementEntity {

    private String p_count;
    private String l_count;

    public String getP_count() {
        return p_count;
    }

    public void setP_count(String p_count) {
        this.p_count = p_count;
    }

    public String getL_count() {
        return l_count;
    }

    public void setL_count(String l_count) {
        this.l_count = l_count;
    }
}
