/*
 * List screen for choosing a unit, filled with four unit labels: degree, cubic metre, yuan and
 * piece. The labels are added as ListBean entries to the list that ListActivity passes in.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;

import java.util.List;

/**
 * 选择单位
 */
public class ChoiceCompanyActivity extends ListActivity {


    @Override
    protected void initView(ListView lv) {
        setTopTitle(R.string.choice_company);
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        mList.add(new ListBean("度", false));
        mList.add(new ListBean("立方", false));
        mList.add(new ListBean("元", false));
        mList.add(new ListBean("个", false));
        return null;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {

    }
}
