/*
 * Callback contract that receives a chosen date as an int array.
 */
package com.elvatra.mobilepay.utils;

public interface ChooseDateInterface {
    public void sure(int[] ints);
}
