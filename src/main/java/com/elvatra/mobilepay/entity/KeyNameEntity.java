package com.elvatra.mobilepay.entity;

import java.io.Serializable;

/**
 * A list row the server sends as key_id and name (banks, areas), with what the row types add.
 */
public class KeyNameEntity implements Serializable {

    /**
     * Fields added by subclasses must also be serializable, or passing a row on fails.
     */
    private String key_id;
    private String name;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
