/*
 * Holds one personal record as twenty-three String fields with plain getters and setters and no
 * logic, so a new instance has every field null and each value is exactly the text last set.
 * Several fields come in pairs of a value and a companion (channel and channel_msg, status and
 * status_msg, add_time and add_time_format, area_ids and area_names, share_uid and
 * share_username), and each half is stored on its own, so setting one never changes the other.
 * There is no validation method here, unlike ModifyDataCompanyCommitEntity.
 */
package com.elvatra.mobilepay.entity.my.set;

/**
 * 修改资料个人用户实体类
 *
 */
public class ModifyDataPrivateRequestEntity {
    private String key_id; //key_id
    private String area_ids; //区域id
    private String share_uid; //共享用户id
    private String channel; // 账户来源类型
    /**
     * card_img1, card_img2, hand_card_img1 and hand_card_img2 are four separate fields; setting
     * one pair leaves the other null until it is set too.
     */
    private String card_img1; //身份证正面照
    private String card_img2; //身份证反面照
    /**
     * The phone number is named tel here but phone_num in the company request entity, so code
     * handling both record kinds has to read different accessors.
     */
    private String tel; //手机号
    private String true_name; // 真实姓名
    /**
     * Plain text with no length or digit check in this class; an empty string is stored as given.
     */
    private String card_number; // 身份证号
    private String card_address; // 身份证地址
    private String hand_card_img1; // 手持卡片正面照
    private String hand_card_img2; // 手持卡片背面照
    /**
     * add_time and add_time_format receive no parsing, so the formatted text is kept exactly as
     * given and need not match add_time.
     */
    private String add_time; // 添加时间
    private String number;//申请号
    /**
     * uid, username and share_uid are independent; nothing here looks up a name from an id.
     */
    private String uid;//申请人
    private String status;//状态
    /**
     * hand_bank_card_img has no counterpart in the company request entity, which instead carries
     * bank_id and bank_card_number.
     */
    private String hand_bank_card_img; // 银行卡照片
    private String username;//会员名称
    private String share_username;//共享用户
    private String channel_msg;//资料来源
    private String add_time_format;//申请时间
    private String status_msg;//状态
    private String area_names;//地址

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getArea_ids() {
        return area_ids;
    }

    public void setArea_ids(String area_ids) {
        this.area_ids = area_ids;
    }

    public String getShare_uid() {
        return share_uid;
    }

    public void setShare_uid(String share_uid) {
        this.share_uid = share_uid;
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

    public String getHand_card_img2() {
        return hand_card_img2;
    }

    public void setHand_card_img2(String hand_card_img2) {
        this.hand_card_img2 = hand_card_img2;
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

    public String getHand_bank_card_img() {
        return hand_bank_card_img;
    }

    public void setHand_bank_card_img(String hand_bank_card_img) {
        this.hand_bank_card_img = hand_bank_card_img;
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

    public String getChannel_msg() {
        return channel_msg;
    }

    public void setChannel_msg(String channel_msg) {
        this.channel_msg = channel_msg;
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

    public String getArea_names() {
        return area_names;
    }

    public void setArea_names(String area_names) {
        this.area_names = area_names;
    }
}
