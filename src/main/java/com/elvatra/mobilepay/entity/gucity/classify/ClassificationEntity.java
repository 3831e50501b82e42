/*
 * Holds one classification record as private fields with snake_case getters and setters that do
 * nothing beyond reading or writing their field. The class does no checking or conversion.
 */
package com.elvatra.mobilepay.entity.gucity.classify;

public class ClassificationEntity {

    /**
     * Stored as a String, while parent_id is an int, so comparing the two needs a conversion.
     */
    private String key_id;
    private String class_name;
    private String sort;
    /**
     * The raw add_time and add_time_format are set separately, and setting one does not update the
     * other.
     */
    private long add_time;
    private int parent_id;
    private float discount;
    private float poundage;
    private String add_time_format;

    public String getKey_id() {
        return key_id;
    }

    public void setKey_id(String key_id) {
        this.key_id = key_id;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public long getAdd_time() {
        return add_time;
    }

    public void setAdd_time(long add_time) {
        this.add_time = add_time;
    }

    public int getParent_id() {
        return parent_id;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public float getDiscount() {
        return discount;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public float getPoundage() {
        return poundage;
    }

    public void setPoundage(float poundage) {
        this.poundage = poundage;
    }

    public String getAdd_time_format() {
        return add_time_format;
    }

    public void setAdd_time_format(String add_time_format) {
        this.add_time_format = add_time_format;
    }
}
