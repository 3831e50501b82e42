/*
 * Sends HTTP requests through one OkHttp client and routes each result to an XCallback. upload,
 * post and get build a request from a parameter map and add token and uid from
 * x.user().getUserInfo() when both are non-null. They resolve the address with XMeatUrl.getUrlAll
 * and enqueue the call with an OkCallback, while request enqueues a prepared builder unchanged.
 * OkCallback logs when x.isDebug() is true and treats a response code of 5 as not logged in.
 * Otherwise it hands the body to onSuccess, which picks the string, JSON or entity form from the
 * callback's interface. Every call made through one instance shares its cookies.
 */
package com.elvatra.framework.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.elvatra.framework.XMeatUrl;
import com.elvatra.framework.dialog.ToLoginDialog;
import com.elvatra.framework.utils.XDialogUtil;
import com.elvatra.framework.utils.XJsonUtil;
import com.elvatra.framework.utils.XNetworkUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.fasterxml.jackson.core.type.TypeReference;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

public class XHttp {
    /**
     * Cookies are kept in memory, keyed by host name, so they last only as long as this XHttp
     * instance and are shared by every request it sends.
     */
    private HashMap<String, List<Cookie>> cookieStore = new HashMap<>();
    //创建一个OkHttpClient对象
    private OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl httpUrl, List<Cookie> list) {
                    // Each response that sets cookies replaces the host's whole list rather than
                    // merging with it, so a response setting one cookie drops any others stored
                    // for that host.
                    cookieStore.put(httpUrl.host(), list);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl httpUrl) {
                    List<Cookie> list = cookieStore.get(httpUrl.host());
                    // A host with no stored cookies gets a fresh empty list, because OkHttp
                    // expects a non-null list here.
                    return list == null ? new ArrayList<Cookie>() : list;
                }
            }).build();

    /**
     * Sends the file as a multipart part named filekey, together with the non-null entries of
     * paramsMap. Progress goes to progressCallBack, which must be non-null because it is called
     * for every chunk. No dialog is involved, and the request is sent through request().
     */
    public Call upload(final Activity activity,String HostUrl, ParamsMap paramsMap,
                       String filekey, final File file, final ProgressCallBack progressCallBack, XCallback xCallback) {
        String urlAll = XMeatUrl.getUrlAll(HostUrl);
        Call call = null;
        // If the file does not exist, nothing is sent, the callback is never called and null is
        // returned, so callers must check the returned Call.
        if (file.exists()) {
            MultipartBody.Builder multipartbody = new MultipartBody.Builder();
            if (paramsMap != null) {
                for (String key : paramsMap.keySet()) {
                    if (paramsMap.get(key) != null) {
                        multipartbody.addFormDataPart(key, paramsMap.get(key));
                    }
                }
            }
            // Added after the caller's entries, and multipart allows repeated names, so a caller
            // that also passes token sends it twice.
            if (x.user() != null && x.user().getUserInfo() != null) {
                multipartbody.addFormDataPart("token", x.user().getUserInfo().token);
                multipartbody.addFormDataPart("uid", x.user().getUserInfo().uid + "");
            }
            // Streams the file rather than loading it, so progress is reported as bytes are
            // written out. When x.isDebug() is true, OkCallback writes the request body into a
            // buffer for its log, which runs writeTo again and reports progress a second time.
            RequestBody fileBody = new RequestBody() {
                @Override
                public MediaType contentType() {
                    return MediaType.parse("application/octet-stream");
                }

                @Override
                public long contentLength() {
                    return file.length();
                }

                @Override
                public void writeTo(BufferedSink sink) throws IOException {
                    long current = 0;
                    Source source = null;
                    try {
                        source = Okio.source(file);
                        Buffer buf = new Buffer();
                        // remaining holds the full file length and never shrinks. onProgress
                        // receives (total, sent so far), so a 5000-byte file read in full
                        // 2048-byte chunks reports 2048, 4096 and then 5000, each against 5000.
                        long remaining = contentLength();
                        for (long readCount; ((readCount = source.read(buf, 2048)) != -1); ) {
                            sink.write(buf, readCount);
                            current += readCount;
                            progressCallBack.onProgress(remaining, current);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (source != null) source.close();
                    }
                }
            };
            // FORM gives the body the multipart/form-data content type used for file uploads.
            multipartbody.setType(MultipartBody.FORM);
            multipartbody.addFormDataPart(filekey, file.getName(), fileBody);
            Request.Builder requestPostFile = new Request.Builder()
                    .url(urlAll)
                    .post(multipartbody.build());
            // The Activity is passed on, so results are posted to its UI thread.
            call = request(activity, requestPostFile, xCallback);
        }
        return call;
    }


    /**
     * Posts the non-null entries of paramsMap, plus token and uid, as a URL-encoded form to the
     * address from XMeatUrl.getUrlAll. The optional dialog is shown before the request starts, and
     * OkCallback dismisses it when the call fails or its body has been handled.
     */
    public Call post(Context context,String HostUrl, HashMap<String, String> paramsMap,
                     Dialog dialog, XCallback xCallback) {
        //显示提示对话框
        if (dialog != null) dialog.show();
        FormBody.Builder formBody = new FormBody.Builder();
        if (paramsMap != null) {
            Set<String> keySet = paramsMap.keySet();
            for (String key : keySet) {
                if (paramsMap.get(key) != null) {
                    formBody.add(key, paramsMap.get(key));
                }
            }
        }
        // Added after the caller's entries, and a form body keeps repeated keys, so a
        // caller-supplied token is sent alongside this one.
        if (x.user() != null && x.user().getUserInfo() != null) {
            formBody.add("token", x.user().getUserInfo().token);
            formBody.add("uid", x.user().getUserInfo().uid + "");
        }
        //创建一个请求
        Request request = new Request.Builder()
                .url(XMeatUrl.getUrlAll(HostUrl))
                .post(formBody.build())
                .build();
        //创建一个Call
        final Call call = mOkHttpClient.newCall(request);
        // Dismissing the dialog cancels the call. OkCallback dismisses it again at the end, which
        // has no further effect on a dialog already closed.
        if (dialog != null) dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                call.cancel();
            }
        });
        //请求加入调度
        call.enqueue(new OkCallback(context, xCallback, dialog));

        return call;
    }

    /**
     * Sends a GET with the non-null entries of paramsMap, plus token and uid, URL-encoded into the
     * query string. Dialog handling matches post().
     */
    public Call get(final Context context,String HostUrl, ParamsMap paramsMap,
                    final Dialog dialog, XCallback xCallback) {
        if (dialog != null) dialog.show();
        XMeatUrl.getUrlAll(HostUrl);
        // A null map is replaced with a new one, but a map passed in is changed in place, so token
        // and uid remain in the caller's ParamsMap afterwards.
        if (paramsMap == null) paramsMap = new ParamsMap();
        if (x.user() != null && x.user().getUserInfo() != null) {
            paramsMap.put("token", x.user().getUserInfo().token);
            paramsMap.put("uid", x.user().getUserInfo().uid + "");
        }
        StringBuilder tempParams = new StringBuilder();
        // pos counts the pairs already written, so '&' goes only between pairs and never before
        // the first. Skipped null values do not advance it.
        int pos = 0;
        for (String key : paramsMap.keySet()) {
            if (paramsMap.get(key) == null) continue;
            if (pos > 0) {
                tempParams.append("&");
            }
            try {
                tempParams.append(String.format("%s=%s", key,
                        URLEncoder.encode(paramsMap.get(key), "utf-8")));
            } catch (UnsupportedEncodingException e) {
            }
            pos++;
        }
        // For example, a path "/user/info" with entries a=1 and b="x y" yields HOST_URL +
        // "user/info?a=1&b=x+y", leaving aside token and uid. Pair order follows HashMap iteration
        // and is not fixed.
        String requestUrl = String.format("%s?%s", XMeatUrl.getUrlAll(HostUrl), tempParams.toString());
        Request.Builder requestBuilder = new Request.Builder()
                .url(requestUrl);

        // A GET carries no body, so null is passed as the body.
        requestBuilder.method("GET", null);
        //创建一个请求
        final Request request = requestBuilder.build();
        //创建一个Call
        final Call call = mOkHttpClient.newCall(request);
        if (dialog != null) dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                call.cancel();
            }
        });

        call.enqueue(new OkCallback(context, xCallback, dialog));
        return call;
    }

    /**
     * Enqueues a caller-built request unchanged, adding no token, uid or host prefix and handling
     * no dialog. The builder must therefore already hold an absolute URL.
     */
    public Call request(final Context context, Request.Builder builder, XCallback xCallback) {
        //创建一个Call
        final Call call = mOkHttpClient.newCall(builder.build());
        call.enqueue(new OkCallback(context, xCallback, null));
        return call;
    }

    /**
     * Bridges OkHttp's callback, which runs on a worker thread, to XCallback. When context is an
     * Activity, messages and XCallback calls are posted to its UI thread; otherwise they run on
     * the worker thread.
     */
    class OkCallback implements Callback {
        private Context context;
        private XCallback xCallback;
        /**
         * Optional dialog from post() or get(), dismissed once the call fails or its body has been
         * handled.
         */
        private final Dialog dialog;



        public OkCallback(Context context, XCallback xCallback, Dialog dialog) {
            this.context = context;
            this.xCallback = xCallback;
            this.dialog = dialog;
        }


        @Override
        public void onFailure(final Call call, final IOException e) {
            if (context != null && context instanceof Activity) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (e instanceof UnknownHostException) {//无网络连接
                            XNetworkUtil.setNetworkMethod(context);
                        } else if (e instanceof SocketTimeoutException) {//请求超时
                            XToastUtil.showToast(context, "连接服务器超时");
                        } else {
                            PgyCrashManager.reportCaughtException(context, e);
                            XDialogUtil.showDialogMsg(context, "连接服务器失败", e.getMessage());
                        }
                    }
                });
            } else {
                // Without an Activity nothing is shown, and only errors other than an unknown host
                // or a timeout are reported.
                if (!(e instanceof UnknownHostException) && !(e instanceof SocketTimeoutException))
                    PgyCrashManager.reportCaughtException(x.app(), e);
            }
            LogUtil.e("错误", e);
            // Logs the URL, the method and the request body read as UTF-8 text, so the failed call
            // can be traced.
            if (x.isDebug()) {
                RequestBody requestBody = call.request().body();
                StringBuilder tempParams = new StringBuilder();
                tempParams.append("请求地址:" + call.request().url().url().toString() + "\n");
                tempParams.append("请求方式:" + call.request().method());
                if (requestBody != null) {
                    Buffer buffer = new Buffer();
                    try {
                        requestBody.writeTo(buffer);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    Charset UTF8 = Charset.forName("UTF-8");
                    tempParams.append("请求参数" + buffer.readString(UTF8) + "\n");
                }
                LogUtil.d(tempParams.toString());
                LogUtil.e("错误信息", e);
            }
            // onFinished is posted after the error message, so on the UI thread the message is
            // handled before the caller's onFinished.
            onFinished(context, xCallback);
            if (dialog != null) dialog.dismiss();
        }

        @Override
        public void onResponse(Call call, final Response response) throws IOException {
            // A response served from cache is only logged here, and the delivery steps below run
            // only for network responses.
            if (response.cacheResponse() != null) {
                String str = response.cacheResponse().toString();
                LogUtil.i("cache---" + str);
            } else {
                // A response body can be read only once, so it is kept as a string and used for
                // both logging and parsing.
                String bodystr = response.body().string();
                try {
                    if (x.isDebug()) {
                        RequestBody requestBody = call.request().body();
                        String log = "请求地址:" + call.request().url().url().toString() + "\n";
                        log += "请求方式:" + call.request().method() + "\n";
                        if (requestBody != null) {
                            Buffer buffer = new Buffer();
                            requestBody.writeTo(buffer);
                            Charset UTF8 = Charset.forName("UTF-8");
                            // Parameters are logged only for bodies under 500 bytes, which keeps
                            // file uploads out of the log even though the body is still written to
                            // the buffer.
                            if (requestBody.contentLength() < 500)//大于500的过滤
                                log += "请求参数" + buffer.readString(UTF8) + "\n";
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(bodystr);
                            log += "请求结果:\n" + jsonObject.toString();
                        } catch (JSONException e) {
                            log += "请求结果:\n" + bodystr;
                        }
                        // Decoding turns form-encoded parameters such as b=x+y back into readable
                        // text, and it applies to the whole log line.
                        LogUtil.d(URLDecoder.decode(log, "UTF-8"));
                    }
                    JSONObject jo = new JSONObject(bodystr);
                    // optInt gives 0 when code is missing or not a number, so such bodies go on to
                    // onSuccess.
                    int resultCode = jo.optInt("code");
                    // A code of 5 shows the login prompt instead of delivering the result.
                    // onSuccess is skipped, but the dialog is still dismissed and onFinished is
                    // still called before returning.
                    if (resultCode == 5) {//未登录的状态下弹出对话框，提示用户去登陆
                        if (context != null && context instanceof Activity) {
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ToLoginDialog.showToLoginDialog(context);
                                }
                            });
                        }
                        if (dialog != null) dialog.dismiss();
                        onFinished(context, xCallback);
                        return;
                    }
                    onSuccess(context, bodystr, xCallback);
                } catch (Exception e) {
                    // Reached, among other cases, when the body is not JSON. Calling onSuccess
                    // again lets an XCallbackString still receive plain text. If that fails too,
                    // the error is logged, and a toast is shown when an Activity is available.
                    try {
                        onSuccess(context, bodystr, xCallback);
                    } catch (Exception e1) {
                        if (context != null && context instanceof Activity) {
                            Activity activity = (Activity) context;
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    XToastUtil.showToast(context, "连接服务器失败");
                                }
                            });
                        }
                        LogUtil.e("数据解析错误", e);
                    }
                }
                // The dialog is dismissed and onFinished is called whether delivery worked or not.
                // Because onFinished is posted after any success runnable, callers see onSuccess
                // first.
                if (dialog != null) dialog.dismiss();
                onFinished(context, xCallback);
            }
        }
    }

    /**
     * Delivers onFinished on the Activity's UI thread when context is an Activity, and otherwise
     * on the calling thread. xCallback must be non-null.
     */
    private void onFinished(Context context, final XCallback xCallback) {
        if (context != null && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xCallback.onFinished();
                    }
                });
            }
        } else {
            xCallback.onFinished();
        }
    }

    /**
     * Picks the delivery form from the callback's interface, checked in the order string, JSON,
     * entity. A callback that implements none of them gets no success call. Parse errors are
     * thrown to the caller before anything is posted.
     */
    private void onSuccess(Context context, final String body, final XCallback xCallback) throws Exception {
        Activity activity = null;
        if (context != null && context instanceof Activity)
            activity = (Activity) context;
        if (xCallback instanceof XCallback.XCallbackString) {
            final XCallback.XCallbackString xCallbackString = (XCallback.XCallbackString) xCallback;
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xCallbackString.onSuccess(body);
                    }
                });
            } else {
                xCallbackString.onSuccess(body);
            }
        } else if (xCallback instanceof XCallback.XCallbackJson) {
            final XCallback.XCallbackJson xCallbackJson = (XCallback.XCallbackJson) xCallback;
            // Parsed on the worker thread before posting, so invalid JSON throws into onResponse's
            // handler instead of failing on the UI thread.
            final JSONObject jsonObject = new JSONObject(body);
            if (activity != null) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        xCallbackJson.onSuccess(jsonObject);
                    }
                });
            } else {
                xCallbackJson.onSuccess(jsonObject);
            }
        } else if (xCallback instanceof XCallback.XCallbackEntity) {
            XCallback.XCallbackEntity xCallbackEntity = (XCallback.XCallbackEntity) xCallback;
            onSuccessEntity(context, body, xCallbackEntity);
        }
    }

    /**
     * Builds an XResult from the body and passes its code, msg and data to the entity callback.
     */
    private void onSuccessEntity(Context context, final String result, XCallback.XCallbackEntity xCallbackEntity) throws JSONException, IOException {
        Activity activity = null;
        if (context != null && context instanceof Activity)
            activity = (Activity) context;
        final XResult xResult;
        TypeReference typeReference = xCallbackEntity.getTypeReference();
        // Without a TypeReference, only code and msg are read, with optInt giving 0 when code is
        // missing, and data is left as the new XResult holds it.
        if(typeReference==null){
            xResult = new XResult();
            JSONObject jsonObject = new JSONObject(result);
            xResult.code = jsonObject.optInt("code");
            xResult.msg = jsonObject.optString("msg");
        }else {
            // With a TypeReference, Jackson maps the whole body. The reference must describe
            // XResult or a subclass, or the cast throws a ClassCastException back into onResponse.
            xResult = (XResult) XJsonUtil.getObjectMapper().readValue(result, typeReference);
        }
        final XCallback.XCallbackEntity xCallbackEntity1 = (XCallback.XCallbackEntity) xCallbackEntity;
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    xCallbackEntity1.onSuccess(xResult.code, xResult.msg, xResult.data);
                }
            });
        } else {
            xCallbackEntity1.onSuccess(xResult.code, xResult.msg, xResult.data);
        }

    }


}
