/*
 * Renders the "url" Intent extra as a QR code, saves that image to the gallery and shares it
 * through the WeChat, Moments, QQ and Weibo helpers of SharedActivity. initParams draws the code
 * and starts save. When save has to request storage permission first, onRequestPermissionsResult
 * finishes the job on code 99. onClick reads the url and imgPath fields: the keep button reports
 * whether the saved file exists, and the share buttons attach it.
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

public class AcceptCodeActivity extends SharedActivity {
    private TextView textView;

    private ImageView mImageIcon;
    /**
     * Protected, like imgPath, so subclasses can read the encoded url and the saved image path.
     */
    protected String url;
    protected TextView weiChat;
    protected TextView friendGroup;
    protected TextView qq;
    protected TextView microBlog;
    /**
     * Null until initParams runs with a non-empty url, then the provisional path, then the real
     * gallery file path after a successful save.
     */
    protected String imgPath;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_accept_code);
        setTopTitle(R.string.accept_code);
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

        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            // A 500x500 QR bitmap of the url is shown directly. Writing it to disk is left to
            // save.
            Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
            mImageIcon.setImageBitmap(bitmap);

            // A default location that save replaces when KeepImageToLocal returns a file. It keeps
            // imgPath non-empty so the share buttons pass their check.
            imgPath = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/acceptcode.jpg";
            save();
        }
    }

    @Override
    public void onClick(View v) {
        // Built before branching so both the keep check and the pre-share retry test the same
        // file. A null path maps to "", which does not exist.
        File f = new File(imgPath == null ? "" : imgPath);
        if (v.getId() == R.id.bt_tv_right) {
            // Only checks existence. Tapping keep while a permission prompt is unanswered reports
            // failure even though a write may follow.
            if (!f.exists()) {
                XToastUtil.showToast(context, "保存失败");
            } else {
                XToastUtil.showToast(context, "保存成功");
            }
        } else {
            // The share branch needs both values. Without a url, initParams never set imgPath, so
            // this exits with a toast.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(imgPath)) {
                toast("系统错误");
                return;
            }

            // Gives sharing another chance to produce the file. On API 23+ without permission this
            // only opens the prompt.
            if (!f.exists()) {
                save();
            }

            // Each share sends the same title, url, image path and a text built around query(),
            // and passes null as the third argument.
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
        // Below API 23 (M) the else branch writes straight away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteContactsPermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
                String[] strings = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Request code 99 ties this prompt to onRequestPermissionsResult. save ends here
                // without touching imgPath.
                requestPermissions(strings, 99);
            } else {
                if (!TextUtils.isEmpty(url)) {
                    Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                    File file = KeepImageToLocal.saveImageToGallery(context, bitmap, "acceptcode");
                    // imgPath changes only on a successful write. Otherwise the earlier path
                    // remains.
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
                // One grant result per requested permission. A grant calls save, whose permission
                // check now passes, and a denial shows the hint toast.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//成功
                        save();
                    } else {//失败
                        XToastUtil.showToast(context, "请授予权限以保存收款码");
                    }
                }
            }
        }
        // Called for all request codes after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
