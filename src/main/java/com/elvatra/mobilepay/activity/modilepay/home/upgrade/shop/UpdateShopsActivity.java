/*
 * Shows two upgrade options and sends the user on to other pages. One row opens
 * UpdateClassificationActivity directly. The other posts to the certification endpoint and opens
 * TrueCompanyActivity or CertificationActivity, depending on the code that comes back. Whenever
 * the page resumes, it forwards to UpdateClassificationActivity and closes itself.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop;

import android.os.Bundle;
import android.view.View;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.key.TrueCompanyActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.fasterxml.jackson.core.type.TypeReference;

public class UpdateShopsActivity extends BaseTitleActivity {

    /** 合作商升级店铺*/
    private ItemOptionView itemOptionViewUpdateCooperative;
    /** 公司升级为合作商*/
    private ItemOptionView itemOptionViewUpdateCompanyShops;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_updated);
        setTopTitle(R.string.shop_updated);

    }

    @Override
    protected void initListener() {
        // Both fields are assigned in initViews, so initViews must run before this method or these
        // calls throw a NullPointerException.
        itemOptionViewUpdateCooperative.setOnClickListener(this);
        itemOptionViewUpdateCompanyShops.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

        itemOptionViewUpdateCooperative = (ItemOptionView) findViewById(R.id.auu_iov_update_shops_cooperative);
        itemOptionViewUpdateCompanyShops = (ItemOptionView) findViewById(R.id.auu_iov_update_company_shops);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.auu_iov_update_shops_cooperative:

                // Null is passed as the extras, so the next page gets no arguments from here.
                jumpActivity(UpdateClassificationActivity.class, null);

                break;
            case R.id.auu_iov_update_company_shops:

                getPayInfo();

                break;
            default:
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // 直接跳转到分类页并关闭本页
        jumpActivity(UpdateClassificationActivity.class, null);
        finish();
    }

    // 获取实名信息
    private void getPayInfo() {

        String url = "http://app.payhost.example/index.php/app/yymember/vlidcertificationmoney";

        // The request carries an empty ParamsMap, and the loading dialog is handed to the HTTP
        // layer together with the callback.
        x.http().post(context, url, new ParamsMap(), CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackEntity<Object>() {

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Code 0 leads to TrueCompanyActivity and any other code leads to
                // CertificationActivity. This page is not finished, so it stays under the new one.
                if (code == 0) {
                    jumpActivity(TrueCompanyActivity.class, null);
                } else {
                    jumpActivity(CertificationActivity.class, null);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

}
