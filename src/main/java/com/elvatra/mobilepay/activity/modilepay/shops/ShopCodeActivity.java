/*
 * Shows the signed-in user's shop QR code and lets the user save it to external storage and share
 * it to four targets. initParams builds the download url from the uid and the username, then shows
 * either a cached image file or a freshly encoded bitmap. onClick sends the share buttons straight
 * to sharing when the image file exists. Otherwise it records the wanted target in type and calls
 * keep, which checks the storage permission, saves the image and then runs the pending share. keep
 * and onRequestPermissionsResult work together through request code 99.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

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
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.KeepImageToLocal;
import com.elvatra.mobilepay.reusable.SharedActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;

public class ShopCodeActivity extends SharedActivity {

    protected TextView textView;
    protected ImageView icon;
    protected TextView weiChat;
    protected TextView friendGroup;
    protected TextView qq;
    protected TextView microBlog;
    /**
     * Link encoded in the QR code and passed to every share; it stays null unless the username is
     * non-empty and the uid is positive, and while it is null onClick ignores every tap.
     */
    protected String url;
    protected boolean flag = false;
    /**
     * Expected image location built in initParams; keep replaces it with the path of the file
     * actually saved.
     */
    protected String imgPath;
    /**
     * Pending share target carried across the save and the permission round trip: 0 none, 1 to 4
     * the share buttons in the order they appear in onClick.
     */
    protected int type = 0;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_accept_code);
        textView = (TextView) findViewById(R.id.bt_tv_right);
        icon = (ImageView) findViewById(R.id.img_icon);
        weiChat = (TextView) findViewById(R.id.wei_chat);
        friendGroup = (TextView) findViewById(R.id.friend_group);
        qq = (TextView) findViewById(R.id.qq);
        microBlog = (TextView) findViewById(R.id.micro_blog);
    }

    @Override
    protected void initListener() {
        textView.setOnClickListener(this);
        icon.setOnClickListener(this);
        weiChat.setOnClickListener(this);
        friendGroup.setOnClickListener(this);
        qq.setOnClickListener(this);
        microBlog.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        setTopTitle(R.string.shop_code);
        textView.setText(R.string.keep);

        // With an empty username both imgPath and url stay null, so the screen shows no code and
        // onClick returns early on every tap.
        if(!TextUtils.isEmpty(obtainUserEntity().getUsername())){
            // For username "1001" this gives <external storage>/<app_name>/shopcode1001.jpg, the
            // same base name keep passes to KeepImageToLocal.
            imgPath = Environment.getExternalStorageDirectory() + "/" + context.getString(R.string.app_name) + "/shopcode" + obtainUserEntity().getUsername() + ".jpg";
            File f = new File(imgPath);

            // Reuses the saved file when present instead of encoding again; either branch sets url
            // only when the uid is positive.
            if(f.exists()){
                if(x.user().getUserInfo().uid > 0) {
                    url = "http://app.shop.example/index.php/app/yyapp/down/uid/" + x.user().getUserInfo().uid + "/ydsf_shop_id/" + obtainUserEntity().getUsername();
                    icon.setImageBitmap(BitmapFactory.decodeFile(imgPath));
                }
            }else {
                if(x.user().getUserInfo().uid > 0) {
                    url = "http://app.shop.example/index.php/app/yyapp/down/uid/" + x.user().getUserInfo().uid + "/ydsf_shop_id/" + obtainUserEntity().getUsername();
                    // The bitmap built here is only displayed, not written to disk, so a later
                    // share still has to go through keep.
                    Bitmap shopCode = EncodingUtils.createQRCode(url, 500, 500, null);
                    icon.setImageBitmap(shopCode);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(TextUtils.isEmpty(url)||TextUtils.isEmpty(imgPath)){
            return;
        }
        // Resets the pending target on each tap so that saving with the right button does not also
        // repeat an earlier share.
        type = 0;
        switch (v.getId()) {
            case R.id.img_icon:
                chickIcon();
                break;

            case R.id.wei_chat:
                // Sharing needs the image on disk, so a missing file turns the tap into a save
                // with type 1; keep then shares once the file is written.
                if(!new File(imgPath).exists()){
                    type = 1;
                    keep();
                    return;
                }
                sharePlatformWeChat("示例商城", url, null, imgPath, "来自"+query()+"分享");
                break;
            case R.id.friend_group:
                if(!new File(imgPath).exists()){
                    type = 2;
                    keep();
                    return;
                }
                sharePlatformFriendGroup("示例商城", url, null, imgPath,"来自"+query()+"分享");
                break;
            case R.id.qq:
                if(!new File(imgPath).exists()){
                    type = 3;
                    keep();
                    return;
                }
                sharePlatformQQ("示例商城", url, null, imgPath, "来自"+query()+"分享");
                break;
            case R.id.micro_blog:
                if(!new File(imgPath).exists()){
                    type = 4;
                    keep();
                    return;
                }
                sharePlatformSinaWeibo("示例商城", url, null, imgPath, "来自"+query()+"分享");
                break;
            // Plain save: type stays 0, so keep's switch shares nothing.
            case R.id.bt_tv_right:
                keep();
                break;
        }
    }

    private void chickIcon() {
    }

    /**
     * On API 23 and above without WRITE_EXTERNAL_STORAGE it only requests the permission and
     * returns. Otherwise it re-encodes url at 500x500, saves the bitmap under the shop code name
     * and adopts the returned path. It then shares according to type. A null file skips both the
     * toast and the share.
     */
    private void keep() {

        //先判断是否有权限。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // The request is asynchronous; type keeps its value, so the keep call from
            // onRequestPermissionsResult can still finish the pending share.
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 99);
        }else{
            if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                File file =  KeepImageToLocal.saveImageToGalleryS(context, bitmap, "shopcode" + obtainUserEntity().getUsername());

                if (file != null) {
                    // Later taps check this saved path, so the next share goes straight to the
                    // platform call.
                    imgPath = file.getAbsolutePath();
                    this.toast("保存成功");
                    switch (type){
                        case 1:
                            sharePlatformWeChat("示例商城", url, null, imgPath, "来自"+query()+"分享");
                            break;
                        case 2:
                            sharePlatformFriendGroup("示例商城", url, null, imgPath,"来自"+query()+"分享");
                            break;
                        case 3:
                            sharePlatformQQ("示例商城", url, null, imgPath, "来自"+query()+"分享");
                            break;
                        case 4:
                            sharePlatformSinaWeibo("示例商城", url, null, imgPath, "来自"+query()+"分享");
                            break;
                        default:
                            break;
                    }
                }
            }
        }


    }


    /**
     * For code 99, each granted entry calls keep again and each denied entry shows a toast; an
     * empty grantResults, as when the dialog is dismissed, does neither.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //第一个参数为申请请求时的requestCode
        if (requestCode == 99) {
            for (int i = 0; i < grantResults.length; i++) {
                //判断权限被允许还是拒绝
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    //说明权限已被允许
                    keep();
                } else {
                    //说明权限已被拒绝
                    XToastUtil.showToast(context,"请授予权限以保存店铺码");
                }
            }
        }
        // Still forwarded to the parent so other request codes keep their handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
