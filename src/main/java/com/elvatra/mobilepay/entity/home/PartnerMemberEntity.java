/*
 * Plain data holder for a member's partner status: the areas already applied for, the direct and
 * indirect task figures, the counts of each partner kind and the amount paid. It has no logic of
 * its own. Every field keeps Java's default (null for the strings, 0 or 0.0f for the numbers)
 * until its setter runs, and PartnerUpgradeEntity carries one instance as its member part.
 */
package com.elvatra.mobilepay.entity.home;

public class PartnerMemberEntity {

    // 已办理地域
    private String area_ids;
    /**
     * area_name is stored beside area_ids with no link between them, so setting one never updates
     * the other.
     */
    private String area_name;

    // 直推任务人数
    private int direct_action_p;
    // 直推任务里程
    private int direct_action_l;
    // 间推任务里程
    private int indirect_l;
    // 间推任务人数
    private int indirect_p;
    // 百城合伙人个数
    private int bai_number;
    // 普通合伙人个数
    private int pu_number;
    // 合伙人缴费金额
    private float money;

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public int getDirect_action_p() {
        return direct_action_p;
    }

    public void setDirect_action_p(int direct_action_p) {
        this.direct_action_p = direct_action_p;
    }

    public int getDirect_action_l() {
        return direct_action_l;
    }

    public void setDirect_action_l(int direct_action_l) {
        this.direct_action_l = direct_action_l;
    }

    public int getIndirect_l() {
        return indirect_l;
    }

    public void setIndirect_l(int indirect_l) {
        this.indirect_l = indirect_l;
    }

    public int getIndirect_p() {
        return indirect_p;
    }

    public void setIndirect_p(int indirect_p) {
        this.indirect_p = indirect_p;
    }

    public int getBai_number() {
        return bai_number;
    }

    public void setBai_number(int bai_number) {
        this.bai_number = bai_number;
    }

    public int getPu_number() {
        return pu_number;
    }

    public void setPu_number(int pu_number) {
        this.pu_number = pu_number;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
