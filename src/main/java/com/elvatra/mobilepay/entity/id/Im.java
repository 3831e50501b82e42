package com.elvatra.mobilepay.entity.id;

/**
 * The image part of an ID card recognition request: the picture as base64 text, in the same
 * dataType/dataValue form as Configure.
 */
public class Im extends Configure {

    /**
     * Inherits the fixed dataType 50; only dataValue differs per image.
     */
    public Im(String dataValue) {
        super(dataValue);
    }
}
