/**
 * Automatically generated file. DO NOT MODIFY
 */
package com.elvatra.framework;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
