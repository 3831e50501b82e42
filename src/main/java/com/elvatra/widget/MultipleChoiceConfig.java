package com.elvatra.widget;

/**
 * Settings of the picture picker. Pictures are uploaded as soon as they are picked once the app
 * has given an uploader with init(OnUpload).
 */
public class MultipleChoiceConfig {

    /** Largest side, in pixels, of a cropped picture. */
    public static final int FILE_MAX_SIZE = 1024;

    /**
     * One uploader for the whole app. It stays null until init, and init(null) turns uploading off
     * again.
     */
    private static OnUpload onUpload;

    public static void init(OnUpload upload) {
        onUpload = upload;
    }

    public static boolean isUpload() {
        return onUpload != null;
    }

    public static OnUpload getOnUpload() {
        return onUpload;
    }

    /**
     * Icon of a picture's delete button.
     */
    public static int getDelRes() {
        // A platform drawable, so no resource of the app is needed.
        return android.R.drawable.ic_delete;
    }
}
