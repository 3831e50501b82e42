package com.elvatra.mobilepay.entity;

/**
 * Paths of the images uploaded so far, joined with commas.
 */
public class MuchPhotoEntity {

    /**
     * One string for all paths; splitting it on commas is up to the reader.
     */
    private String icon;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
