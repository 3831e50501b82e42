package com.mitario.mob;

public final class R {
	public static final class string {
		public static final int ssdk_evernote = 0x7f080326;
		public static final int ssdk_neteasemicroblog = 0x7f080344;
		public static final int ssdk_line_client_inavailable = 0x7f080340;
		public static final int ssdk_use_login_button = 0x7f080364;
		public static final int ssdk_oks_contacts = 0x7f080347;
		public static final int ssdk_oks_cancel = 0x7f080345;
		public static final int ssdk_qq_client_inavailable = 0x7f080355;
		public static final int ssdk_whatsapp_client_inavailable = 0x7f08036e;
		public static final int ssdk_yixin_client_inavailable = 0x7f080370;
		public static final int ssdk_facebookmessenger_client_inavailable = 0x7f080329;
		public static final int ssdk_share_to_qzone_default = 0x7f08035c;
		public static final int ssdk_instapager_email_or_password_incorrect = 0x7f080330;
		public static final int ssdk_share_to_qq = 0x7f08035a;
		public static final int ssdk_facebookmessenger = 0x7f080328;
		public static final int ssdk_laiwangmoments = 0x7f08033e;
		public static final int ssdk_kakaostory_client_inavailable = 0x7f080339;
		public static final int ssdk_alipay = 0x7f08031e;
		public static final int ssdk_oks_confirm = 0x7f080346;
		public static final int ssdk_oks_share_completed = 0x7f08034e;
		public static final int ssdk_google_plus_client_inavailable = 0x7f08032c;
		public static final int ssdk_kaixin = 0x7f080337;
		public static final int ssdk_oks_share_failed = 0x7f08034f;
		public static final int ssdk_renren = 0x7f080357;
		public static final int app_name = 0x7f080080;
		public static final int ssdk_instapaper_logining = 0x7f080335;
		public static final int ssdk_wechat_client_inavailable = 0x7f080368;
		public static final int ssdk_flickr = 0x7f08032a;
		public static final int ssdk_instapaper_email = 0x7f080333;
		public static final int ssdk_kakaotalk_client_inavailable = 0x7f08033b;
		public static final int ssdk_twitter = 0x7f080363;
		public static final int ssdk_bluetooth = 0x7f080322;
		public static final int ssdk_oks_refreshing = 0x7f08034a;
		public static final int ssdk_instapaper = 0x7f080332;
		public static final int ssdk_oks_share = 0x7f08034c;
		public static final int ssdk_baidutieba_client_inavailable = 0x7f080321;
		public static final int ssdk_dropbox = 0x7f080324;
		public static final int ssdk_wechatfavorite = 0x7f080369;
		public static final int ssdk_shortmessage = 0x7f08035d;
		public static final int ssdk_oks_multi_share = 0x7f080348;
		public static final int ssdk_sohumicroblog = 0x7f08035f;
		public static final int ssdk_googleplus = 0x7f08032d;
		public static final int ssdk_sohusuishenkan = 0x7f080360;
		public static final int ssdk_laiwang = 0x7f08033c;
		public static final int ssdk_whatsapp = 0x7f08036d;
		public static final int ssdk_instagram_client_inavailable = 0x7f08032f;
		public static final int ssdk_douban = 0x7f080323;
		public static final int ssdk_share_to_baidutieba = 0x7f080358;
		public static final int ssdk_website = 0x7f080366;
		public static final int ssdk_vkontakte = 0x7f080365;
		public static final int ssdk_qzone = 0x7f080356;
		public static final int ssdk_oks_share_canceled = 0x7f08034d;
		public static final int ssdk_yixinmoments = 0x7f080371;
		public static final int ssdk_oks_pull_to_refresh = 0x7f080349;
		public static final int ssdk_linkedin = 0x7f080341;
		public static final int ssdk_oks_release_to_refresh = 0x7f08034b;
		public static final int ssdk_kakaotalk = 0x7f08033a;
		public static final int ssdk_tencentweibo = 0x7f080361;
		public static final int ssdk_share_to_mingdao = 0x7f080359;
		public static final int ssdk_email = 0x7f080325;
		public static final int ssdk_weibo_upload_content = 0x7f08036c;
		public static final int ssdk_tumblr = 0x7f080362;
		public static final int ssdk_mingdao_share_content = 0x7f080343;
		public static final int ssdk_alipay_client_inavailable = 0x7f08031f;
		public static final int ssdk_pocket = 0x7f080353;
		public static final int ssdk_line = 0x7f08033f;
		public static final int ssdk_instapager_login_html = 0x7f080331;
		public static final int ssdk_pinterest = 0x7f080351;
		public static final int ssdk_yixin = 0x7f08036f;
		public static final int ssdk_weibo_oauth_regiseter = 0x7f08036b;
		public static final int ssdk_share_to_qzone = 0x7f08035b;
		public static final int ssdk_foursquare = 0x7f08032b;
		public static final int ssdk_mingdao = 0x7f080342;
		public static final int ssdk_baidutieba = 0x7f080320;
		public static final int ssdk_instagram = 0x7f08032e;
		public static final int ssdk_instapaper_pwd = 0x7f080336;
		public static final int ssdk_pinterest_client_inavailable = 0x7f080352;
		public static final int ssdk_sinaweibo = 0x7f08035e;
		public static final int ssdk_oks_sharing = 0x7f080350;
		public static final int ssdk_qq = 0x7f080354;
		public static final int ssdk_facebook = 0x7f080327;
		public static final int ssdk_instapaper_login = 0x7f080334;
		public static final int ssdk_kakaostory = 0x7f080338;
		public static final int ssdk_laiwang_client_inavailable = 0x7f08033d;
		public static final int ssdk_wechat = 0x7f080367;
		public static final int ssdk_wechatmoments = 0x7f08036a;
		public static final int ssdk_youdao = 0x7f080372;
	}

	public static final class drawable {
		public static final int ssdk_oks_classic_wechatmoments = 0x7f0200f4;
		public static final int ssdk_oks_classic_qzone = 0x7f0200f0;
		public static final int ssdk_oks_classic_progressbar = 0x7f0200ee;
		public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f020102;
		public static final int x_bg_white_frame = 0x7f0200fa;
		public static final int ssdk_oks_classic_platform_cell_back = 0x7f0200ed;
		public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f020101;
		public static final int ssdk_oks_classic_qq = 0x7f0200ef;
		public static final int ssdk_oks_classic_shortmessage = 0x7f0200f1;
		public static final int ssdk_oks_classic_wechat = 0x7f0200f3;
		public static final int ssdk_oks_classic_sinaweibo = 0x7f0200f2;
	}

	public static final class id {
		public static final int progress = 0x7f0f043c;
		public static final int message = 0x7f0f043e;
		public static final int iv = 0x7f0f043d;
	}

	public static final class layout {
		public static final int dialog_loading = 0x7f0400f7;
	}

	public static final class style {
		public static final int DialogThemeNoTitle = 0x7f0a00dd;
	}
}
