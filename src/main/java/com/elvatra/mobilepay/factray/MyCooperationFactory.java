/*
 * Wraps the cooperation-account calls to the app server. Each helper fills a ParamsMap, picks an
 * endpoint URL, and may pass a loading dialog. It then hands x.http().post a typed inner callback.
 * Most endpoints are used in pairs on one URL: action "1" loads what a screen shows, and action
 * "2" submits an amount or choice. The inner callback usually forwards to the caller only when
 * code is 0 and shows msg as a toast otherwise, but the no-argument key purchase query and both
 * service-center calls forward every code.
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
import com.elvatra.mobilepay.entity.my.cooperation.AcceptEntity;
import com.elvatra.mobilepay.entity.my.cooperation.CooperationManagementEntity;
import com.elvatra.mobilepay.entity.my.cooperation.DrawingEntity;
import com.elvatra.mobilepay.entity.my.cooperation.GetKeyCommitEntity;
import com.elvatra.mobilepay.entity.my.cooperation.GetKeyInfoEntity;
import com.elvatra.mobilepay.entity.my.cooperation.InvestmentRoyaltyEntity;
import com.elvatra.mobilepay.entity.my.cooperation.KeyManagerEntity;
import com.elvatra.mobilepay.entity.my.cooperation.PerformanceManagementEntity;
import com.elvatra.mobilepay.entity.my.cooperation.SaleRoyaltyEntity;
import com.elvatra.mobilepay.entity.my.cooperation.ServerCenterEntity;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Only static helpers with no fields, so the methods share no state; each one's outcome reaches
 * the caller only through the callback passed in, and only its onSuccess is ever invoked by these
 * wrappers.
 */
public class MyCooperationFactory {

