package com.elvatra.mobilepay.entity.home;

/**
 * User who can receive a red packet. parent is the number of the class group it is in;
 * select is the check box state.
 */
public class RedUserEntity {

    private String key_id;
    /**
     * Defaults to false, so a new user starts unchecked.
     */
    private boolean select;
    private String parent;
    private String username;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Reads the same flag as isSelect; the two getters never differ.
     */
    public boolean getSelect() {
        return select;
    }
}
