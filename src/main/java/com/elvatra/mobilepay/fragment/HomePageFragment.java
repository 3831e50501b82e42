/*
 * Drives the home screen: a banner of ads requested in onCreate, and ten shortcut views whose taps
 * all go through ViewListener. Several shortcuts check a flag from getUserInfo() before opening
 * their screen and show a stock toast when the flag is off. The profit and receive-money paths
 * show a dialog prompting the user to apply as a merchant instead. Scanning first passes a runtime
 * permission check and then runs CaptureActivity. onActivityResult routes the scanned text to a
 * shop search, a viewer for web links, or a payment screen. A search launched with request 99 that
 * returns OK switches the host MainActivity to tab 1.
 */
package com.elvatra.mobilepay.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.MSBankAccountActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.SearchShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.CustomServiceActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptMoneyActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.SearchShopsResultActivity;
import com.elvatra.mobilepay.activity.modilepay.home.more.MoreActivity;
import com.elvatra.mobilepay.activity.modilepay.home.news.NewsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.red.RedActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop.SharedBenefitActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.UpdateShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateUserActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.base.BaseFragment;
import com.elvatra.mobilepay.entity.AdEntity;
import com.elvatra.mobilepay.view.BannerView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import java.lang.ref.WeakReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * desc:主页
 */
public class HomePageFragment extends BaseFragment {
    private View view;
    private ImageView imageViewNews;
    private ImageView imageViewMore;
    private TextView textViewScan;
    private TextView textViewUserUpdate;
    private TextView textViewCustomService;
    private TextView textViewRed;
    private TextView textViewProfit;
    private TextView textViewMoney;
    private TextView textViewGu;
    private TextView textViewDetails;
    /**
     * Merchant-application prompt, built once in initView and reused by the profit and
     * receive-money shortcuts. Its positive button opens UpdateUserActivity, and its negative
     * button only closes it.
     */
    private Dialog dialog;
    private BannerView mBannerView;
    /**
     * Set only when the host is a MainActivity; while it is null, the receive-money shortcut does
     * nothing for non-type-1 merchants.
     */
    private MainActivity activity;

    /**
     * Permission request code, checked in onRequestPermissionsResult. It shares the value 99 with
     * the search activity request, but permission results and activity results arrive through
     * different callbacks.
     */
    private final int REQUEST_CAMERA = 99;
    /**
     * Activity request code for CaptureActivity, matched in the switch of onActivityResult.
     */
    private final int REQUEST_SCAN = 98;

