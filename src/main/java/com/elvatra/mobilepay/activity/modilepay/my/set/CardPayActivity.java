package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elvatra.mobilepay.activity.input.WebActivity;

/**
 * 卡付: the bank-card top-up page in "url". Once that page has loaded the screen answers
 * RESULT_OK, so the recharge screen behind it closes when the user leaves the page.
 */
public class CardPayActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the load has started; the page events arrive later on this thread.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // This runs for every page that finishes loading. Setting RESULT_OK again changes
                // nothing.
                setResult(RESULT_OK);
            }
        });
    }
}
