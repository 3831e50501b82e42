package com.elvatra.mobilepay.entity.home;

/**
 * City of the secondary-merchant bank form; city, region and areacode come with the chosen
 * sub-area.
 */
public class MSBankAddressEntity {

    private String key_id;
    private String name;
    private String city;
    private String region;
    private String areacode;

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

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }
}
