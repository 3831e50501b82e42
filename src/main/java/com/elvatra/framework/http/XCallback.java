/*
 * Callback family for XHttp. onFinished signals the end of a request, and the sub-interface a
 * callback implements decides what its success call receives: the raw string, a parsed JSONObject,
 * or the code, msg and data of an XResult.
 */
package com.elvatra.framework.http;

import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONObject;

public interface XCallback {
    /**
     * 请求结束
     */
    void onFinished();

    /**
     * http返回json
     */
    interface XCallbackJson extends XCallback {
        void onSuccess(JSONObject result);
    }

    /**
     * http返回字符串
     */
    interface XCallbackString extends XCallback {
        void onSuccess(String result);
    }

    /**
     * http返回对象
     *
     * @param <T>
     */
    public interface XCallbackEntity<T> extends XCallback {
        void onSuccess(int type, String msg, T t);
        /**
         * If this returns null, XHttp reads only code and msg and leaves data unset.
         */
        TypeReference getTypeReference();
    }
}
