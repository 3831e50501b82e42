/*
 * Activity in the wxapi package that inherits everything from WXPayActivity and adds nothing.
 */
package com.wellazo.wxapi;

import com.elvatra.pay.WXPayActivity;

public class WXPayEntryActivity extends WXPayActivity {
}
