package com.elvatra.widget;

/**
 * Uploads the pictures picked in a MultipleChoiceView.
 */
public interface OnUpload {
    /**
     * Reports through progressCallback, whose onFinished always comes last.
     */
    void onUpload(ImageEntity imageEntity, ProgressCallback progressCallback);

    /**
     * Stops the upload in progress.
     */
    void onStop();
}
