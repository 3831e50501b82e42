package com.elvatra.mobilepay.entity.id;

/**
 * The image part of an ID card recognition request: the picture as base64 text.
 */
public class Im {

    private int dataType = 50;
    private String dataValue;

    public Im(String dataValue) {
        this.dataValue = dataValue;
    }

    public int getDataType() {
        return dataType;
    }

    public String getDataValue() {
        return dataValue;
    }
}
