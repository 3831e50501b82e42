/*
 * Runs the image flow for one Activity. camera() or album() starts an external app with a request
 * code, and the Activity must pass its result back to onResultImage or onResultCropImage. The
 * camera writes straight into a file this class created, while an album pick is copied into a new
 * file, so a successful result leaves imgPath pointing at a local file. In crop mode a second
 * request runs on that file and writes to another new file. mOutFile is the state shared between
 * starting a request and reading its result.
 */
package com.elvatra.framework.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照、相册选图和裁剪. 在 Activity#onActivityResult 中调用 onResultImage 或 onResultCropImage,
 * 返回 true 时 imgPath 为图片的本地路径.
 * 图片放在 cache/images 下, 通过 FileProvider ("应用包名.fileprovider") 交给相机和裁剪程序.
 */
public class CramUtils {

    /**
     * The result methods use these codes to tell which request came back; any other code gives
     * false.
     */
    private static final int REQUEST_CAMERA = 0x701;
    private static final int REQUEST_ALBUM = 0x702;
    private static final int REQUEST_CROP = 0x703;

    private Activity mActivity;
    /**
     * 拍照或裁剪的输出文件
     */
    private File mOutFile;

    /**
     * Set by a successful result call; read it only after one has returned true.
     */
    public String imgPath;

    public CramUtils(Activity activity) {
        mActivity = activity;
    }

    /**
     * 拍照
     */
    public void camera() {
        // A new file for each shot; the camera writes the image into it through the FileProvider
        // URI, which is why the result is read from mOutFile and not from the returned Intent.
        mOutFile = newImageFile();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        putOutput(intent, getUri(mOutFile));
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    /**
     * 从相册选择
     */
    public void album() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * 拍照或选图的结果, 成功时返回 true 并设置 imgPath
     */
    public boolean onResultImage(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed result leaves imgPath unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return false;
        }
        if (requestCode == REQUEST_CAMERA) {
            imgPath = mOutFile.getPath();
            return true;
        }
        // The pick arrives only as a content URI, so it is copied into the cache before a path is
        // exposed; if the copy fails, the result is false.
        if (requestCode == REQUEST_ALBUM && data != null && data.getData() != null) {
            imgPath = copyToFile(data.getData());
            return imgPath != null;
        }
        return false;
    }

    /**
     * 拍照或选图后先打开裁剪, 裁剪完成时返回 true 并设置 imgPath; 没有裁剪程序时直接用原图
     */
    public boolean onResultCropImage(int requestCode, int resultCode, Intent data) {
        // The crop result is read from mOutFile, which was replaced with the crop's output file
        // before the crop started; a cancelled crop keeps the earlier imgPath.
        if (requestCode == REQUEST_CROP) {
            if (resultCode == Activity.RESULT_OK) {
                imgPath = mOutFile.getPath();
                return true;
            }
            return false;
        }
        // For a camera or album result this starts a crop on the new image and returns false, so
        // the caller waits for the crop result; true comes from here only when no crop app is
        // found.
        if (onResultImage(requestCode, resultCode, data)) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            // Read access to the source goes through a FileProvider URI; the 1:1 aspect extras ask
            // for a square crop.
            intent.setDataAndType(getUri(new File(imgPath)), "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            intent.putExtra("outputFormat", "JPEG");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // No Activity resolves the crop action, so the uncropped image already in imgPath is
            // reported as the result.
            if (intent.resolveActivity(mActivity.getPackageManager()) == null) {
                return true;
            }
            // The crop writes to a separate new file, so the source image stays intact.
            mOutFile = newImageFile();
            putOutput(intent, getUri(mOutFile));
            mActivity.startActivityForResult(intent, REQUEST_CROP);
        }
        return false;
    }

    private void putOutput(Intent intent, Uri uri) {
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The URI is also set as ClipData because the grant flags apply to the Intent's data and
        // ClipData URIs, not to extras.
        intent.setClipData(ClipData.newRawUri("output", uri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    private File newImageFile() {
        File dir = new File(mActivity.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    private Uri getUri(File file) {
        return FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
    }

    /**
     * 把相册返回的图片复制到本地文件, 失败时返回 null
     */
    private String copyToFile(Uri uri) {
        File file = newImageFile();
        try {
            InputStream in = mActivity.getContentResolver().openInputStream(uri);
            OutputStream out = new FileOutputStream(file);
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }
}
