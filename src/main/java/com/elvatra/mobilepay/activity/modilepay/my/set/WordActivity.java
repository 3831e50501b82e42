/*
 * Opens WebActivity's web page screen; onCreate calls getIntentData before the parent's onCreate,
 * and the onClick and setTopIconListener overrides only delegate to the parent.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.view.View;

import com.elvatra.mobilepay.activity.input.WebActivity;

public class WordActivity extends WebActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntentData();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private void getIntentData() {

    }

    @Override
    protected void setTopIconListener() {
        super.setTopIconListener();
    }
}
