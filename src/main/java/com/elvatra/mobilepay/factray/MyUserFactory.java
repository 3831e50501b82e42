/*
 * Static helpers for user actions: loading unlimited-pay application info, updating the head image
 * from a path string, and uploading a file. The first two use the same post-and-wrap pattern as
 * the other factories, passing onSuccess on only for code 0 and showing msg as a toast otherwise.
 * upload instead reads the raw JSONObject reply itself, and it passes onFinished on to its caller
 * as well.
 */
package com.elvatra.mobilepay.factray;

import android.app.Activity;
import android.content.Context;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.ProgressCallBack;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.user.ApplyUnlimitedPayEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

public class MyUserFactory {

    // 请求无限支付信息
    public static void sendPayRequest(final Context context, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // type is fixed to "1", and the reply is parsed as ApplyUnlimitedPayEntity.
        map.put("type","1");
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/infinitepay", map, new XCallback.XCallbackEntity<ApplyUnlimitedPayEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ApplyUnlimitedPayEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ApplyUnlimitedPayEntity>>() {
                };
            }
        });
    }

    // 上传头像
    public static void sendAddHeadRequest(final Context context, String path, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // path is sent as the img string parameter; this request does not upload any file bytes.
        map.put("img", path);
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/updateheardimg", map, CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity<List>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, List data) {
                if (code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // A raw List is used, so the list's element type is left to the parser and the
                // caller.
                return new TypeReference<XResult<List>>() {
                };
            }
        });
    }

    // 上传文件, 成功时把返回的 data 字段交给回调
    public static void upload(final Activity context, File path, final XCallback.XCallbackString xCallback) {

        // Sends the File under the form field name "files" with null in place of a params map. The
        // progress callback ignores total and current.
        x.http().upload(context, "https://app.payapp.example/index.php/app/yyapp/upload_file.html", null, "files", path, new ProgressCallBack() {
            @Override
            public void onProgress(long total, long current) {

            }
        }, new XCallback.XCallbackJson() {

            @Override
            public void onSuccess(JSONObject data) {
                // optInt gives 0 when "code" is missing or not numeric, so such a reply also
                // counts as success. In that case optString gives an empty string if "data" is
                // missing.
                int code = data.optInt("code");
                if (code == 0) {
                    xCallback.onSuccess(data.optString("data"));
                } else {
                    // On a non-zero code only the server's msg is shown, and xCallback.onSuccess
                    // is not called.
                    XToastUtil.showToast(context, data.optString("msg"));
                }
            }

            @Override
            public void onFinished() {
                // Unlike the other wrappers in these factories, this one passes the caller's
                // onFinished on.
                xCallback.onFinished();
            }
        });
    }
}
