/*
 * Carries one record of cooperation detail data as a flat bag of text fields, with a getter and a
 * setter per field and no other behaviour. Every field is a String that starts as null and changes
 * only through its setter, so callers fill the object and read it back. The getter and setter
 * names keep the underscores, so the JavaBean property names match the fields, such as key_id or
 * bc_class_type_msg. Coded values and their _msg companions are stored side by side, and nothing
 * ties one to the other.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization can write the whole object without any field
 * failing as non-serializable. No field is marked transient, so all of them, the password fields
 * included, go into the serialized form.
 */
public class CompositeDetailsEntity implements Serializable {

    /**
     * The bc_ fields (class type, type, pay price and their _msg texts) are kept apart from the
     * cm_ and ms_ fields further down. Setting one group never changes another.
     */
    private String bc_class_type;
    private String bc_pay_price;
    /**
     * type_msg is independent of type: setting type leaves type_msg as it was, so a caller that
     * changes one must set the other itself to keep them matching.
     */
    private String type_msg;
    /**
     * add_time and add_time_format are two separate strings. No conversion between them happens
     * here, so either may be null while the other is set.
     */
    private String add_time;
    private String name;
    private String org;
    /**
     * The benefit_ amounts (sum, money, terrace, lock) are stored as text. benefit_sum_money is
     * not computed from the others, and any arithmetic needs the caller to parse them and handle
     * null and non-numeric values itself.
     */
    private String benefit_sum_money;
    private String bc_class_type_msg;
    /**
     * numbers is held as a String, so a count such as "3" must be parsed before use, and a null
     * means it was never set.
     */
    private String numbers;
    private String benefit_money;
    private String parent_id;
    private String merchants_id;
    private String benefit_money_terrace;
    /**
     * can_commission is a text value, not a boolean, so any test of it has to compare text. A null
     * here is not the same as an empty string.
     */
    private String can_commission;
    private String merchants_type;
    private String bc_type_msg;
    private String commissions_money_lock;
    /**
     * area_ids is one String even though the name is plural, and this class never splits it into
     * parts.
     */
    private String area_ids;
    private String type;
    private String collaborate_id;
    private String bc_type;
    /**
     * pay_price sits alongside bc_pay_price, cm_pay_price, ms_pay_price and p_pay_money as five
     * unrelated fields. Reading one never falls back to another when it is null.
     */
    private String pay_price;
    private String add_time_format;
    private String business_cooperation_id;
    private String status_msg;
    /**
     * merchants_commission, commissions_money, commissions_money_lock, sales_commission and
     * sales_commission_sum are each stored as given. sales_commission_sum is not totalled from
     * sales_commission by any code in this class.
     */
    private String merchants_commission;
    private String cm_class_type;
    /**
     * is_disable and is_true are flag values kept as text, and each has its own _msg string that
     * is set separately.
     */
    private String is_disable;
    private String status;
    private String is_true;
    private String cm_class_type_msg;
    private String is_true_msg;
    private String true_name;
    private String merchants_type_msg;
    private String p_pay_money;
    private String unit;
    private String enterprise_name;
    private String is_disable_msg;
    private String benefit_money_lock;
    private String sales_commission_sum;
    private String commissions_money;
    private String sales_commission;

    /**
     * company_merchants_id is a different field from merchants_id, and the two are never compared
     * or copied into each other here.
     */
    private String company_merchants_id;

    /**
     * key_id and the account fields below it (names, pass, pay_pwd, gesture_pwd, balance, image,
     * share data) follow the same rule as the rest: plain strings, null until set.
     */
    private String key_id;
    private String share_username;
    private String username;
    private String pass;
    /**
     * gk_balance is text, so a value such as "12.50" reaches the caller unchanged, with no
     * rounding or formatting applied here.
     */
    private String gk_balance;
    private String pay_pwd;
    private String gesture_pwd;
    private String heard_img;
    private String share_id;
    private String share_number;

    /**
     * Getters return the stored reference as is, null included. String is immutable, so callers
     * can't change the entity through the returned value.
     */
    public String getKey_id() {
        return key_id;
    }

    /**
     * Setters overwrite without checks: null, empty or untrimmed text is stored exactly as passed,
     * and a later call simply replaces it.
     */
    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getShare_username() {
        return share_username;
    }

