/*
 * Because it is Serializable, an instance can be put in a Bundle or an Intent extra. Each of the
 * four paths starts null, and a null path means that photo has not been set.
 */
package com.elvatra.mobilepay.entity.home;

import java.io.Serializable;

/**
 * Upload paths of the ID card sides and the hand-held photos, passed between the upload
 * screens.
 */
public class CardIdEntity implements Serializable {

    private String face;
    private String back;
    private String handFace;
    private String handBack;

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getBack() {
        return back;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public String getHandFace() {
        return handFace;
    }

    public void setHandFace(String handFace) {
        this.handFace = handFace;
    }

    public String getHandBack() {
        return handBack;
    }

    public void setHandBack(String handBack) {
        this.handBack = handBack;
    }
}
