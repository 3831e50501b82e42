/*
 * Carries one message between screens: an int naming the target screen, an action, a type and an
 * optional Bundle of extra data, each set through its own setter. The ACTIVITY_, TYPE_ and ACTION_
 * constant groups reuse the same small numbers (1 is a screen, a type and an action at once), so
 * each field must be compared only against its own group.
 */
package com.elvatra.mobilepay.event;

import android.os.Bundle;

/**
 * 界面之间发送的事件类
 */
public class EventItem {

    /**
     * Kept apart from TYPE_ACCOUNT_GOODS, which is 3; the value 25 matches none of the other
     * constants here.
     */
    public static final int ACCOUNT_GOODS = 25;

    /**
     * 实名认证
     */
    public final static int ACTIVITY_TRUE_NAME = 1;
    /**
     * 选择地址
     */
    public static final int ACTIVITY_ADDRESS_AREA = 2;
    /**
     * 银行选择
     */
    public static final int ACTIVITY_BANK_CHOICE = 3;
    /**
     * 咕地区选择
     */
    public static final int ACTIVITY_GU_CITY = 4;
    /**
     * 咕商品选择
     */
    public static final int ACTIVITY_GOODS_CAR = 5;
    /**
     * 城市搜索
     */
    public static final int ACTIVITY_GU_CITY_SEARCH = 6;
    /**
     * 咕购买界面
     */
    public static final int ACTIVITY_GU_BUY = 7;

    /**
     * 咕购买选择类型
     */
    public static final int ACTIVITY_BUSINESS_TYPE = 8;

    /**
     * 我的商圈
     */
    public static final int ACTIVITY_SHOP_LIST = 9;

    /**
     * 我的店铺
     */
    public static final int ACTIVITY_MY_SHOPS = 12;

    /**
     * 添加渠道
     */
    public static final int TYPE_CHANNEL = 1;
    /**
     * 添加商品
     */
    public static final int TYPE_GOODS = 2;

    /**
     * 分账号
     */
    public static final int TYPE_ACCOUNT_GOODS = 3;

    /**
     * 选择
     */
    public static final int ACTION_SELECT = 1;
    /**
     * 选择更多信息
     */
    public static final int ACTION_SELECT_MORE = 2;

    /**
     * 界面ID
     */
    private int activity;
    /**
     * 可跟随发送的信息
     */
    private Bundle bundle;
    /**
     * 操作
     */
    private int action;
    /**
     * 类型 1添加渠道 2添加商品 3分账号
     */
    private int type;

    public int getActivity() {
        return activity;
    }

    public void setActivity(int activity) {
        this.activity = activity;
    }

    /**
     * Null until setBundle is called, so readers must check it before unpacking extras.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    /**
     * An unset type reads as 0, which matches no TYPE_ constant.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
