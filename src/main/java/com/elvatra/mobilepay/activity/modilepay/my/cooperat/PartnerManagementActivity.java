/*
 * Partner management menu built on ListActivity. It fetches a CooperationManagementEntity, adds
 * two rows to mList from its counts, and opens the wholesaler or stockist list when a row is
 * tapped. Rows appear only after the request succeeds with data. The stored entity gates
 * navigation, so taps before that point do nothing.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.cooperation.CooperationManagementEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 合作商管理
 */
public class PartnerManagementActivity extends ListActivity {
    private int myType; // 来自 intent 的 "my_type"
    /**
     * Null until onSuccess receives data. listener checks it before any navigation.
     */
    private CooperationManagementEntity entity;

    /**
     * Runs the request straight away. The list stays empty until the callback adds rows and calls
     * setAdapters.
     */
    @Override
    protected void initView(ListView lv) {
        setTopTitle(R.string.partner_management);

        getMyType();
        request();
    }

    /**
     * Returns the given list unchanged, so rows come only from request.
     */
    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the order in which request adds rows: 0 is the getP_count row and 1 is
        // the getL_count row. A row opens its list only when its count string is non-empty.
        switch (position) {
            case 0:
                if (entity != null && !TextUtils.isEmpty(entity.getP_count())) {
                    jumpActivity(ManagementWholesalerActivity.class, null);
                }
                break;
            case 1:
                if (entity != null && !TextUtils.isEmpty(entity.getL_count())) {
                    jumpActivity(ManagementStockistActivity.class, null);
                }
                break;
        }
    }

    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (null != bundle) {
            myType = bundle.getInt("my_type");
        } else {
            myType = 0;
        }
    }

    private void request() {
        MyCooperationFactory.sendCooperationManagementRequest(this, new XCallback.XCallbackEntity<CooperationManagementEntity>() {
            @Override
            public void onSuccess(int code, String msg, CooperationManagementEntity data) {
                // Null data leaves mList empty and entity null, so no rows show and taps do
                // nothing.
                if (data != null) {
                    entity = data;
                    mList.add(new ListBean("批发商", data.getP_count()));
                    mList.add(new ListBean("零售商", data.getL_count()));
                    // Rows are added before setAdapters, so the adapter sees both rows at once.
                    setAdapters();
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
