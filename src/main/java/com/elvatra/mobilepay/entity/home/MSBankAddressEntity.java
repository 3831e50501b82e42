package com.elvatra.mobilepay.entity.home;

import com.elvatra.mobilepay.entity.KeyNameEntity;

/**
 * City of the secondary-merchant bank form; city, region and areacode come with the chosen
 * sub-area.
 */
public class MSBankAddressEntity extends KeyNameEntity {

    /**
     * key_id and name come from KeyNameEntity. These three stay null until a sub-area is chosen.
     */
    private String city;
    private String region;
    /**
     * areacode is text, so leading zeros are kept.
     */
    private String areacode;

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
