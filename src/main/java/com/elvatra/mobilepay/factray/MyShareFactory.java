/*
 * Static helpers for the sharing and commission screens: loading share-management data, the
 * members upgraded through the user's share, commission info, and a commission withdrawal. Each
 * one posts a ParamsMap through x.http().post and wraps the caller's callback. The wrapper passes
 * onSuccess on only for code 0, shows the server message as a toast otherwise, and never calls the
 * caller's onFinished. Only the management and withdrawal requests pass a loading dialog.
 */
package com.elvatra.mobilepay.factray;

import android.content.Context;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.share.ShareManagerEntity;
import com.elvatra.mobilepay.entity.my.share.SharedCommissionEntity;
import com.elvatra.mobilepay.entity.my.share.SharedUpdateEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Stateless holder of static request methods; nothing is created or shared between calls.
 */
public class MyShareFactory {

    // 请求分享管理信息
    public static void sendManagerRequest(final Context context, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // Sends an empty map with an R.string.please_waits dialog and parses the reply as
        // ShareManagerEntity.
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/getmyshareinfo", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<ShareManagerEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ShareManagerEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ShareManagerEntity>>() {
                };
            }
        });
    }

    // 请求我升级的人
    public static void sendSharedUpdaterRequest(final Context context, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // Sends an empty map and no dialog argument, and parses the reply as SharedUpdateEntity.
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/getmyupgradeshare", map,  new XCallback.XCallbackEntity<SharedUpdateEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, SharedUpdateEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<SharedUpdateEntity>>() {
                };
            }
        });
    }

    // 发送佣金提现
    public static void sendSharedDrawingRequest(final Context context, String money, String type, final XCallback.XCallbackEntity callback) {
        // money and type are sent as the strings the caller passes. This method does not parse
        // them or check their range.
        ParamsMap map = new ParamsMap();
        map.put("money", money);
        map.put("type", type);
        // Uses showLoadDialog with R.string.deal. The reply's data is typed as a plain String.
        x.http().post(context, "https://app.payapp.example/index.php/app/yyorders/commissionwithdrawdeposit", map, CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity<String>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // The reference is XResult<String>, so data reaches the caller as the raw string
                // in the reply rather than as a parsed entity.
                return new TypeReference<XResult<String>>() {
                };
            }
        });
    }

    // 请求佣金信息
    public static void sendSharedCommission(final Context context, String type, final XCallback.XCallbackEntity<SharedCommissionEntity> callback) {
        ParamsMap map = new ParamsMap();
        // The caller's type string is the only parameter. No dialog argument is passed, and the
        // reply is parsed as SharedCommissionEntity.
        map.put("type", type);
        x.http().post(context, "https://app.payapp.example/index.php/app/yyorders/commissionwithdrawinfo", map, new XCallback.XCallbackEntity<SharedCommissionEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, SharedCommissionEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<SharedCommissionEntity>>() {
                };
            }
        });
    }
}
