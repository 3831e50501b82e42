/*
 * Shows a list of city names titled by the area passed in, for choosing an open area. onCreate
 * first reads the "area" string from the intent bundle, so the title can fall back to a fixed
 * prompt when it is missing or empty. It then builds the list and attaches it through
 * MyAdapterCommon. getResData builds the list as a fixed set of three entries.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.MyAdapterCommon;
import com.elvatra.mobilepay.bean.MyAdapterCommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 开通区域
 */
public class OpenAreaCityActivity extends BaseActivity {
    private String area;
    private List<MyAdapterCommonBean> mList;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_choice);
        // Has to run before the title is chosen, because area stays null until here.
        getDataFromActivity();
        if (TextUtils.isEmpty(area)) {
            setTopTitle("选择省市");
        } else {
            setTopTitle(area);
        }
        initView();

    }

    private void initView() {
        // Fills mList before the adapter is constructed with it.
        getResData();
        listView = (ListView) findViewById(R.id.aac_lv);
        MyAdapterCommon adapterChoiceBank = new MyAdapterCommon(mList, this);
        listView.setAdapter(adapterChoiceBank);
        // 绑定监听事件
        setListener();

    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });

    }

    private void getDataFromActivity() {
        // If no bundle comes back, area stays null, and TextUtils.isEmpty treats that the same as
        // an empty string.
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            area = bundle.getString("area");
        }

    }

    private void getResData() {
        // 假数据
        mList = new ArrayList<>();
        mList.add(new MyAdapterCommonBean("重庆"));
        mList.add(new MyAdapterCommonBean("北京"));
        mList.add(new MyAdapterCommonBean("上海"));
    }
}
