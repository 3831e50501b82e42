/*
 * Writes log messages to Android's Log, choosing the call that matches the given priority level.
 */
package com.elvatra.mobilepay.log;

import android.util.Log;

/**
 * @class describe 默认初始化实现类
 */
public class DefaultTree extends Tree {

    @Override
    protected void log(int priority, String tag, String message) {
        // Priorities other than the six Log constants match no case and are dropped silently.
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, message);
                break;
            case Log.DEBUG:
                Log.d(tag, message);
                break;
            case Log.INFO:
                Log.i(tag, message);
                break;
            case Log.WARN:
                Log.w(tag, message);
                break;
            case Log.ERROR:
                Log.e(tag, message);
                break;
            case Log.ASSERT:
                Log.wtf(tag, message);
                break;
        }
    }
}
