package com.elvatra.framework.http;

/**
 * count is the total byte size, current the bytes written so far.
 */
public interface ProgressCallBack {
    /**
     * 上传或下载进度监听
     * @param count
     * @param current
     */
    void onProgress(long count,long current);
}
