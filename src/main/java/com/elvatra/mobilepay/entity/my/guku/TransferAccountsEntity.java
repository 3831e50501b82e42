/*
 * Collects the inputs of one transfer as four Strings and offers verifyInfo to test that the
 * required ones are present.
 */
package com.elvatra.mobilepay.entity.my.guku;

import android.text.TextUtils;

/**
 * 转账
 */
public class TransferAccountsEntity {

    /**
     * All four start as null, so verifyInfo returns false on a fresh instance.
     */
    private String receiver, pay, much, passWord;

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getMuch() {
        return much;
    }

    public void setMuch(String much) {
        this.much = much;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * Returns false when receiver, pay or much is null or empty per TextUtils.isEmpty; passWord is
     * not checked, and a value of only spaces counts as present. For example, receiver "a", pay
     * "b" and much "" gives false.
     */
    public boolean verifyInfo() {
        boolean ok = true;
        if (TextUtils.isEmpty(receiver)) {
            ok = false;
        }
        if (TextUtils.isEmpty(pay)) {
            ok = false;
        }
        if (TextUtils.isEmpty(much)) {
            ok = false;
        }
        return ok;
    }
}
