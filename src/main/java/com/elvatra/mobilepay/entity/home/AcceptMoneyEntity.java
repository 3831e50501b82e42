/*
 * Groups a list of payment records with several money totals. The totals are Strings, unlike the
 * float amounts inside each AcceptEntity, and total_money is stored rather than computed, so it
 * matches the other totals or the list only if whoever filled this object set it that way.
 */
package com.elvatra.mobilepay.entity.home;

import java.util.List;

public class AcceptMoneyEntity {

    private String wx_money;
    private String al_money;
    private String sm_money;
    private String yl_money;
    private String zk_money;
    private String total_money;
    /**
     * list is null until setList runs; getList returns the stored reference, so changes a caller
     * makes to that list show through this object.
     */
    private List<AcceptEntity> list;

    public String getWx_money() {
        return wx_money;
    }

    public void setWx_money(String wx_money) {
        this.wx_money = wx_money;
    }

    public String getAl_money() {
        return al_money;
    }

    public void setAl_money(String al_money) {
        this.al_money = al_money;
    }

    public String getSm_money() {
        return sm_money;
    }

    public void setSm_money(String sm_money) {
        this.sm_money = sm_money;
    }

    public String getYl_money() {
        return yl_money;
    }

    public void setYl_money(String yl_money) {
        this.yl_money = yl_money;
    }

    public String getZk_money() {
        return zk_money;
    }

    public void setZk_money(String zk_money) {
        this.zk_money = zk_money;
    }

    public String getTotal_money() {
        return total_money;
    }

    public void setTotal_money(String total_money) {
        this.total_money = total_money;
    }

    public List<AcceptEntity> getList() {
        return list;
    }

    public void setList(List<AcceptEntity> list) {
        this.list = list;
    }
}
