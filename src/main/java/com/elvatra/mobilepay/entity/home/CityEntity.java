package com.elvatra.mobilepay.entity.home;

/**
 * An area of the area tree; children is 1 when it has sub-areas.
 */
public class CityEntity {

    private String key_id;
    private String name;
    private int children;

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

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }
}
