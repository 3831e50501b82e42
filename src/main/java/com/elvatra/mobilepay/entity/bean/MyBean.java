/*
 * Immutable-by-convention holder of three public strings that are set once in the constructor.
 */
package com.elvatra.mobilepay.entity.bean;

public class MyBean {

    public String names;
    public String once;
    public String day;

    public MyBean(String names,String once,String day){
        this.names = names;
        this.once = once;
        this.day = day;
    }
}
