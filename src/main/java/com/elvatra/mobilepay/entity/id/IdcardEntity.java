package com.elvatra.mobilepay.entity.id;

/**
 * One input of an ID card recognition request, sent as JSON.
 */
public class IdcardEntity {

    private Im image;
    private Configure configure;

    /**
     * Both parts are null until set, and each carries its own dataType of 50.
     */
    public Im getImage() {
        return image;
    }

    public void setImage(Im image) {
        this.image = image;
    }

    public Configure getConfigure() {
        return configure;
    }

    public void setConfigure(Configure configure) {
        this.configure = configure;
    }
}
