/*
 * Wraps a single key_id string, null until set, with one getter and one setter.
 */
package com.elvatra.mobilepay.entity.my.cooperation;

public class GetKeyCommitEntity {
    private String key_id;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }
}
