package com.elvatra.mobilepay.entity.login;

/**
 * SMS code returned by sendphonecode.
 */
public class CodeEntity {

    /**
     * The code is kept as a String, so leading zeros are kept.
     */
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
