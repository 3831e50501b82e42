/*
 * Implements OnUpload for one image per call. onUpload starts a new thread that shrinks large
 * images, uploads the file with progress reporting, and appends each returned path to a
 * comma-joined icon string in entity. onStop cancels the call stored last.
 */
package com.elvatra.mobilepay.factray;

import android.text.TextUtils;

import com.elvatra.framework.http.ProgressCallBack;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XFileUtil;
import com.elvatra.framework.utils.XImageUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.entity.MuchPhotoEntity;
import com.elvatra.widget.ImageEntity;
import com.elvatra.widget.OnUpload;
import com.elvatra.widget.ProgressCallback;

import java.io.File;

import okhttp3.Call;

import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 上传文件进度条
 */
public class UploadFactory implements OnUpload {

	/**
	 * 网络请求
	 */
	private Call call;
	private MuchPhotoEntity entity;
	@Override
	public void onUpload(final ImageEntity imageEntity, final ProgressCallback progressCallback) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				// Replaced on every run, so the joined string only collects paths that arrive
				// after the latest run began.
				entity = new MuchPhotoEntity();
				imageEntity.getOriginalPath();
				//判断图片是否大于512kb ,是,则调用压缩方法,否则直接上传原图
				File file = new File(imageEntity.getOriginalPath());
				// 0x80000 bytes is 512 KiB, so a 600000-byte file is compressed and a 500000-byte
				// file is sent as is. If compression throws, file still points at the original.
				if (file.length() > 0x80000) {
					try {
						String newfilename = XFileUtil.getImageDownloadDir(x.app()) + System.currentTimeMillis() + ".jpg";
						XImageUtil.ratioAndGenThumb(imageEntity.getOriginalPath(), newfilename, 512.0F, false);
						file = new File(newfilename);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				call = x.http().upload(null, "http://shop-server.example/index.php/app/yyapp/upload_file.html", null, "files", file, new ProgressCallBack() {
					@Override
					public void onProgress(long total, long current) {
						// Gives a whole percent, e.g. 262144 of 524288 gives 50.
						progressCallback.onProgress((int) (current * 1.0 / total * 100));
					}
				}, new XCallback.XCallbackJson() {
					@Override
					public void onSuccess(JSONObject data) {
						if (data.optInt("code") == 0) {
							LogUtil.d(data.toString());
							progressCallback.onSuccess(data.optString("data"));
							// The first path is stored alone and later ones follow a comma, giving
							// a,b.
							if (TextUtils.isEmpty(entity.getIcon())) {
								entity.setIcon(data.optString("data"));
							} else {
								entity.setIcon(entity.getIcon() + "," + data.optString("data"));
							}
						} else {//设置错误提示
							XToastUtil.showToast(x.app(), data.optString("msg"));
						}
					}
					@Override
					public void onFinished() {
						progressCallback.onFinished();
					}
				});
			}
		});
		thread.start();

	}

	@Override
	public void onStop() {
		if (call != null) {
			call.cancel();
		}
	}
}
