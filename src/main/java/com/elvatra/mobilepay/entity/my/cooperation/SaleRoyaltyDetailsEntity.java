package com.elvatra.mobilepay.entity.my.cooperation;

import com.elvatra.mobilepay.entity.my.share.FirstCommissionEntity;

/**
 * 销售提成明细: the same order-commission row as FirstCommissionEntity (getmycommission, type=3).
 */
public class SaleRoyaltyDetailsEntity extends FirstCommissionEntity {
}
