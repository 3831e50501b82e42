/*
 * Holds one row for a list adapter: an icon resource value plus a left and a right string, with
 * plain getters and setters and a toString for logging.
 */
package com.elvatra.mobilepay.bean;

public class MyAdapterCommonBean {
    /* 图标 */
    private int icon;
    private String left;
    private String right;

    public MyAdapterCommonBean(int icon, String left, String right) {
        this.icon = icon;
        this.left = left;
        this.right = right;
    }
    /**
     * Only the left text is set, so icon stays 0 and right stays null, and an adapter using this
     * row must handle both.
     */
    public MyAdapterCommonBean(String left) {
        this.left = left;
    }
    /**
     * Text-only row: icon keeps its default of 0.
     */
    public MyAdapterCommonBean(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getLeft() {
        return left;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }

    @Override
    public String toString() {
        return "MyAdapterCommonBean{" +
                "icon=" + icon +
                ", left='" + left + '\'' +
                ", right='" + right + '\'' +
                '}';
    }
}
