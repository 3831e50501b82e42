/*
 * Shows a static result screen with two text links that open MyOrderActivity or MyPayMoneyActivity
 * through a click listener that dispatches on the view id.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyOrderActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyPayMoneyActivity;

/**
 * 无/有结果页面
 */

public class SearchNoResultActivity extends BaseActivity {
    private TextView textViewOrder, textViewPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_no_result);
        initView();
    }

    private void initView() {
        textViewOrder = (TextView) findViewById(R.id.asd_tv_my_order);
        // Each view gets its own listener instance, but both act only on the clicked view's id, so
        // the two behave the same.
        textViewOrder.setOnClickListener(new SearchNoResultActivity.ViewListener());
        textViewPay = (TextView) findViewById(R.id.asd_tv_my_pay);
        textViewPay.setOnClickListener(new SearchNoResultActivity.ViewListener());
    }

    //实现类，继承OnClickListener接口
    private class ViewListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.asd_tv_my_pay:
                    jumpActivity(MyPayMoneyActivity.class, null);
                    break;
                case R.id.asd_tv_my_order:
                    jumpActivity(MyOrderActivity.class, null);
                    break;
            }
        }
    }

    /**
     * Converts dp to pixels with the screen density; adding 0.5 before the int cast rounds
     * non-negative results to the nearest pixel, e.g. 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public int dip2px(float dpValue){
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
