/*
 * Holds two strings, ben and yi, with a getter and setter each. Both are null until set and are
 * stored exactly as given.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

public class PerformanceManagementEntity {

    private String ben;
    private String yi;

    public String getBen() {
        return ben;
    }

    public void setBen(String ben) {
        this.ben = ben;
    }

    public String getYi() {
        return yi;
    }

    public void setYi(String yi) {
        this.yi = yi;
    }
}
