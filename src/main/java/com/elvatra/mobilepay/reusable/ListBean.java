/*
 * Holds the data for one list row: title and content text, whether the right icon is shown, a left
 * image given either as a URL or a resource id, and left and right colors kept as strings.
 * Constructors cover common field combinations and leave the remaining fields at their defaults,
 * with rightIcon true.
 */
package com.elvatra.mobilepay.reusable;

public class ListBean {

    private String title;
    private String content;

    //右边icon是否需要显示
    private boolean rightIcon = true;
    private String leftUrl;
    /**
     * Stays 0 unless set by the int constructor or setLeftRes; leftUrl stays null in that
     * constructor.
     */
    private int leftRes;

    /**
     * Colors are stored as strings and no format is checked here; both stay null unless set.
     */
    private String leftColor;
    private String rightColor;

    public ListBean() {
    }

    public ListBean(String title) {
        this.title = title;
    }

    public ListBean(String title, String content) {
        this.title = title;
        this.content = content;
    }

    /**
     * Title-only row with rightIcon chosen explicitly, e.g. false to hide the right icon for this
     * row.
     */
    public ListBean(String title, boolean rightIcon) {
        this.title = title;
        this.rightIcon = rightIcon;
    }

    public ListBean(String title, String content, boolean rightIcon) {
        this.title = title;
        this.content = content;
        this.rightIcon = rightIcon;
    }

    /**
     * The left image is given by URL; leftRes stays 0.
     */
    public ListBean(String title, String content, String leftUrl) {
        this.title = title;
        this.content = content;
        this.leftUrl = leftUrl;
    }

    /**
     * @param leftRes 左侧图片的资源 id
     */
    public ListBean(String title, String content, int leftRes) {
        this.title = title;
        this.content = content;
        this.leftRes = leftRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isRightIcon() {
        return rightIcon;
    }

    public void setRightIcon(boolean rightIcon) {
        this.rightIcon = rightIcon;
    }

    public String getLeftUrl() {
        return leftUrl;
    }

    public void setLeftUrl(String leftUrl) {
        this.leftUrl = leftUrl;
    }

    public int getLeftRes() {
        return leftRes;
    }

    public void setLeftRes(int leftRes) {
        this.leftRes = leftRes;
    }

    public String getLeftColor() {
        return leftColor;
    }

    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }

    public String getRightColor() {
        return rightColor;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    @Override
    public String toString() {
        // Includes every field, quoting the string fields, so a missing value prints as 'null'
        // inside the quotes.
        return "ListBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", rightIcon=" + rightIcon +
                ", leftUrl='" + leftUrl + '\'' +
                ", leftRes=" + leftRes +
                ", leftColor='" + leftColor + '\'' +
                ", rightColor='" + rightColor + '\'' +
                '}';
    }
}
