/*
 * Shows a QR code of the user's referral registration link and lets the user save it or share it
 * to four social platforms. initParams builds the saved image path and the link from the username.
 * It shows a previously saved image if one exists, or else a freshly generated code. A share
 * button needs the image on disk: if the file is missing, onClick records the target in type and
 * calls keep(), which saves the code and then performs that share. On Android 6.0 and later a
 * missing storage permission is requested first, and onRequestPermissionsResult re-enters keep()
 * when it is granted.
 */
package com.elvatra.mobilepay.activity.modilepay.my.share;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class IWantToSharedActivity extends SharedActivity
{
    private TextView manager; //分享管理
    protected ImageView icon; //二维码
    protected TextView weiChat; //微信
    protected TextView friendGroup; //朋友圈
    protected TextView qq; //qq
    protected TextView microBlog; //微博

    /**
     * Starts as the expected location under external storage. keep() replaces it with the path the
     * gallery save returns, so later existence checks look at the file actually written.
     */
    protected String imgPath;// 二维码路径
    /**
     * Referral link that carries the username as parentId. It is also the content encoded in the
     * QR code, so the image and the shared link point to the same address.
     */
    protected String url;// 分享链接
    /**
     * Platform to share to once a save completes: 0 saves only, 1 WeChat, 2 friend circle, 3 QQ, 4
     * Weibo. onClick sets it and keep() reads it.
     */
    protected int type = 0;//保存二维码后再分享
    @Override
    protected void initView()
    {
        setContentView(R.layout.activity_i_want_to_share);
        setTopTitle(R.string.i_want_to_share);
        TextView textView = (TextView) findViewById(R.id.bt_tv_right);
        textView.setText(R.string.keep);
        textView.setOnClickListener(this);

        manager = (TextView) findViewById(R.id.manager);
        icon = (ImageView) findViewById(R.id.code);
        weiChat = (TextView) findViewById(R.id.wei_chat);
        friendGroup = (TextView) findViewById(R.id.friend_group);
        qq = (TextView) findViewById(R.id.qq);
        microBlog = (TextView) findViewById(R.id.micro_blog);
    }

    @Override
    protected void initListener()
    {
        manager.setOnClickListener(this);
        weiChat.setOnClickListener(this);
        friendGroup.setOnClickListener(this);
        qq.setOnClickListener(this);
        microBlog.setOnClickListener(this);
    }

    @Override
    protected void initParams()
    {
        // Without a username neither url nor imgPath is set, so onClick then ignores every button,
        // including the manager and save buttons.
        if (!TextUtils.isEmpty(obtainUserEntity().getUsername()))
        {
            imgPath = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/sharedcode" + obtainUserEntity().getUsername() + ".jpg";
            url = "http://shop.example/index.php/app/yyapp/regester?parentId=" + obtainUserEntity().getUsername();
            File f = new File(imgPath);
            // A previously saved image is reused if present. Otherwise the code is generated in
            // memory at 500x500 and only displayed; nothing is written to disk until keep() runs.
            if (f.exists())
            {
                icon.setImageBitmap(BitmapFactory.decodeFile(imgPath));
            } else
            {
                Bitmap shopCode = EncodingUtils.createQRCode(url, 500, 500, null);
                icon.setImageBitmap(shopCode);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imgPath))
        {
            // Reset on every click so the save button saves without sharing; only the platform
            // branches set a nonzero value before calling keep().
            type = 0;
            switch (v.getId())
            {
                case R.id.wei_chat:
                {
                    // Sharing passes imgPath, so the file must exist. When it is missing, keep()
                    // saves it first and then runs this same share through its type switch.
                    if (!new File(imgPath).exists())
                    {
                        type = 1;
                        keep();
                    } else
                    {
                        sharePlatformWeChat("示例应用", url, null, imgPath, "来自" + query() + "分享");
                    }
                }
                break;
                case R.id.friend_group:
                {
                    if (!new File(imgPath).exists())
                    {
                        type = 2;
                        keep();
                    } else
                    {
                        sharePlatformFriendGroup("示例应用", url, null, imgPath, "来自" + query() + "分享");
                    }
                }
                break;
                case R.id.qq:
                {
                    if (!new File(imgPath).exists())
                    {
                        type = 3;
                        keep();
                    } else
                    {
                        sharePlatformQQ("示例应用", url, null, imgPath, "来自" + query() + "分享");
                    }
                }
                break;
                case R.id.micro_blog:
                {
                    if (!new File(imgPath).exists())
                    {
                        type = 4;
                        keep();
                    } else
                    {
                        sharePlatformSinaWeibo("示例应用", url, null, imgPath, "来自" + query() + "分享");
                    }
                }
                break;
                case R.id.manager:
                {
                    jumpActivity(SharedManagerActivity.class, null);
                }
                break;
                case R.id.bt_tv_right:
                {
                    keep();
                }
                break;
            }
        }
    }

    //保存图片
    private void keep()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            // From API 23 write access must be granted at runtime. When it is not, keep() only
            // asks and returns; type is left unchanged so the pending share still happens once the
            // permission arrives.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
            } else
            {
                if (!TextUtils.isEmpty(url))
                {
                    // The code is regenerated from url rather than taken from the ImageView, so
                    // the saved file always encodes the current link.
                    Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                    File file = KeepImageToLocal.saveImageToGalleryS(context, bitmap, "sharedcode" + obtainUserEntity().getUsername());
                    // A null file means the save failed: then there is no toast, imgPath is
                    // unchanged and the pending share is not performed.
                    if (file != null)
                    {
                        imgPath = file.getAbsolutePath();
                        toast("保存成功");

                        switch (type)
                        {
                            case 1:
                                sharePlatformWeChat("示例应用", url, null, imgPath, "来自" + query() + "分享");
                                break;
                            case 2:
                                sharePlatformFriendGroup("示例应用", url, null, imgPath, "来自" + query() + "分享");
                                break;
                            case 3:
                                sharePlatformQQ("示例应用", url, null, imgPath, "来自" + query() + "分享");
                                break;
                            case 4:
                                sharePlatformSinaWeibo("示例应用", url, null, imgPath, "来自" + query() + "分享");
                                break;
                        }
                    }
                }
            }
        } else
        {
            // Below API 23 the permission is granted at install time, so the same save-and-share
            // runs directly.
            if (!TextUtils.isEmpty(url))
            {
                Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                File file = KeepImageToLocal.saveImageToGalleryS(context, bitmap, "sharedcode" + obtainUserEntity().getUsername());
                if (file != null)
                {
                    imgPath = file.getAbsolutePath();
                    toast("保存成功");
                    switch (type)
                    {
                        case 1:
                            sharePlatformWeChat("示例应用", url, null, imgPath, "来自" + query() + "分享");
                            break;
                        case 2:
                            sharePlatformFriendGroup("示例应用", url, null, imgPath, "来自" + query() + "分享");
                            break;
                        case 3:
                            sharePlatformQQ("示例应用", url, null, imgPath, "来自" + query() + "分享");
                            break;
                        case 4:
                            sharePlatformSinaWeibo("示例应用", url, null, imgPath, "来自" + query() + "分享");
                            break;
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults)
    {
        // 99 matches the request code used in keep(). Only one permission is requested, so
        // normally there is a single result; each granted entry calls keep() once and each denied
        // entry shows a toast.
        if (requestCode == 99)
        {
            for (int i = 0; i < grantResults.length; i++)
            {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                {
                    keep();
                } else
                {
                    XToastUtil.showToast(context, "请授予权限以保存分享码");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
