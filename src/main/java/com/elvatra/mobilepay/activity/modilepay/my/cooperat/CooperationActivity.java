/*
 * Business cooperation menu for one role, chosen by the my_type extra. initView reads the role and
 * sets the title, or finishes for an unknown role; setData builds the rows for that role; listener
 * maps the tapped row's position to a screen and forwards my_type to it. setData reads myType,
 * which only initView sets, so the rows shown depend on initView running first.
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
 * 业务合作
 */

public class CooperationActivity extends ListActivity {

    // 1创客，2库存商，3批发商，4服务站，其他值关闭页面
    private int myType;

    @Override
    protected void initView(ListView lv) {
        // Must run before setData, whose row list depends on myType.
        getMyType();
        switch (myType) {
            case 1:
                setTopTitle(R.string.maker);
                break;
            case 2:
                setTopTitle(R.string.stockist);
                break;
            case 3:
                setTopTitle(R.string.wholesaler);
                break;
            case 4:
                setTopTitle(R.string.service_center);
                break;
            // Any other value, including 0 when no bundle is passed, closes the screen.
            default:
                finish();
                break;
        }
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        mList.add(new ListBean("密钥管理"));
        mList.add(new ListBean("复核管理"));
        mList.add(new ListBean("提款提成"));
        mList.add(new ListBean("销售提成"));
        mList.add(new ListBean("收款提成"));
        // Roles 2 to 4 get a sixth row for investment management; role 1 sees only the first five.
        if (myType > 1) {
            mList.add(new ListBean("招商管理"));
            if (myType == 4) {
            }
        }
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        // Positions follow the row order built in setData, so adding or reordering rows there
        // needs the same change here.
        switch (position) {
            case 0:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("my_type", myType);
                jumpActivity(KeyManagerActivity.class, bundle1);
                break;
            case 1:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("my_type", myType);
                jumpActivity(CompositeManagerActivity.class, bundle2);
                break;
            case 2:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("my_type", myType);
                jumpActivity(DrawingRoyaltyActivity.class, bundle3);
                break;
            case 3:
                Bundle bundle4 = new Bundle();
                bundle4.putInt("my_type", myType);
                jumpActivity(SaleRoyaltyActivity.class, bundle4);
                break;
            case 4:
                Bundle bundle5 = new Bundle();
                bundle5.putInt("my_type", myType);
                jumpActivity(AcceptRoyaltyActivity.class, bundle5);
                break;
            case 5:
                Bundle bundle6 = new Bundle();
                bundle6.putInt("my_type", myType);
                jumpActivity(InvestmentManagementActivity.class, bundle6);
                break;
            case 6:
                Bundle bundle7 = new Bundle();
                // This branch sends a fixed my_type of 4 instead of the current myType.
                bundle7.putInt("my_type", 4);
                jumpActivity(ServerCenterActivity.class, bundle7);
                break;
        }
    }

    /**
     * With no bundle myType becomes 0, which initView treats as unknown and finishes.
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
