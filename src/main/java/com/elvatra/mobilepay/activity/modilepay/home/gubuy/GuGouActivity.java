/*
 * Acts as a hub screen where the search box and the order and quick-money labels each open another
 * screen, with no extras, when tapped. initListener registers the activity as the click handler on
 * the views that initViews looks up, so initViews has to run first; initData does nothing.
 */
package com.elvatra.mobilepay.activity.modilepay.home.gubuy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;

/**
 * 顾购
 */
public class GuGouActivity extends BaseTitleActivity {
    private EditText editTextSearch;//搜索
    private TextView textViewOrder;//我的订单
    private TextView textViewPay;//我的快钱
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gu_gou);
    }

    @Override
    protected void initListener() {
        textViewOrder.setOnClickListener(this);
        textViewPay.setOnClickListener(this);
        editTextSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        textViewOrder = (TextView) findViewById(R.id.asd_tv_my_order);
        textViewPay = (TextView) findViewById(R.id.asd_tv_my_pay);
        editTextSearch = (EditText) findViewById(R.id.asu_et_view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Tapping the search field opens the search results screen; clicks on any id not
            // listed here do nothing, since there is no default branch.
            case R.id.asu_et_view:
                jumpActivity(SearchShopsResultActivity.class,null);
                break;
            case R.id.asd_tv_my_pay://我的快钱
                jumpActivity(MyPayMoneyActivity.class,null);
                break;
            case R.id.asd_tv_my_order://我的订单
                jumpActivity(MyOrderActivity.class,null);
                break;
        }
    }
}
