/*
 * Plain data holder for a name, a username and a generalize_num count. All three are Strings and
 * null until set.
 */
package com.elvatra.mobilepay.entity.my.share;

/**
 * 分享管理 (getmyshareinfo).
 */
public class ShareManagerEntity {

    private String name;
    private String username;
    /**
     * generalize_num is text, so any numeric display or comparison needs it parsed first.
     */
    private String generalize_num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getGeneralize_num() {
        return generalize_num;
    }

    public void setGeneralize_num(String generalize_num) {
        this.generalize_num = generalize_num;
    }
}
