/*
 * Screen whose onCreate only delegates to BaseActivity; it sets no layout and binds no views.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;

/***
 * 修改商家信息
 */
public class ModifyMerchantInfoActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
