package com.elvatra.mobilepay.entity.shop;

import java.util.List;

/**
 * 账本商品和它的账目 (getgoodsbookslist).
 */
public class GoodsBookListEntity {

    private String key_id;
    private String title;
    private String logo;
    private List<BookListBean> book_list;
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
     * 一条账目.
     */
    public static class BookListBean {

        private String key_id;
        private String user_name;
        private String tel;
        private String type;
        private String quantity;
        private String money;
        private String status; // "2" 不可选
        private int is_emphasis; // 1 普通, 2 重点客户
        private boolean flag; // 选中 (客户端)

        public String getKey_id() {
            return key_id;
        }

        public void setKey_id(String key_id) {
            this.key_id = key_id;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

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
