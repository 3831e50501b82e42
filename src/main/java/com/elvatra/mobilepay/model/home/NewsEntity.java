/*
 * One member message as listed: its id, title, formatted time and two int codes. It is
 * Serializable, so it can be put into a Bundle or Intent as a whole.
 */
package com.elvatra.mobilepay.model.home;

import java.io.Serializable;

/**
 * Member message. transaction_type 2 is a validation request whose id is mo_id; type 1 opens
 * the message details.
 */
public class NewsEntity implements Serializable {

    private String mo_id;
    private String title;
    private String add_time_format;
    /**
     * Both codes are ints, so they are 0 until set, and 0 matches neither code named in the class
     * comment.
     */
    private int type;
    private int transaction_type;

    public String getMo_id() {
        return mo_id;
    }

    public void setMo_id(String mo_id) {
        this.mo_id = mo_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTransaction_type() {
        return transaction_type;
    }

    public void setTransaction_type(int transaction_type) {
        this.transaction_type = transaction_type;
    }
}
