/*
 * Shows a two-row menu, personal data then company data, and opens the matching edit screen on
 * tap. The row position is the only key linking a row to its screen.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;

import java.util.List;

/**
 * 修改资料
 */
public class ModifyDataActivity extends ListActivity {

    @Override
    protected void initView(ListView lv) {
        setTopTitle("");
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        // Append order fixes the row positions that listener switches on: 0 is personal data and 1
        // is company data, so reordering these lines also needs the cases changed.
        mList.add(new ListBean("个人资料"));
        mList.add(new ListBean("企业资料"));
        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                jumpActivity(ModifyUserInfoActivity.class, null);//个人资料
                break;
            case 1:
                jumpActivity(ModifyDataCompanyActivity.class, null);//企业资料
                break;
        }
    }
}
