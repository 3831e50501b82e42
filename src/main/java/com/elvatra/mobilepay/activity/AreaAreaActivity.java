/*
 * Lists the children of the area given by the "parent_id" and "parent_name" extras and lets the
 * user keep descending on the same screen. Each tap in AreaAreaHolder calls back(), which appends
 * the tapped name and id to the path. If the area has further levels the list is reloaded under
 * it; otherwise the whole path is returned with RESULT_OK as "names" and "areaIds".
 */
package com.elvatra.mobilepay.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
public class AreaAreaActivity extends BaseActivity {
    //列表
    protected XRecyclerEntityView recyclerView;
    protected XRecyclerViewAdapter adapter;
    /**
     * Tab-separated path of names, seeded with the parent name; for example "A" followed by a tap
     * on "B" gives "A\tB".
     */
    private String names;
    /**
     * Comma-separated ids in the same order; for example "1" followed by a tap on id "5" gives
     * "1,5".
     */
    private String areaIds;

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
        names = getIntent().getStringExtra("parent_name");
        areaIds = getIntent().getStringExtra("parent_id");
    }

    private void initParams() {
        setTopTitle(R.string.choice_address_area);

        recyclerView.setTypeReference(new TypeReference<XResult<List<AddAddressAreaEntity>>>() {
        });
        adapter.bindHolder(AddAddressAreaEntity.class, AreaAreaHolder.class);

        recyclerView.setUrl("http://app.mobilepay.example/index.php/app/yycommon/getarealist");
        recyclerView.put("parentId", getIntent().getStringExtra("parent_id"));
    }

    private void initListener() {
    }

    public void back(String name, String areaId, int children, String new_id) {
        // Rows with an empty key_id are ignored and the path is left unchanged.
        if (!TextUtils.isEmpty(areaId)) {
            names += "\t" + name;
            areaIds += "," + areaId;
            // Only children == 1 descends; any other value ends the selection with the tapped area
            // as the last element of the path.
            if (children == 1) {
                recyclerView.put("parentId", new_id);
                recyclerView.setRefreshing(true);
                recyclerView.onRefresh();
            } else {
                setResult(RESULT_OK, new Intent().putExtra("names", names).putExtra("areaIds", areaIds));
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        recyclerView.autoRefresh();
    }
}
