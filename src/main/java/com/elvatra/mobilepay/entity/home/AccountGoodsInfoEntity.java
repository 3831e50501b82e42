/*
 * Pairs a title object with a list of goods entries; both fields stay null until their setters run
 * and are returned as stored.
 */
package com.elvatra.mobilepay.entity.home;

import java.util.List;

public class AccountGoodsInfoEntity {

    private AccountUserEntity title;
    private List<AccountGoodsEntity> list;

    public AccountUserEntity getTitle() {
        return title;
    }

    public void setTitle(AccountUserEntity title) {
        this.title = title;
    }

    public List<AccountGoodsEntity> getList() {
        return list;
    }

    public void setList(List<AccountGoodsEntity> list) {
        this.list = list;
    }
}
