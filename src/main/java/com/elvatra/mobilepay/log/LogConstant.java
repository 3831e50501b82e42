package com.elvatra.mobilepay.log;

/**
 * 日志常量
 */
public class LogConstant {

    /**
     * 换行符
     */
    public static final String BR = System.getProperty("line.separator");
}
