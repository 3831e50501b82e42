/*
 * Shows a grid of goods built from a fixed local list and opens a product detail dialog when a
 * cell is tapped. initView builds the adapter from getResData and attaches the item click
 * listener. The tapped position is not passed to the dialog, so every cell opens the same dialog.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.adapter.MyAdapterGuCity;
import com.elvatra.mobilepay.bean.MyAdapterGuCityBean;
import com.elvatra.mobilepay.dialog.MyDialogShopDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索购物页面
 */

public class SearchShoppingActivity extends BaseActivity {
    private GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_shopping);
        initView();
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.gridView);
        MyAdapterGuCity adapterGuCity = new MyAdapterGuCity(getResData(), this);
        gridView.setAdapter(adapterGuCity);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //使用自定义的Dialog
                final MyDialogShopDetail myDialog = new MyDialogShopDetail(SearchShoppingActivity.this, R.style.MyDialog);
                myDialog.show();
            }
        });
    }

    // 模拟数据
    private List<MyAdapterGuCityBean> getResData() {
        // Six identical entries sharing one image, title and price; the price is preformatted
        // display text, not a number.
        List<MyAdapterGuCityBean> list = new ArrayList<MyAdapterGuCityBean>();
        list.add(new MyAdapterGuCityBean(R.mipmap.pic_cpimg3, "AMAZFIT月霜智能手环", "￥299.0"));
        list.add(new MyAdapterGuCityBean(R.mipmap.pic_cpimg3, "AMAZFIT月霜智能手环", "￥299.0"));
        list.add(new MyAdapterGuCityBean(R.mipmap.pic_cpimg3, "AMAZFIT月霜智能手环", "￥299.0"));
        list.add(new MyAdapterGuCityBean(R.mipmap.pic_cpimg3, "AMAZFIT月霜智能手环", "￥299.0"));
        list.add(new MyAdapterGuCityBean(R.mipmap.pic_cpimg3, "AMAZFIT月霜智能手环", "￥299.0"));
        list.add(new MyAdapterGuCityBean(R.mipmap.pic_cpimg3, "AMAZFIT月霜智能手环", "￥299.0"));
        return list;
    }
}
