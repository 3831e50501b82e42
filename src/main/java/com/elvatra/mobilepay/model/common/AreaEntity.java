package com.elvatra.mobilepay.model.common;

import com.elvatra.mobilepay.entity.KeyNameEntity;

/**
 * Area level; is_last "0" marks the last level.
 */
public class AreaEntity extends KeyNameEntity {

    /**
     * Text: compare with "0", not the number 0.
     */
    private String is_last;

    public String getIs_last() {
        return is_last;
    }

    public void setIs_last(String is_last) {
        this.is_last = is_last;
    }
}
