/*
 * Carries a result's type, request code, message and an untyped payload. getData casts to whatever
 * type the caller expects, so a wrong type fails only where the value is used.
 */
package com.elvatra.mobilepay.entity;

public class PayFinishEntity {
    public String type;
    public int requestCode;
    private Object data;
    public String msg;
    public void setData(Object object){
        this.data=object;
    }

    public <T> T getData() {
        return (T)data;
    }
}
