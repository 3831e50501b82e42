/*
 * Performance screen showing three currency amounts. local shows getBen and exotic shows getYi,
 * each passed alone to NumberUtils.addStringNumber. amount shows the result of passing both values
 * together. The views are found before request is called, because the callback writes into them.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.PerformanceManagementEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 业绩管理
 */
public class PerformanceManagementActivity extends BaseActivity {
    protected TextView amount;
    protected TextView local;
    protected TextView exotic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_performance_management);
        setTopTitle(R.string.performance_management);

        initView();
    }

    private void initView() {
        amount = (TextView) findViewById(R.id.amount);
        local = (TextView) findViewById(R.id.local);
        exotic = (TextView) findViewById(R.id.exotic);
        // Called last in initView, so all three fields are assigned before any response can
        // arrive.
        request();
    }

    private void request() {
        MyCooperationFactory.sendPerformanceManagementRequest(this, new XCallback.XCallbackEntity<PerformanceManagementEntity>() {
            @Override
            public void onSuccess(int code, String msg, PerformanceManagementEntity data) {
                // Null data leaves the three views as laid out.
                if (data != null) {
                    // A null second operand formats one value on its own. Only amount passes both
                    // values, so it is the one figure that depends on getBen and getYi together.
                    local.setText("￥" + NumberUtils.addStringNumber(data.getBen(), null));
                    exotic.setText("￥" + NumberUtils.addStringNumber(data.getYi(), null));
                    amount.setText("￥" + NumberUtils.addStringNumber(data.getBen(), data.getYi()));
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
}