    //获取秘钥
    public static void sendKeyManagerRequest(final Context context, String type, final XCallback.XCallbackEntity callback) {
        // The type string is forwarded unchanged; a null or empty value is not checked here.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", type);
        // This is the one call in the class that passes no loading dialog, so it uses the post
        // overload without that argument.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/secretkeymanage", paramsMap, new XCallback.XCallbackEntity<KeyManagerEntity>() {
            @Override
            public void onSuccess(int code, String msg, KeyManagerEntity data) {
                // Only code 0 reaches the caller: code 0 with msg "ok" calls callback.onSuccess,
                // while code 1 with any msg shows that msg as a toast and the caller hears
                // nothing, so a screen waiting on the callback gets no reply.
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            // Left empty, so the caller's own onFinished is never called through this wrapper; any
            // cleanup a caller puts there will not run.
            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                // The anonymous TypeReference subclass keeps the full generic type
                // XResult<KeyManagerEntity>, which a plain class literal would lose to erasure, so
                // data arrives as a KeyManagerEntity.
                return new TypeReference<XResult<KeyManagerEntity>>() {};
            }
        });
    }


    public static void sendBuyKeyRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // First step of the key purchase: action "1" asks memberapplykey for the purchase details,
        // and the overload below posts action "2" with the chosen values to the same URL.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "1");
        // The dialog text is looked up through getResources().getString, which gives the same
        // string as Context.getString used elsewhere in this class.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/memberapplykey", paramsMap, CustomDialogUtil.showLoadDialog(context, context.getResources().getString(R.string.request_data_now)), new XCallback.XCallbackEntity<GetKeyInfoEntity>() {
            @Override
            public void onSuccess(int code, String msg, GetKeyInfoEntity data) {
                // Forwards every code, including failures, with no toast, so the caller must test
                // code itself before trusting data.
                callback.onSuccess(code, msg, data);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<GetKeyInfoEntity>>() {};
            }
        });
    }


    public static void sendBuyKeyRequest(final Context context, String puNumber, String baiNumber, String payMoney,
                                         String parentId, final XCallback.XCallbackEntity callback) {
        // Commit step of the key purchase; all four values are strings, so any formatting or range
        // checking of the numbers and the amount has to happen before this call.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "2");
        paramsMap.put("puNumber", puNumber);
        paramsMap.put("baiNumber", baiNumber);
        paramsMap.put("payMoney", payMoney);
        paramsMap.put("parentId", parentId);
        // Same memberapplykey URL as the query above; only the action value "2" separates this
        // commit from the details request.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/memberapplykey", paramsMap, CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity<GetKeyCommitEntity>() {
            @Override
            public void onSuccess(int code, String msg, GetKeyCommitEntity data) {
                // Unlike the query overload, a nonzero code is shown as a toast here and never
                // reaches the caller.
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<GetKeyCommitEntity>>() {};
            }
        });
    }

    //审核申请操作
    public static void sendCompositeRequest(final Context context, String action, String applyId, String applyType,
                                         final XCallback.XCallbackEntity callback) {
        // Whatever action value the caller passes is forwarded unchanged to reviewaction, together
        // with applyId and applyType, so one method serves every action the server accepts there.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", action);
        paramsMap.put("applyId", applyId);
        paramsMap.put("applyType", applyType);
        // The inner callback has no type argument, so data is handled as a plain Object all the
        // way to the caller.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/reviewaction", paramsMap, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                // Null instead of a TypeReference, matching the raw callback above; the caller
                // receives data only as an untyped Object.
                return null;
            }
        });
    }

    //抽股权
    public static void sendDrawingRoyaltyRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // Action "1" loads the drawacut screen data into a DrawingEntity; sendDrawingRoyaltyCommit
        // then posts action "2" with a money value to the same URL.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "1");
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/drawacut", paramsMap, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<DrawingEntity>() {
            @Override
            public void onSuccess(int code, String msg, DrawingEntity data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<DrawingEntity>>() {};
            }
        });
    }

    //抽股权
    public static void sendDrawingRoyaltyCommit(final Context context, String money, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        // money is forwarded as the caller's string and is not parsed, rounded or checked for
        // empty input here.
        paramsMap.put("action", "2");
        paramsMap.put("money", money);
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/drawacut", paramsMap, CustomDialogUtil.showLoadDialog(context, context.getResources().getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                // No TypeReference is given, so the reply's data is passed on untyped; callers can
                // rely on code and msg.
                return null;
            }
        });
    }

    //销售佣金
    public static void sendSaleRoyaltyRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // No parameters are added, so every call sends the same empty request to
        // getmysellcommission.
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yyorders/getmysellcommission", paramsMap, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<SaleRoyaltyEntity>() {
            @Override
            public void onSuccess(int code, String msg, SaleRoyaltyEntity data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<SaleRoyaltyEntity>>() {};
            }
        });
    }

    //销售佣金
    public static void sendSaleRoyaltyCommit(final Context context, final String money, final XCallback.XCallbackEntity callback) {
        // Unlike the other commits, no action value is sent; the read and the submit use two
        // different URLs, getmysellcommission and applyforsellcommission, instead of one URL with
        // actions "1" and "2".
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("money", money);
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yyorders/applyforsellcommission", paramsMap, CustomDialogUtil.showLoadDialog(context, context.getResources().getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                // Null type reference as with the other raw commit callbacks.
                return null;
            }
        });
    }

    //营运管理
    public static void sendCooperationManagementRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // Empty parameter map, so the businessmanagement request carries nothing from the caller.
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/businessmanagement", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<CooperationManagementEntity>() {
            @Override
            public void onSuccess(int code, String msg, CooperationManagementEntity data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<CooperationManagementEntity>>() {};
            }
        });
    }



    //推广投资
    public static void sendInvestmentRoyaltyRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // Action "1" reads promotioncommission into an InvestmentRoyaltyEntity;
        // sendInvestmentRoyaltyCommit posts action "2" with money to the same URL.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "1");
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/promotioncommission", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<InvestmentRoyaltyEntity>() {
            @Override
            public void onSuccess(int code, String msg, InvestmentRoyaltyEntity data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<InvestmentRoyaltyEntity>>() {};
            }
        });
    }

    //推广投资
    public static void sendInvestmentRoyaltyCommit(final Context context, String money, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "2");
        // The amount is sent as given; validating it, for example refusing "0" or an empty string,
        // is left to the caller.
        paramsMap.put("money", money);
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/promotioncommission", paramsMap,
                CustomDialogUtil.showLoadDialog(context, context.getResources().getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    //业绩管理
    public static void sendPerformanceManagementRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // Empty parameter map, so each call to performancemanagement is identical from the client
        // side.
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/performancemanagement", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<PerformanceManagementEntity>() {
            @Override
            public void onSuccess(int code, String msg, PerformanceManagementEntity data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<PerformanceManagementEntity>>() {};
            }
        });
    }

    //服务中心
    public static void sendServerCenterRequest(final Context context, final XCallback.XCallbackEntity callback) {
        // Action "1" reads sharedcommission into a ServerCenterEntity, and sendServerCenterCommit
        // sends action "2" with money to the same URL.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "1");
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/sharedcommission", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<ServerCenterEntity>() {
            @Override
            public void onSuccess(int code, String msg, ServerCenterEntity data) {
                // Forwards every code without a toast, unlike most calls in this class; the caller
                // must check code and show any error message itself.
                callback.onSuccess(code, msg, data);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<ServerCenterEntity>>() {};
            }
        });
    }

    public static void sendServerCenterCommit(final Context context, String money, final XCallback.XCallbackEntity callback) {
        // Commit on sharedcommission; as with the query above, failures are not filtered here.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "2");
        paramsMap.put("money", money);
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/sharedcommission", paramsMap,
                CustomDialogUtil.showLoadDialog(context, context.getString(R.string.deal)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Every code goes to the caller, so code 0 and an error code alike arrive in
                // onSuccess and must be told apart there.
                callback.onSuccess(code, msg, data);
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    //接收佣金申请
    public static void sendAcceptRoyaltyRequest(final Context context, final XCallback.XCallbackEntity<AcceptEntity> callback) {
        // The callback parameter is declared XCallbackEntity<AcceptEntity> rather than raw, so the
        // caller receives data already typed as AcceptEntity.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "1");
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/receivingCommissions", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<AcceptEntity>() {
            @Override
            public void onSuccess(int code, String msg, AcceptEntity data) {
                if(code == 0) {
                    // Only a zero code is forwarded; any other code ends as a toast of msg.
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<AcceptEntity>>() {};
            }
        });
    }

    //收货奖金申请
    public static void sendAcceptShareRequest(final Context context, final XCallback.XCallbackEntity<AcceptEntity> callback) {
        // Same shape as sendAcceptRoyaltyRequest but posts to rCommissions; both queries read
        // their reply into AcceptEntity.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "1");
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/rCommissions", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity<AcceptEntity>() {
            @Override
            public void onSuccess(int code, String msg, AcceptEntity data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<AcceptEntity>>() {};
            }
        });
    }

    //收货奖金提交
    public static void sendAcceptShareRoyaltCommit(final Context context, String money, final XCallback.XCallbackEntity callback) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "2");
        paramsMap.put("money", money);
        // This commit shows showLoadDialogCAU with the please_waits text, as does
        // sendAcceptRoyaltyCommit, while the drawing, sale, investment and service-center commits
        // use showLoadDialog with the deal text.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/rCommissions", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                // No type reference, so data from rCommissions reaches the caller untyped.
                return null;
            }
        });
    }

    //接收佣金申请
    public static void sendAcceptRoyaltyCommit(final Context context, final String money, final XCallback.XCallbackEntity callback) {
        // Pairs with sendAcceptRoyaltyRequest: same receivingCommissions URL, with action "2" and
        // money instead of action "1".
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("action", "2");
        paramsMap.put("money", money);
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/receivingCommissions", paramsMap,
                CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.please_waits)), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // A zero code is forwarded; any other code is shown as a toast and the caller's
                // callback is skipped.
                if(code == 0) {
                    callback.onSuccess(code, msg, data);
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            // Empty like every other onFinished here, so the caller's onFinished is not called
            // after this request either.
            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }
}
