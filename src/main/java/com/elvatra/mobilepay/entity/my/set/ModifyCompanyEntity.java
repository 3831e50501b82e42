/*
 * Holds a single company_id string, null until set; nothing here validates it.
 */
package com.elvatra.mobilepay.entity.my.set;

/**
 * 企业资料修改的结果 (enterprisebusiness action=2), company_id 用于支付修改费.
 */
public class ModifyCompanyEntity {

    private String company_id;

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }
}
