package com.elvatra.mobilepay.entity.home;

import com.elvatra.mobilepay.entity.KeyNameEntity;

/**
 * Area from getarealist; children 1 means there are sub-areas to open.
 */
public class AddAddressAreaEntity extends KeyNameEntity {

    /**
     * A missing value reads 0, so the area counts as having no sub-areas.
     */
    private int children;

    public int getChildren() {
        return children;
    }

    public void setChildren(int children) {
        this.children = children;
    }
}
