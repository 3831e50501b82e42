// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, not served by any registry), the
// share panel. It keeps what it is given; show() opens the system share chooser (ACTION_SEND)
// with the title as subject and the text, link and image link as text. The platform, theme, site
// and comment have no place in that intent. A local image path is kept but not attached: a
// file:// uri may not leave the app (targetSdk 34) without a FileProvider.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OnekeyShare {

    private String mPlatform;
    private OnekeyShareTheme mTheme;
    private boolean mDisableSSO;
    private String mTitle;
    private String mTitleUrl;
    private String mText;
    private String mImageUrl;
    private String mImagePath;
    private String mUrl;
    private String mComment;
    private String mSite;
    private String mSiteUrl;

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public void setTheme(OnekeyShareTheme theme) {
        mTheme = theme;
    }

    public void disableSSOWhenAuthorize() {
        mDisableSSO = true;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public void setSite(String site) {
        mSite = site;
    }

    public void setSiteUrl(String siteUrl) {
        mSiteUrl = siteUrl;
    }

    public void show(Context context) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{mText, mUrl, mImageUrl}) {
            if (!TextUtils.isEmpty(part)) {
                if (text.length() > 0)
                    text.append("\n");
                text.append(part);
            }
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, mTitle);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivity(Intent.createChooser(send, "分享"));
    }
}
