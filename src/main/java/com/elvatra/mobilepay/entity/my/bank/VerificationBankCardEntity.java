/*
 * Carries a single bank_name string, unparsed; any splitting is left to the caller.
 */
package com.elvatra.mobilepay.entity.my.bank;

/**
 * 卡号查询的结果 (getbanktype), bank_name 形如 "银行-卡名-借记卡".
 */
public class VerificationBankCardEntity {

    private String bank_name;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
