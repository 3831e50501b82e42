/*
 * A ledger goods item together with its list of entries. key_id, title, logo and book_list come
 * from the response. flag and show hold client-side selection and expand state on the same object.
 * Each entry is a BookListBean, which adds an emphasis level and its own selection flag to
 * AccountGoodsEntity.
 */
package com.elvatra.mobilepay.entity.shop;

import com.elvatra.mobilepay.entity.home.AccountGoodsEntity;

import java.util.List;

/**
 * 账本商品和它的账目 (getgoodsbookslist).
 */
public class GoodsBookListEntity {

    private String key_id;
    private String title;
    private String logo;
    private List<BookListBean> book_list;
    /**
     * Public and without accessors, so adapters read and write them directly; both start false.
     */
    public boolean flag; // 选中 (客户端)
    public boolean show; // 展开 (客户端)

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public List<BookListBean> getBook_list() {
        return book_list;
    }

    public void setBook_list(List<BookListBean> book_list) {
        this.book_list = book_list;
    }

    /**
     * 一条账目: the fields of AccountGoodsEntity (status "2" 不可选) and these.
     */
    public static class BookListBean extends AccountGoodsEntity {

        private int is_emphasis; // 1 普通, 2 重点客户
        /**
         * A separate field from the outer GoodsBookListEntity.flag, and nothing here keeps the two
         * in step.
         */
        private boolean flag; // 选中 (客户端)

        public int getIs_emphasis() {
            return is_emphasis;
        }

        public void setIs_emphasis(int is_emphasis) {
            this.is_emphasis = is_emphasis;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
