package com.elvatra.mobilepay.entity.my.bank;

import com.elvatra.mobilepay.entity.KeyNameEntity;

/**
 * 银行列表的一行 (getbanklist).
 */
public class ChoiceBankEntity extends KeyNameEntity {
}
