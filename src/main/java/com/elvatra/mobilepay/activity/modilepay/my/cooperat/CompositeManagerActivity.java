/*
 * Lists two review categories, pending and reviewed, and opens CompositeActivity for the tapped
 * row, forwarding the my_type value this screen was started with.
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
 * 综合管理
 */

public class CompositeManagerActivity extends ListActivity {

    /**
     * Set by getMyType; 0 when the intent brings no bundle, and Bundle.getInt also returns 0 when
     * the key is absent.
     */
    private int myType;

    @Override
    protected void initView(ListView lv) {
        getMyType();
        setTopTitle(R.string.composite_manager);
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        mList.add(new ListBean("待核"));
        mList.add(new ListBean("已核"));
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // Row position 0 becomes type "1" (pending) and position 1 becomes "2" (reviewed), the
        // same codes the detail screens use for typeUp.
        bundle.putString("type", (position + 1) + "");
        bundle.putInt("my_type", myType);
        jumpActivity(CompositeActivity.class, bundle);
    }

    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            myType = bundle.getInt("my_type");
        } else {
            myType = 0;
        }
    }
}
