/*
 * Carries the display text for one order row, with one String per view (order, time, account,
 * amount, actual paid amount, textViewANumber and the button label), plus getters, setters and
 * toString. Nothing is parsed or checked; the values are stored exactly as given.
 */
package com.elvatra.mobilepay.bean;

/* 我的订单的Bean */
public class MyAdapterMyOrderBean {
    /* 订单 */
    private String textViewOrder;
    /* 时间 */
    private String textViewTime;
    /* 账户 */
    private String textViewAccount;
    /* 金额 */
    private String textViewMoney;
    /* 实付金额 */
    private String textViewInputActualMoney;
    private String textViewANumber;
    /* 按钮 */
    private String button;

    /**
     * All seven arguments are Strings taken in field order, so the compiler cannot catch a swapped
     * pair; for example, passing the money before the account puts the amount into the account
     * slot.
     */
    public MyAdapterMyOrderBean(String textViewOrder, String textViewTime, String textViewAccount, String textViewMoney, String textViewInputActualMoney, String textViewANumber, String button) {
        this.textViewOrder = textViewOrder;
        this.textViewTime = textViewTime;
        this.textViewAccount = textViewAccount;
        this.textViewMoney = textViewMoney;
        this.textViewInputActualMoney = textViewInputActualMoney;
        this.textViewANumber = textViewANumber;
        this.button = button;
    }

    public String getTextViewOrder() {
        return textViewOrder;
    }

    public void setTextViewOrder(String textViewOrder) {
        this.textViewOrder = textViewOrder;
    }

    public String getTextViewTime() {
        return textViewTime;
    }

    public void setTextViewTime(String textViewTime) {
        this.textViewTime = textViewTime;
    }

    public String getTextViewAccount() {
        return textViewAccount;
    }

    public void setTextViewAccount(String textViewAccount) {
        this.textViewAccount = textViewAccount;
    }

    public String getTextViewMoney() {
        return textViewMoney;
    }

    public void setTextViewMoney(String textViewMoney) {
        this.textViewMoney = textViewMoney;
    }

    public String getTextViewInputActualMoney() {
        return textViewInputActualMoney;
    }

    public void setTextViewInputActualMoney(String textViewInputActualMoney) {
        this.textViewInputActualMoney = textViewInputActualMoney;
    }

    public String getTextViewANumber() {
        return textViewANumber;
    }

    public void setTextViewANumber(String textViewANumber) {
        this.textViewANumber = textViewANumber;
    }

    /**
     * Holds only the button's text; the bean carries no click handling.
     */
    public String getButton() {
        return button;
    }

    public void setButton(String button) {
        this.button = button;
    }

    @Override
    public String toString() {
        // The account value is printed under the label checkBox rather than textViewAccount, so
        // search log output for that label when tracing the account.
        return "MyAdapterMyOrderBean{" +
                "textViewOrder='" + textViewOrder + '\'' +
                ", textViewTime='" + textViewTime + '\'' +
                ", checkBox='" + textViewAccount + '\'' +
                ", textViewMoney='" + textViewMoney + '\'' +
                ", textViewInputActualMoney='" + textViewInputActualMoney + '\'' +
                ", textViewANumber='" + textViewANumber + '\'' +
                ", button='" + button + '\'' +
                '}';
    }
}
