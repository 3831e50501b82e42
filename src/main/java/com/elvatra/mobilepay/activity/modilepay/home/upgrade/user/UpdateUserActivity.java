/*
 * Sends the user to the next upgrade step according to obtainUserEntity().getMerchants_type().
 * Each onResume checks it: types 0 and 1 open TrueName2Activity and type 2 opens
 * UpdateShopsActivity, closing this page in both cases. Any other type keeps the page open with
 * two options handled in onClick.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.UpdateClassificationActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.UpdateShopsActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;

/**
 * 申请成为会员
 */
public class UpdateUserActivity extends BaseTitleActivity{

    private ItemOptionView itemOptionViewUpdateShops;
    private ItemOptionView itemOptionViewUpdateCompanyShops;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_update);
        setTopTitle(R.string.user_update);
    }

    @Override
    protected void initListener() {
        // Both items route their taps through onClick.
        itemOptionViewUpdateShops.setOnClickListener(this);
        itemOptionViewUpdateCompanyShops.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        itemOptionViewUpdateShops = (ItemOptionView) findViewById(R.id.auu_iov_update_shops);
        itemOptionViewUpdateCompanyShops = (ItemOptionView) findViewById(R.id.auu_iov_update_company_shops);
    }

    @Override
    public void onClick(View v) {
        // The company item opens UpdateClassificationActivity and the personal item opens
        // TrueName2Activity, without closing this page.
        switch (v.getId()) {
            case R.id.auu_iov_update_company_shops:
                jumpActivity(UpdateClassificationActivity.class, null);
                break;
            case R.id.auu_iov_update_shops:
                // 跳转到个人实名认证页面
                jumpActivity(TrueName2Activity.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first display, so for types 0, 1 and 2 the page
        // closes before its options can be used.
        if (obtainUserEntity().getMerchants_type()==1||obtainUserEntity().getMerchants_type()==0) {
            jumpActivity(TrueName2Activity.class, null);
            finish();
        } else if (obtainUserEntity().getMerchants_type()==2) {
            startActivity(new Intent(context, UpdateShopsActivity.class));
            finish();
        }
    }

}
