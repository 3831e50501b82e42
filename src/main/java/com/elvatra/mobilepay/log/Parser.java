package com.elvatra.mobilepay.log;

/**
 * @param <T>
 * @class describe 解析接口
 */
 public interface Parser<T> {
    /**
     * 换行符
     * Line separator
     */
    String LINE_SEPARATOR = LogConstant.BR;

    /**
     * 返回泛型方法
     */
    Class<T> parseClassType();

    /**
     * 解析转换
     */
    String parseString(T t);
}
