/*
 * Holds conf_count as a String and count as an int; comparing them needs conf_count parsed first,
 * and an unset conf_count is null.
 */
package com.elvatra.mobilepay.entity.home;

public class AreaEntity {

    private String conf_count;
    private int count;

    public String getConf_count() {
        return conf_count;
    }

    public void setConf_count(String conf_count) {
        this.conf_count = conf_count;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
