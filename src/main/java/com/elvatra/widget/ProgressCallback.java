package com.elvatra.widget;

/**
 * Progress of one picture's upload.
 */
public interface ProgressCallback {
    /**
     * @param progress 0-100
     */
    void onProgress(int progress);

    /**
     * @param url the picture's address on the server
     */
    void onSuccess(String url);

    /**
     * Called last, whether the upload worked or not.
     */
    void onFinished();
}
