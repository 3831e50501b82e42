// Stand-in for RxGalleryFinal's RotateTransformation (cn.finalteam.rxgalleryfinal, not served by
// any registry): a Glide 3 transformation that turns the bitmap by an angle in degrees.
package cn.finalteam.rxgalleryfinal.imageloader.rotate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class RotateTransformation extends BitmapTransformation {

    private final float mRotateRotationAngle;

    public RotateTransformation(Context context, float rotateRotationAngle) {
        super(context);
        mRotateRotationAngle = rotateRotationAngle;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(mRotateRotationAngle);
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        return "rotate" + mRotateRotationAngle;
    }
}
