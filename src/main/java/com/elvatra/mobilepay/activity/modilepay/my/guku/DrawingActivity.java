/*
 * A two-row withdrawal menu. setData appends the rows, and a click opens DrawingTypeActivity with
 * a "type" extra: "1" for the first row and "2" for the second.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;

import java.util.List;

/**
 * 提现
 */
public class DrawingActivity extends ListActivity {
    @Override
    protected void initView(ListView lv) {
        setTopTitle(R.string.drawing);
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        // The order of these rows must match the positions handled in listener: position 0 is the
        // first row added.
        mList.add(new ListBean("正常提款"));
        mList.add(new ListBean("特急提款"));
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                // Java shares a switch-block local's declaration across cases but not its
                // assignment, so case 1 must create its own Bundle.
                Bundle bundle = new Bundle();
                bundle.putString("type","1");
                jumpActivity(DrawingTypeActivity.class, bundle);
                break;
            case 1:
                bundle = new Bundle();
                bundle.putString("type","2");
                jumpActivity(DrawingTypeActivity.class, bundle);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
        }
    }
}
