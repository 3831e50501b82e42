/*
 * Carries a set of public boolean flags, each false until set, that mark which feature or record
 * list is meant; because it is Serializable, an instance can be put into an Intent or Bundle as an
 * extra.
 */
package com.elvatra.mobilepay.activity;

import java.io.Serializable;

public class UserInfo implements Serializable {

    public boolean scanCode = false;       //扫码标识状态
    public boolean upGrade = false;        //代理升级标识状态
    public boolean more = false;           //更多标识
    public boolean send = false;           //发起众筹和参与
    public boolean accept = false;         //收到的众筹和我发起的
    public boolean guGou = false;          //参与的古购记录
    public boolean guBao = false;          //参与的古宝记录
    public boolean shared = false;         //我发起的易生财售卖记录
    public boolean mine = false;           //我的易生财
    public boolean myself = false;         //个人
    public boolean oneKey = false;         //一键解冻
}
