/*
 * Declares the logging calls per level, each taking either one message object or a tag plus
 * several message objects, and raw XML or JSON strings.
 */
package com.elvatra.mobilepay.log;

/**
 *  日志打印
 */
public interface ITree {

    void v(Object mess);

    void d(Object mess);

    void i(Object mess);

    void w(Object mess);

    void e(Object mess);

    void wtf(Object mess);

    void xml(String xml);

    void json(String json);

    void v(String tag, Object... mess);

    void d(String tag, Object... mess);

    void i(String tag, Object... mess);

    void w(String tag, Object... mess);

    void e(String tag, Object... mess);

    void wtf(String tag, Object... mess);

}
