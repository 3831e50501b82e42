/*
 * Shows a fixed list of three city names, titled with the "area" value from the launching bundle.
 * Tapping a row opens the district screen and passes the chosen name under "city". onCreate reads
 * the extra first, then builds the list and its click listener.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.os.Bundle;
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
 * 城市定位列表
 */
public class AreaChoiceCityActivity extends BaseActivity {
    private ListView listView;
    private List<MyAdapterCommonBean> mList;

    /**
     * Stays null when the intent carries no bundle, and is then passed to setTopTitle as null.
     */
    private String area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This reuses the activity_area_choice layout, and the list is found by R.id.aac_lv.
        setContentView(R.layout.activity_area_choice);
        getDataFromActivity();
        setTopTitle(area);
        initView();
    }

    private void initView() {
        // The list data must exist before the adapter is built, because both the adapter and the
        // click listener read mList.
        getResData();
        listView = findViewById(R.id.aac_lv);
        MyAdapterCommon adapterChoiceBank = new MyAdapterCommon(mList, this);
        listView.setAdapter(adapterChoiceBank);
        setListener();
    }

    private void setListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Takes getLeft from the bean at the tapped position and stores it under "city",
                // the key the district screen reads.
                bundle.putString("city", mList.get(position).getLeft());
                jumpActivity(AreaChoiceCityAreaActivity.class, bundle);
            }
        });
    }

    private void getDataFromActivity() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            area = bundle.getString("area");
        }
    }

    private void getResData() {
        mList = new ArrayList<>();
        mList.add(new MyAdapterCommonBean("重庆"));
        mList.add(new MyAdapterCommonBean("北京"));
        mList.add(new MyAdapterCommonBean("上海"));
    }
}
