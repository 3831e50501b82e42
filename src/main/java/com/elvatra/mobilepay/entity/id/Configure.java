package com.elvatra.mobilepay.entity.id;

/**
 * The configure part of an ID card recognition request; dataType 50 means a string value.
 */
public class Configure {

    /**
     * Fixed at 50 for every instance, Im included, since there is no setter.
     */
    private int dataType = 50;
    private String dataValue;

    public Configure(String dataValue) {
        this.dataValue = dataValue;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataValue() {
        return dataValue;
    }
}
