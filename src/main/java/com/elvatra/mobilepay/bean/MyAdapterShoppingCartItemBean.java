package com.elvatra.mobilepay.bean;

/**
 * Item of MyAdapterShoppingCartBean's list; nothing reads a field of it.
 */
public class MyAdapterShoppingCartItemBean {
}
