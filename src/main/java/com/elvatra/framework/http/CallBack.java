/*
 * Generic callback pair: a typed success result and a notice that the request ended.
 */
package com.elvatra.framework.http;

public interface CallBack<T> {
    void onSuccess(int type, String result, T t);

    /**
     * 请求结束
     */
    void onFinished();

}
