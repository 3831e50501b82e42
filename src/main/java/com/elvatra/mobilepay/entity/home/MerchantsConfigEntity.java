/*
 * Holds two int counts, conf_count and count, both 0 until set; here conf_count is an int, unlike
 * the String in AreaEntity.
 */
package com.elvatra.mobilepay.entity.home;

public class MerchantsConfigEntity {

    private int conf_count;
    private int count;

    public int getConf_count() {
        return conf_count;
    }

    public void setConf_count(int conf_count) {
        this.conf_count = conf_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
