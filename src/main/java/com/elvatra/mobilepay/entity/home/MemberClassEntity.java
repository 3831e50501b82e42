/*
 * Holds seven String arrays, each starting as an empty array, so a fresh instance never returns
 * null from its getters.
 */
package com.elvatra.mobilepay.entity.home;

public class MemberClassEntity {

    /**
     * Getters return the stored array itself, not a copy, so writing into it changes this object;
     * after setOne(null), getOne().length throws NullPointerException, while on a new instance it
     * is 0.
     */
    private String[] one = new String[0];
    private String[] two = new String[0];
    private String[] three = new String[0];
    private String[] four = new String[0];
    private String[] five = new String[0];
    private String[] six = new String[0];
    private String[] seven = new String[0];

    public String[] getOne() {
        return one;
    }

    public void setOne(String[] one) {
        this.one = one;
    }

    public String[] getTwo() {
        return two;
    }

    public void setTwo(String[] two) {
        this.two = two;
    }

    public String[] getThree() {
        return three;
    }

    public void setThree(String[] three) {
        this.three = three;
    }

    public String[] getFour() {
        return four;
    }

    public void setFour(String[] four) {
        this.four = four;
    }

    public String[] getFive() {
        return five;
    }

    public void setFive(String[] five) {
        this.five = five;
    }

    public String[] getSix() {
        return six;
    }

    public void setSix(String[] six) {
        this.six = six;
    }

    public String[] getSeven() {
        return seven;
    }

    public void setSeven(String[] seven) {
        this.seven = seven;
    }
}
