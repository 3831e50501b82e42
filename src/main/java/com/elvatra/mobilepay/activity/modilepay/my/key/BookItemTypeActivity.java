/*
 * Picker for the type of a new bookkeeping item, offering four fixed types plus a custom entry. A
 * fixed choice is handed back as a sticky ListBean event and the picker closes. The custom entry
 * opens MyTypeItemActivity, which posts its own ListBean, and the picker closes once that screen
 * reports success.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ListActivity;
import com.elvatra.mobilepay.reusable.ListBean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 记账付-添加款项-选择类型
 */
public class BookItemTypeActivity extends ListActivity {

    @Override
    protected void initView(ListView lv) {
        setTopTitle(R.string.type);
    }

    @Override
    protected List<ListBean> setData(List<ListBean> mList) {
        mList.add(new ListBean("水费", false));
        mList.add(new ListBean("电费", false));
        mList.add(new ListBean("燃气费", false));
        mList.add(new ListBean("物业管理", false));
        mList.add(new ListBean("自定义", false));

        return mList;
    }

    @Override
    protected void listener(AdapterView<?> parent, View view, int position, long id) {
        // Index 4 is the custom entry, and indexes 0 to 3 are the fixed types.
        if (position > 3) {
            Intent intent = new Intent(this, MyTypeItemActivity.class);
            startActivityForResult(intent, 2000);
        } else {
            EventBus.getDefault().postSticky(mList.get(position));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Finishing here too keeps the picker from reappearing after a custom type is entered; a
        // cancel leaves it open.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            finish();
        }
    }
}
