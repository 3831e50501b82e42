package com.elvatra.mobilepay;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final String APPLICATION_ID = "com.wellazo";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "channel_360";
    public static final int VERSION_CODE = 18;
    public static final String VERSION_NAME = "1.50";
}
