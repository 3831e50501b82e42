/*
 * Groups shopping cart item beans under one title, giving a two-level structure of a titled
 * section and its items.
 */
package com.elvatra.mobilepay.bean;

import java.util.List;

/* 购物车的Bean */
public class MyAdapterShoppingCartBean
{
    private String title;
    private List<MyAdapterShoppingCartItemBean> list;

    public MyAdapterShoppingCartBean(String title, List<MyAdapterShoppingCartItemBean> list) {
        this.title = title;
        // The list passed in is stored itself, not copied, so later changes the caller makes to it
        // also change this bean's items.
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MyAdapterShoppingCartItemBean> getList() {
        return list;
    }

    public void setList(List<MyAdapterShoppingCartItemBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        return "MyAdapterShoppingCartBean{" +
                "title='" + title + '\'' +
                ", list=" + list +
                '}';
    }
}
