/*
 * Wraps one XHttp client in a single process-wide HttpManager and hands it to x.Ext, so framework
 * code reaches HTTP through that registration. The XHttp is created only by the private
 * constructor, which runs once inside registerInstance. Every request method forwards its
 * arguments unchanged to that shared XHttp and returns the okhttp Call it produces.
 */
package com.elvatra.framework.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.elvatra.framework.x;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

public final class XHttpManagerImpl implements HttpManager {
    /**
     * volatile so that the double-checked lock in registerInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile XHttpManagerImpl instance = null;
    private static final Object lock = new Object();

    /**
     * Static, but assigned only in the constructor, which the lock lets run at most once.
     */
    private static XHttp xHttp;

    private XHttpManagerImpl() {
        xHttp = new XHttp();
    }

    public static void registerInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new XHttpManagerImpl();
                }
            }
        }
        // Runs on every call, so a repeat registration passes the same instance to x.Ext again.
        x.Ext.setHttpManager(instance);
    }

    /**
     * Same as get(context, url, formBody, null, xCallback).
     */
    @Override
    public Call get(Context context, String url, ParamsMap formBody, XCallback xCallback) {
        return xHttp.get(context, url, formBody, null, xCallback);
    }

    @Override
    public Call get(Context context, String url, @Nullable ParamsMap formBody, @Nullable Dialog dialog, XCallback xCallback) {
        return xHttp.get(context, url, formBody, dialog, xCallback);
    }

    @Override
    public Call post(Context context, String url, @NonNull ParamsMap paramsMap, XCallback xCallback) {
        // Like the dialog-less get, this passes null as the dialog argument.
        return xHttp.post(context, url, paramsMap, null, xCallback);
    }

    @Override
    public Call post(Context context, String url, @NonNull ParamsMap paramsMap, @Nullable Dialog dialog, XCallback xCallback) {
        return xHttp.post(context, url, paramsMap, dialog, xCallback);
    }

    @Override
    public Call request(Context context, Request.Builder builder, XCallback xCallback) {
        return xHttp.request(context, builder, xCallback);
    }

    @Override
    public Call upload(Activity mContext, String url, ParamsMap paramsMap, String filekey, File file, ProgressCallBack progressCallBack, XCallback xCallback) {
        return xHttp.upload(mContext, url, paramsMap, filekey, file, progressCallBack, xCallback);
    }
}
