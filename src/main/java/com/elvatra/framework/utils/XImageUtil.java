/*
 * Shrinks an image in two passes. It downsamples by a power of two while decoding, then lowers the
 * JPEG quality until the encoded bytes fit the size limit, and finally writes those bytes to the
 * destination file.
 */
package com.elvatra.framework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class XImageUtil {

    /**
     * 按比例缩小图片 (长边不超过 1280), 再降低质量直到不超过 maxSize KB, 写入 destPath
     *
     * @param deleteSrc 是否删除原图
     */
    public static void ratioAndGenThumb(String srcPath, String destPath, float maxSize, boolean deleteSrc) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits 1280, e.g. 4000 px goes 4000, 2000,
        // 1000, giving sampleSize 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > 1280) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        if (bitmap == null) {
            throw new IOException("Unable to decode image: " + srcPath);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality steps down by 10 from 100 and stops at 10 even if the output is still above
        // maxSize, so the written file can exceed the limit.
        while (baos.size() / 1024f > maxSize && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();

        FileOutputStream out = new FileOutputStream(destPath);
        try {
            baos.writeTo(out);
        } finally {
            out.close();
        }
        // The source is deleted only after the output is written; a failed write throws first and
        // the source is kept.
        if (deleteSrc) {
            new File(srcPath).delete();
        }
    }
}
