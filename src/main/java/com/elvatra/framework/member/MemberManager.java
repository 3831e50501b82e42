package com.elvatra.framework.member;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;

/**
 * Current user session: login, logout, cached profile, stored credentials and change notification.
 */
public interface MemberManager {
    // 登录类型
    enum LoginType {
        /**
         * getValue() returns the code given here, not the ordinal: USERNAME has ordinal 0 but
         * value 1, ALIPAY ordinal 6 but value 7.
         */
        USERNAME(1), // 用户名
        MOBILE_NO(2), // 手机
        EMAIL(3), // 邮箱
        QQ(4), // QQ
        WX(5), // 微信
        SINA(6), // 新浪
        ALIPAY(7); // 支付宝

        private int value = 0;

        private LoginType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * @param isBack true：返回到登录界面
     */
    void logOut(boolean isBack);

    /**
     * @param context     Context
     * @param loginType   登录类型
     * @param data        登录用的手机号和密码
     * @param finalDialog 请求时显示的对话框，可为空
     */
    void login(Context context, LoginType loginType, UserInfoEntity data, @Nullable Dialog finalDialog);

    /**
     * 设置用户信息并保存到本地
     *
     * @param userInfoEntity
     */
    void setUserInfo(UserInfoEntity userInfoEntity);

    /**
     * 设置用户信息，isLoacSave 为 true 时保存到本地
     *
     * @param userInfoEntity
     */
    void setUserInfo(UserInfoEntity userInfoEntity, boolean isLoacSave);

    /**
     * @return UserInfoEntity
     */
    UserInfoEntity getUserInfo();

    /**
     * 刷新用户信息
     */
    void refreshUserInfo();

    /**
     * 保存密码信息
     */
    void savePws(UserInfoEntity userInfoEntity);

    /**
     * @return UserInfoEntity
     */
    UserInfoEntity getPwd();

    /**
     * 用户信息修改通知
     */
    void notification();

    /**
     * 保存本地信息
     */
    boolean save();
}
