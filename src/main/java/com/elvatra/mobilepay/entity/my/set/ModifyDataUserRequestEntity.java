/*
 * Carries one user record as string properties, each kept in a private field and reached through
 * exactly one getter and one setter with no other logic. Raw codes such as type, status,
 * class_type, channel, mc_status and p_type sit beside same-named _msg fields, and add_time sits
 * beside add_time_format. No member derives one half of a pair from the other, so whoever fills
 * the object must set both halves. Nothing validates, trims or converts input: every field starts
 * as null, and a setter stores null or empty text unchanged.
 */
package com.elvatra.mobilepay.entity.my.set;

/**
 * Only the implicit no-argument constructor exists, so instances start empty and are filled setter
 * by setter. There is no equals, hashCode or toString override, so two distinct objects holding
 * identical values still compare unequal under equals.
 */
public class ModifyDataUserRequestEntity {

    /**
     * key_id and uid are separate fields, and setting one never changes the other. Neither is
     * checked for uniqueness here.
     */
    private String key_id;
    /**
     * audit_uid and uid are independent strings, so a caller that reads one must not assume the
     * other has been set.
     */
    private String audit_uid;
    private String type;
    private String class_type;
    private String uid;
    private String acct_name;
    private String cert_id;
    private String phone_num;
    private String channel;
    /**
     * add_time_format is not computed from add_time. If only add_time is set, getAdd_time_format
     * still returns null.
     */
    private String add_time_format;
    private String number;
    private String status;
    private String tel;
    private String true_name;
    /**
     * pay_price is text, not a number, so "10.5" and "10.50" are unequal strings. Any arithmetic
     * or comparison has to parse the value first, for example with BigDecimal.
     */
    private String pay_price;
    private String pay_record;
    private String share_username;
    private String p_username;
    private String add_time;
    /**
     * area_ids and area_names are two independent strings. Nothing here splits them or checks that
     * their items line up.
     */
    private String area_ids;
    private String area_names;
    private String username;
    private String hand_bank_card_img;
    private String card_id;
    private String p_type;

    //----------------------个人认证----------------------
    private String card_number;//身份证号
    private String card_address;//身份证地址
    private String card_img1;//身份证正面照
    private String card_img2;//身份正面照
    private String hand_card_img1;//身份证半身照
    /**
     * Card and bank numbers are kept as strings, which keeps leading zeros that a numeric type
     * would drop: "0123" stays four characters.
     */
    private String bank_number; //银行卡号
    private String bank_name; //银行
    private String mc_number;//商户号
    private String mc_status;//商户认证状态

    //----------------------类型文字----------------------
    private String type_msg;
    /**
     * Like type_msg above, status_msg is stored as given and is not refreshed when setStatus runs,
     * so the two can disagree if only one is updated.
     */
    private String status_msg;
    private String class_type_msg;
    private String channel_msg;
    private String mc_status_msg;
    private String p_type_msg;



    /**
     * Getters return the stored reference directly. Because String is immutable, callers cannot
     * change the field through the returned value.
     */
    public String getKey_id() {
        return key_id;
    }

    /**
     * Setters assign without checks, so passing null clears a field and passing an empty string
     * stores an empty string.
     */
    public void setKey_id(String key_id) {
        this.key_id = key_id;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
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

    /**
     * Changing status here leaves status_msg as it was, so set both when the record is reused.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getPay_record() {
        return pay_record;
    }

    public void setPay_record(String pay_record) {
        this.pay_record = pay_record;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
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

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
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

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }


    public String getCard_img1() {
        return card_img1;
    }

    public void setCard_img1(String card_img1) {
        this.card_img1 = card_img1;
    }

    public String getCard_img2() {
        return card_img2;
    }

    public void setCard_img2(String card_img2) {
        this.card_img2 = card_img2;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getCard_address() {
        return card_address;
    }

    public void setCard_address(String card_address) {
        this.card_address = card_address;
    }

    public String getHand_card_img1() {
        return hand_card_img1;
    }

    public void setHand_card_img1(String hand_card_img1) {
        this.hand_card_img1 = hand_card_img1;
    }

    public String getMc_number() {
        return mc_number;
    }

    public void setMc_number(String mc_number) {
        this.mc_number = mc_number;
    }

    public String getMc_status() {
        return mc_status;
    }

    /**
     * mc_status and mc_status_msg are set separately, in the same way as status and status_msg.
     */
    public void setMc_status(String mc_status) {
        this.mc_status = mc_status;
    }

    public String getHand_bank_card_img() {
        return hand_bank_card_img;
    }

    public void setHand_bank_card_img(String hand_bank_card_img) {
        this.hand_bank_card_img = hand_bank_card_img;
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

    /**
     * setP_type does not touch p_type_msg, so only the caller keeps the two in step.
     */
    public void setP_type(String p_type) {
        this.p_type = p_type;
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

    public String getChannel_msg() {
        return channel_msg;
    }

    public void setChannel_msg(String channel_msg) {
        this.channel_msg = channel_msg;
    }

    public String getMc_status_msg() {
        return mc_status_msg;
    }

    public void setMc_status_msg(String mc_status_msg) {
        this.mc_status_msg = mc_status_msg;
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
        // Replacing area_names does not update area_ids, so a caller changing regions should call
        // both setters.
        this.area_names = area_names;
    }

    public String getBank_number() {
        return bank_number;
    }

    public void setBank_number(String bank_number) {
        this.bank_number = bank_number;
    }

    public String getBank_name() {
        return bank_name;
    }

    /**
     * bank_name, like bank_number, is plain text and has no link to the card fields above.
     */
    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
