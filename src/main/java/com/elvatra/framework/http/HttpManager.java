package com.elvatra.framework.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 网络请求
 */
public interface HttpManager {
    /**
     * 上传文件
     * @param activity
     * @param HostUrl
     * @param paramsMap
     * @param filekey
     * @param file
     * @param progressCallBack
     */
     Call upload(Activity activity,String HostUrl, ParamsMap paramsMap,
                               String filekey,  File file, ProgressCallBack progressCallBack, XCallback xCallback);

    /**
     * post 请求
     * @param context
     * @param HostUrl
     * @param paramsMap
     * @param dialog
     * @param xCallback
     */
     Call post(Context context,String HostUrl, @NonNull ParamsMap paramsMap,
                        @Nullable Dialog dialog, XCallback xCallback);
    /**
     * post 请求
     * @param context
     * @param HostUrl
     * @param paramsMap
     * @param xCallback
     */
     Call post(Context context,String HostUrl, @NonNull ParamsMap paramsMap,
                        XCallback xCallback);
    /**
     * get 请求
     * @param context
     * @param HostUrl
     * @param paramsMap
     * @param dialog
     * @param xCallback
     */
     Call get(Context context,String HostUrl, @Nullable ParamsMap paramsMap,
                       @Nullable Dialog dialog, XCallback xCallback);
    /**
     * get 请求
     * @param context
     * @param HostUrl
     * @param paramsMap
     * @param xCallback
     */
     Call get(Context context,String HostUrl, @Nullable ParamsMap paramsMap,
                       XCallback xCallback);


    /**
     * 请求网络
     * @param context
     * @param builder
     * @param xCallback
     * @return
     */
     Call request(Context context,Request.Builder builder,XCallback xCallback);

}
