/*
 * Wraps one key_id string with a plain getter and setter; the value stays null until set.
 */
package com.elvatra.mobilepay.entity.my.set;

public class ModifyUserEntity {

    /**
     * key_id : 1
     */

    private String key_id;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }
}
