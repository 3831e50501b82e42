package com.elvatra.widget;

/**
 * 图片上传结束 (success or not)
 */
public interface OnFinished {
    /**
     * Runs whether or not the upload worked.
     */
    void onFinished();
}
