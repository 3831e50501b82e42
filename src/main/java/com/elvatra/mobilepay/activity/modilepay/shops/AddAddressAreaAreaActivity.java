/*
 * Lists the child areas of the area whose id and name arrive in the intent, with that name as the
 * title and the id sent as parentId. Without an id it shows an error toast and sets up no list.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.text.TextUtils;

import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.holder.shop.AddAddressAreaAreaHolder;
import com.elvatra.mobilepay.reusable.RecyclerActivity;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 选择区地址
 */
public class AddAddressAreaAreaActivity extends RecyclerActivity {

    private String city;
    private String areaId;

    @Override
    protected void initView() {

        city = getIntent().getStringExtra("city");
        areaId = getIntent().getStringExtra("area_id");
        if (!TextUtils.isEmpty(areaId)) {
            setTopTitle(city);
            recycler.setTypeReference(new TypeReference<XResult<List<AddAddressAreaEntity>>>() {
            });
            adapter.bindHolder(AddAddressAreaEntity.class, AddAddressAreaAreaHolder.class);
            recycler.setUrl("http://api.example/index.php/app/yycommon/getarealist");
            recycler.put("parentId", areaId);
        } else {
            XToastUtil.showToast(this, "错误加载");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list each time the screen comes to the front.
        recycler.autoRefresh();
    }

    /**
     * Returns the city name read from the intent in initView; it is null before that runs or when
     * the extra is absent.
     */
    public String getCity() {
        return city;
    }
}
