package com.elvatra.mobilepay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.ByteArrayOutputStream;

/**
 * 图片加载与转换
 */
public class ImageUtil {

    private static final ImageUtil instance = new ImageUtil();

    /** Longest side, in pixels, of a picture sent as text. */
    private static final int MAX_SIDE = 1280;

    public static ImageUtil getInstance() {
        return instance;
    }

    public void loadUrlImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Gu City banners fill their frame, cropping the edges.
     */
    public void loadUrlImageGuCity(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    /**
     * The picture at path, scaled down to at most MAX_SIDE pixels, as a Base64 JPEG.
     */
    public String bitmapToString(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size into outWidth and outHeight; no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // The sample doubles because inSampleSize works in powers of two. A 4000x3000 photo gives
        // 2000, then 1000, so sample 4 yields about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80. NO_WRAP keeps the Base64 on one line with no line breaks.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
