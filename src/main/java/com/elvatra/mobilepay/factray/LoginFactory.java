/*
 * Sends the login and registration requests: SMS code, code check, sign-up, password reset and
 * user info. Each static method fills a ParamsMap with the server's field names, posts it through
 * x.http() and wraps the caller's callback. Only a zero error code reaches that callback, while
 * any other code is shown to the user as a toast of the server's message. The caller therefore
 * never learns of a refused request, and because each wrapper's onFinished is empty, the caller's
 * onFinished is not invoked by these wrappers either.
 */
package com.elvatra.mobilepay.factray;

import android.content.Context;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.entity.login.CodeEntity;
import com.elvatra.mobilepay.entity.login.RegisterEntity;
import com.elvatra.mobilepay.entity.login.RetrievePasswordEntity;
import com.elvatra.mobilepay.model.UserEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONObject;

/**
 * 登录注册
 */
public class LoginFactory {

    /**
     * 发送验证码的请求
     *
     * @param context
     * @param type
     * @param number
     * @param callback
     */
    public static void sendMSGRequest(final Context context, String type, String number, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", type);
        paramsMap.put("phone", number);
        // The type argument is sent unchanged, and the number goes under the key phone, unlike the
        // code check below, which uses tel.
        x.http().post(context, "http://app.pay-service.example/index.php/app/yycommon/sendphonecode", paramsMap, new XCallback.XCallbackEntity<CodeEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int error, String message, CodeEntity data) {
                // Zero means success and the parsed CodeEntity is handed on; otherwise the server
                // message is toasted and the caller's callback is skipped.
                if (error == 0) {
                    callback.onSuccess(error, message, data);
                } else {
                    XToastUtil.showToast(context, message);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous subclass keeps the generic type, so the parser can see the full
                // XResult<CodeEntity> type at runtime.
                return new TypeReference<XResult<CodeEntity>>() {
                };
            }
        });
    }

    /**
     * 验证短信验证码
     *
     * @param context
     * @param code
     * @param number
     * @param callback
     */
    public static void sendMSGCommit(final Context context, String code, String number, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("code", code);
        paramsMap.put("tel", number);
        // This is a raw XCallbackEntity with no payload type, so data reaches the caller as a
        // plain Object.
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/validationmobile", paramsMap, new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int error, String message, Object data) {
                if (error == 0) {
                    callback.onSuccess(error, message, data);
                } else {
                    XToastUtil.showToast(context, message);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // Only the outer XResult is named, so the data field that comes back is not bound
                // to a specific entity class.
                return new TypeReference<XResult>() {
                };
            }
        });
    }

    /**
     * 注册
     *
     * @param context
     * @param registerEntity
     * @param callback
     */
    public static void sendRegisterRequest(final Context context, RegisterEntity registerEntity, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("parentTel", registerEntity.getParentTel());
        paramsMap.put("userName", registerEntity.getUserName());
        paramsMap.put("code", registerEntity.getCode());
        paramsMap.put("passWord", registerEntity.getPassWord());
        paramsMap.put("repeatPassWord", registerEntity.getRepeatPassWord());
        paramsMap.put("memberId", registerEntity.getMemberId());
        // A loading dialog is created here before the request starts, and this call uses
        // XCallbackJson, so the body arrives as a JSONObject instead of a typed XResult.
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/memberregister", paramsMap, CustomDialogUtil.showLoadDialog(context, "正在注册中..."), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject response) {
                // The msg text is toasted on every response, success or not, unlike the other
                // methods here, which toast only on failure.
                XToastUtil.showToast(context, response.optString("msg"));
                if (response.optInt("code") == 0) {
                    // The caller gets the code and msg with null data; a missing code field reads
                    // as 0 through optInt and so counts as success.
                    callback.onSuccess(response.optInt("code"), response.optString("msg"), null);
                }
            }
        });
    }

    /**
     * 找回密码
     *
     * @param context
     * @param entity
     * @param callback
     */
    public static void sendRetrievePasswordRequest(final Context context, RetrievePasswordEntity entity, final XCallback.XCallbackEntity callback) {
        // Both passWord and oncePassWord are taken from the entity and sent as given; nothing here
        // checks them against each other.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("userName", entity.getUserName());
        paramsMap.put("code", entity.getCode());
        paramsMap.put("passWord", entity.getPassWord());
        paramsMap.put("oncePassWord", entity.getOncePassWord());
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/updatepassword", paramsMap, CustomDialogUtil.showLoadDialog(context, "正在请求中..."), new XCallback.XCallbackEntity<UserEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int error, String message, UserEntity data) {
                // On success the caller receives the UserEntity parsed from the reply.
                if (error == 0) {
                    callback.onSuccess(error, message, data);
                } else {
                    XToastUtil.showToast(context, message);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserEntity>>() {
                };
            }
        });
    }

    /**
     * 获取用户信息
     *
     * @param context
     * @param callback
     */
    public static void sendGetUserInfoRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // An empty map is posted, so no field here identifies the user.
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/getmemberinfo", paramsMap, new XCallback.XCallbackEntity<UserEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int error, String message, UserEntity data) {
                if (error == 0) {
                    callback.onSuccess(error, message, data);
                } else {
                    XToastUtil.showToast(context, message);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserEntity>>() {
                };
            }
        });
    }
}
