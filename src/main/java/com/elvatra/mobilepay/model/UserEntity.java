/*
 * Holds one user record as a mutable bean that extends UserInfoEntity. Each getter returns its own
 * field unchanged, and each setter stores its argument with no checks or conversion. No method
 * reads or changes any field but its own, so related values must each be set separately by whoever
 * fills the object. For example, a numeric status and its _msg, X and XX strings are four separate
 * fields. Codes are int or long, while amounts, images, ids and labels are String, so any parsing
 * or formatting happens outside this class.
 */
package com.elvatra.mobilepay.model;

import com.elvatra.framework.member.UserInfoEntity;

/**
 * No constructor is declared, so the implicit no-argument one runs, calls the UserInfoEntity
 * no-argument constructor and leaves every field here at its Java default: null for String, 0 for
 * int and long. No setter depends on another having run, so fields can be filled in any order.
 */
public class UserEntity extends UserInfoEntity {
    private String username;
    private String gesture_pwd;
    /**
     * Stored as an int code, next to is_disable_msg, is_disableX and is_disableXX. The four are
     * independent, so setting this code to 1 leaves the three strings as they were, null if never
     * set.
     */
    private int is_disable;
    private String is_disable_msg;
    private String is_disableX;
    private String is_disableXX;
    /**
     * Has no paired label or X field, and reads as 0 until setIs_infinite_pay is called.
     */
    private int is_infinite_pay;
    /**
     * Because this is a primitive int, an object whose key_id was never set returns 0 from
     * getKey_id. That cannot be told apart from a key_id explicitly set to 0.
     */
    private int key_id;
    private String pay_pwd;
    private String share_username;
    /**
     * The count itself is an int, while share_numberX and share_numberXX are Strings that no
     * method derives from it.
     */
    private int share_number;
    private String share_numberX;
    private String share_numberXX;

    /**
     * Like is_disable, this int code has three String companions, is_true_msg, is_trueX and
     * is_trueXX, and each is written only by its own setter.
     */
    private int is_true;
    private String is_true_msg;
    private String is_trueX;
    private String is_trueXX;
    private String shop_id;//商铺ID
    /**
     * Unlike is_true and is_disable, status has only a _msg companion, with no X or XX field.
     */
    private int status;
    private String status_msg;

    /**
     * These two Strings sit beside add_time, a long declared in the lower field block, and beside
     * add_time_format. None of the four is computed from another.
     */
    private String add_timeX;
    private String add_timeXX;
    private String typeX;
    private String typeXX;
    private String type_msg;
    /**
     * Held as a String, not a number. p_end_time_format is a separate String, so changing one
     * leaves the other untouched.
     */
    private String p_end_time;
    private String p_status_msg;
    /**
     * merchants_statusXX, which belongs with this group, is declared near the end of the class.
     * Where a field is declared has no effect on how the getters and setters behave.
     */
    private int merchants_status;
    private String merchants_statusX;
    private String merchants_status_msg;
    private String merchants_typeX;
    private String merchants_typeXX;
    private String merchants_type_msg;
    /**
     * Its XX companion, company_merchants_statusXX, is declared near the end of the class, and its
     * X companion is declared just below.
     */
    private int company_merchants_status;
    private String company_merchants_statusX;
    private String company_merchants_status_msg;
    /**
     * The int code business_cooperation_status that this label goes with is declared in the lower
     * field block.
     */
    private String business_cooperation_status_msg;

    /**
     * This reads accept_name, which is declared after the method. Java resolves fields across the
     * whole class body, so moving the declarations does not change the result.
     */
    public String getAccept_name() {
        return accept_name;
    }

    public void setAccept_name(String accept_name) {
        this.accept_name = accept_name;
    }

    public String getAccept_address() {
        return accept_address;
    }

    public void setAccept_address(String accept_address) {
        this.accept_address = accept_address;
    }

    public String getAccept_phone() {
        return accept_phone;
    }

