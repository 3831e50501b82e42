/*
 * Base list screen that inflates a fixed layout with a ListView and a right-side text view. It
 * lets the subclass configure the list, fill mList and handle item clicks, and attaches the
 * adapter only when the filled list has rows.
 */
package com.elvatra.mobilepay.reusable;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

import java.util.ArrayList;
import java.util.List;

public abstract class ListActivity extends BaseActivity {

    protected List<ListBean> mList;
    protected MyAdapterList adapter;
    protected ListView lv;

    protected TextView textViewRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);

        textViewRight = (TextView) findViewById(R.id.bt_tv_right);
        initView();
    }

    private void initView() {

        lv = (ListView) findViewById(R.id.lv);
        // Item clicks are forwarded unchanged to the subclass's listener method.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener(parent, view, position, id);
            }
        });

        // Created before setData so the subclass fills this list in place; the adapter is later
        // built from mList itself.
        mList = new ArrayList<>();

        //initView lv
        initView(lv);

        //初始化数据
        setData(mList);

        // An empty list leaves the ListView without an adapter; a subclass can call setAdapters
        // once rows exist.
        if (mList.size() > 0) {
            setAdapters();
        }

    }

    protected void setAdapters() {
        // A new adapter is built over mList on every call and replaces the previous one.
        adapter = new MyAdapterList(mList, this);
        lv.setAdapter(adapter);
    }

    /**
     * initView lv
     */
    protected abstract void initView(ListView lv);

    /**
     * lv onclick
     */
    protected abstract void listener(AdapterView<?> parent, View view, int position, long id);

    /**
     * setData
     */
    protected abstract List<ListBean> setData(List<ListBean> mList);

}
