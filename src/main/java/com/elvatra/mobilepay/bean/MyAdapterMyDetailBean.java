/*
 * Holds one month's entry for a detail list: a boolean flag, the month label and three time/amount
 * string pairs for commissions, red packets and Gugou, as the field comments name them. Every
 * value is kept as a String, so the bean does no parsing or arithmetic; callers format amounts
 * before building it and read them back through the getters.
 */
package com.elvatra.mobilepay.bean;

/* 我的详情的Bean */
public class MyAdapterMyDetailBean {
    /**
     * Set only by callers; inside this class it is read only by isFlag and toString.
     */
    private boolean flag;
    /* 月份 */
    private String mouth;
    /* 这个月的时间-佣金 */
    private String timeCommissions;
    /* 这个月的金额-佣金 */
    private String muchCommissions;

    /* 这个月的时间-红包 */
    private String timeReds;
    /* 这个月的金额-红包 */
    private String muchReds;

    /* 这个月的时间-股购 */
    private String timeGugou;
    /* 这个月的金额-股购 */
    private String muchGugou;

    /**
     * Takes all eight values in field order; because seven of them are Strings, swapping two
     * arguments, such as timeReds and muchReds, still compiles and silently puts the wrong text in
     * the row.
     */
    public MyAdapterMyDetailBean(boolean flag, String mouth, String timeCommissions, String muchCommissions, String timeReds, String muchReds, String timeGugou, String muchGugou) {
        this.flag = flag;
        this.mouth = mouth;
        this.timeCommissions = timeCommissions;
        this.muchCommissions = muchCommissions;
        this.timeReds = timeReds;
        this.muchReds = muchReds;
        this.timeGugou = timeGugou;
        this.muchGugou = muchGugou;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getMouth() {
        return mouth;
    }

    public void setMouth(String mouth) {
        this.mouth = mouth;
    }

    public String getTimeCommissions() {
        return timeCommissions;
    }

    public void setTimeCommissions(String timeCommissions) {
        this.timeCommissions = timeCommissions;
    }

    public String getMuchCommissions() {
        return muchCommissions;
    }

    public void setMuchCommissions(String muchCommissions) {
        this.muchCommissions = muchCommissions;
    }

    public String getTimeReds() {
        return timeReds;
    }

    public void setTimeReds(String timeReds) {
        this.timeReds = timeReds;
    }

    public String getMuchReds() {
        return muchReds;
    }

    public void setMuchReds(String muchReds) {
        this.muchReds = muchReds;
    }

    public String getTimeGugou() {
        return timeGugou;
    }

    public void setTimeGugou(String timeGugou) {
        this.timeGugou = timeGugou;
    }

    public String getMuchGugou() {
        return muchGugou;
    }

    public void setMuchGugou(String muchGugou) {
        this.muchGugou = muchGugou;
    }

    /**
     * Lists all eight fields in declaration order, which helps when checking which value landed in
     * which slot.
     */
    @Override
    public String toString() {
        return "MyAdapterMyDetailBean{" +
                "flag=" + flag +
                ", mouth='" + mouth + '\'' +
                ", timeCommissions='" + timeCommissions + '\'' +
                ", muchCommissions='" + muchCommissions + '\'' +
                ", timeReds='" + timeReds + '\'' +
                ", muchReds='" + muchReds + '\'' +
                ", timeGugou='" + timeGugou + '\'' +
                ", muchGugou='" + muchGugou + '\'' +
                '}';
    }
}
