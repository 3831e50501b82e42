/*
 * Sets up app-wide services once per process in onCreate: the framework and xUtils, the HTTP and
 * member managers, the "login" route, preferences, the upload factory for multiple choice, and
 * Fresco image loading.
 */
package com.elvatra.mobilepay;

import android.app.Application;

import com.elvatra.framework.http.XHttpManagerImpl;
import com.elvatra.framework.member.MemberManagerImpl;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.activity.modilepay.login.LoginActivity;
import com.elvatra.mobilepay.factray.UploadFactory;
import com.elvatra.mobilepay.utils.PreferenceUtil;
import com.elvatra.widget.MultipleChoiceConfig;
import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * 程序入口: 初始化框架(x)、网络、用户、页面跳转和图片加载
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so that x.app() is set before the registrations below.
        x.Ext.init(this);
        x.Ext.setDebug(BuildConfig.DEBUG);
        XHttpManagerImpl.registerInstance();
        MemberManagerImpl.registerInstance();
        x.action().register("login", LoginActivity.class);
        PreferenceUtil.init(this);
        MultipleChoiceConfig.init(new UploadFactory());
        Fresco.initialize(this);
    }
}
