/*
 * Base AppCompatActivity whose onCreate only calls the superclass, giving screens a common parent.
 */
package com.elvatra.framework.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class XActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
