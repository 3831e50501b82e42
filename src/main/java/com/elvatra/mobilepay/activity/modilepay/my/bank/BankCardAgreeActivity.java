/*
 * Screen that does nothing but set the activity_gou_papy layout when its view is built.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.WordBasicActivity;

public class BankCardAgreeActivity extends WordBasicActivity {

    protected void initView() {
        setContentView(R.layout.activity_gou_papy);
    }
}
