package com.elvatra.mobilepay.log;

/**
 * @class describe 日志配置
 */
public interface LogConfig {

    /**
     * 用来自定义 Parser
     */
    LogConfig addParserClass(Class<? extends Parser>... parsers);

    /**
     * 配置日志级别
     */
    LogConfig configLevel(int configLevel);

    /**
     * 是否日志打印
     */
    LogConfig configAllowLog(boolean allowLog);

    /**
     * 输出日志前缀
     */
    LogConfig configTagPrefix(String tag);

    /**
     * 日志打印格式
     */
    LogConfig configFormatTag(String formatTag);

    /**
     * 是否显示边框
     */
    LogConfig configShowBorders(boolean showBorders);
}
