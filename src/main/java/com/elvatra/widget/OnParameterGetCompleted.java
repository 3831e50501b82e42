package com.elvatra.widget;

/**
 * Receives the uploaded urls of all pictures, comma-separated.
 */
public interface OnParameterGetCompleted {
    /**
     * The urls are joined by commas: two pictures give "u1,u2".
     */
    void onParameterGetCompleted(String parameter);
}
