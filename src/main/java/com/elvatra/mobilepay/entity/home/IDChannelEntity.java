package com.elvatra.mobilepay.entity.home;

import java.io.Serializable;

/**
 * Key and label of a channel or company type picked from a list.
 */
public class IDChannelEntity implements Serializable {

    /**
     * key identifies the entry; msg is the label shown for it.
     */
    private String key;
    private String msg;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
