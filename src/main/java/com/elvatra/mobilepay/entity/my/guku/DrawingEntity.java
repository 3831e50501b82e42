/*
 * Holds six limit and rate values as Strings: a per-transaction maximum, a daily total, and two
 * rate fields under each of the prefixes pt and tj. Nothing here computes a fee; callers parse the
 * values themselves.
 */
package com.elvatra.mobilepay.entity.my.guku;

/**
 * 提现配置 (submitwithdrawals action=1): 单笔和单日限额, 普通(pt)和特快(tj)的费率和附加费.
 */
public class DrawingEntity {

    /**
     * Both limits are text, so checking an entered amount against them needs numeric parsing; as
     * strings, "500".compareTo("1000") is positive.
     */
    private String max_money;
    private String day_money;
    /**
     * Each prefix has a *_proportion and a *_w_proportion field; read both from the same prefix
     * for one mode.
     */
    private String pt_proportion;
    private String pt_w_proportion;
    private String tj_proportion;
    private String tj_w_proportion;

    public String getMax_money() {
        return max_money;
    }

    public void setMax_money(String max_money) {
        this.max_money = max_money;
    }

    public String getDay_money() {
        return day_money;
    }

    public void setDay_money(String day_money) {
        this.day_money = day_money;
    }

    public String getPt_proportion() {
        return pt_proportion;
    }

    public void setPt_proportion(String pt_proportion) {
        this.pt_proportion = pt_proportion;
    }

    public String getPt_w_proportion() {
        return pt_w_proportion;
    }

    public void setPt_w_proportion(String pt_w_proportion) {
        this.pt_w_proportion = pt_w_proportion;
    }

    public String getTj_proportion() {
        return tj_proportion;
    }

    public void setTj_proportion(String tj_proportion) {
        this.tj_proportion = tj_proportion;
    }

    public String getTj_w_proportion() {
        return tj_w_proportion;
    }

    public void setTj_w_proportion(String tj_w_proportion) {
        this.tj_w_proportion = tj_w_proportion;
    }
}
