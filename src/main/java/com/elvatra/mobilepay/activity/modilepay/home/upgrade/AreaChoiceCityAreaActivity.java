/*
 * Shows a list of district names, titled with the "city" value from the launching bundle. Tapping
 * a list row does nothing. Tapping the apply text opens the area details screen with no bundle.
 * onCreate reads the extra first, then fills the list and attaches the listeners.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.MyAdapterAreaChoiceArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市区域列表
 */
public class AreaChoiceCityAreaActivity extends BaseActivity {
    private ListView listView;
    private List<String> mList;

    private TextView textViewApply;

    /**
     * Holds the "city" extra, or null when the intent carries no bundle.
     */
    private String ctiy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_choice_area);
        getDataFromActivity();
        setTopTitle(ctiy);
        initView();
    }

    private void initView() {
        // The data is filled before the adapter is created, because the adapter receives mList.
        getResData();
        listView = findViewById(R.id.aaca_lv);
        textViewApply = findViewById(R.id.aaca_tv_apply);
        MyAdapterAreaChoiceArea adapterChoiceBank = new MyAdapterAreaChoiceArea(mList, this);
        listView.setAdapter(adapterChoiceBank);
        setListener();
    }

    private void setListener() {
        // The row click handler is empty, so choosing a district has no effect.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

        textViewApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No bundle is passed, so the details screen receives no city or district.
                jumpActivity(AreaChoiceCityAreaDetailsActivity.class, null);
            }
        });
    }

    private void getDataFromActivity() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            ctiy = bundle.getString("city");
        }
    }

    /**
     * The list holds four identical entries.
     */
    private void getResData() {
        mList = new ArrayList<>();
        mList.add("江北区");
        mList.add("江北区");
        mList.add("江北区");
        mList.add("江北区");
    }
}
