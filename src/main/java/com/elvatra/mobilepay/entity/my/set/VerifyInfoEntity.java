/*
 * Holds one identity verification record as string properties, each with a single getter and
 * setter and no further logic. Raw values sit beside formatted or text companions: add_time,
 * start_time and end_time each have a _format field, while status, channel and is_long each have a
 * _msg field. None of these companions is computed here, so a producer must fill both sides, and a
 * consumer cannot rely on one when only the other was set. All fields start as null, and setters
 * accept any text, including null and empty strings.
 */
package com.elvatra.mobilepay.entity.my.set;

/**
 * Only the implicit no-argument constructor exists, so a filled instance comes from a series of
 * setter calls. There is no equals override, so two distinct instances are never equal under
 * equals.
 */
public class VerifyInfoEntity {

    private String key_id;
    private String area_ids;
    /**
     * share_uid is separate from uid, and setting either one leaves the other unchanged.
     */
    private String share_uid;
    private String channel;
    private String card_img1;
    private String card_img2;
    private String tel;
    private String true_name;
    private String card_number;
    private String card_address;
    private String hand_card_img1;
    /**
     * hand_card_img2 is a second hand-held photo field that ModifyDataUserRequestEntity lacks, so
     * copying a record between the two classes drops it.
     */
    private String hand_card_img2;
    private String add_time;
    private String number;
    private String uid;
    private String status;
    private String hand_bank_card_img;
    private String end_time;
    private String issuing_authority;
    /**
     * is_long is a string, not a boolean, so any test of it is a text comparison. The reader must
     * handle null, empty and any other values itself.
     */
    private String is_long;
    private String start_time;
    /**
     * img_id, img_bank and img_hand_bank are independent of card_img1, card_img2 and
     * hand_bank_card_img, so setting one group does not fill the other.
     */
    private String img_id;
    private String img_bank;
    private String img_hand_bank;
    private String channel_msg;
    private String add_time_format;
    private String status_msg;
    /**
     * end_time_format matches end_time only if the producer sets both; otherwise
     * getEnd_time_format returns null.
     */
    private String end_time_format;
    private String is_long_msg;
    private String start_time_format;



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

    public String getEnd_time() {
        return end_time;
    }

    /**
     * setEnd_time leaves end_time_format untouched, so change both together when editing a period.
     */
    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIssuing_authority() {
        return issuing_authority;
    }

    public void setIssuing_authority(String issuing_authority) {
        this.issuing_authority = issuing_authority;
    }

    public String getIs_long() {
        return is_long;
    }

    /**
     * setIs_long does not recompute is_long_msg, so the two can diverge after a partial update.
     */
    public void setIs_long(String is_long) {
        this.is_long = is_long;
    }

    public String getStart_time() {
        return start_time;
    }

    /**
     * Start and end times are plain strings, so ordering them needs parsing. Text order matches
     * time order only when both values share one fixed-width format: as text, "2" sorts after
     * "10".
     */
    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getImg_bank() {
        return img_bank;
    }

    public void setImg_bank(String img_bank) {
        this.img_bank = img_bank;
    }

    public String getImg_hand_bank() {
        return img_hand_bank;
    }

    public void setImg_hand_bank(String img_hand_bank) {
        this.img_hand_bank = img_hand_bank;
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

    public String getEnd_time_format() {
        return end_time_format;
    }

    public void setEnd_time_format(String end_time_format) {
        this.end_time_format = end_time_format;
    }

    public String getIs_long_msg() {
        return is_long_msg;
    }

    public void setIs_long_msg(String is_long_msg) {
        this.is_long_msg = is_long_msg;
    }

    public String getStart_time_format() {
        return start_time_format;
    }

    /**
     * Like the other setters, this stores the argument as given, with no parsing and no check
     * against start_time.
     */
    public void setStart_time_format(String start_time_format) {
        this.start_time_format = start_time_format;
    }
}
