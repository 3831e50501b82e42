/*
 * Static helpers that send the account-settings requests: loading and submitting certification
 * data for the company, user and individual forms, setting the pay or gesture password, loading
 * upgrade-payment info, sending feedback and checking the app version. Each method fills a
 * ParamsMap, posts it to a fixed endpoint through x.http().post, and wraps the caller's callback
 * in an anonymous XCallbackEntity. That wrapper passes onSuccess on to the caller only when the
 * server code is 0, and otherwise shows the server message as a toast. Its onFinished is empty, so
 * the caller's onFinished is never called from here. No state is shared, so the methods can be
 * called in any order.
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
import com.elvatra.mobilepay.entity.my.set.AppVersionEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyCompanyEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataCompanyCommitEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataCompanyRequestEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataPrivateCommitEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataPrivateRequestEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataUserCommitEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataUserRequestEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyPayEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyUserEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Has no fields; every member is a static request method that returns nothing and reports only
 * through the callback it is given.
 */
public class MySetFactory {
    // 请求请求修改信息
    public static void sendModifyDataCompanyRequest(final Context context, String type, String partnersType, String memberId, final XCallback.XCallbackEntity callback) {
        // The three caller values go into the map unchanged. The same endpoint is used by
        // sendModifyDataUserRequest with type "2" and by sendModifyDataPrivateRequest with type
        // "1", and both of those send empty partnersType and memberId.
        ParamsMap map = new ParamsMap();
        map.put("type", type);
        map.put("partnersType", partnersType);
        map.put("memberId", memberId);
        // A loading dialog made by showLoadDialogCAU with the R.string.request text is passed with
        // the request. The caller's parameter is a raw XCallbackEntity, so it receives the parsed
        // ModifyDataCompanyRequestEntity as an untyped value.
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/getcertificationmessage", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.request)), new XCallback.XCallbackEntity<ModifyDataCompanyRequestEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyDataCompanyRequestEntity data) {
                // Code 0 passes code, msg and the parsed data to the caller. Any other code, for
                // example 1, only shows msg as a toast, and the caller's callback is not called at
                // all.
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous TypeReference subclass keeps the full generic type
                // XResult<ModifyDataCompanyRequestEntity> at runtime, which erasure would
                // otherwise drop. It must match the wrapper's type argument, or onSuccess would
                // receive a mismatched object.
                return new TypeReference<XResult<ModifyDataCompanyRequestEntity>>() {
                };
            }
        });
    }

    // 发送请求修改信息
    public static void sendModifyDataCompanyCommit(final Context context, ModifyDataCompanyCommitEntity entity, final XCallback.XCallbackEntity<ModifyCompanyEntity> callback) {
        // All eighteen commit fields are copied under the same key names as their getters. No
        // field is checked for null or empty, and that includes the two bank card numbers: this
        // method does not compare bankCardNumber with againBankCardNumber.
        ParamsMap map = new ParamsMap();
        map.put("legalPerson", entity.getLegalPerson());
        map.put("enterpriseName", entity.getEnterpriseName());
        map.put("licenseNumber", entity.getLicenseNumber());
        map.put("enterpriseType", entity.getEnterpriseType());
        map.put("areaIds", entity.getAreaIds());
        map.put("bankId", entity.getBankId());
        map.put("bankCardNumber", entity.getBankCardNumber());
        map.put("againBankCardNumber", entity.getAgainBankCardNumber());
        map.put("handCardImg1", entity.getHandCardImg1());
        map.put("handLicense", entity.getHandLicense());
        map.put("handAccountLicense", entity.getHandAccountLicense());
        map.put("licenseChapter", entity.getLicenseChapter());
        map.put("otherCertificates", entity.getOtherCertificates());
        map.put("scenario", entity.getScenario());
        map.put("action", entity.getAction());
        map.put("acctName", entity.getAcctName());
        map.put("certId", entity.getCertId());
        map.put("phoneNum", entity.getPhoneNum());
        // Posts to the enterprise business endpoint with an R.string.commit_modify loading dialog.
        // Here the caller's callback is typed as ModifyCompanyEntity, matching the wrapper and its
        // TypeReference.
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/enterprisebusiness", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.commit_modify)), new XCallback.XCallbackEntity<ModifyCompanyEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyCompanyEntity data) {
                // Same code-0 rule: on success the result goes to the caller, and on any other
                // code the caller gets nothing and msg is shown as a toast.
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ModifyCompanyEntity>>() {
                };
            }
        });
    }

    // 请求修改信息(用户)
    public static void sendModifyDataUserRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // Builds the request that sendModifyDataCompanyRequest(context, "2", "", "", callback)
        // would build, but decodes the reply as ModifyDataUserRequestEntity.
        ParamsMap map = new ParamsMap();
        map.put("type", "2");
        map.put("partnersType", "");
        map.put("memberId", "");
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/getcertificationmessage", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.request)), new XCallback.XCallbackEntity<ModifyDataUserRequestEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyDataUserRequestEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ModifyDataUserRequestEntity>>() {
                };
            }
        });
    }

    // 提交修改用户信息
    public static void sendModifyDataUserCommit(final Context context, ModifyDataUserCommitEntity entity, final XCallback.XCallbackEntity<ModifyUserEntity> callback) {
        // Sends sixteen entity fields. It shares areaIds, tel, trueName and channel with the
        // individual commit, and action, acctName, certId and phoneNum with the company commit.
        // The bank and image fields belong only to this form.
        ParamsMap map = new ParamsMap();
        map.put("areaIds", entity.getAreaIds());
        map.put("tel", entity.getTel());
        map.put("trueName", entity.getTrueName());
        map.put("cardNumber", entity.getCardNumber());
        map.put("cardAddress", entity.getCardAddress());
        map.put("channel", entity.getChannel());
        map.put("bankId", entity.getBankId());
        map.put("bankCardId", entity.getBankCardId());
        map.put("idCardImg", entity.getIdCardImg());
        map.put("handheldIdCardImg", entity.getHandheldIdCardImg());
        map.put("handheldBankCardImg", entity.getHandheldBankCardImg());
        map.put("truePeopleImg", entity.getTruePeopleImg());
        map.put("action", entity.getAction());
        map.put("acctName", entity.getAcctName());
        map.put("certId", entity.getCertId());
        map.put("phoneNum", entity.getPhoneNum());
        // Posts to the merchant certification edit endpoint with an R.string.deal dialog. The
        // reply is parsed as ModifyUserEntity, the same result type the individual commit uses.
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/editmerchantscertification", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity<ModifyUserEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyUserEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ModifyUserEntity>>() {
                };
            }
        });
    }

    // 请求修改信息(个体)
    public static void sendModifyDataPrivateRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // Same endpoint and empty partnersType and memberId as the user request, with type fixed
        // to "1" and the reply decoded as ModifyDataPrivateRequestEntity.
        ParamsMap map = new ParamsMap();
        map.put("type", "1");
        map.put("partnersType", "");
        map.put("memberId", "");
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/getcertificationmessage", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.request)), new XCallback.XCallbackEntity<ModifyDataPrivateRequestEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyDataPrivateRequestEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ModifyDataPrivateRequestEntity>>() {
                };
            }
        });
    }

    // 发送修改信息(个人)
    public static void sendModifyDataPrivateCommit(final Context context, ModifyDataPrivateCommitEntity entity, final XCallback.XCallbackEntity<ModifyUserEntity> callback) {
        // Ten entity fields are sent. The key names differ from the user commit (idCardNumber,
        // address, hreadImg, idCard), so each getter has to stay paired with the exact key shown.
        ParamsMap map = new ParamsMap();
        map.put("areaIds", entity.getAreaIds());
        map.put("tel", entity.getTel());
        map.put("trueName", entity.getTrueName());
        map.put("idCardNumber", entity.getIdCardNumber());
        map.put("address", entity.getAddress());
        map.put("hreadImg", entity.getHreadImg());
        map.put("channel", entity.getChannel());
        map.put("idCard", entity.getIdCard());
        map.put("handheldIdCard", entity.getHandheldIdCard());
        map.put("handheldWithdrawals", entity.getHandheldWithdrawals());
        // Uses a different endpoint from the user commit, but the same R.string.deal dialog and
        // the same ModifyUserEntity result type.
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/submitmembermessage", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity<ModifyUserEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyUserEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ModifyUserEntity>>() {
                };
            }
        });
    }

    // 手势密码/支付密码
    public static void sendPayGesturePassword(final Context context, String type, String paypass, String gesturespaypassword, final XCallback.XCallbackEntity callback) {
        // The keys are spelled payPass and gesturesPsss. Both are always put, whatever type holds,
        // so the caller supplies both strings even if one is empty.
        ParamsMap map = new ParamsMap();
        map.put("type", type);
        map.put("payPass", paypass);
        map.put("gesturesPsss", gesturespaypassword);
        // Uses showLoadDialog rather than showLoadDialogCAU, reads the text through
        // getResources().getString, and uses a raw XCallbackEntity whose data is declared as
        // Object.
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/updategesturespaypassword", map, CustomDialogUtil.showLoadDialog(context, context.getResources().getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // Returns null instead of a type reference. The data arrives declared only as
                // Object and is handed to the caller as is on code 0.
                return null;
            }
        });
    }

    // 请求升级信息
    public static void sendPayInfoRequest(final Context context, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // Sends an empty map and passes no loading dialog argument. The reply is typed as
        // ModifyPayEntity.
        x.http().post(context, "https://app.payapp.example/index.php/app/yycommon/getupdatepaymoney", map, new XCallback.XCallbackEntity<ModifyPayEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyPayEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ModifyPayEntity>>() {
                };
            }
        });
    }

    // 请求升级信息
    public static void sendPrivatePayInfoRequest(final Context context, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // action is fixed to "1". The reply is parsed into the same ModifyPayEntity as
        // sendPayInfoRequest, although it is posted to a different endpoint.
        map.put("action", "1");
        x.http().post(context, "https://app.payapp.example/index.php/app/yymember/paymemberupdate", map, new XCallback.XCallbackEntity<ModifyPayEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, ModifyPayEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ModifyPayEntity>>() {
                };
            }
        });
    }

    // 发送建议
    public static void sendSuggestRequest(final Context context, String content, final XCallback.XCallbackEntity callback) {
        ParamsMap map = new ParamsMap();
        // The feedback text is sent exactly as given; length and emptiness are not checked here.
        map.put("content", content);
        x.http().post(context, "https://app.payapp.example/index.php/app/yycommon/submitfeedback", map, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // Like the password request, no type reference is supplied and data stays an
                // Object when it is forwarded.
                return null;
            }
        });
    }

    // 获取更新
    public static void sendAppVersionRequest(final Context context, final XCallback.XCallbackEntity<AppVersionEntity> callback) {
        ParamsMap map = new ParamsMap();
        // Posts an empty map with an R.string.now_check loading dialog. The reply is typed as
        // AppVersionEntity for the caller.
        x.http().post(context, "https://app.payapp.example/index.php/app/yycommon/getappversion", map, CustomDialogUtil.showLoadDialog(context, context.getString(R.string.now_check)), new XCallback.XCallbackEntity<AppVersionEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, AppVersionEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<AppVersionEntity>>() {
                };
            }
        });
    }

    // 获取更新
    public static void sendAppVersionRequestS(final Context context, final XCallback.XCallbackEntity<AppVersionEntity> callback) {
        ParamsMap map = new ParamsMap();
        // Same endpoint, empty parameters and AppVersionEntity result as sendAppVersionRequest,
        // but with no loading dialog argument.
        x.http().post(context, "https://app.payapp.example/index.php/app/yycommon/getappversion", map, new XCallback.XCallbackEntity<AppVersionEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, AppVersionEntity data) {
                if (code == 0)
                    callback.onSuccess(code, msg, data);
                else
                    XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<AppVersionEntity>>() {
                };
            }
        });
    }
}
