/*
 * Searches either goods or shops, chosen by the spinner position stored in type (0 for goods, any
 * other value for shops). A goods search refreshes the first list with query parameters. A shop
 * search first posts the text to find a store, shows it as a header when its goods_type is 1, then
 * refreshes the second list with that store's goods. The shop-mode suggestions come from the
 * user's collection list. The dialog's buy callback adds one unit to the cart, and item events
 * received over EventBus open GoodsActivity. initData and initListener use the views and dialog
 * made in initViews, so it must run first.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XPage;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.dialog.MyDialogShopDetail;
import com.elvatra.mobilepay.entity.gucity.search.SearchGoodsEntity;
import com.elvatra.mobilepay.entity.gucity.search.SearchShopEntity;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.gucity.search.GoodsHolder;
import com.elvatra.mobilepay.holder.gucity.search.ShopHolder;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchShopsActivity extends BaseTitleActivity {
    private AutoCompleteTextView mEditSearch;
    private Button mBtnSearch;
    private ImageView mImageBack;
    private AppCompatSpinner spinner;
    /**
     * Search mode taken from the spinner position; it is also set to 2 when the screen opens with
     * a data extra.
     */
    private int type;
    /**
     * Goods results, shown by searchGoods and hidden by searchShop.
     */
    private XRecyclerEntityView recyclerView;
    private XRecyclerViewAdapter adapter;
    /**
     * Shop results: an optional store header above that store's goods in a two-column grid.
     */
    private XRecyclerEntityView recyclerView2;
    private XRecyclerViewAdapter adapter2;
    /**
     * Detail dialog whose buy callback calls addBuyBus; it is shown again when adding to the cart
     * fails.
     */
    private MyDialogShopDetail dialog;
    private int goodsType;
    /**
     * The same list instance backs the shop-mode ArrayAdapter, so getCollectData clears and
     * refills it in place instead of replacing it.
     */
    private List<String> collections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
    }

    @Override
    protected void initViews() {
        // Created here because initListener attaches the buy callback to this instance.
        dialog = new MyDialogShopDetail(context);
        spinner = (AppCompatSpinner) findViewById(R.id.spinner);
        // Places the dropdown 30dp below the spinner, converted to pixels for this screen's
        // density.
        spinner.setDropDownVerticalOffset(Utils.dip2px(context, 30));
        spinner.setBackgroundResource(R.color.white);
        mEditSearch = (AutoCompleteTextView) findViewById(R.id.edit_search);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mImageBack = (ImageView) findViewById(R.id.image_back);
        // The type reference for this list is not set here; searchGoods sets it before each
        // refresh.
        recyclerView = (XRecyclerEntityView) findViewById(R.id.recycle_view);
        recyclerView.setUrl("https://app.mall-api.example/index.php/app/yyshop/seekinformation");
        adapter = recyclerView.getXRecyclerViewAdapter();
        adapter.bindHolder(SearchGoodsEntity.class, GoodsHolder.class);

        recyclerView2 = (XRecyclerEntityView) findViewById(R.id.recycle_view2);
        recyclerView2.setUrl("https://app.mall-api.example/index.php/app/yyshop/getgoodslist");
        adapter2 = recyclerView2.getXRecyclerViewAdapter();
        recyclerView2.setTypeReference(new TypeReference<XResult<XPage<SearchGoodsEntity>>>() {
        });
        recyclerView2.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
        // Shop entities are the header rows that searchShop supplies through setHeader.
        adapter2.bindHolder(SearchShopEntity.class, ShopHolder.class, 2);
        adapter2.bindHolder(SearchGoodsEntity.class, GoodsHolder.class);
        // Called manually after the two-column GridLayoutManager is installed, so the adapter is
        // told about the recycler view with its grid layout.
        adapter2.onAttachedToRecyclerView(recyclerView2.getRecyclerView());
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroy; eventItem receives posts only between
        // those two calls.
        EventBus.getDefault().register(this);

        // Must exist before getCollectData's callback fills it and before the spinner listener
        // wraps it in an adapter.
        collections = new ArrayList<String>();
        getCollectData();
        // A non-empty data extra starts a shop search at once: the text is prefilled, the spinner
        // moves to position 1, and type becomes 2, a shop-mode value.
        String data = getIntent().getStringExtra("data");
        goodsType = getIntent().getIntExtra("goodsType", 0);
        if (!TextUtils.isEmpty(data)) {
            mEditSearch.setText(data);
            spinner.setSelection(1);
            type = 2;
            searchShop();
        }
    }

    @Override
    protected void initListener() {
        mEditSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The suggestion dropdown opens on focus only when type is exactly 1, not 0 or 2.
                if (hasFocus && type == 1) {
                    mEditSearch.showDropDown();
                }
            }
        });
        mImageBack.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        dialog.setListener(new MyDialogShopDetail.ShopDetailListener() {
            @Override
            public void buy(String entity) {
                addBuyBus(entity);
            }
        });
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position becomes the mode directly, so the spinner entries must keep goods
                // search at position 0.
                type = position;
                if (type == 0) {
                    // Goods mode uses an empty adapter, so no suggestions appear while typing.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_select_bg, new ArrayList<String>());
                    mEditSearch.setAdapter(arrayAdapter);
                    mEditSearch.setThreshold(0);
                } else {
                    // Shop mode wraps the shared collections list, so later refills from
                    // getCollectData show after notifyDataSetChanged, and the dropdown opens at
                    // once.
                    ArrayAdapter arrayAdapter = new ArrayAdapter(context, R.layout.spinner_select_bg, collections);
                    mEditSearch.setAdapter(arrayAdapter);
                    mEditSearch.setThreshold(0);
                    mEditSearch.showDropDown();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_search:
                // Only 0 searches goods; every other value, including 2, searches shops.
                if (type == 0) {
                    searchGoods();
                } else {
                    searchShop();
                }
                break;
            case R.id.image_back:
                finish();
                break;
        }
    }

    private void addBuyBus(String entity) {
        // The dialog is dismissed before the request; a non-zero result code shows it again so the
        // user can retry, and the server message is toasted in either case.
        dialog.dismiss();
        ParamsMap paramsMap = new ParamsMap();
        // entity is the goods id string from the dialog, and the quantity is always 1.
        paramsMap.put("goods_id", entity);
        paramsMap.put("goods_num", 1);
        x.http().post(context, "https://app.mall-api.example/index.php/app/yyshop/addgoodscar", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object result) {
                if (code != 0) {
                    dialog.show();
                }
                XToastUtil.showToast(context, msg);
            }

            @Override
            public TypeReference getTypeReference() {
                // No type reference is given; onSuccess reads only code and msg.
                return null;
            }
        });
    }

    private void searchShop() {
        // The visibility switch happens before the input check, so an empty query still swaps to
        // the shop list.
        recyclerView2.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        //获得输入内容
        String content = mEditSearch.getText().toString();
        if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast(context, "请输入搜索内容");
        } else {
            ParamsMap paramsMap = new ParamsMap();
            // type 2 selects the shop lookup on this endpoint, and the response is a single
            // SearchShopEntity.
            paramsMap.put("type", 2);
            paramsMap.put("content", content);
            x.http().post(context, "https://app.mall-api.example/index.php/app/yyshop/seekinformation", paramsMap, null, new XCallback.XCallbackEntity<SearchShopEntity>() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int code, String msg, SearchShopEntity result) {
                    // A non-zero code does nothing, so the previous results stay on screen.
                    if (code == 0) {
                        // setHeader is called only when goods_type is 1; otherwise no header call
                        // is made.
                        if (result.getGoods_type() == 1) {
                            List<Object> objects = new ArrayList<Object>();
                            objects.add(result);
                            adapter2.setHeader(objects);
                        }
                        recyclerView2.put("type", 2);
                        // The found store's key_id is sent as store_id, so the second list's paged
                        // request returns that store's goods.
                        recyclerView2.put("store_id", result.getKey_id());
                        recyclerView2.put("goods_type", 1);
                        recyclerView2.put("status", 3);
                        // onRefresh reloads the list with the parameters put above.
                        recyclerView2.setRefreshing(true);
                        recyclerView2.onRefresh();
                    }
                }

                @Override
                public TypeReference getTypeReference() {
                    // Typed response for the single shop lookup, unlike addBuyBus, which passes
                    // none.
                    return new TypeReference<XResult<SearchShopEntity>>() {
                    };
                }
            });
        }
    }

    private void getCollectData() {
        // Called once from initData with no parameters; a success replaces the entries in
        // collections.
        x.http().post(context, "https://app.mall-api.example/index.php/app/yyshop/getmycollectionlist", new ParamsMap(), null, new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {


            }

            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // A missing code throws before anything changes; a missing data array throws
                    // after clear, leaving collections empty. Both cases are caught below.
                    int code = result.getInt("code");
                    if (code == 0) {
                        collections.clear();
                        JSONArray jsonArray = result.getJSONArray("data");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String c = jsonArray.getString(i);
                            collections.add(c);
                        }
                        // Only an attached ArrayAdapter is refreshed; in goods mode that adapter
                        // wraps a separate empty list, so nothing visible changes.
                        if (mEditSearch.getAdapter() instanceof ArrayAdapter) {
                            ((ArrayAdapter) mEditSearch.getAdapter()).notifyDataSetChanged();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void searchGoods() {
        // Mirrors searchShop: the goods list is shown before the input check, even for an empty
        // query.
        recyclerView2.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        //获得输入内容
        String content = mEditSearch.getText().toString();
        if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast(context, "请输入搜索内容");
        } else {
            // The type reference and parameters are applied again on every search, and content
            // carries the current query.
            recyclerView.setTypeReference(new TypeReference<XResult<XPage<SearchGoodsEntity>>>() {
            });
            recyclerView.put("type", 1);
            recyclerView.put("goods_type", 1);
            recyclerView.put("is_recommend", 2);
            recyclerView.put("content", content);
            // A new two-column GridLayoutManager is installed on each search.
            recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.setRefreshing(true);
            recyclerView.onRefresh();
        }
    }

    // 只处理来自搜索页(6)的条目点击事件(1)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        if (eventItem.getActivity() == 6 && eventItem.getAction() == 1) {
            // Only type 2 is handled, and any other type is ignored.
            switch (eventItem.getType()) {
                case 2:
                    // The bundle must hold a GoodsListEntity under data; any other Serializable
                    // makes the cast throw ClassCastException.
                    GoodsListEntity entity = (GoodsListEntity) eventItem.getBundle().getSerializable("data");
                    startActivity(new Intent(context, GoodsActivity.class).putExtra("data", entity));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering, even after super.onDestroy, stops EventBus from delivering events to this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }

}
