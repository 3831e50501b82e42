/*
 * Holds one user's profile and login data. Jackson fills it from server JSON, and Java
 * serialization lets MemberManagerImpl store it in preferences. event_type travels with it to tell
 * EventBus subscribers why it was posted.
 */
package com.elvatra.framework.member;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding or changing
 * fields can make copies saved earlier fail to deserialize, and read() then restores nothing.
 */
public class UserInfoEntity implements Serializable {
    private String pay_points;
    private int collect_num;

    public String email; // 邮箱
    public String area_id;
    public String sex;
    public String sex_name;
    public String code;

    private String is_paypass;
    private String head_pic;
    /**
     * Defaults to an empty string rather than null, as do the other initialized strings, so a
     * fresh entity is safe to read.
     */
    public String password = ""; // 密码
    public String username = ""; // 用户名
    public String nickname = ""; // 昵称
    public String name;
    public String mobile = ""; // 电话号码
    public String avatar = ""; // 用户头像
    public String status; // 用户状态
    public String user_money; // 余额
    public long update_time = 0; // 修改时间
    public long reg_time = 0; // 注册时间
    public String token = "";// 登录Token

    /**
     * JSON key "key_id" fills uid; setUserInfo carries uid and token over from the current user.
     */
    @JsonProperty("key_id")
    public int uid; // uid
    public String header_img;//微信头像

    public String wechat_open_id; // 微信openid
    public String wechat_nickname; // 微信昵称

    public String qq_open_id; // qq openid
    public String qq_nickname; // qq昵称

    public String weibo_open_id; // weibo openid
    public String weibo_nickname; // weibo昵称

    /**
     * Serialized with the rest; MemberManagerImpl overwrites it just before posting.
     */
    public Event event_type = Event.EVENT_UPDATE;

    public enum Event {
        EVENT_UPDATE(0),
        EVENT_LOGIN(1),
        EVENT_LOGOUT(2),
        EVENT_REG_MOBILE(3),
        EVENT_REG_EMAIL(4),
        EVENT_LOGIN_ERROR(5);


        /**
         * Integer codes run from 0 (EVENT_UPDATE) to 5 (EVENT_LOGIN_ERROR), in declaration order.
         */
        private int value = 0;

        private Event(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The private fields are reached only through these accessors, which Jackson uses to fill
     * them.
     */
    public void setIs_paypass(String is_paypass) {
        this.is_paypass = is_paypass;
    }

    public String getIs_paypass() {
        return is_paypass;
    }

    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getPay_points() {
        return pay_points;
    }

    public void setPay_points(String pay_points) {
        this.pay_points = pay_points;
    }

    public int getCollect_num() {
        return collect_num;
    }

    public void setCollect_num(int collect_num) {
        this.collect_num = collect_num;
    }
}