    public static boolean IS_COMPANY = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once per fragment instance, so ads are requested once even if the view is
        // created again.
        getAd();
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_home_page, null);
        initView();
        return view;
    }

    private void initView() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("需申请为商户")
                .setTitle("提醒")
                .setPositiveButton("现在申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        jumpActivity(UpdateUserActivity.class, null);
                    }
                })
                .setNegativeButton("稍后申请", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();

        mBannerView = (BannerView) view.findViewById(R.id.banner_view);
        // The banner holds the fragment only through a weak reference, so the banner alone does
        // not keep the fragment reachable.
        mBannerView.setWeakReference(new WeakReference<>(this));

        imageViewNews = (ImageView) view.findViewById(R.id.fhp_iv_remind);
        imageViewNews.setOnClickListener(new ViewListener());

        imageViewMore = (ImageView) view.findViewById(R.id.fhp_iv_more);
        imageViewMore.setOnClickListener(new ViewListener());

        textViewScan = (TextView) view.findViewById(R.id.fhp_tv_scan);
        textViewScan.setOnClickListener(new ViewListener());

        textViewUserUpdate = (TextView) view.findViewById(R.id.fhp_tv_update);
        textViewUserUpdate.setOnClickListener(new ViewListener());

        textViewCustomService = (TextView) view.findViewById(R.id.fhp_tv_custom_service);
        textViewCustomService.setOnClickListener(new ViewListener());

        textViewRed = (TextView) view.findViewById(R.id.fhp_tv_send_to);
        textViewRed.setOnClickListener(new ViewListener());

        textViewProfit = (TextView) view.findViewById(R.id.fhp_tv_get_profit);
        textViewProfit.setOnClickListener(new ViewListener());

        textViewMoney = (TextView) view.findViewById(R.id.fhp_tv_get_money);
        textViewMoney.setOnClickListener(new ViewListener());

        textViewGu = (TextView) view.findViewById(R.id.fhp_tv_get_gu);
        textViewGu.setOnClickListener(new ViewListener());

        textViewDetails = (TextView) view.findViewById(R.id.fhp_tv_my_sure_details);
        textViewDetails.setOnClickListener(new ViewListener());

        // The instanceof check guards the cast; any other host leaves activity null.
        if (getActivity() instanceof MainActivity) {
            activity = (MainActivity) getActivity();
        }
    }

    /**
     * Starts cls from the host activity and copies the bundle's extras only when one is given;
     * null means no extras.
     */
    @Override
    public void jumpActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * One listener class serves all ten shortcuts by switching on the view id. Each
     * setOnClickListener call creates its own instance, but the instances hold no state.
     */
    private class ViewListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.fhp_iv_remind:
                    jumpActivity(NewsActivity.class, null);
                    break;
                case R.id.fhp_iv_more:
                    jumpActivity(MoreActivity.class, null);
                    break;
                case R.id.fhp_tv_scan:
                    // Runtime permissions apply only from Build.VERSION_CODES.M upward; on older
                    // systems the scanner starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Both camera and storage must be granted. If either is missing, both are
                        // requested together under REQUEST_CAMERA, and the scan continues in
                        // onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // 如果没有获得权限，就请求用户授权
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CAMERA);
                        } else {
                            // 如果已经获得授权，直接执行
                            startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN);
                        }
                    } else {
                        startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN);
                    }

                    break;
                case R.id.fhp_tv_update:
                    // The upGrade flag gates this shortcut. A merchants_type of 1 goes to the user
                    // upgrade screen, and any other value goes to the shop upgrade screen.
                    if (getUserInfo().upGrade) {
                        if (userEntity.getMerchants_type() == 1) {
                            jumpActivity(UpdateUserActivity.class, null);
                        } else {
                            jumpActivity(UpdateShopsActivity.class, null);
                        }
                    } else {
                        XToastUtil.showToast(context, R.string.you_account_stop_use);
                    }
                    break;
                case R.id.fhp_tv_custom_service:
                    jumpActivity(CustomServiceActivity.class, null);
                    break;
                case R.id.fhp_tv_send_to:
                    if (getUserInfo().send) {
                        jumpActivity(RedActivity.class, null);
                    } else {
                        XToastUtil.showToast(context, R.string.you_account_stop_use);
                    }

                    break;
                case R.id.fhp_tv_get_profit:
                    // Without the shared flag, the merchant prompt is shown instead of a toast,
                    // and its colours are set after show().
                    if (getUserInfo().shared) {
                        jumpActivity(SharedBenefitActivity.class, null);
                    } else {
                        dialog.show();
                        CustomDialogUtil.setColor(dialog);
                    }
                    break;
                case R.id.fhp_tv_get_money:
                    // A merchants_type of 1 gets the merchant prompt. Otherwise, a user_shop_num
                    // of "0" leads to bank account setup and any other value to the receive-money
                    // screen. If activity or its user entity is null, the tap does nothing.
                    if (userEntity.getMerchants_type() == 1) {
                        dialog.show();
                        CustomDialogUtil.setColor(dialog);
                    } else {
                        if (activity != null && activity.obtainUserEntity() != null) {
                            if (TextUtils.equals(activity.obtainUserEntity().getUser_shop_num(), "0")) {
                                jumpActivity(MSBankAccountActivity.class, null);
                            } else {
                                jumpActivity(AcceptMoneyActivity.class, null);
                            }
                        }
                    }
                    break;
                case R.id.fhp_tv_get_gu:
                    if(getUserInfo().guGou){
                        Intent intent = new Intent(context, SearchShopsResultActivity.class);
                        // Request 99 pairs with the first branch of onActivityResult, which
                        // switches the host to tab 1 when the result is OK.
                        startActivityForResult(intent, 99);
                    } else {
                        XToastUtil.showToast(context, R.string.you_account_stop_use);
                    }

                    break;
                case R.id.fhp_tv_my_sure_details:
                    if (getUserInfo().shared) {
                        // A type above 1 opens MyDetailsActivity; a type of 1 or less opens
                        // MyDetailActivity.
                        if (userEntity.getType() > 1) {
                            jumpActivity(MyDetailsActivity.class, null);
                        } else {
                            jumpActivity(MyDetailActivity.class, null);
                        }
                    } else {
                        XToastUtil.showToast(context, R.string.you_account_stop_use);
                    }
                    break;
            }
        }
    }

    /**
     * Requests the ad list with type 1. The banner is updated only when the code is 0 and the page
     * has at least one item, so an empty or failed reply leaves the banner as it was.
     */
    private void getAd() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", 1);
        x.http().post(getActivity(), "http://app.mall.example/index.php/app/yyshop/getadlist", paramsMap
                , new XCallback.XCallbackEntity<XPage<AdEntity>>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, XPage<AdEntity> data) {
                        if (code == 0 && data.getData() != null && data.getData().size() > 0) {
                            mBannerView.setData(data.getData());
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<XPage<AdEntity>>>() {
                        };
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            // Any denied entry stops the flow with a toast; for example, grantResults {GRANTED,
            // DENIED} toasts and returns. An empty array, which the platform returns when the
            // request is interrupted, skips the loop, and the length check below then keeps the
            // scan from starting.
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "拒绝相机权限无法使用二维码扫描,以及拍照", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            if (grantResults.length > 0) {
                startActivityForResult(new Intent(getActivity(), CaptureActivity.class), REQUEST_SCAN);
            }
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return from request 99 switches the host to tab 1 and returns. A non-OK
        // result falls through to the switch, where 99 matches no case and nothing happens.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    ((MainActivity) getActivity()).selectTab(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }

        switch (requestCode) {
            case REQUEST_SCAN:
                if (resultCode == Activity.RESULT_OK) {
                    String result = data.getStringExtra("result");
                    if (!TextUtils.isEmpty(result)) {
                        // Text containing "ydsf_shop_id" is split on "/" and the last segment goes
                        // to SearchShopsActivity; for example, "a/ydsf_shop_id/42" gives "42".
                        // split drops trailing empty strings, so "a/b/" gives "b".
                        if (result.contains("ydsf_shop_id")) {//店铺
                            String[] results = result.split("/");
                            startActivity(new Intent(context, SearchShopsActivity.class).putExtra("data", results[results.length - 1]));
                        } else if (result.contains("http://") || result.contains("https://")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(result));
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        } else {
                            // The whole text must be digits: "1024" opens PayActivity with type 3
                            // and the digits as data, while "12a" does nothing. The pattern [0-9]*
                            // would also match "", but empty text was excluded above.
                            Pattern p = Pattern.compile("[0-9]*");
                            Matcher m = p.matcher(result);
                            if (m.matches()) {
                                startActivity(new Intent(context, PayActivity.class)
                                        .putExtra("type", 3)
                                        .putExtra("data", result));
                            }
                        }
                    }
                }
                break;
        }
    }
}