    public void setAccept_phone(String accept_phone) {
        this.accept_phone = accept_phone;
    }

    /**
     * The three accept_ values are separate Strings, and nothing requires them to be set together
     * or to be non-empty.
     */
    private String accept_name;
    private String accept_address;
    private String accept_phone;

    public String getUser_shop_num() {
        return user_shop_num;
    }

    public void setUser_shop_num(String user_shop_num) {
        this.user_shop_num = user_shop_num;
    }

    /**
     * Because this is kept as text, a value such as "007" comes back with its leading zeros. An
     * int field would have dropped them.
     */
    private String user_shop_num;

    public int getKey_id() {
        return key_id;
    }

    public void setKey_id(int key_id) {
        this.key_id = key_id;
    }

    public String getArea_names() {
        return area_names;
    }

    public void setArea_names(String area_names) {
        this.area_names = area_names;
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

    /**
     * Returns pass exactly as last set, or null if setPass was never called. The field is declared
     * just below.
     */
    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    private String pass;

    public int getIs_true() {
        return is_true;
    }

    public void setIs_true(int is_true) {
        this.is_true = is_true;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNumbers() {
        return numbers;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    /**
     * Returns the raw long, 0 when unset. Setting add_time to 1000 leaves add_time_format and
     * add_timeX unchanged, so any formatted form must be stored by its own setter.
     */
    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public String getOrg() {
        return org;
    }

    public void setOrg(String org) {
        this.org = org;
    }

    /**
     * type is an int code, while typeX, typeXX and type_msg are Strings that must be set on their
     * own to stay in step with it.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCollaborate_id() {
        return collaborate_id;
    }

    public void setCollaborate_id(String collaborate_id) {
        this.collaborate_id = collaborate_id;
    }

    /**
     * Amounts are Strings, so "12.50" is returned as "12.50" with no rounding. Any sum or
     * comparison must parse the text first, and must handle null when the value was never set.
     */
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

    /**
     * Another amount kept as text, so the same parsing and null handling apply to callers.
     */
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

    public int getShare_number() {
        return share_number;
    }

    public void setShare_number(int share_number) {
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

    /**
     * The numeric code is returned here, and the textual forms come only from getMerchants_typeX,
     * getMerchants_typeXX and getMerchants_type_msg.
     */
    public int getMerchants_type() {
        return merchants_type;
    }

    public void setMerchants_type(int merchants_type) {
        this.merchants_type = merchants_type;
    }

    public int getIs_disable() {
        return is_disable;
    }

    public void setIs_disable(int is_disable) {
        this.is_disable = is_disable;
    }

    public String getP_pay_money() {
        return p_pay_money;
    }

    public void setP_pay_money(String p_pay_money) {
        this.p_pay_money = p_pay_money;
    }

    public int getMerchants_status() {
        return merchants_status;
    }

    public void setMerchants_status(int merchants_status) {
        this.merchants_status = merchants_status;
    }

    public int getCompany_merchants_status() {
        return company_merchants_status;
    }

    public void setCompany_merchants_status(int company_merchants_status) {
        this.company_merchants_status = company_merchants_status;
    }

    /**
     * Returns the int code, 0 when unset. Its label comes from getBusiness_cooperation_status_msg
     * and its X form from getBusiness_cooperation_statusX, and all three are set independently.
     */
    public int getBusiness_cooperation_status() {
        return business_cooperation_status;
    }

    public void setBusiness_cooperation_status(int business_cooperation_status) {
        this.business_cooperation_status = business_cooperation_status;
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

    /**
     * This String is not computed from add_time. It holds whatever the last setAdd_time_format
     * call passed.
     */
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

    public String getMerchants_status_msg() {
        return merchants_status_msg;
    }

    public void setMerchants_status_msg(String merchants_status_msg) {
        this.merchants_status_msg = merchants_status_msg;
    }

    public String getCompany_merchants_status_msg() {
        return company_merchants_status_msg;
    }

    public void setCompany_merchants_status_msg(String company_merchants_status_msg) {
        this.company_merchants_status_msg = company_merchants_status_msg;
    }

    public String getBusiness_cooperation_status_msg() {
        return business_cooperation_status_msg;
    }

    public void setBusiness_cooperation_status_msg(String business_cooperation_status_msg) {
        this.business_cooperation_status_msg = business_cooperation_status_msg;
    }

    public String getIs_trueX() {
        return is_trueX;
    }

    public void setIs_trueX(String is_trueX) {
        this.is_trueX = is_trueX;
    }

    public String getAdd_timeX() {
        return add_timeX;
    }

    public void setAdd_timeX(String add_timeX) {
        this.add_timeX = add_timeX;
    }

    public String getTypeX() {
        return typeX;
    }

    public void setTypeX(String typeX) {
        this.typeX = typeX;
    }

    public String getShare_numberX() {
        return share_numberX;
    }

    public void setShare_numberX(String share_numberX) {
        this.share_numberX = share_numberX;
    }

    public String getMerchants_typeX() {
        return merchants_typeX;
    }

    public void setMerchants_typeX(String merchants_typeX) {
        this.merchants_typeX = merchants_typeX;
    }

    public String getIs_disableX() {
        return is_disableX;
    }

    public void setIs_disableX(String is_disableX) {
        this.is_disableX = is_disableX;
    }

    public String getMerchants_statusX() {
        return merchants_statusX;
    }

    public void setMerchants_statusX(String merchants_statusX) {
        this.merchants_statusX = merchants_statusX;
    }

    public String getCompany_merchants_statusX() {
        return company_merchants_statusX;
    }

    public void setCompany_merchants_statusX(String company_merchants_statusX) {
        this.company_merchants_statusX = company_merchants_statusX;
    }

    public String getTrue_name() {
        return true_name;
    }

    public void setTrue_name(String true_name) {
        this.true_name = true_name;
    }

    /**
     * p_status is a String, unlike the other status codes in this class, which are int.
     * Comparisons on it therefore need equals rather than ==.
     */
    public String getP_status() {
        return p_status;
    }

    public void setP_status(String p_status) {
        this.p_status = p_status;
    }

    public String getP_end_time() {
        return p_end_time;
    }

    public void setP_end_time(String p_end_time) {
        this.p_end_time = p_end_time;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getP_status_msg() {
        return p_status_msg;
    }

    public void setP_status_msg(String p_status_msg) {
        this.p_status_msg = p_status_msg;
    }

    public String getP_end_time_format() {
        return p_end_time_format;
    }

    public void setP_end_time_format(String p_end_time_format) {
        this.p_end_time_format = p_end_time_format;
    }

    /**
     * The type is an int here, while business_cooperation_typeX is a separate String with its own
     * accessor pair.
     */
    public int getBusiness_cooperation_type() {
        return business_cooperation_type;
    }

    public void setBusiness_cooperation_type(int business_cooperation_type) {
        this.business_cooperation_type = business_cooperation_type;
    }

    public int getIs_infinite_pay() {
        return is_infinite_pay;
    }

    public void setIs_infinite_pay(int is_infinite_pay) {
        this.is_infinite_pay = is_infinite_pay;
    }

    /**
     * token is not declared in this class, so this pair reads and writes the field inherited from
     * UserInfoEntity directly.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getIs_trueXX() {
        return is_trueXX;
    }

    public void setIs_trueXX(String is_trueXX) {
        this.is_trueXX = is_trueXX;
    }

    public String getAdd_timeXX() {
        return add_timeXX;
    }

    public void setAdd_timeXX(String add_timeXX) {
        this.add_timeXX = add_timeXX;
    }

    public String getTypeXX() {
        return typeXX;
    }

    public void setTypeXX(String typeXX) {
        this.typeXX = typeXX;
    }

    public String getShare_numberXX() {
        return share_numberXX;
    }

    public void setShare_numberXX(String share_numberXX) {
        this.share_numberXX = share_numberXX;
    }

    public String getMerchants_typeXX() {
        return merchants_typeXX;
    }

    public void setMerchants_typeXX(String merchants_typeXX) {
        this.merchants_typeXX = merchants_typeXX;
    }

    public String getIs_disableXX() {
        return is_disableXX;
    }

    public void setIs_disableXX(String is_disableXX) {
        this.is_disableXX = is_disableXX;
    }




    /**
     * As a String, a value keeps any leading plus sign or zeros that a numeric type would lose.
     */
    private String numbers; //手机号码
    /**
     * This is the only long field declared here. Its default of 0 is what getAdd_time returns
     * before any set.
     */
    private long add_time;
    private String org;
    /**
     * type defaults to 0, which callers cannot tell apart from an explicit 0.
     */
    private int type;

    /**
     * area_ids and area_names are two separate Strings, and nothing here keeps their entries
     * aligned or counts them.
     */
    private String area_ids;
    private String area_names;
    private String p_pay_money; //金额
    private String p_status;

    private String p_end_time_format;//到期时间
    private String add_time_format;//时间
    private String true_name;//真实姓名
    private String parent_id;//邀请ID
    private String collaborate_id;//所属协作商ID
    /**
     * This is a plain String, stored and returned unchanged by getUser_quye and setUser_quye.
     */
    private String user_quye;

    public String getUser_quye() {
        return user_quye;
    }

    public void setUser_quye(String user_quye) {
        this.user_quye = user_quye;
    }

    public String getTotal_dt_money() {
        return total_dt_money;
    }

    public void setTotal_dt_money(String total_dt_money) {
        this.total_dt_money = total_dt_money;
    }

    /**
     * This is kept as text, like the other totals, so no counting or summing happens in this
     * class.
     */
    private String total_dt_money;//动态总数


    private int business_cooperation_type;//协同类型

    /**
     * These two X Strings are independent of the int fields business_cooperation_status and
     * business_cooperation_type.
     */
    private String business_cooperation_statusX;//经营项目申请状态
    private String business_cooperation_typeX;
    public String getBusiness_cooperation_statusX() {
        return business_cooperation_statusX;
    }

    public void setBusiness_cooperation_statusX(String business_cooperation_statusX) {
        this.business_cooperation_statusX = business_cooperation_statusX;
    }

    public String getBusiness_cooperation_typeX() {
        return business_cooperation_typeX;
    }

    public void setBusiness_cooperation_typeX(String business_cooperation_typeX) {
        this.business_cooperation_typeX = business_cooperation_typeX;
    }







    /**
     * Stored as given. Nothing clears it when channel or the card fields change.
     */
    private String channel_msg;//初审拒绝原因

    /**
     * channel and the card image and number fields below are Strings with no format or emptiness
     * check. An unset image reads as null.
     */
    private String  channel;
    private String  card_img1;

    private String card_img2;

    private String card_number;

    private String card_address;

    private String hand_card_img1;

    /**
     * Each image field has its own getter and setter, so setting one image never affects another.
     */
    private String hand_bank_card_img;
    public String getChannel_msg() {
        return channel_msg;
    }

    public void setChannel_msg(String channel_msg) {
        this.channel_msg = channel_msg;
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

    public String getHand_bank_card_img() {
        return hand_bank_card_img;
    }

    public void setHand_bank_card_img(String hand_bank_card_img) {
        this.hand_bank_card_img = hand_bank_card_img;
    }



    /**
     * These fields are declared after the accessors that use them, which Java allows for instance
     * fields.
     */
    private String gk_balance;
    private String heard_img;
    private String share_id;//分享ID
    private String merchants_id;//代理商ID
    private int merchants_type;
    private int business_cooperation_status;//经营项目申请状态
    private String benefit_money;//收益总额
    /**
     * Nothing keeps benefit_money and benefit_sum_money consistent, so each returns only what its
     * own setter stored.
     */
    private String benefit_sum_money;

    /**
     * This is another independent amount String, read by getBenefit_money_terrace near the end of
     * the class.
     */
    private String benefit_money_terrace;

    /**
     * attract_retailers_uid and attract_wholesalers_uid are separate Strings with separate
     * accessors, and neither is checked against the other.
     */
    private String attract_retailers_uid;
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

    private String attract_wholesalers_uid;

    public String getMerchants_commission() {
        return merchants_commission;
    }

    public void setMerchants_commission(String merchants_commission) {
        this.merchants_commission = merchants_commission;
    }

    /**
     * Kept as text like the other commission values, so a caller comparing it with
     * commissions_money must parse both.
     */
    private  String merchants_commission;


    private String commissions_money;//可提现的金额

    public String getBenefit_money_lock() {
        return benefit_money_lock;
    }

    public void setBenefit_money_lock(String benefit_money_lock) {
        this.benefit_money_lock = benefit_money_lock;
    }

    /**
     * Independent of benefit_money. Setting one never adjusts the other.
     */
    private String benefit_money_lock;
    public String getShared_commission() {
        return shared_commission;
    }

    public void setShared_commission(String shared_commission) {
        this.shared_commission = shared_commission;
    }

    /**
     * This is a String amount read and written only through getShared_commission and
     * setShared_commission.
     */
    private String shared_commission;
    public String getCommissions_money_lock() {
        return commissions_money_lock;
    }

    public void setCommissions_money_lock(String commissions_money_lock) {
        this.commissions_money_lock = commissions_money_lock;
    }

    /**
     * Pairs by name with commissions_money, but the two are stored and read separately, with no
     * arithmetic between them.
     */
    private String commissions_money_lock;
    public String getCommissions_money() {
        return commissions_money;
    }

    public void setCommissions_money(String commissions_money) {
        this.commissions_money = commissions_money;
    }

    public String getCan_commission() {
        return can_commission;
    }

    public void setCan_commission(String can_commission) {
        this.can_commission = can_commission;
    }

    /**
     * This is a String like the other amounts, so its value is returned exactly as set, or null if
     * never set.
     */
    private String can_commission;//可提现佣金

    private String sales_commission;//可提现销售提成

    /**
     * No check ties sales_commission_sum to sales_commission. A caller may store a sum smaller
     * than the withdrawable part, and it is returned unchanged.
     */
    private String sales_commission_sum;//总销售提成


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

    public String getMerchants_statusXX() {
        return merchants_statusXX;
    }

    public void setMerchants_statusXX(String merchants_statusXX) {
        this.merchants_statusXX = merchants_statusXX;
    }

    /**
     * This completes the merchants_status group with merchants_statusX and merchants_status_msg,
     * and each is set only through its own setter.
     */
    private String merchants_statusXX;

    public String getCompany_merchants_statusXX() {
        return company_merchants_statusXX;
    }

    public void setCompany_merchants_statusXX(String company_merchants_statusXX) {
        this.company_merchants_statusXX = company_merchants_statusXX;
    }

    /**
     * This completes the company_merchants_status group declared near the top of the class.
     */
    private String  company_merchants_statusXX;





    /**
     * Returns the stored text, not a total computed from benefit_money or benefit_money_lock.
     */
    public String getBenefit_sum_money() {
        return benefit_sum_money;
    }

    public void setBenefit_sum_money(String benefit_sum_money) {
        this.benefit_sum_money = benefit_sum_money;
    }

    /**
     * This accessor pair reads and writes only benefit_money_terrace, and the class ends with it.
     */
    public String getBenefit_money_terrace() {
        return benefit_money_terrace;
    }

    public void setBenefit_money_terrace(String benefit_money_terrace) {
        this.benefit_money_terrace = benefit_money_terrace;
    }

}
