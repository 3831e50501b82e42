/*
 * Resolves app-private paths: the databases folder beside files/, and an image folder under files/
 * created on demand and returned with a trailing separator.
 */
package com.elvatra.framework.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用目录
 */
public class XFileUtil {

    /**
     * 数据库目录
     */
    public static String getDbDir(Context context) {
        return new File(context.getFilesDir().getParentFile(), "databases").getPath();
    }

    /**
     * 图片目录, 以 "/" 结尾
     */
    public static String getImageDownloadDir(Context context) {
        File dir = new File(context.getFilesDir(), "image");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }
}
