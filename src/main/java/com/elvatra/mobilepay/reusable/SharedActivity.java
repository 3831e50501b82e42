package com.elvatra.mobilepay.reusable;

import android.os.Bundle;

import com.elvatra.mobilepay.BaseActivity;
import com.mitario.mob.share.share.ShareAllUtils;
import com.mitario.mob.share.share.SharePlatformUtils;

/**
 * @分享公共类
 */
public abstract class SharedActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks run in the order view, params, listener. PayActivity calls them in the order
        // view, listener, params.
        initView();
        initParams();
        initListener();
    }

    /**
     * 分享
     *
     * @param title        标题
     * @param titleUrl     内容链接
     * @param imgUrl       远程图片路径
     * @param info         描述
     */
    public void shareAll(String title, String titleUrl, String imgUrl, String info) {
        // imgUrl is appended to a fixed service base, so pass a path relative to it, not a full
        // URL.
        ShareAllUtils.showShare(this, title, titleUrl, "http://service.example/" + imgUrl, info);
    }

    /**
     * QQ 分享
     *
     * @param title
     * @param titleUrl
     * @param imgUrl
     * @param imgPath
     * @param info
     */
    public void sharePlatformQQ(String title, String titleUrl, String imgUrl, String imgPath, String info) {
        // The platform name is passed as is and must match a name SharePlatformUtils accepts.
        // Unlike shareAll, imgUrl is not prefixed.
        SharePlatformUtils.showShare(this, "QQ", title, titleUrl, imgUrl, imgPath, info);
    }

    /**
     * 微信 分享
     *
     * @param title
     * @param titleUrl
     * @param imgUrl
     * @param imgPath
     * @param info
     */
    public void sharePlatformWeChat(String title, String titleUrl, String imgUrl, String imgPath, String info) {
        // Same as the QQ share, using the "Wechat" platform name.
        SharePlatformUtils.showShare(this, "Wechat", title, titleUrl, imgUrl, imgPath, info);
    }

    /**
     * 微信 朋友圈 分享
     *
     * @param title
     * @param titleUrl
     * @param imgUrl
     * @param imgPath
     * @param info
     */
    public void sharePlatformFriendGroup(String title, String titleUrl, String imgUrl, String imgPath, String info) {
        // "WechatMoments" targets the moments feed rather than a chat.
        SharePlatformUtils.showShare(this, "WechatMoments", title, titleUrl, imgUrl, imgPath, info);
    }

    /**
     * 微博 分享
     *
     * @param title
     * @param titleUrl
     * @param imgUrl
     * @param imgPath
     * @param info
     */
    public void sharePlatformSinaWeibo(String title, String titleUrl, String imgUrl, String imgPath, String info) {
        SharePlatformUtils.showShare(this, "SinaWeibo", title, titleUrl, imgUrl, imgPath, info);
    }

    protected abstract void initView();

    protected abstract void initParams();

    protected abstract void initListener();
}
