/*
 * Holds one num value as text, so compare it with equals, not ==.
 */
package com.elvatra.mobilepay.entity.my.key;

/**
 * 自动登台查询的结果 (getisonekey), "0" 为未开启.
 */
public class GetOneKeyEntity {

    private String num;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
