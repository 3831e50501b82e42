/*
 * Applies one set of WebView settings, with DOM storage, JavaScript, zoom, wide viewport, UTF-8
 * text and an app cache, and keeps link navigation inside the same WebView.
 */
package com.elvatra.framework.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewUtils {

    //设置webview参数
    @SuppressLint("SetJavaScriptEnabled")
    public static void seWebSettingst(WebView web) {
        WebSettings webseting = web.getSettings();
        webseting.setDomStorageEnabled(true);
        // 8 MB: 1024 × 1024 × 8 = 8,388,608 bytes.
        webseting.setAppCacheMaxSize(1024 * 1024 * 8);
        // Uses the application context's private "cache" directory, so the path does not depend on
        // the hosting activity.
        String appCachePath = web.getContext().getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
        webseting.setAppCachePath(appCachePath);
        webseting.setDefaultTextEncodingName("UTF-8");
        webseting.setAllowFileAccess(true);
        webseting.setAppCacheEnabled(true);
        webseting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webseting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webseting.setDomStorageEnabled(true); // 设置启用支持DOM状态保存
        webseting.setJavaScriptEnabled(true); // 设置能够解析Javascript
        webseting.setSupportZoom(true); // 设置能够支持缩放
        webseting.setUseWideViewPort(true);//是否使用view port属性
        webseting.setLoadWithOverviewMode(true);
        /*
         * 处理页面跳转
         */
        web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every clicked URL loads in this same view. Returning true stops the system from
                // handling it elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }

}
