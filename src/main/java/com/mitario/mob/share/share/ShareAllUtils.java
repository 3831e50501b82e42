/*
 * Fills a OnekeyShare request from the caller's strings and shows it on the given context, leaving
 * the target platform and theme unset.
 */
package com.mitario.mob.share.share;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;

public class ShareAllUtils {
    /**
     * titleUrl is reused as the title link, the url and the site URL, title also serves as the
     * site name, and info as both text and comment.
     */
    public static void showShare(Context context, String title, String titleUrl, String imgUrl, String info) {
        // “一键分享”界面
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title:标题
        oks.setTitle(title);
        // titleUrl: 标题的网络链接
        oks.setTitleUrl(titleUrl);

        oks.setText(info);// text:文字

        // 图片网络路径
        oks.setImageUrl(imgUrl);
        // url:用户访问的网络路径
        oks.setUrl(titleUrl);

        // comment:我对这条分享的评论
        oks.setComment(info);

        // site:分享此内容的网站名称
        oks.setSite(title);

        // siteUrl:网站地址
        oks.setSiteUrl(titleUrl);

        // 执行图文分享
        oks.show(context);
    }
}
