/*
 * Shows two coupon categories and opens the shared coupon screen for whichever row is tapped,
 * passing the category in the "type" extra. Views are looked up in initViews, click listeners
 * attached in initListener, and the platform row is shown or hidden in initData, so both fields
 * must be assigned before the other two hooks use them. The activity itself is the click listener
 * for both rows.
 */
package com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.BenefitActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;

public class SharedBenefitActivity extends BaseTitleActivity {
    private ItemOptionView itemOptionViewGu;
    private ItemOptionView itemOptionViewPlatform;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared_benefit);
        setTopTitle(R.string.my_shared_benefit);
    }

    @Override
    protected void initListener() {
        itemOptionViewGu.setOnClickListener(this);
        itemOptionViewPlatform.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Only users whose type is above 1 see the platform-fee row; a type of 0 or 1 hides it
        // with GONE so it leaves no empty space in the layout.
        if (obtainUserEntity().getType() > 1) {
            itemOptionViewPlatform.setVisibility(View.VISIBLE);
        } else {
            itemOptionViewPlatform.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViews() {
        itemOptionViewGu = findViewById(R.id.asm_iov_gu_gou_shared_benefit);
        itemOptionViewPlatform = findViewById(R.id.asm_iov_platform_shared_benefit);
    }

    @Override
    public void onClick(View v) {

        // Both rows start the same activity, and the "type" extra is the only difference: 1 for
        // the first row, 2 for the platform row.
        switch (v.getId()) {
            case R.id.asm_iov_gu_gou_shared_benefit:
                //谷购优惠券
                startActivity(new Intent(context, BenefitActivity.class).putExtra("type", 1));
                break;
            case R.id.asm_iov_platform_shared_benefit:
                //平台费优惠券
                startActivity(new Intent(context, BenefitActivity.class).putExtra("type", 2));
                break;
        }
    }
}
