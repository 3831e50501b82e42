/*
 * Shows a list of areas that a recycler view loads and renders itself from a configured request.
 * onCreate inflates the shared list layout and then calls the three init steps in a fixed order.
 * initParams sets the result type to parse, the holder that draws each entity, and the request
 * with its parentId parameter. The view is then left to fetch and bind the rows.
 */
package com.elvatra.mobilepay;

import android.os.Bundle;

import com.elvatra.framework.http.XResult;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.holder.shop.AddAddressAreaHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 省市区选择
 */
public class AreaAreaActivity extends BaseActivity {

    protected XRecyclerEntityView recyclerView;
    protected XRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        // initView must run first, because initParams dereferences the recyclerView and adapter it
        // assigns; reversing them would throw a NullPointerException.
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        recyclerView = (XRecyclerEntityView) findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    private void initParams() {
        // 标题
        setTopTitle(R.string.choice_address_area);
        // 数据类型
        recyclerView.setTypeReference(new TypeReference<XResult<List<AddAddressAreaEntity>>>() {
        });
        // 适配项和布局
        adapter.bindHolder(AddAddressAreaEntity.class, AddAddressAreaHolder.class);
        // 请求地址和参数
        recyclerView.setUrl("https://app.shop.example/index.php/app/yycommon/getarealist");
        // A parentId of "0" is the only request parameter; the TypeReference above expects the
        // reply as an XResult wrapping a list of AddAddressAreaEntity.
        recyclerView.put("parentId", "0");
    }

    private void initListener() {

    }
}
