/*
 * Shows a receiving QR code built from the "url" extra, saves it as an image and shares it to
 * social platforms. initParams renders the code, sets a default path in imgPath and calls save,
 * which may replace imgPath with the saved gallery file's path. On Android 23 and later, save may
 * first ask for storage permission, and onRequestPermissionsResult calls it again once granted.
 * onClick reads url and imgPath to report the save state or to share.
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
import com.elvatra.mobilepay.utils.Utils;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;

public class AcceptCode2Activity extends SharedActivity {

	private TextView textView,mTextMoney;
	private String price, url;
    // 保存二维码的路径
    private String imgPath;
    private ImageView mImageIcon;

	protected TextView weiChat;
	protected TextView friendGroup;
	protected TextView qq;
	protected TextView microBlog;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_accept_code2);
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
		// Long-pressing the code opens the url in a web page. The listener returns true, consuming
		// the press, only when there is a url to open.
		mImageIcon.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				boolean b = false;
				if (!TextUtils.isEmpty(url)){
					b = true;
					Utils.startWeb(context, url);
				}
				return b;
			}
		});
	}

	@Override
	protected void initParams() {
  		textView.setText(R.string.keep);
		price = getIntent().getStringExtra("money");
  		url = getIntent().getStringExtra("url");

		// A non-empty price other than "0" is shown as given, so "12.5" becomes ￥12.5元, and
		// exactly "0" becomes ￥0.00元. A missing or empty price hides the price row with INVISIBLE,
		// which keeps its space in the layout.
		if (!TextUtils.isEmpty(price)){
  			if (!TextUtils.equals("0", price))
					mTextMoney.setText("￥" +price +"元");
  			else
  				mTextMoney.setText("￥0.00元");
  		} else
  			findViewById(R.id.view_price).setVisibility(View.INVISIBLE);

		if (!TextUtils.isEmpty(url)){
			// 生成二维码
			Bitmap qrCode = EncodingUtils.createQRCode(url, 500, 500, null);
			mImageIcon.setImageBitmap(qrCode);

            // This default path is what the keep button checks if save cannot write the image, for
            // example while permission is pending or after it was denied.
            imgPath = Environment.getExternalStorageDirectory() +"/" +context.getString(R.string.app_name) +"/acceptcode.jpg";
            save();
        }
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.bt_tv_right){
            // The keep button saves nothing itself; it only reports whether the file at imgPath
            // exists.
            File file = TextUtils.isEmpty(imgPath) ? null : new File(imgPath);
			if (file == null || !file.exists())
            	XToastUtil.showToast(context, "保存失败");
            else
            	XToastUtil.showToast(context, "保存成功");
        } else if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imgPath)) {
			File file = new File(imgPath);
			if (file.exists())
				XToastUtil.showToast(context, "保存成功");

			switch (v.getId()) {
				case R.id.wei_chat:
                    sharePlatformWeChat("示例钱包", url, null, imgPath, "来自" +query() +"分享");
					break;
				case R.id.friend_group:
                    sharePlatformFriendGroup("示例钱包", url, null, imgPath, "来自" +query() +"分享");
					break;
				case R.id.qq:
                    sharePlatformQQ("示例钱包", url, null, imgPath, "来自" +query() +"分享");
					break;
				case R.id.micro_blog:
					sharePlatformSinaWeibo("示例钱包", url, null, imgPath, "来自" +query() +"分享");
					break;
			}
		} else
			toast("系统错误");
	}

    /**
     * 保存收款码
     */
    private void save(){
        // The permission array has a single entry. If that permission is missing, the loop
        // requests it; if it is granted, the loop regenerates the 500x500 code and writes it to
        // the gallery. The request completes later, so imgPath keeps its value until the callback
        // reruns save.
        if (Build.VERSION.SDK_INT >= 23) {
            int REQUEST_CODE_CONTACT = 99;
            String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
            //验证是否许可权限
            for (String str : permission) {
                if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    requestPermissions(permission, REQUEST_CODE_CONTACT);
                } else {  // 已有权限就执行逻辑
                    if (!TextUtils.isEmpty(url)) {
                        Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                        File image = KeepImageToLocal.saveImageToGallery(context, bitmap, "acceptcode");
                        if (null != image)
                            imgPath = image.getAbsolutePath();
                    }
                }
            }
        } else {  // 版本23以下不需要动态申请权限 执行逻辑
            if (!TextUtils.isEmpty(url)) {
                Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500, null);
                File image = KeepImageToLocal.saveImageToGallery(context, bitmap, "acceptcode");
                if (null != image)
                    imgPath = image.getAbsolutePath();
            }
        }
    }

    /**
     * 申请权限请求回调
     * @param requestCode 请求码
     * @param permissions 权限数组
     * @param grantResults 请求结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // A grant reruns save, which now finds the permission and writes the image. A refusal only
        // shows a toast.
        if (requestCode == 99) {
            for (int i = 0; i < grantResults.length; i++) {
                // 如果许可
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    save();
                } else {
                    XToastUtil.showToast(context, "请授予权限以保存收款码");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
