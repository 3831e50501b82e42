/*
 * Static access point for app-wide services. The nested Ext class holds the application, the debug
 * flag, the HTTP manager, the member manager and the route table in static fields, and the outer
 * getters only read them. Ext.init must run before app() or getDb are used, and http() and user()
 * return null until their setters have been called.
 */
package com.elvatra.framework;

import android.app.Application;

import com.elvatra.framework.http.HttpManager;
import com.elvatra.framework.member.MemberManager;

import org.xutils.DbManager;

/**
 * 框架入口: 应用、网络、用户、页面跳转和数据库
 */
public final class x {

    private x() {
    }

    public static boolean isDebug() {
        return Ext.debug;
    }

    public static Application app() {
        return Ext.app;
    }

    public static HttpManager http() {
        return Ext.httpManager;
    }

    public static MemberManager user() {
        return Ext.memberManager;
    }

    public static XAction action() {
        return Ext.action;
    }

    public static DbManager getDb(DbManager.DaoConfig daoConfig) {
        return org.xutils.x.getDb(daoConfig);
    }

    public static class Ext {
        private static boolean debug;
        private static Application app;
        private static HttpManager httpManager;
        private static MemberManager memberManager;
        /**
         * Created when the class loads, so action() works even before init.
         */
        private static XAction action = new XAction();

        private Ext() {
        }

        /**
         * 在 Application#onCreate() 中调用, xUtils 也一起初始化
         */
        public static void init(Application app) {
            Ext.app = app;
            org.xutils.x.Ext.init(app);
        }

        public static void setDebug(boolean debug) {
            Ext.debug = debug;
            // Keeps the xUtils debug flag equal to this one.
            org.xutils.x.Ext.setDebug(debug);
        }

        public static void setHttpManager(HttpManager httpManager) {
            Ext.httpManager = httpManager;
        }

        public static void setMemberManager(MemberManager memberManager) {
            Ext.memberManager = memberManager;
        }
    }
}
