package com.elvatra.mobilepay.entity.shop;

/**
 * 添加账目 (addaccountuser) 的返回; the screens read nothing from it.
 */
public class ReturnAddAccountItemEntity {
}
