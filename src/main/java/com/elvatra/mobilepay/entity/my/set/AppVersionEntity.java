/*
 * Plain data holder for one version record: an id, a numeric version, a description text and one
 * download address per platform, each behind an unchecked getter and setter.
 */
package com.elvatra.mobilepay.entity.my.set;

public class AppVersionEntity {

    private String key_id;
    /**
     * The only int field here, so it starts at 0 when never set and compares numerically rather
     * than as text.
     */
    private int v_version; // 版本号
    private String v_content; // 版本内容说明
    private String v_ios_url; // ios下载地址
    private String v_android_url; // android下载地址

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public int getV_version() {
        return v_version;
    }

    public void setV_version(int v_version) {
        this.v_version = v_version;
    }

    public String getV_content() {
        return v_content;
    }

    public void setV_content(String v_content) {
        this.v_content = v_content;
    }

    public String getV_ios_url() {
        return v_ios_url;
    }

    public void setV_ios_url(String v_ios_url) {
        this.v_ios_url = v_ios_url;
    }

    public String getV_android_url() {
        return v_android_url;
    }

    public void setV_android_url(String v_android_url) {
        this.v_android_url = v_android_url;
    }
}
