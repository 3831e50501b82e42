/*
 * Shows a payment-receiving QR code built from the "url" Intent extra, writes it to the gallery
 * and lets the user share it to four platforms through the share helpers inherited from
 * SharedActivity. initView binds the views, initListener routes every click to onClick, and
 * initParams renders the code and calls save. save and onRequestPermissionsResult share request
 * code 99. On API 23+ without storage permission, save asks for it and returns, and the grant
 * callback calls save again. imgPath is shared state: it starts as a guessed path and is replaced
 * by the real file path once a write succeeds.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.KeepImageToLocal;
import com.elvatra.mobilepay.reusable.SharedActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;

public class AcceptCode4Activity extends SharedActivity {
    private TextView textView;
    private ImageView mImageIcon;
    private String url;
    protected TextView weiChat;
    protected TextView friendGroup;
    protected TextView qq;
    protected TextView microBlog;
    /**
     * Path of the saved QR image, used both as the share attachment and as the file whose
     * existence onClick reports; it stays null when no url was passed.
     */
    private String imgPath;
    private TextView mTextMoney;
    /**
     * Read from the Intent with a default of 0 when the extra is missing.
     */
    private int type;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_accept_code4);
        setTopTitle(R.string.accept_code);
        mTextMoney = (TextView) findViewById(R.id.text_money);
        textView = (TextView) findViewById(R.id.bt_tv_right);
        mImageIcon = (ImageView) findViewById(R.id.img_icon);
        weiChat = (TextView) findViewById(R.id.wei_chat);
        friendGroup = (TextView) findViewById(R.id.friend_group);
        qq = (TextView) findViewById(R.id.qq);
        microBlog = (TextView) findViewById(R.id.micro_blog);
    }

    @Override
    protected void initListener() {
        textView.setOnClickListener(this);
        mImageIcon.setOnClickListener(this);
        weiChat.setOnClickListener(this);
        friendGroup.setOnClickListener(this);
        qq.setOnClickListener(this);
        microBlog.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        textView.setText(R.string.keep);

        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            mTextMoney.setText("我的谷收码");
        } else {
            mTextMoney.setText("我的谷收码");
        }

        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // The QR bitmap is 500x500 pixels and encodes the raw url string.
            Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
            mImageIcon.setImageBitmap(bitmap);

            // A provisional path under external storage. save overwrites it with the absolute path
            // KeepImageToLocal returns, so later checks use whichever file was actually written.
            imgPath = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/acceptcode.jpg";
            save();
        }
    }

    @Override
    public void onClick(View v) {
        // A null imgPath becomes File(""), which never exists, so the keep button reports failure
        // and sharing is skipped below.
        File f = new File(imgPath == null ? "" : imgPath);
        // The keep button writes nothing itself. It only reports whether the file at imgPath is
        // present, because the write already happened in initParams or after the permission grant.
        if (v.getId() == R.id.bt_tv_right) {
            if (!f.exists()) {
                XToastUtil.showToast(context, "保存失败");
            } else {
                XToastUtil.showToast(context, "保存成功");
            }
        } else {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imgPath)) {
                toast("系统错误");
                return;
            }

            // Retries the write before sharing. If this only triggers a permission prompt, save
            // returns at once and the share below still runs with the current imgPath.
            if (!f.exists()) {
                save();
            }

            // A tap on mImageIcon also reaches this switch, but no case matches its id, so it only
            // triggers the checks and the retry above.
            switch (v.getId()) {
                case R.id.wei_chat://微信
                    sharePlatformWeChat("中国亢谷", url, null, imgPath, "来自"+ query() + "分享");
                    break;
                case R.id.friend_group://朋友圈
                    sharePlatformFriendGroup("中国亢谷", url, null, imgPath, "来自"+ query() + "分享");
                    break;
                case R.id.qq://QQ
                    sharePlatformQQ("中国亢谷", url, null, imgPath, "来自"+ query() + "分享");
                    break;
                case R.id.micro_blog://微博
                    sharePlatformSinaWeibo("中国亢谷", url, null, imgPath, "来自"+ query() + "分享");
                    break;
            }
        }
    }

    private void save() {
        // Storage permission is requested at runtime only from API 23 (M) on. Older versions grant
        // it at install, which the else branch relies on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                String[] strings = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Code 99 is matched in onRequestPermissionsResult, which calls save again once
                // the user grants access. Nothing is written on this pass.
                requestPermissions(strings, 99);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    // The bitmap is encoded again from url rather than read from the ImageView.
                    Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                    File file = KeepImageToLocal.saveImageToGallery(context, bitmap, "acceptcode");
                    // On a null result imgPath keeps its earlier value, so a failed write leaves
                    // the provisional path in place.
                    if (file != null)
                        imgPath = file.getAbsolutePath();
                }
            }
        } else {
            if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                File file = KeepImageToLocal.saveImageToGallery(context, bitmap, "acceptcode");
                if (file != null)
                    imgPath = file.getAbsolutePath();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        switch (requestCode) {
            case 99: {
                // Only WRITE_EXTERNAL_STORAGE is requested under code 99, so this loop normally
                // sees one result and calls save or shows the denial toast once.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//成功
                        save();
                    } else {//失败
                        XToastUtil.showToast(context, "请授予权限以保存收款码");
                    }
                }
            }
        }
        // Every request code, including 99, is still passed to the superclass after local
        // handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
