/*
 * Shows a receiving QR code for a channel chosen by the "type" extra, saves it as an image, shares
 * it, and can scan another code. initParams sets the title by type, formats the "money" amount,
 * renders the code from "url" and calls save. save may ask for storage permission and, once
 * onRequestPermissionsResult grants it, replace imgPath with the saved gallery path. onClick
 * reports the save state, starts the scanner, or shares; the WeChat share first uploads the image
 * through uploadImage and shares the URL the server returns. Scan results come back through
 * onActivityResult and either open a web link or start PayActivity.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ProgressCallBack;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.KeepImageToLocal;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.reusable.SharedActivity;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AcceptCode3Activity extends SharedActivity {

	private TextView textView,mTextMoney;
	private float price;
	private String url;
	/**
	 * Types 0 and 1 each select their own title, and any other value gets the third title. Only 2
	 * hides the help icon.
	 */
	private int type;	// 0：宝付 1：微付 2：银谷
	private ImageView mImageIcon;
	private ImageView mImageHelp;
	private TextView textScan;

	protected TextView weiChat;
	protected TextView friendGroup;
	protected TextView qq;
	protected TextView microBlog;

    // 保存二维码的路径
    private String imgPath;

	private final int REQUEST_SCAN = 97;

	private static final String iconURL = "http://app.payservice.example/index.php/app/yyapp/upload_file.html";

	@Override
	protected void initView() {
		setContentView(R.layout.activity_accept_code3);
		textScan = (TextView) findViewById(R.id.text_scan);
		mImageHelp = (ImageView) findViewById(R.id.image_help);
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
		textScan.setOnClickListener(this);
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
    	if  (type == 0)
    		setTopTitle("宝付谷收");
    	else if (type == 1)
    		setTopTitle("微付谷收");
    	else
    		setTopTitle("银联谷收");

      	price = getIntent().getFloatExtra("money", 0);
  		url = getIntent().getStringExtra("url");

  		// The amount is a float that defaults to 0, so 10 appears as ￥10.0元 and 12.5 as ￥12.5元.
  		// Zero or a missing extra shows ￥0.00元.
  		if (price != 0)
  			mTextMoney.setText("￥" +price +"元");
  		else
  			mTextMoney.setText("￥0.00元");

		if (!TextUtils.isEmpty(url)){

			// 生成二维码
			Bitmap qrCode = EncodingUtils.createQRCode(url, 500, 500, null);
			mImageIcon.setImageBitmap(qrCode);

            imgPath = Environment.getExternalStorageDirectory() +"/" +context.getString(R.string.app_name) +"/acceptcode.jpg";
            save();
        }
		// The help icon gets its own listener here, which passes the current type to HelpActivity.
		mImageHelp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(context, HelpActivity.class).putExtra("type", type));
			}
		});

		if (type == 2)
			mImageHelp.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
        // A null imgPath becomes an empty path, whose File never exists, so the keep button then
        // reports failure.
        File file = new File(imgPath == null ? "" : imgPath);
		switch (v.getId()){
			case R.id.image_help:
				if (type == 0)
					startActivity(new Intent(context, HelpActivity.class).putExtra("type", type));
				else
					startActivity(new Intent(context, HelpActivity.class).putExtra("type", type));
				break;
			case R.id.text_scan:
				startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_SCAN);
				break;
			case R.id.bt_tv_right:
				if (!file.exists())
					XToastUtil.showToast(context, "保存失败");
				else
					XToastUtil.showToast(context, "保存成功");
				break;
			default:
				// If the image file is missing, save is tried again. A permission request finishes
				// later, though, so the share below still uses the current imgPath. A tap on the
				// code image reaches this branch and matches none of the share cases.
				if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(imgPath)){
					if (!file.exists())
						save();
					switch (v.getId()){
						case R.id.wei_chat:
							uploadImage(imgPath);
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
				break;
		}
	}


	/**
	 * 保存收款码
	 */
	private void save(){
		if (Build.VERSION.SDK_INT >= 23) {
			// 申请权限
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
	 * 动态申请权限回调
	 * @param requestCode 请求码
	 * @param permissions 权限数组
	 * @param grantResults 请求结果
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
										   @NonNull int[] grantResults) {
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result for REQUEST_SCAN is processed. Every path calls super.onActivityResult
		// exactly once; the inner cases do so by returning right after it.
		switch (resultCode)
		{
			case Activity.RESULT_OK:
				switch (requestCode)
				{
					case REQUEST_SCAN:
						{
							String result = data.getStringExtra("result");
							if (!TextUtils.isEmpty(result)){
								if (result.contains("http://") || result.contains("https://")){
									Intent intent = new  Intent();
									intent.setData(Uri.parse(result));
									intent.setAction("android.intent.action.VIEW");
									intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									startActivity(intent);
								}else{
										Pattern p = Pattern.compile("[0-9]*");
										Matcher m = p.matcher(result);
										if (m.matches())
											startActivity(new Intent(context, PayActivity.class).putExtra("type", 3).putExtra("data", result));
									}
							}
						}
						super.onActivityResult(requestCode, resultCode, data);
						return;
					default:
						super.onActivityResult(requestCode, resultCode, data);
						return;
				}
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Uploads the file under the "files" field and ignores progress. optInt yields 0 when "code"
	 * is absent, so such a reply counts as success. On success, the relative path in "data" gets
	 * the server's base address prepended and is shared to WeChat as link, image URL and image
	 * path. A non-zero code shows the reply's msg as a toast.
	 */
	private void uploadImage(String imgPath){
		if (!TextUtils.isEmpty(imgPath)) {
			x.http().upload(this, iconURL, null, "files", new File(imgPath), new ProgressCallBack() {
				@Override
				public void onProgress(long total, long current) {
				}
			}, new XCallback.XCallbackJson() {
				@Override
				public void onSuccess(JSONObject data) {
					if (data != null) {
						if (data.optInt("code") == 0) {
							if (!TextUtils.isEmpty(data.optString("data"))) {
								String path = data.optString("data");
								path = "http://app.payservice.example/" + path;
								sharePlatformWeChat("示例钱包", path, path, path, "来自" + query() + "分享");
							}
						} else {
							XToastUtil.showToast(context, data.optString("msg"));
						}
					}
				}

				@Override
				public void onFinished() {

				}
			});
		}
	}
}
