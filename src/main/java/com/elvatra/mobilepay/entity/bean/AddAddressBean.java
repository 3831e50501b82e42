package com.elvatra.mobilepay.entity.bean;

import java.io.Serializable;

/**
 * Address chosen in the area picker and the address form: city and area names, street
 * address and the id of the last area level.
 */
public class AddAddressBean implements Serializable {

    private String city;
    private String area;
    private String address;
    private String areaId;

    /**
     * Leaves every field null; all four are filled in later.
     */
    public AddAddressBean() {
    }

    /**
     * city and area have no setters, so they stay as given here; address and areaId start null.
     */
    public AddAddressBean(String city, String area) {
        this.city = city;
        this.area = area;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }
}
