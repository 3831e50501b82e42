/*
 * Thin wrapper around fastjson that serializes objects to JSON text and parses text back into one
 * bean or a list of beans of a given class.
 */
package com.elvatra.mobilepay.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

public class JSONUtils {

    private static JSONUtils jsonUtils;

    /**
     * 该类为json工具类。用以处理Javabean序列化和反序列化
     */
    public static JSONUtils getInstance() {
        // Created on the first call; later calls return that same instance.
        if (jsonUtils == null) {
            jsonUtils = new JSONUtils();
        }
        return jsonUtils;
    }

    /**
     * 该方法将object对象序列话为Json字符串
     */
    public String getString(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * 该方法将Json字符串反序列化为Javabean
     */
    public <T> T getObject(Class<T> clazz, String data) {
        return JSON.parseObject(data, clazz);
    }

    /**
     * 该方法将Json字符串反序例化为Javabean的List
     */
    public <T> List<T> getArray(Class<T> clazz, String data) {
        return JSON.parseArray(data, clazz);
    }
}
