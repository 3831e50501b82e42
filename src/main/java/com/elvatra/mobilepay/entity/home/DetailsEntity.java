/*
 * Groups a list of detail entries under one month, kept as a long plus a separate formatted
 * String; setMonth does not update month_format, and list stays null until set.
 */
package com.elvatra.mobilepay.entity.home;

import java.util.List;

public class DetailsEntity {

    private long month;
    private String month_format;
    private List<DetailEntity> list;

    public long getMonth() {
        return month;
    }

    public void setMonth(long month) {
        this.month = month;
    }

    public String getMonth_format() {
        return month_format;
    }

    public void setMonth_format(String month_format) {
        this.month_format = month_format;
    }

    public List<DetailEntity> getList() {
        return list;
    }

    public void setList(List<DetailEntity> list) {
        this.list = list;
    }
}
