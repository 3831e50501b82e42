/*
 * Wraps an API reply as a status code, a message and a payload of type T, ignoring other fields.
 */
package com.elvatra.framework.http;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 接口返回 {code, msg, data}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class XResult<T> {
    public int code;
    public String msg;
    public T data;
}
