/*
 * Offers upgrade options as four rows, each opening its own upgrade screen, and shows only the
 * rows that apply to the user's type. initView starts all rows hidden. Each onResume reloads user
 * info and, when that finishes, hides all four again and reveals rows by type. Types 2, 3 and 4
 * show stockist and wholesaler, type 5 shows wholesaler, type 6 shows service center, and any
 * other type leaves every row hidden.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop;

import android.os.Bundle;
import android.view.View;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative.UpdateCreateActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative.UpdateServiceCenterActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative.UpdateStockistActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative.UpdateWholesalerActivity;

public class UpdateClassificationActivity extends BaseActivity {
    private ItemOptionView itemOptionViewCreate;
    private ItemOptionView itemOptionViewStockist;
    private ItemOptionView itemOptionViewWholesaler;
    private ItemOptionView itemOptionViewCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_classification);
        setTopTitle(R.string.update_classification);
        initView();
    }

    private void initView() {
        itemOptionViewCreate = (ItemOptionView) findViewById(R.id.auc_iov_create);
        // The activity itself listens for clicks on all four rows, and onClick routes by view id.
        itemOptionViewCreate.setOnClickListener(this);
        itemOptionViewStockist = (ItemOptionView) findViewById(R.id.auc_iov_stockist);
        itemOptionViewStockist.setOnClickListener(this);
        itemOptionViewWholesaler = (ItemOptionView) findViewById(R.id.auc_iov_wholesaler);
        itemOptionViewWholesaler.setOnClickListener(this);
        itemOptionViewCenter = (ItemOptionView) findViewById(R.id.auc_iov_service_center);
        itemOptionViewCenter.setOnClickListener(this);
        // Rows stay hidden until onResume's user-info reload decides which apply, so no row is
        // shown before the type is known.
        itemOptionViewCreate.setVisibility(View.GONE);
        itemOptionViewStockist.setVisibility(View.GONE);
        itemOptionViewWholesaler.setVisibility(View.GONE);
        itemOptionViewCenter.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.auc_iov_create:
                // Each row opens its screen with no extras.
                jumpActivity(UpdateCreateActivity.class, null);
                break;
            case R.id.auc_iov_stockist:
                jumpActivity(UpdateStockistActivity.class, null);
                break;
            case R.id.auc_iov_wholesaler:
                jumpActivity(UpdateWholesalerActivity.class, null);
                break;
            case R.id.auc_iov_service_center:
                jumpActivity(UpdateServiceCenterActivity.class, null);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so the rows follow the user type from the latest fetch.
        getNewUserInfo(new GetInfoBack() {
            @Override
            public void getFinish() {
                // Resetting all four first stops rows from an earlier type from staying visible;
                // for example, a change from type 2 to type 6 leaves only the service center row.
                itemOptionViewCreate.setVisibility(View.GONE);
                itemOptionViewStockist.setVisibility(View.GONE);
                itemOptionViewWholesaler.setVisibility(View.GONE);
                itemOptionViewCenter.setVisibility(View.GONE);
                // Example: type 5 shows only the wholesaler row, while a type outside 2 to 6
                // matches no case and leaves all rows hidden.
                switch (obtainUserEntity().getType()) {
                    case 2:
                        itemOptionViewStockist.setVisibility(View.VISIBLE);
                        itemOptionViewWholesaler.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        itemOptionViewStockist.setVisibility(View.VISIBLE);
                        itemOptionViewWholesaler.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        itemOptionViewStockist.setVisibility(View.VISIBLE);
                        itemOptionViewWholesaler.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        itemOptionViewWholesaler.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        itemOptionViewCenter.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
    }
}
