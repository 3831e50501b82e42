package com.elvatra.mobilepay.activity.input;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.elvatra.framework.utils.WebViewUtils;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

/**
 * 网页: shows the page in "url", or the "data" the server sent (a page address, or HTML such as a
 * news text), under the title in "title".
 */
public class WebActivity extends BaseActivity {

    protected WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        setTopTitle(getIntent().getStringExtra("title"));
        webView = (WebView) findViewById(R.id.web_view);
        WebViewUtils.seWebSettingst(webView);

        String url = getIntent().getStringExtra("url");
        String data = getIntent().getStringExtra("data");
        // A non-empty "url" wins over "data".
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (data != null && data.startsWith("http")) {
            webView.loadUrl(data);
        } else {
            // With a null base URL, relative links and images in the HTML have no address to
            // resolve against.
            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }
}
