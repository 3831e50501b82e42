/*
 * Shows a three-entry investment menu and opens the matching management screen. The my_type value
 * read from the incoming intent is passed on unchanged in a new bundle to whichever screen is
 * tapped.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;

import java.util.List;

/**
 * 投资管理
 */

public class InvestmentManagementActivity extends ListActivity {

    private int myType;

    @Override
    protected void initView(ListView lv) {
        // The value has to be read here, before any tap, because each branch of listener copies
        // it.
        getMyType();
        setTopTitle(R.string.investment_management);
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        // List order fixes the positions that listener switches on: 0 partners, 1 royalty, 2
        // performance.
        mList.add(new ListBean("合作商管理"));
        mList.add(new ListBean("招商提成管理"));
        mList.add(new ListBean("业绩管理"));
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        // A position outside 0 to 2 falls through without opening anything.
        switch (position) {
            case 0:
                //合作商管理
                Bundle bundle = new Bundle();
                bundle.putInt("my_type", myType);
                jumpActivity(PartnerManagementActivity.class, bundle);
                break;
            case 1:
                //招商提成管理
                Bundle bundle1 = new Bundle();
                bundle1.putInt("my_type", myType);
                jumpActivity(InvestmentRoyaltyActivity.class, bundle1);
                break;
            case 2:
                //业绩管理
                Bundle bundle2 = new Bundle();
                bundle2.putInt("my_type", myType);
                jumpActivity(PerformanceManagementActivity.class, bundle2);
                break;
        }
    }
    /**
     * A missing key and a null bundle both leave myType at 0.
     */
    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            myType = bundle.getInt("my_type");
        } else {
            myType = 0;
        }
    }
}
