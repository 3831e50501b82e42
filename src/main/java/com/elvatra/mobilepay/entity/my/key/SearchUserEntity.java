/*
 * Holds one user search result as twenty-one String fields and one boolean, each with a plain
 * getter and setter, and no logic of its own. Several raw values travel beside a formatted or
 * message form that is filled separately, so changing one does not update its partner.
 */
package com.elvatra.mobilepay.entity.my.key;

/**
 * 搜索用户
 */
public class SearchUserEntity {

    /**
     * key_id, number and account_book_num are text, so sorting results by them is lexical: "10"
     * sorts before "9".
     */
    private String key_id;
    private String number;
    private String dates;
    private String user_name;
    private String tel;
    private String wx_number;
    private String type;
    private String img;
    private String quantity;
    /**
     * quantity and money are stored as given and not parsed here. Totals across results need each
     * value parsed first, and a null has to be handled because unset fields stay null.
     */
    private String money;
    private String note;
    /**
     * timesd pairs with timesd_msg and dates with dates_format; in both cases the second is not
     * computed from the first.
     */
    private String timesd;
    private String add_time;
    private String account_book_num;
    private String status;
    /**
     * is_emphasis is a String, not a boolean, so testing it means comparing text; its readable
     * form is kept apart in is_emphasis_msg.
     */
    private String is_emphasis;
    private String dates_format;
    private String timesd_msg;
    private String add_time_format;
    private String status_msg;
    private String is_emphasis_msg;
    /**
     * flag is the only primitive field. It starts false on every new instance and is not set from
     * any other field here.
     */
    private boolean flag;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWx_number() {
        return wx_number;
    }

    public void setWx_number(String wx_number) {
        this.wx_number = wx_number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getTimesd() {
        return timesd;
    }

    public void setTimesd(String timesd) {
        this.timesd = timesd;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getAccount_book_num() {
        return account_book_num;
    }

    public void setAccount_book_num(String account_book_num) {
        this.account_book_num = account_book_num;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIs_emphasis() {
        return is_emphasis;
    }

    public void setIs_emphasis(String is_emphasis) {
        this.is_emphasis = is_emphasis;
    }

    public String getDates_format() {
        return dates_format;
    }

    public void setDates_format(String dates_format) {
        this.dates_format = dates_format;
    }

    public String getTimesd_msg() {
        return timesd_msg;
    }

    public void setTimesd_msg(String timesd_msg) {
        this.timesd_msg = timesd_msg;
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

    public String getIs_emphasis_msg() {
        return is_emphasis_msg;
    }

    public void setIs_emphasis_msg(String is_emphasis_msg) {
        this.is_emphasis_msg = is_emphasis_msg;
    }

    /**
     * The accessor is named getFlag rather than isFlag, so any lookup of it by name has to use the
     * get form.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
