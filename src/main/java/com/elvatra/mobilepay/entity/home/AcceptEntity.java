/*
 * Carries one payment record: amounts as float, times as long each with a separate formatted
 * String, and int codes such as status and pay_type each paired with a text field. Every setter
 * writes only its own field and no getter derives anything, so a caller that changes status must
 * also set status_msg, and the same holds for pay_type, add_time and payment_time.
 */
package com.elvatra.mobilepay.entity.home;

public class AcceptEntity {

    /**
     * to_money_type is a String code and to_money_type_msg its separate text; neither is checked
     * against the other.
     */
    private String to_money_type_msg;
    /**
     * discount_money, receivable and receipts are float, which keeps about seven significant
     * digits: 123456.78 is stored as 123456.78125, so a sum over many records may differ from the
     * decimal total in the last places.
     */
    private float discount_money;
    private String to_money_type;
    private String add_time_format;
    private String key_id;
    /**
     * uid is a String but payment_uid is an int, so matching the two needs a conversion.
     */
    private String uid;
    /**
     * No relation between receivable, receipts and discount_money is enforced; receivable 100 with
     * discount_money 5 does not make getReceipts return 95 unless that value is set.
     */
    private float receivable;
    private float receipts;
    private int payment_uid;
    private long payment_time;
    private String payment_time_format;
    private long add_time;
    /**
     * status, pay_type and payment_uid read 0 on a new instance, so 0 also means never set.
     */
    private int status;
    private String status_msg;
    private String return_msg;
    private String rejected_msg;
    private int pay_type;
    private String pay_type_msg;
    private String note;
    /**
     * qr_code_data is held as a String and returned exactly as it was set.
     */
    private String qr_code_data;

    public String getTo_money_type_msg() {
        return to_money_type_msg;
    }

    public void setTo_money_type_msg(String to_money_type_msg) {
        this.to_money_type_msg = to_money_type_msg;
    }

    public float getDiscount_money() {
        return discount_money;
    }

    public void setDiscount_money(float discount_money) {
        this.discount_money = discount_money;
    }

    public String getTo_money_type() {
        return to_money_type;
    }

    public void setTo_money_type(String to_money_type) {
        this.to_money_type = to_money_type;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public float getReceivable() {
        return receivable;
    }

    public void setReceivable(float receivable) {
        this.receivable = receivable;
    }

    public float getReceipts() {
        return receipts;
    }

    public void setReceipts(float receipts) {
        this.receipts = receipts;
    }

    public int getPayment_uid() {
        return payment_uid;
    }

    public void setPayment_uid(int payment_uid) {
        this.payment_uid = payment_uid;
    }

    public long getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(long payment_time) {
        this.payment_time = payment_time;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getReturn_msg() {
        return return_msg;
    }

    public void setReturn_msg(String return_msg) {
        this.return_msg = return_msg;
    }

    public String getRejected_msg() {
        return rejected_msg;
    }

    public void setRejected_msg(String rejected_msg) {
        this.rejected_msg = rejected_msg;
    }

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getQr_code_data() {
        return qr_code_data;
    }

    public void setQr_code_data(String qr_code_data) {
        this.qr_code_data = qr_code_data;
    }

    public String getPayment_time_format() {
        return payment_time_format;
    }

    public void setPayment_time_format(String payment_time_format) {
        this.payment_time_format = payment_time_format;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public String getPay_type_msg() {
        return pay_type_msg;
    }

    public void setPay_type_msg(String pay_type_msg) {
        this.pay_type_msg = pay_type_msg;
    }
}
