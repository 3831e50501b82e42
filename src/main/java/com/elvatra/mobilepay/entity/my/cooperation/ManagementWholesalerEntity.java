/*
 * Plain data row holding a username, an area name and a formatted time. Each is a String, set and
 * read through accessors, and null until set.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

/**
 * 批发商 / 零售商管理的一行 (businessdetails).
 */
public class ManagementWholesalerEntity {

    private String username;
    /**
     * area_name is already display text, so no area lookup happens here.
     */
    private String area_name;
    private String add_time_format;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
