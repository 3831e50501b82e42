// Stand-in for ShareSDK's OnekeyShare (cn.sharesdk.onekeyshare, not served by any registry), the
// share panel. show() opens the system share chooser (ACTION_SEND) with the title as subject and
// the text, link and image link as text. The platform, theme, SSO flag, title link, site and
// comment have no place in that intent, so their setters keep nothing. A local image path is not
// attached either: a file:// uri may not leave the app (targetSdk 34) without a FileProvider.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

public class OnekeyShare {

    private String mTitle;
    private String mText;
    private String mImageUrl;
    private String mUrl;

    public void setPlatform(String platform) {
    }

    public void setTheme(OnekeyShareTheme theme) {
    }

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        mText = text;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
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
