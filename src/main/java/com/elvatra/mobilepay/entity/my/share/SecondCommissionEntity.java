package com.elvatra.mobilepay.entity.my.share;

/**
 * 二级佣金: the same order-commission row as FirstCommissionEntity (getmycommission, type=2).
 */
public class SecondCommissionEntity extends FirstCommissionEntity {
}
