/*
 * Groups one title record with a list of SearchUserEntity entries. The nested static TitleBean
 * holds user_name and tel, and an instance can be created without an outer object.
 */
package com.elvatra.mobilepay.entity.my.key;

import java.util.List;

/**
 * 账号查询的一组: the customer (title) and that customer's account entries.
 */
public class SearchUserOutEntity {

    private TitleBean title;
    /**
     * The list is stored and returned by reference, with no copy, and stays null if it was never
     * set, so callers check for null before iterating.
     */
    private List<SearchUserEntity> list;

    public TitleBean getTitle() {
        return title;
    }

    public void setTitle(TitleBean title) {
        this.title = title;
    }

    public List<SearchUserEntity> getList() {
        return list;
    }

    public void setList(List<SearchUserEntity> list) {
        this.list = list;
    }

    /**
     * 客户: 姓名和手机号.
     */
    public static class TitleBean {

        /**
         * Both fields are plain text and null until set.
         */
        private String user_name;
        private String tel;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
