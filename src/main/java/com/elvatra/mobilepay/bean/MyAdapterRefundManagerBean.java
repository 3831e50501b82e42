/*
 * Text record of an order's number, time, sale, platform and commission. It has only getters, so
 * each field stays null unless it is set outside these methods.
 */
package com.elvatra.mobilepay.bean;

public class MyAdapterRefundManagerBean {

    private String order;
    private String time;
    private String sale;
    private String platform;
    private String commissions;

    public String getOrder() {
        return order;
    }

    public String getTime() {
        return time;
    }

    public String getSale() {
        return sale;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCommissions() {
        return commissions;
    }
}
