/*
 * Static wrappers that each build a ParamsMap of form fields and pass it, with an endpoint address
 * and an anonymous XCallbackEntity, to x.http().post. Each anonymous callback filters the reply
 * before the caller's callback sees it: most forward only errorCode 0 and show msg as a toast
 * otherwise, while sendSetOneKetRequest forwards every reply unchanged. The methods share no
 * state; the Context each takes supplies dialog strings and is captured for the toasts shown after
 * the reply. In every wrapper onFinished is empty, so the caller's own onFinished is not invoked
 * from here.
 */
package com.elvatra.mobilepay.factray;

import android.content.Context;
import android.text.TextUtils;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.guku.DrawingEntity;
import com.elvatra.mobilepay.entity.my.guku.TransferAccountsEntity;
import com.elvatra.mobilepay.entity.my.key.CertificationFeeEntity;
import com.elvatra.mobilepay.entity.my.key.GetOneKeyEntity;
import com.elvatra.mobilepay.log.XLog;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * Stateless holder of static request methods; the only link between them is that several share an
 * endpoint and are told apart by an action or type field.
 */
public class MyGuKuFactory {
    /***
     * 转账申请
     *
     * @param context
     * @param entity
     * @param callback
     */
    public static void sendTransferRequest(final Context context, TransferAccountsEntity entity, final XCallback.XCallbackEntity callback) {
        // Getter-to-field mapping: receiver becomes accepterTel, pay becomes uid, much becomes
        // money and passWord becomes payPass.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("accepterTel", entity.getReceiver());
        paramsMap.put("uid", entity.getPay());
        paramsMap.put("money", entity.getMuch());
        paramsMap.put("payPass", entity.getPassWord());
        // A loading dialog from CustomDialogUtil is passed in, unlike the two wrappers that post
        // without one.
        x.http().post(context, "http://app.payservice.example/index.php/app/yymember/membertransfer", paramsMap, CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public TypeReference getTypeReference() {
                // Returns null, so no response type is supplied and the untyped callback receives
                // data as a plain Object.
                return null;
            }

            @Override
            public void onSuccess(int errorCode, String msg, Object data) {
                // Only errorCode 0 reaches the caller, so the caller's onSuccess never has to
                // handle a failed transfer.
                if (errorCode == 0) {
                    callback.onSuccess(errorCode, msg, data);
                } else if (errorCode == 403) {
                    // For 403 the message is chosen by text: an exact payment-password-error
                    // message and any message starting with the single-payment limit prefix are
                    // shown as received, and every other 403 is shown as a fixed
                    // wrong-phone-number message regardless of msg.
                    if (TextUtils.equals(msg, "支付密码错误"))
                        XToastUtil.showToast(context, "支付密码错误");
                    else if (msg.startsWith("单笔消费不能"))
                        XToastUtil.showToast(context, msg);
                    else
                        XToastUtil.showToast(context, "转账手机号错误");
                } else {
                    // Non-zero codes other than 403 show the server message unchanged.
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /***
     * 普通提现
     * @param context
     * @param callback
     */
    public static void sendNormalDrawingRequest(final Context context, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        // Action "1" on this endpoint is the query step, and sendNormalDrawingCommit uses action
        // "2" on the same address to submit.
        paramsMap.put("action", "1");
        // Posted without a dialog argument, so no loading dialog appears while this query runs.
        x.http().post(context, "http://app.payservice.example/index.php/app/yymember/submitwithdrawals", paramsMap, new XCallback.XCallbackEntity<DrawingEntity>() {
            @Override
            public TypeReference getTypeReference() {
                // The anonymous TypeReference subclass keeps the generic type
                // XResult<DrawingEntity> at runtime, which is what lets onSuccess receive a typed
                // DrawingEntity.
                return new TypeReference<XResult<DrawingEntity>>() {
                };
            }

            @Override
            public void onSuccess(int errorCode, String msg, DrawingEntity data) {
                if (errorCode == 0) {
                    // Failures show msg as a toast instead of reaching the caller.
                    callback.onSuccess(errorCode, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /***
     * 普通提现提交
     * @param context
     * @param type
     * @param money
     * @param serviceMoney
     * @param bankCard
     * @param payPass
     * @param callback
     */
    public static void sendNormalDrawingCommit(final Context context, String type, String money, String serviceMoney, String bankCard, String payPass, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        // All values are passed as strings, so money and serviceMoney are sent exactly as the
        // caller formatted them.
        paramsMap.put("action", "2");
        paramsMap.put("type", type);
        paramsMap.put("money", money);//金额
        paramsMap.put("serviceMoney", serviceMoney);
        paramsMap.put("bankCard", bankCard);
        paramsMap.put("payPass", payPass);
        x.http().post(context, "http://app.payservice.example/index.php/app/yymember/submitwithdrawals", paramsMap,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity<List>() {
                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<List>>() {
                        };
                    }

                    @Override
                    public void onSuccess(int errorCode, String msg, List data) {
                        if (errorCode == 0) {
                            callback.onSuccess(errorCode, msg, data);
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /***
     * 自动登台账户  查询自动登台价格
     * @param context
     * @param good_id
     * @param callback
     */
    public static void sendAutoRequest(final Context context, final String good_id, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_ids", good_id);
        // showLoadDialogCAU is used here with the query string, whereas the transfer and commit
        // wrappers use showLoadDialog with the deal string.
        x.http().post(context, "http://app.payservice.example/index.php/app/yyshop/getisonekey", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.query)), new XCallback.XCallbackEntity<GetOneKeyEntity>() {
                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<GetOneKeyEntity>>() {
                        };
                    }

                    @Override
                    public void onSuccess(int errorCode, String msg, GetOneKeyEntity data) {
                        if (errorCode == 0) {
                            // Only data.getNum() is forwarded, not the whole GetOneKeyEntity, so
                            // the caller's data argument is that single value.
                            callback.onSuccess(errorCode, msg, data.getNum());
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }


    /***
     * 自动登台账户  查询自动登台价格 确认
     * 查询自动登台价格  商品ID, 备注,
     * @param context
     * @param good_id 商品ID
     * @param subtabulation_id 转一键备注Id
     * @param isEmphasis
     * @param isAll
     * @param callback
     */
    public static void sendOneKetRequest(final Context context, final String good_id, final String subtabulation_id, boolean isEmphasis, boolean isAll, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_ids", good_id);
        paramsMap.put("subtabulation_ids", subtabulation_id);
        // Each flag field is first written as "1" and then written again as "2" when its boolean
        // is true; for example isEmphasis true and isAll false send is_emphasis 2 and is_all 1.
        paramsMap.put("is_emphasis", "1");//默认1
        paramsMap.put("is_all", "1");//默认1
        if (isEmphasis)
            paramsMap.put("is_emphasis", "2");
        if (isAll)
            paramsMap.put("is_all", "2");
        // Logs the complete parameter map through XLog before posting.
        XLog.d(paramsMap);
        x.http().post(context, "http://app.payservice.example/index.php/app/yyshop/onekey", paramsMap,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        // No response type is supplied, so the forwarded data is whatever untyped
                        // object the callback receives.
                        return null;
                    }

                    @Override
                    public void onSuccess(int errorCode, String msg, Object data) {
                        if (errorCode == 0) {
                            callback.onSuccess(errorCode, msg, data);
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }
    /***
     * 一键登录账户设置
     * @param context
     * @param good_id 商品ID
     * @param subtabulation_id 转一键备注Id
     * @param isEmphasis
     * @param isAll
     * @param type
     * @param callback
     */
    public static void sendSetOneKetRequest(final Context context, final String good_id, final String subtabulation_id, boolean isEmphasis, boolean isAll, boolean type, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_ids", good_id);
        paramsMap.put("subtabulation_ids", subtabulation_id);
        paramsMap.put("is_emphasis", "1");//默认1
        paramsMap.put("is_all", "1");//默认1
        // Same "1"-then-"2" pattern as sendOneKetRequest, with a third field: all three true send
        // is_emphasis 2, is_all 2 and type 2, and all false send 1 for each.
        paramsMap.put("type", "1");//默认1
        if (isEmphasis)
            paramsMap.put("is_emphasis", "2");
        if (isAll)
            paramsMap.put("is_all", "2");
        if (type)
            paramsMap.put("type", "2");
        x.http().post(context, "http://app.payservice.example/index.php/app/yyshop/setonekey", paramsMap,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int errorCode, String msg, Object data) {
                        // Unlike the other wrappers there is no errorCode check and no toast, so
                        // the caller receives failures too and must test errorCode itself.
                        callback.onSuccess(errorCode, msg, data);
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /***
     * 认证费用请求
     *
     * @param context
     * @param payType
     * @param callback
     */
    public static void sendCertificationFeeRequest(final Context context, String payType, final XCallback.XCallbackEntity<CertificationFeeEntity> callback) {
        ParamsMap paramsMap = new ParamsMap();
        // Action "1" marks this as the fee query; the payType string is passed through unchanged.
        paramsMap.put("action", "1");
        paramsMap.put("payType", payType);
        // This is the only wrapper whose callback parameter is declared with a type argument,
        // matching the CertificationFeeEntity forwarded below.
        x.http().post(context, "http://app.payservice.example/index.php/app/yymember/paycertificationmoney", paramsMap, new XCallback.XCallbackEntity<CertificationFeeEntity>() {
            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<CertificationFeeEntity>>() {
                };
            }

            @Override
            public void onSuccess(int errorCode, String msg, CertificationFeeEntity data) {
                if (errorCode == 0) {
                    // Only errorCode 0 reaches the caller; any other code becomes a toast of msg.
                    callback.onSuccess(errorCode, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /***
     * 删除账户条目
     * @param context
     * @param good_id 商品ID
     * @param callback
     */
    public static void sendDeleteAccountItemRequest(final Context context, String good_id, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        // The key here is singular goods_id, while the one-key requests send goods_ids.
        paramsMap.put("goods_id", good_id);
        x.http().post(context, "http://app.payservice.example/index.php/app/yyshop/delaccountuser", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int errorCode, String msg, Object data) {
                        if (errorCode == 0) {
                            // The data forwarded on success is the untyped object, since
                            // getTypeReference returns null.
                            callback.onSuccess(errorCode, msg, data);
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    /***
     * 复制账户
     * @param context
     * @param good_id 商品ID
     * @param callback
     */
    public static void sendCopyAccountRequest(final Context context, String good_id, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        // Same single goods_id key and same dialog helper as the delete request; only the endpoint
        // differs.
        paramsMap.put("goods_id", good_id);
        x.http().post(context, "http://app.payservice.example/index.php/app/yyshop/cpaccount", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onSuccess(int errorCode, String msg, Object data) {
                        if (errorCode == 0) {
                            // Success forwards the raw data, and any non-zero code is shown to the
                            // user as a toast and does not reach the caller.
                            callback.onSuccess(errorCode, msg, data);
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

}
