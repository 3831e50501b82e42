/*
 * Resolves the server base address from the app's manifest meta-data and turns relative request
 * paths into full URLs. One lazily created instance reads the meta-data once. getHostUrl logs and
 * returns that address, and getUrlAll prefixes it to paths that are not already absolute.
 */
package com.elvatra.framework;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import org.xutils.common.util.LogUtil;

/**
 * 服务器地址
 */
public class XMeatUrl {

    public static XMeatUrl xMeatData;

    public String HOST_URL = null;

    public XMeatUrl() {
        ApplicationInfo appInfo = null;
        try {
            appInfo = x.app().getPackageManager().getApplicationInfo(x.app().getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("获取HOST_URL错误", e);
        }
        if (appInfo != null) {
            // HOST_TYPE only counts in debug builds: 1 selects HOST_TEST_URL, 2 selects
            // HOST_RAP_URL, and 0, a missing entry or any other value selects HOST_URL. Release
            // builds always use HOST_URL.
            int host_type = appInfo.metaData.getInt("HOST_TYPE", 0);
            //不是正式库的时候地址会根据HOST_TYPE类型获取不同的服务器
            if (BuildConfig.DEBUG) {
                switch (host_type) {
                    case 1:
                        HOST_URL = appInfo.metaData.getString("HOST_TEST_URL");
                        break;
                    case 2:
                        HOST_URL = appInfo.metaData.getString("HOST_RAP_URL");
                        break;
                    case 0:
                    default:
                        HOST_URL = appInfo.metaData.getString("HOST_URL");
                        break;
                }
            } else {
                HOST_URL = appInfo.metaData.getString("HOST_URL");
            }
        }
    }

    /**
     * Created on first use and reused afterwards, so the meta-data is read only once per process.
     */
    public static final XMeatUrl getInstance() {
        if (xMeatData == null) {
            xMeatData = new XMeatUrl();
        }
        return xMeatData;
    }

    public static final String getHostUrl() {
        LogUtil.d("服务器地址:"+getInstance().HOST_URL);
        return getInstance().HOST_URL;
    }

    /**
     * 获取请求的地址
     *
     * @param url
     * @return
     */
    public static final String getUrlAll(String url) {
        String str = url;
        if (str == null || str.equals("")) {
            return "";
        }
        String url_head = url.toLowerCase();
        if (!url_head.startsWith("http://") && !url_head.startsWith("https://")) {
            if (str.length() > 1 && str.substring(0, 1).equals("/")) {
                str = str.substring(1, str.length());
            }
            str = getHostUrl() + str;
        }

        return str;
    }

}
