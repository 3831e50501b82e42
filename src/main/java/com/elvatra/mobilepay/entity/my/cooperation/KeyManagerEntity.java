/*
 * Holds count and total_count as Strings. Showing "3" of "10" as a ratio needs both parsed to
 * integers first, and either may be null.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 密钥管理: 剩余数量和总数 (secretkeymanage).
 */
public class KeyManagerEntity {

    private String count;
    private String total_count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }
}