    public void setShare_username(String share_username) {
        this.share_username = share_username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getIs_true() {
        return is_true;
    }

    public void setIs_true(String is_true) {
        this.is_true = is_true;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCollaborate_id() {
        return collaborate_id;
    }

    public void setCollaborate_id(String collaborate_id) {
        this.collaborate_id = collaborate_id;
    }

    public String getBenefit_money() {
        return benefit_money;
    }

    public void setBenefit_money(String benefit_money) {
        this.benefit_money = benefit_money;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getGk_balance() {
        return gk_balance;
    }

    public void setGk_balance(String gk_balance) {
        this.gk_balance = gk_balance;
    }

    public String getPay_pwd() {
        return pay_pwd;
    }

    public void setPay_pwd(String pay_pwd) {
        this.pay_pwd = pay_pwd;
    }

    public String getGesture_pwd() {
        return gesture_pwd;
    }

    public void setGesture_pwd(String gesture_pwd) {
        this.gesture_pwd = gesture_pwd;
    }

    public String getHeard_img() {
        return heard_img;
    }

    public void setHeard_img(String heard_img) {
        this.heard_img = heard_img;
    }

    public String getShare_id() {
        return share_id;
    }

    public void setShare_id(String share_id) {
        this.share_id = share_id;
    }

    public String getShare_number() {
        return share_number;
    }

    public void setShare_number(String share_number) {
        this.share_number = share_number;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getMerchants_id() {
        return merchants_id;
    }

    public void setMerchants_id(String merchants_id) {
        this.merchants_id = merchants_id;
    }

    public String getMerchants_type() {
        return merchants_type;
    }

    public void setMerchants_type(String merchants_type) {
        this.merchants_type = merchants_type;
    }

    public String getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(String is_disable) {
        this.is_disable = is_disable;
    }

    public String getP_pay_money() {
        return p_pay_money;
    }

    public void setP_pay_money(String p_pay_money) {
        this.p_pay_money = p_pay_money;
    }

    public String getCan_commission() {
        return can_commission;
    }

    public void setCan_commission(String can_commission) {
        this.can_commission = can_commission;
    }

    /**
     * The backing attract_retailers_uid field is declared further down the class, after the
     * business cooperation accessors. Java allows this, so field order here does not affect
     * behaviour.
     */
    public String getAttract_retailers_uid() {
        return attract_retailers_uid;
    }

    public void setAttract_retailers_uid(String attract_retailers_uid) {
        this.attract_retailers_uid = attract_retailers_uid;
    }

    public String getAttract_wholesalers_uid() {
        return attract_wholesalers_uid;
    }

    public void setAttract_wholesalers_uid(String attract_wholesalers_uid) {
        this.attract_wholesalers_uid = attract_wholesalers_uid;
    }

    public String getMerchants_commission() {
        return merchants_commission;
    }

    public void setMerchants_commission(String merchants_commission) {
        this.merchants_commission = merchants_commission;
    }

    public String getCommissions_money() {
        return commissions_money;
    }

    public void setCommissions_money(String commissions_money) {
        this.commissions_money = commissions_money;
    }

    public String getCommissions_money_lock() {
        return commissions_money_lock;
    }

    public void setCommissions_money_lock(String commissions_money_lock) {
        this.commissions_money_lock = commissions_money_lock;
    }

    public String getBenefit_money_lock() {
        return benefit_money_lock;
    }

    public void setBenefit_money_lock(String benefit_money_lock) {
        this.benefit_money_lock = benefit_money_lock;
    }

    /**
     * shared_commission is another string amount with no link to merchants_commission or
     * sales_commission.
     */
    public String getShared_commission() {
        return shared_commission;
    }

    public void setShared_commission(String shared_commission) {
        this.shared_commission = shared_commission;
    }

    public String getBenefit_sum_money() {
        return benefit_sum_money;
    }

    public void setBenefit_sum_money(String benefit_sum_money) {
        this.benefit_sum_money = benefit_sum_money;
    }

    public String getBenefit_money_terrace() {
        return benefit_money_terrace;
    }

    public void setBenefit_money_terrace(String benefit_money_terrace) {
        this.benefit_money_terrace = benefit_money_terrace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany_merchants_id() {
        return company_merchants_id;
    }

    public void setCompany_merchants_id(String company_merchants_id) {
        this.company_merchants_id = company_merchants_id;
    }

    public String getBusiness_cooperation_id() {
        return business_cooperation_id;
    }

    public void setBusiness_cooperation_id(String business_cooperation_id) {
        this.business_cooperation_id = business_cooperation_id;
    }

    /**
     * These three fields back accessors that appear earlier in the class, and like the rest they
     * default to null.
     */
    private String attract_wholesalers_uid;
    private String attract_retailers_uid;
    private String shared_commission;

    public String getCm_class_type() {
        return cm_class_type;
    }

    public void setCm_class_type(String cm_class_type) {
        this.cm_class_type = cm_class_type;
    }

    public String getBc_class_type() {
        return bc_class_type;
    }

    public void setBc_class_type(String bc_class_type) {
        this.bc_class_type = bc_class_type;
    }

    /**
     * ms_class_type is declared near the end of the class, and this getter works regardless of
     * that placement.
     */
    public String getMs_class_type() {
        return ms_class_type;
    }

    public void setMs_class_type(String ms_class_type) {
        this.ms_class_type = ms_class_type;
    }

    public String getBc_type() {
        return bc_type;
    }

    public void setBc_type(String bc_type) {
        this.bc_type = bc_type;
    }

    public String getIs_true_msg() {
        return is_true_msg;
    }

    public void setIs_true_msg(String is_true_msg) {
        this.is_true_msg = is_true_msg;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getType_msg() {
        return type_msg;
    }

    public void setType_msg(String type_msg) {
        this.type_msg = type_msg;
    }

    public String getMerchants_type_msg() {
        return merchants_type_msg;
    }

    public void setMerchants_type_msg(String merchants_type_msg) {
        this.merchants_type_msg = merchants_type_msg;
    }

    public String getIs_disable_msg() {
        return is_disable_msg;
    }

    public void setIs_disable_msg(String is_disable_msg) {
        this.is_disable_msg = is_disable_msg;
    }

    public String getCm_class_type_msg() {
        return cm_class_type_msg;
    }

    public void setCm_class_type_msg(String cm_class_type_msg) {
        this.cm_class_type_msg = cm_class_type_msg;
    }

    public String getBc_class_type_msg() {
        return bc_class_type_msg;
    }

    public void setBc_class_type_msg(String bc_class_type_msg) {
        this.bc_class_type_msg = bc_class_type_msg;
    }

    public String getMs_class_type_msg() {
        return ms_class_type_msg;
    }

    public void setMs_class_type_msg(String ms_class_type_msg) {
        this.ms_class_type_msg = ms_class_type_msg;
    }

    public String getBc_type_msg() {
        return bc_type_msg;
    }

    public void setBc_type_msg(String bc_type_msg) {
        this.bc_type_msg = bc_type_msg;
    }

    public String getSales_commission() {
        return sales_commission;
    }

    public void setSales_commission(String sales_commission) {
        this.sales_commission = sales_commission;
    }

    public String getSales_commission_sum() {
        return sales_commission_sum;
    }

    public void setSales_commission_sum(String sales_commission_sum) {
        this.sales_commission_sum = sales_commission_sum;
    }

    /**
     * cm_pay_price is independent of the cm_class_type value; no price is looked up from a type.
     */
    public String getCm_pay_price() {
        return cm_pay_price;
    }

    public void setCm_pay_price(String cm_pay_price) {
        this.cm_pay_price = cm_pay_price;
    }

    public String getBc_pay_price() {
        return bc_pay_price;
    }

    public void setBc_pay_price(String bc_pay_price) {
        this.bc_pay_price = bc_pay_price;
    }

    public String getMs_pay_price() {
        return ms_pay_price;
    }

    public void setMs_pay_price(String ms_pay_price) {
        this.ms_pay_price = ms_pay_price;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getBc_name() {
        return bc_name;
    }

    public void setBc_name(String bc_name) {
        this.bc_name = bc_name;
    }

    public String getArea_names() {
        return area_names;
    }

    public void setArea_names(String area_names) {
        this.area_names = area_names;
    }

    public String getMs_type() {
        return ms_type;
    }

    public void setMs_type(String ms_type) {
        this.ms_type = ms_type;
    }

    /**
     * These fields back accessors above. Their position in the middle of the class has no effect
     * on initialisation, and all start as null.
     */
    private String legal_person;
    private String bc_name;
    private String area_names;
    private String ms_type;
    /**
     * s_status is separate from status and status_msg, and nothing in this class keeps them in
     * step.
     */
    private String s_status;
    private String cm_pay_price;
    private String ms_pay_price;

    public String getS_status() {
        return s_status;
    }

    public void setS_status(String s_status) {
        this.s_status = s_status;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    /**
     * ms_class_type and ms_class_type_msg complete the ms_ group alongside ms_type and
     * ms_pay_price.
     */
    private String ms_class_type;
    private String ms_class_type_msg;

    /**
     * true_name differs from name and username, and each is read and written on its own.
     */
    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }


}
