/*
 * Groups key information into one object: a parent account, a secret count, a key configuration,
 * platform prices and two discount strings. The parent, configuration and platform parts are
 * static nested classes held by reference, so they stay null until a setter supplies them, and
 * callers must check before reading their fields. Primitive fields (counts, types, platform
 * prices) default to 0 when never set, while string fields default to null, so an unset number
 * can't be told apart from a real zero.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

public class GetKeyInfoEntity {

    private ParentBean parent;
    private int secret_count;
    private SecretkeyConfBean secretkey_conf;
    private PlatformSecretkeyBean platform_secretkey;
    /**
     * The two discount values are text, so parse them before doing arithmetic and expect null if
     * they were never set.
     */
    private String whitediscount;
    private String normaldiscount;

    public String getWhitediscount() {
        return whitediscount;
    }

    public void setWhitediscount(String whitediscount) {
        this.whitediscount = whitediscount;
    }

    public String getNormaldiscount() {
        return normaldiscount;
    }

    public void setNormaldiscount(String normaldiscount) {
        this.normaldiscount = normaldiscount;
    }

    /**
     * Returns the nested object itself, not a copy, so changes made through it show up in this
     * entity.
     */
    public ParentBean getParent() {
        return parent;
    }

    public void setParent(ParentBean parent) {
        this.parent = parent;
    }

    public int getSecret_count() {
        return secret_count;
    }

    public void setSecret_count(int secret_count) {
        this.secret_count = secret_count;
    }

    public SecretkeyConfBean getSecretkey_conf() {
        return secretkey_conf;
    }

    public void setSecretkey_conf(SecretkeyConfBean secretkey_conf) {
        this.secretkey_conf = secretkey_conf;
    }

    public PlatformSecretkeyBean getPlatform_secretkey() {
        return platform_secretkey;
    }

    public void setPlatform_secretkey(PlatformSecretkeyBean platform_secretkey) {
        this.platform_secretkey = platform_secretkey;
    }

    /**
     * In ParentBean, type is an int, unlike the String type fields elsewhere in this package,
     * while type_msg stays text and is set separately.
     */
    public static class ParentBean {

        private String key_id;
        private String username;
        private int type;
        private String true_name;
        private String type_msg;

        public String getKey_id() {
            return key_id;
        }

        public void setKey_id(String key_id) {
            this.key_id = key_id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTrue_name() {
            return true_name;
        }

        public void setTrue_name(String true_name) {
            this.true_name = true_name;
        }

        public String getType_msg() {
            return type_msg;
        }

        public void setType_msg(String type_msg) {
            this.type_msg = type_msg;
        }
    }

    /**
     * SecretkeyConfBean stores four price strings and four int counts, each an independent field.
     * Prices stay text and null until set, while counts default to 0.
     */
    public static class SecretkeyConfBean {

        private String key_id;
        private String p_p_price;
        private String b_p_price;
        private String p_l_price;
        private String b_l_price;
        private int p_p_number;
        private int b_p_number;
        private int p_l_number;
        private int b_l_number;
        /**
         * type is an int here while type_msg is text, and nothing derives one from the other.
         */
        private int type;
        private String type_msg;

        public String getKey_id() {
            return key_id;
        }

        public void setKey_id(String key_id) {
            this.key_id = key_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getP_p_price() {
            return p_p_price;
        }

        public void setP_p_price(String p_p_price) {
            this.p_p_price = p_p_price;
        }

        public String getB_p_price() {
            return b_p_price;
        }

        public void setB_p_price(String b_p_price) {
            this.b_p_price = b_p_price;
        }

        public String getP_l_price() {
            return p_l_price;
        }

        public void setP_l_price(String p_l_price) {
            this.p_l_price = p_l_price;
        }

        public String getB_l_price() {
            return b_l_price;
        }

        public void setB_l_price(String b_l_price) {
            this.b_l_price = b_l_price;
        }

        /**
         * The count getters return primitives, so they never return null. They return 0 both for
         * an explicit 0 and for a value that was never set.
         */
        public int getP_p_number() {
            return p_p_number;
        }

        public void setP_p_number(int p_p_number) {
            this.p_p_number = p_p_number;
        }

        public int getB_p_number() {
            return b_p_number;
        }

        public void setB_p_number(int b_p_number) {
            this.b_p_number = b_p_number;
        }

        public int getP_l_number() {
            return p_l_number;
        }

        public void setP_l_number(int p_l_number) {
            this.p_l_number = p_l_number;
        }

        public int getB_l_number() {
            return b_l_number;
        }

        public void setB_l_number(int b_l_number) {
            this.b_l_number = b_l_number;
        }

        public String getType_msg() {
            return type_msg;
        }

        public void setType_msg(String type_msg) {
            this.type_msg = type_msg;
        }
    }

    /**
     * PlatformSecretkeyBean keeps its two prices as float, unlike the string prices in
     * SecretkeyConfBean. A float can't hold every decimal exactly: 0.1f is stored as a nearby
     * binary value rather than exactly 0.1.
     */
    public static class PlatformSecretkeyBean {

        private float pu_price;
        private float bai_price;

        public float getPu_price() {
            return pu_price;
        }

        public void setPu_price(float pu_price) {
            this.pu_price = pu_price;
        }

        public float getBai_price() {
            return bai_price;
        }

        public void setBai_price(float bai_price) {
            this.bai_price = bai_price;
        }
    }
}
