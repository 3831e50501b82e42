/*
 * Collects one ledger entry that the user typed in before it is submitted. It holds strings for
 * the ledger, goods, entry type, contact, date, quantity, money and remarks, plus an
 * important-customer flag. Callers fill it through the setters and then call verifyInfo(). That
 * check only asks whether seven required strings are non-empty; it does not check their format.
 */
package com.elvatra.mobilepay.entity.shop;

import android.text.TextUtils;

/**
 * 账本里新加的一条账目 (addaccountuser).
 */
public class AddAccountItemEntity {

    private String accountNum; // 账本号
    private String sequence; // 序号
    private String goodsId; // 账本商品ID
    private String type; // 账目类型, 如 电费
    private String name; // 姓名
    private String phones; // 手机号
    private String date; // 日期
    private String icon; // 图片
    private String amount; // 数量, 提交时带单位
    private String money; // 金额
    private String others; // 备注
    private String oneKey; // 一键登台时间
    /**
     * Stays false until setImportant is called.
     */
    private boolean important; // 重点关注

    public String getAccountNum() {
        return accountNum;
    }

    public void setAccountNum(String accountNum) {
        this.accountNum = accountNum;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhones() {
        return phones;
    }

    public void setPhones(String phones) {
        this.phones = phones;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOthers() {
        return others;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public String getOneKey() {
        return oneKey;
    }

    public boolean isImportant() {
        return important;
    }

    public void setImportant(boolean important) {
        this.important = important;
    }

    /**
     * 账本号, 类型, 姓名, 手机号, 日期, 数量和金额都已填写; 图片和备注可以不填.
     */
    public boolean verifyInfo() {
        // TextUtils.isEmpty treats null and "" alike, so a field that was never set fails just as
        // a cleared one does. A whitespace-only value such as " " passes. The && chain stops at
        // the first missing field. sequence, goodsId, icon, others, oneKey and important are never
        // examined.
        return !TextUtils.isEmpty(accountNum)
                && !TextUtils.isEmpty(type)
                && !TextUtils.isEmpty(name)
                && !TextUtils.isEmpty(phones)
                && !TextUtils.isEmpty(date)
                && !TextUtils.isEmpty(amount)
                && !TextUtils.isEmpty(money);
    }
}
