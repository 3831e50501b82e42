/*
 * Carries registration input: parent phone, user name, verification code, password and its repeat,
 * plus a memberId. An instance is either built empty and filled by setters or built by the
 * five-argument constructor. There is no validation method here, unlike RetrievePasswordEntity.
 */
package com.elvatra.mobilepay.entity.login;

public class RegisterEntity {

    private String parentTel;
    private String userName; // 用户名称
    private String code; // 验证码
    private String passWord; // 密码
    private String repeatPassWord; // 重复密码

    /**
     * Neither constructor sets this field; only setMemberId assigns it, so it stays null
     * otherwise.
     */
    private String memberId;

    public RegisterEntity() {
        super();
    }

    /**
     * The parameter order is parentTel, userName, code, passWord, repeatPassWord. All five are
     * Strings, so swapped arguments still compile and are stored in the wrong fields.
     */
    public RegisterEntity(String parentTel, String userName, String code,
            String passWord, String repeatPassWord) {
        super();
        this.parentTel = parentTel;
        this.userName = userName;
        this.code = code;
        this.passWord = passWord;
        this.repeatPassWord = repeatPassWord;
    }

    public String getParentTel() {
        return parentTel;
    }

    public void setParentTel(String parentTel) {
        this.parentTel = parentTel;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getRepeatPassWord() {
        return repeatPassWord;
    }

    public void setRepeatPassWord(String repeatPassWord) {
        this.repeatPassWord = repeatPassWord;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
