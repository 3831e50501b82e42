/*
 * Fixed cell data for MyAdapterGuCity: a drawable resource id for the picture, plus the name and
 * price as ready-to-show text.
 */
package com.elvatra.mobilepay.bean;

public class MyAdapterGuCityBean {

    private int icon;
    private String name;
    private String price;

    public MyAdapterGuCityBean(int icon, String name, String price) {
        this.icon = icon;
        this.name = name;
        this.price = price;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
