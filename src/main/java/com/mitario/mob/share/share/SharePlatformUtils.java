/*
 * Fills a OnekeyShare request for one named platform in the classic theme and shows it, with every
 * setter running before show, which is the last call.
 */
package com.mitario.mob.share.share;

import android.content.Context;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.OnekeyShareTheme;

public class SharePlatformUtils {
	/**
	 * Both imgUrl and imgPath are passed on, one a network image and one a local file; titleUrl,
	 * title and info each fill several fields, as in the other helper.
	 */
	public static void showShare(Context context, String platformToShare,
                                 String title, String titleUrl, String imgUrl,
                                 String imgPath, String info) {
		// “一键分享”界面
		OnekeyShare oks = new OnekeyShare();
		// 指定分享平台
		oks.setPlatform(platformToShare);
		oks.setTheme(OnekeyShareTheme.CLASSIC);

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// title:标题
		oks.setTitle(title);
		// site:分享此内容的网站名称
		oks.setSite(title);
		// titleUrl: 标题的网络链接
		oks.setTitleUrl(titleUrl);
		// url:用户访问的网络路径。
		oks.setUrl(titleUrl);
		// siteUrl:网站地址
		oks.setSiteUrl(titleUrl);
		// text:文字
		oks.setText(info);
		// comment:我对这条分享的评论
		oks.setComment(info);

		// imageUrl: 图片的网络路径
		oks.setImageUrl(imgUrl);
		// imagePath: 图片的本地路径
		oks.setImagePath(imgPath);

		// 执行图文分享
		oks.show(context);
	}
}
