/*
 * One row of the list of goods waiting for review: the goods id and title, the status text and
 * refusal reason, and the formatted update time. All are kept as sent, as strings with plain
 * accessors.
 */
package com.elvatra.mobilepay.entity.shop;

/**
 * 上线谷城申请的一行 (getcheckgoodslist).
 */
public class ApplyAddGCDetailEntity {

    private String key_id;
    private String title;
    private String status_msg;
    private String refusal_msg;
    /**
     * Stored as a ready-to-show string; no date parsing happens here.
     */
    private String update_time_format;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getRefusal_msg() {
        return refusal_msg;
    }

    public void setRefusal_msg(String refusal_msg) {
        this.refusal_msg = refusal_msg;
    }

    public String getUpdate_time_format() {
        return update_time_format;
    }

    public void setUpdate_time_format(String update_time_format) {
        this.update_time_format = update_time_format;
    }
}
