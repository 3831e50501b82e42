/*
 * Shows the top level of areas, fetched from the area list endpoint with parentId "0", as a list
 * whose rows are AreaHolder items. Tapping a row opens AreaAreaActivity for result with request
 * code 110. When that screen returns OK, the collected names and ids are passed back to this
 * activity's own caller and this screen finishes. The list reloads on every resume.
 */
package com.elvatra.mobilepay.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 地区
 */
public class AreaActivity extends BaseActivity {
    //列表
    protected XRecyclerEntityView recyclerView;
    protected XRecyclerViewAdapter adapter;
    // Names of the levels chosen above this one; holder.AreaHolder prefixes it to the next name.
    public String city_address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        recyclerView = (XRecyclerEntityView) findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    private void initParams() {
        setTopTitle(R.string.choice_address_area);

        // The anonymous subclass keeps the full generic type at runtime, so responses parse as an
        // XResult holding a list of AddAddressAreaEntity.
        recyclerView.setTypeReference(new TypeReference<XResult<List<AddAddressAreaEntity>>>() {
        });
        adapter.bindHolder(AddAddressAreaEntity.class, AreaHolder.class);

        recyclerView.setUrl("http://app.mobilepay.example/index.php/app/yycommon/getarealist");
        recyclerView.put("parentId", "0");
    }

    private void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.autoRefresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 110 is the request code AreaHolder uses; a cancelled or empty result leaves this screen
        // open.
        if (requestCode == 110 && resultCode == RESULT_OK && data != null) {
            String name = data.getStringExtra("names");
            String areaId = data.getStringExtra("areaIds");
            // The keys change from "names"/"areaIds" to "name"/"areaId" for the caller.
            setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("areaId", areaId));
            finish();
        }
    }
}
