package com.elvatra.mobilepay.activity.function;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.elvatra.mobilepay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves pictures (QR codes) as &lt;external storage&gt;/&lt;app name&gt;/&lt;name&gt;.jpg, the path the
 * screens check before sharing, and shows them in the gallery.
 */
public class KeepImageToLocal {

    /**
     * Collection-code screens. Returns the file, or null when it could not be written.
     */
    public static File saveImageToGallery(Activity activity, Bitmap bitmap, String name) {
        return save(activity, bitmap, name);
    }

    /**
     * Share and shop-code screens; same file layout as saveImageToGallery.
     */
    public static File saveImageToGalleryS(Activity activity, Bitmap bitmap, String name) {
        return save(activity, bitmap, name);
    }

    private static File save(Activity activity, Bitmap bitmap, String name) {
        // The folder is named after the app_name string, so changing that string changes where
        // pictures go.
        File dir = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        // The result is ignored; if the folder can't be made, opening the stream throws and null
        // is returned.
        dir.mkdirs();
        // A second save under the same name overwrites the earlier file.
        File file = new File(dir, name + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Runs only after the file is written and closed, so the gallery indexes the finished
        // picture.
        MediaScannerConnection.scanFile(activity, new String[]{file.getAbsolutePath()}, null, null);
        return file;
    }
}
