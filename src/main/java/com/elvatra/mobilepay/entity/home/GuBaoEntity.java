/*
 * Holds two independent Strings, notary and judicial, read and written through plain accessors;
 * both are null until set.
 */
package com.elvatra.mobilepay.entity.home;

public class GuBaoEntity {

    private String notary;
    private String judicial;

    public String getNotary() {
        return notary;
    }

    public void setNotary(String notary) {
        this.notary = notary;
    }

    public String getJudicial() {
        return judicial;
    }

    public void setJudicial(String judicial) {
        this.judicial = judicial;
    }
}
