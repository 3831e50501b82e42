package com.elvatra.mobilepay.entity.my;

/**
 * 锁仓明细的一行. BKuGuDetailsHolder binds none of its fields, so it holds none.
 */
public class BKuGuDetailsEntity {
}
