package com.elvatra.mobilepay.entity.home;

/**
 * Customer heading one AccountGoodsInfoEntity group; nothing reads a field of it.
 */
public class AccountUserEntity {
}
