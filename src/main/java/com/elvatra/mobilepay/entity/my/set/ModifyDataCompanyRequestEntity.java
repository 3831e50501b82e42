/*
 * Holds one company record as thirty-seven String fields with plain getters and setters and no
 * logic, so a new instance has every field null and each value is exactly the text last set.
 * Several fields come in pairs of a value and a companion (enterprise_type and
 * enterprise_type_msg, status and status_msg, class_type and class_type_msg, p_type and
 * p_type_msg, area_ids and area_names), and each half is stored on its own, so setting one never
 * updates the other. Unlike ModifyDataCompanyCommitEntity it does not implement Serializable, so
 * ObjectOutputStream.writeObject on an instance throws NotSerializableException.
 */
package com.elvatra.mobilepay.entity.my.set;

/**
 * 修改资料企业用户实体类
 *
 */
public class ModifyDataCompanyRequestEntity {
    /**
     * Apart from hand_card_img2, each field from here through scenario has a camelCase counterpart
     * in ModifyDataCompanyCommitEntity, as key_id has keyId; no code in these classes copies
     * values between the two naming styles.
     */
    private String legal_person; // 法定代表人
    private String key_id; // key_id
    private String enterprise_name; // 企业名称
    private String license_number; // 营业执照号码
    private String enterprise_type;// 企业类型
    /**
     * Held as a single String; nothing here splits it or checks any separator, so the value passes
     * through as one piece of text.
     */
    private String area_ids;// 区域id
    /**
     * bank_id and bank_name are held separately; nothing here derives the name from the id, so
     * updating one leaves the other as it was.
     */
    private String bank_id; // 开户银行
    private String bank_card_number; // 银行卡号
    private String hand_card_img1;// 手持卡片正面照
    private String hand_card_img2;// 手持卡片背面照
    private String hand_license; // 手持营业执照
    private String hand_account_license; // 手持开户许可证
    private String license_chapter; // 营业执照
    private String other_certificates; // 其他资质证明
    private String scenario;// 商品使用场景
    /**
     * add_time and add_time_format are independent; no parsing or formatting happens in this
     * class, so each holds exactly the text it was given.
     */
    private String add_time;
    private String number;
    private String uid;
    /**
     * A record can hold a status whose status_msg text disagrees with it, since nothing here
     * reconciles the two.
     */
    private String status;
    /**
     * Kept as a String like every field here, so arithmetic on it needs an explicit parse, and
     * both Integer.parseInt and new BigDecimal throw on null or non-numeric text.
     */
    private String pay_price;
    private String pay_record;
    /**
     * audit_uid is distinct from uid; both are plain Strings with no link between them in this
     * class.
     */
    private String audit_uid;
    private String class_type;// 账户类型
    /**
     * acct_name, cert_id and phone_num correspond to acctName, certId and phoneNum of the commit
     * entity, which verifyInfo requires there; this class has no such check, so any of them may be
     * null here.
     */
    private String acct_name; //银行账户名称
    private String cert_id; //身份证号
    private String phone_num; //手机号
    /**
     * username, p_username and share_username are three separate names; none is derived from uid
     * or any other id field in this class.
     */
    private String username;//会员名称
    private String p_username;//父级会员名称
    private String share_username;//共享用户
    private String p_type;//父级类型
    private String bank_name;//银行名称
    private String enterprise_type_msg;//企业类型名称
    private String add_time_format;//申请时间年月
    private String status_msg;
    private String class_type_msg;//账户类型名称
    private String p_type_msg;//父级类型
    private String area_names;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getLegal_person() {
        return legal_person;
    }

    public void setLegal_person(String legal_person) {
        this.legal_person = legal_person;
    }

    public String getEnterprise_name() {
        return enterprise_name;
    }

    public void setEnterprise_name(String enterprise_name) {
        this.enterprise_name = enterprise_name;
    }

    public String getLicense_number() {
        return license_number;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public String getEnterprise_type() {
        return enterprise_type;
    }

    public void setEnterprise_type(String enterprise_type) {
        this.enterprise_type = enterprise_type;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_card_number() {
        return bank_card_number;
    }

    public void setBank_card_number(String bank_card_number) {
        this.bank_card_number = bank_card_number;
    }

    public String getHand_card_img1() {
        return hand_card_img1;
    }

    public void setHand_card_img1(String hand_card_img1) {
        this.hand_card_img1 = hand_card_img1;
    }

    public String getHand_card_img2() {
        return hand_card_img2;
    }

    public void setHand_card_img2(String hand_card_img2) {
        this.hand_card_img2 = hand_card_img2;
    }

    public String getHand_license() {
        return hand_license;
    }

    public void setHand_license(String hand_license) {
        this.hand_license = hand_license;
    }

    public String getLicense_chapter() {
        return license_chapter;
    }

    public void setLicense_chapter(String license_chapter) {
        this.license_chapter = license_chapter;
    }

    public String getOther_certificates() {
        return other_certificates;
    }

    public void setOther_certificates(String other_certificates) {
        this.other_certificates = other_certificates;
    }

    public String getScenario() {
        return scenario;
    }

    public void setScenario(String scenario) {
        this.scenario = scenario;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }

    public String getPay_record() {
        return pay_record;
    }

    public void setPay_record(String pay_record) {
        this.pay_record = pay_record;
    }

    public String getHand_account_license() {
        return hand_account_license;
    }

    public void setHand_account_license(String hand_account_license) {
        this.hand_account_license = hand_account_license;
    }

    public String getAudit_uid() {
        return audit_uid;
    }

    public void setAudit_uid(String audit_uid) {
        this.audit_uid = audit_uid;
    }

    public String getClass_type() {
        return class_type;
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
    }

    public String getAcct_name() {
        return acct_name;
    }

    public void setAcct_name(String acct_name) {
        this.acct_name = acct_name;
    }

    public String getCert_id() {
        return cert_id;
    }

    public void setCert_id(String cert_id) {
        this.cert_id = cert_id;
    }

    public String getPhone_num() {
        return phone_num;
    }

    public void setPhone_num(String phone_num) {
        this.phone_num = phone_num;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getShare_username() {
        return share_username;
    }

    public void setShare_username(String share_username) {
        this.share_username = share_username;
    }

    public String getP_username() {
        return p_username;
    }

    public void setP_username(String p_username) {
        this.p_username = p_username;
    }

    public String getP_type() {
        return p_type;
    }

    public void setP_type(String p_type) {
        this.p_type = p_type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getEnterprise_type_msg() {
        return enterprise_type_msg;
    }

    public void setEnterprise_type_msg(String enterprise_type_msg) {
        this.enterprise_type_msg = enterprise_type_msg;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getClass_type_msg() {
        return class_type_msg;
    }

    public void setClass_type_msg(String class_type_msg) {
        this.class_type_msg = class_type_msg;
    }

    public String getP_type_msg() {
        return p_type_msg;
    }

    public void setP_type_msg(String p_type_msg) {
        this.p_type_msg = p_type_msg;
    }

    public String getArea_names() {
        return area_names;
    }

    public void setArea_names(String area_names) {
        this.area_names = area_names;
    }
}
