package com.elvatra.mobilepay.log;

/**
 * 日志打印, through a DefaultTree (android.util.Log).
 */
public class XLog {

    /**
     * Built once when the class loads, and shared by every call.
     */
    private static final Tree TREE = new DefaultTree();

    public static void d(Object mess) {
        TREE.d(mess);
    }
}
