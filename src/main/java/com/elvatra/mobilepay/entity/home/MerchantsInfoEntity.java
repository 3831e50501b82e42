/*
 * Plain holder pairing a merchant key_id with a username; both start null and change only through
 * their setters.
 */
package com.elvatra.mobilepay.entity.home;

public class MerchantsInfoEntity {

    private String key_id;
    private String username;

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
}
