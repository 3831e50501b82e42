/*
 * Sends the bank card requests: look up a card number, add a card, make a card the default and
 * delete one. Each method builds a ParamsMap and posts it with x.http(). Only replies whose error
 * is zero reach the caller's callback; other replies are shown as a toast of the server message.
 * Every request except adding a card is posted with a loading dialog built from the R.string.deal
 * text.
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
import com.elvatra.mobilepay.entity.my.bank.BankEntity;
import com.elvatra.mobilepay.entity.my.bank.VerificationBankCardEntity;
import com.elvatra.mobilepay.log.XLog;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 我的银行卡
 */
public class MyBankFactory {


    /**
     * 获取银行卡的信息
     *
     * @param context
     * @param username
     * @param bankNum
     * @param callback
     */
    public static void sendBankNumRequest(final Context context, String username, String bankNum, final XCallback.XCallbackEntity callback) {
        // Only the card number is sent, and the reply is read as a VerificationBankCardEntity.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("cardNumber", bankNum);
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/getbanktype", paramsMap, CustomDialogUtil.showLoadDialog(context,
                context.getString(R.string.deal)),
                new XCallback.XCallbackEntity<VerificationBankCardEntity>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int error, String message, VerificationBankCardEntity data) {
                        // A zero error hands the looked-up card details on; any other code ends
                        // with a toast and the caller hears nothing.
                        if (error == 0) {
                            callback.onSuccess(error, message, data);
                        } else {
                            XToastUtil.showToast(context, message);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<VerificationBankCardEntity>>() {
                        };
                    }
                });
    }

    /**
     * 添加银行卡
     *
     * @param context
     * @param bankEntity
     * @param callback
     */
    public static void sendAddBankCommit(final Context context, BankEntity bankEntity, final XCallback.XCallbackEntity callback) {
        // The entity getters map onto server field names that differ from them: getBank goes to
        // bankId, getCardUser to trueName, getImagePath to bankImge, getIdNumber to cert_num and
        // getNumber to credit_num. Renaming a key here changes what the server receives.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("cardNumber", bankEntity.getCardNumber());
        paramsMap.put("bankId", bankEntity.getBank());
        paramsMap.put("trueName", bankEntity.getCardUser());
        paramsMap.put("cardType", bankEntity.getCardType());
        paramsMap.put("tel", bankEntity.getPhoneNumber());
        paramsMap.put("code", bankEntity.getCode());
        paramsMap.put("bankImge", bankEntity.getImagePath());
        paramsMap.put("cert_num", bankEntity.getIdNumber());
        paramsMap.put("credit_num", bankEntity.getNumber());
        paramsMap.put("validity", bankEntity.getValidity());
        // No loading dialog is passed here, unlike the other three requests in this class.
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/addmemberbankcard", paramsMap, new XCallback.XCallbackEntity() {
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
                // The reply is parsed only as a bare XResult, so data reaches the caller untyped.
                return new TypeReference<XResult>() {
                };
            }
        });
    }

    /**
     * 银行卡设置默认卡
     *
     * @param context
     * @param bankId
     * @param callback
     */
    public static void sendSetDefaultCommit(final Context context, String bankId, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        // The card is named by the key cardId here, while the delete request sends its card id
        // under bank_id.
        paramsMap.put("cardId", bankId);
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/setdefaultcard", paramsMap, CustomDialogUtil.showLoadDialog(context,
                context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int error, String message, Object data) {
                // Reaching the caller at all means error was 0; data is whatever untyped value the
                // reply held.
                if (error == 0) {
                    callback.onSuccess(error, message, data);
                } else {
                    XToastUtil.showToast(context, message);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult>() {
                };
            }
        });
    }

    /**
     * 删除银行卡
     *
     * @param context
     * @param bankId
     * @param callback
     */
    public static void sendDeleteCommit(final Context context, String bankId, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("bank_id", bankId);
        // Shows the same R.string.deal loading dialog as the lookup and set-default requests.
        x.http().post(context, "http://app.pay-service.example/index.php/app/yymember/delmybankcard", paramsMap, CustomDialogUtil.showLoadDialog(context,
                context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int error, String message, Object data) {
                // The reply data is logged on every response, before the error check, so failures
                // are logged too.
                XLog.d(data);
                if (error == 0) {
                    callback.onSuccess(error, message, data);
                } else {
                    XToastUtil.showToast(context, message);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // As in the other commits, only XResult is named, which leaves data untyped.
                return new TypeReference<XResult>() {
                };
            }
        });
    }
}
