/*
 * Base screen that lets registered image views pick a photo from camera or album, optionally crop
 * or downsize it, upload it and show the uploaded copy. callCamera appends a holder and a listener
 * at one shared index. A tap checks permission first, then opens the choice dialog with that index
 * stored in listIndex. onActivityResult takes the image path from the shared CramUtils, clears the
 * slot's icon through setImageView and calls uploadImage. The reply loads the server image into
 * the icon and calls the slot's listener.
 */
package com.elvatra.mobilepay.reusable;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.elvatra.framework.http.ProgressCallBack;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CramUtils;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public abstract class ImageActivity extends BaseActivity {

    private static final String iconURL = "http://app.upload-host.example/index.php/app/yyapp/upload_file.html";

    private Dialog dialog;
    private CramUtils cramUtils;
    /**
     * Registered slots; each index lines up with the listener list, since callCamera adds to both.
     */
    private List<ViewHolder> mList;
    /**
     * Slot of the latest tap; uploadImage copies it before the request.
     */
    private int listIndex;
    /**
     * When true, results are treated as crops and never resized here; set through setCut.
     */
    private boolean cut;
    private List<OnCameraReturnListener> listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cramUtils = new CramUtils(this);
        mList = new ArrayList<>();
        listener = new ArrayList<>();
        // initView runs once the helper and lists exist, so it may call callCamera. Any view
        // lookups it makes depend on a content view being set by then.
        initView();
    }

    protected abstract void initView();

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Crop results skip the size check and are uploaded as returned.
        if (cut) {
            if (cramUtils.onResultCropImage(requestCode, resultCode, data)) {
                //裁剪成功后返回的图片地址
                if (!TextUtils.isEmpty(cramUtils.imgPath)) {
                    if (setImageView()) {
                        uploadImage();
                    }
                }
            }
        } else {
            //普通上传
            if (cramUtils.onResultImage(requestCode, resultCode, data)) {
                //返回的图片地址
                if (!TextUtils.isEmpty(cramUtils.imgPath)) {
                    File file = new File(cramUtils.imgPath);
                    // 312 * 1024 = 319488 bytes. A larger file is decoded with a sample size based
                    // on 1024 and saved over itself as JPEG at quality 85, so the upload reads the
                    // reduced file.
                    if (file.length() > 312 * 1024) {
                        try {
                            Bitmap bitmap = compressBitmapSize(cramUtils.imgPath, 1024, 1024);
                            compressBitmapQuality(bitmap, cramUtils.imgPath);

                            if (setImageView()) {
                                uploadImage();
                            }
                        } catch (Exception e) {
                            XToastUtil.showToast(this, "system error");
                        }
                    } else {
                        if (setImageView()) {
                            uploadImage();
                        }
                    }
                }
            }
        }
    }

    /**
     * 设置照片
     */
    private boolean setImageView() {
        // True only if listIndex names a registered slot with an icon, whose image is then cleared
        // until the reply loads the remote one. If no slots exist, IndexOutOfBoundsException is
        // caught and false stops the upload.
        boolean flag = false;
        try {
            if (mList.get(listIndex) != null && mList.get(listIndex).icon != null) {
                mList.get(listIndex).icon.setImageURI("");
                flag = true;
            } else {
                flag = false;
            }
        } catch (IndexOutOfBoundsException e) {
            flag = false;
        }
        return flag;
    }


    /**
     * 上传图片
     */
    private void uploadImage() {
        // Captured now so a later tap cannot redirect this reply to another slot.
        final int index = listIndex;
        x.http().upload(this, iconURL, null, "files", new File(cramUtils.imgPath), new ProgressCallBack() {
                    @Override
                    public void onProgress(long total, long current) {

                    }
                },
                new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        if (data != null) {
                            int code = data.optInt("code");
                            // Code 0 with non-empty data saves the path, loads the server address
                            // plus the path into the icon and notifies the slot's listener. A
                            // non-zero code toasts msg, and a null reply does nothing.
                            if (code == 0) {
                                if (!TextUtils.isEmpty(data.optString("data"))) {
                                    mList.get(index).path = data.optString("data");
                                    mList.get(index).icon.setImageURI("http://app.upload-host.example/" + mList.get(index).path);
                                    listener.get(index).onInternetPath(data.optString("data"));
                                }
                            } else {
                                XToastUtil.showToast(ImageActivity.this, data.optString("msg"));
                            }
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    /**
     * 上传照片
     */
    private void showDialogs(int position) {
        // Stored before the dialog opens, so the result of either button belongs to this slot.
        this.listIndex = position;
        dialog = new Dialog(this, R.style.DialogThemeNoTitle);
        dialog.show();
        Window window = dialog.getWindow();
        // If the dialog has no window there is no layout to show, so it is dismissed straight
        // away.
        if (window != null) {
            window.setContentView(R.layout.dialog_photo);
            window.setWindowAnimations(R.style.mystyle);//添加动画

            Button photoGraphBtn = (Button) window.findViewById(R.id.photograph_btn);
            Button selectPhotoBtn = (Button) window.findViewById(R.id.select_photo_btn);
            photoGraphBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed after the camera starts; the result returns through
                    // onActivityResult.
                    cramUtils.camera();
                    dialog.dismiss();
                }
            });
            selectPhotoBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The album choice follows the same path back through onActivityResult.
                    cramUtils.album();
                    dialog.dismiss();
                }
            });
            Button cancel = (Button) window.findViewById(R.id.cancel_btn);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 单击事件
     */
    private void setChick(SimpleDraweeView icon, final int position) {
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice dialog opens only when isPermission passes; otherwise getPermission
                // is called and no slot is selected by this tap.
                if (isPermission()) {
                    showDialogs(position);
                } else {
                    getPermission();
                }
            }
        });
    }

    /**
     * 按质量压缩图片并写入目标路径
     */
    private void compressBitmapQuality(Bitmap bitmap, String targetPath) {
        if (bitmap != null) {
            OutputStream outputStream;
            try {
                // The output stream targets the decoded file's own path, replacing it. If it
                // cannot be opened the exception is printed and the original stays.
                outputStream = new FileOutputStream(targetPath);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, outputStream);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 调用此方法来压缩图片
     */
    private Bitmap compressBitmapSize(String imagePath, int targetWidth, int targetHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // First decode only fills outWidth and outHeight; no bitmap is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int rw = options.outWidth;
        int rh = options.outHeight;
        // The long side divided by the target using integer division gives the sample size:
        // 3264x2448 gives 3264 / 1024 = 3, and 2448x3264 takes the height branch and also gives 3.
        // Squares go to the width branch because of >=, and images within 1024 keep the default.
        if (rw > targetWidth && rw >= rh) {
            options.inSampleSize = rw / targetWidth;
        } else if (rh > targetHeight && rh > rw) {
            options.inSampleSize = rh / targetHeight;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    public interface OnCameraReturnListener {
        public void onInternetPath(String path);
    }

    /**
     * 是否裁切
     */
    public void setCut(boolean cut) {
        this.cut = cut;
    }


    public void callCamera(SimpleDraweeView icon, final OnCameraReturnListener listener) {
        final ViewHolder holder = new ViewHolder();
        // Listener and holder share the index mList.size() taken before the add, so the first icon
        // is slot 0.
        this.listener.add(listener);
        setChick(icon, mList.size());
        holder.icon = icon;
        mList.add(holder);
    }

    /**
     * 数据封装
     */
    private class ViewHolder {
        SimpleDraweeView icon;
        /**
         * Server path stored by the last successful upload; null before that.
         */
        String path;
    }

}
