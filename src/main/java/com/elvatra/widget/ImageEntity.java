/*
 * A gallery media item extended with upload state: progress, the remote url returned on success,
 * an uploading flag and optional progress views. upload hands the item to the uploader configured
 * in MultipleChoiceConfig. The ProgressCallback it passes stores progress and the url, hides the
 * progress root, clears the flag and notifies the OnFinished listener. The bar only follows
 * progress events after setProgressRootView has supplied it.
 */
package com.elvatra.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import com.elvatra.widget.multiplechoice.R;

public class ImageEntity extends MediaBean {

    private int progress;//上传进度
    private String url;//上传成功返回的外网链接

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUriString() {
        return TextUtils.isEmpty(getOriginalPath()) ? url : "file://" + getOriginalPath();
    }

    private boolean uploading = false;//是否正在上传

    public void setUploading(boolean end) {
        this.uploading = end;
    }

    public boolean isUploading() {
        return uploading;
    }

    private OnFinished onFinished;
    private ProgressBar progressView;//进度条
    private View progressRootView;//上传进度的根控件

    public void setProgressCallback(OnFinished onFinished) {
        this.onFinished = onFinished;
    }

    public void setProgressRootView(View progressRootView) {
        // The bar is looked up inside the given root by id. The root is kept so both success and
        // finish can hide it.
        progressView = (ProgressBar) progressRootView.findViewById(R.id.myProgressBar);
        this.progressRootView = progressRootView;
    }

    public void upload() {
        boolean isUpload = MultipleChoiceConfig.isUpload();
        // Only starts when uploading is enabled and no url is known yet, so items created with a
        // url, or already uploaded, are skipped.
        if (isUpload && TextUtils.isEmpty(url)) {
            progress = 0;
            uploading = true;
            if (MultipleChoiceConfig.getOnUpload() != null) {
                MultipleChoiceConfig.getOnUpload().onUpload(this, new ProgressCallback() {
                    @Override
                    public void onSuccess(String url) {
                        setUrl(url);
                        if (progressRootView != null) {
                            progressRootView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onFinished() {
                        if (progressRootView != null) {
                            progressRootView.setVisibility(View.GONE);
                        }
                        // The flag is cleared before the listener runs, so a listener that rescans
                        // items, such as the submit scan in MultipleChoiceView, sees this item as
                        // no longer uploading.
                        uploading = false;
                        if (onFinished != null)
                            onFinished.onFinished();
                    }

                    @Override
                    public void onProgress(int progress) {
                        ImageEntity.this.progress = progress;
                        if (progressView != null)
                            progressView.setProgress(progress);
                    }
                });
            }
        }
    }

    /**
     * Stops through the shared uploader, without naming this item.
     */
    public void stopUpload() {
        if (MultipleChoiceConfig.getOnUpload() != null) {
            MultipleChoiceConfig.getOnUpload().onStop();
        }
    }
}
