/*
 * Carries password-reset input (user name, new password, its repeat and a verification code) and
 * checks with verifyInfo that all four are filled. Fields come from the four-argument constructor
 * or from setters.
 */
package com.elvatra.mobilepay.entity.login;

import android.text.TextUtils;

public class RetrievePasswordEntity {

    private String userName; // 用户名称
    private String passWord; // 密码
    private String oncePassWord; // 重复密码
    private String code; // 验证码

    public RetrievePasswordEntity() {
        super();
    }

    /**
     * The parameter order is userName, passWord, oncePassWord, code; all are Strings, so a swapped
     * call compiles without error.
     */
    public RetrievePasswordEntity(String userName, String passWord,
            String oncePassWord, String code) {
        super();
        this.userName = userName;
        this.passWord = passWord;
        this.oncePassWord = oncePassWord;
        this.code = code;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getOncePassWord() {
        return oncePassWord;
    }

    public void setOncePassWord(String oncePassWord) {
        this.oncePassWord = oncePassWord;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Returns true only when all four fields are non-null and non-empty according to
     * TextUtils.isEmpty; text made only of spaces counts as filled. Content and format are not
     * examined. Example: userName "a", passWord "x", oncePassWord "x", code "" runs every check
     * and returns false.
     */
    public boolean verifyInfo() {
        boolean b = true;
        if (TextUtils.isEmpty(userName)) {
            b = false;
        }
        if (TextUtils.isEmpty(passWord)) {
            b = false;
        }
        if (TextUtils.isEmpty(oncePassWord)) {
            b = false;
        }
        if (TextUtils.isEmpty(code)) {
            b = false;
        }
        return b;
    }
}
