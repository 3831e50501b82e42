/*
 * Shows the mall page: a two-column grid of goods under a single header row, plus a search box, a
 * category button and a cart button with a count badge. Item taps arrive as EventBus events that
 * open either the goods screen or direct purchase. A goods screen that returns OK makes the host
 * switch to its tab 1. The shop-detail dialog calls addBuyBus, which posts the item to the cart
 * endpoint and reopens the dialog when the server returns a non-zero code. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy.
 */
package com.elvatra.mobilepay.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.elvatra.mobilepay.activity.modilepay.gucity.ClassificationActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.GoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.SearchShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.ShoppingCartActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.AlreadyAccountActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.base.BaseFragment;
import com.elvatra.mobilepay.dialog.MyDialogShopDetail;
import com.elvatra.mobilepay.entity.shop.GoodsListEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.gucity.CityGoodsHolder;
import com.elvatra.mobilepay.holder.gucity.CityTopHolder;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 咕城
 */
public class GuCityPageFragment extends BaseFragment {
    private View view;

    private TextView mTextNumber;
    private ImageView mImageClass;
    private ImageView mImageBuyBus;
    private TextView textViewSearch;

    private XRecyclerViewAdapter adapter;
    private XRecyclerEntityView recyclerView;

    /**
     * Created in initView. Its buy callback adds one unit of the given goods id to the cart, and
     * onPause dismisses it.
     */
    private MyDialogShopDetail dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy; without that pairing the default bus would keep a
        // reference to this fragment and keep calling eventItem on it after it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_gu_city_page, null);
        initView();
        return view;
    }

    private void initView() {
        dialog = new MyDialogShopDetail(context);
        dialog.setListener(new MyDialogShopDetail.ShopDetailListener() {
            @Override
            public void buy(String entity) {
                addBuyBus(entity);
            }
        });
        textViewSearch = (TextView) view.findViewById(R.id.text_search);
        mTextNumber = (TextView) view.findViewById(R.id.text_number);
        mImageClass = (ImageView) view.findViewById(R.id.image_class);
        mImageBuyBus = (ImageView) view.findViewById(R.id.image_buy_bus);
        // The fragment itself is the listener for these three views, so each tap lands in onClick
        // below, which switches on the view id.
        mImageBuyBus.setOnClickListener(this);
        mImageClass.setOnClickListener(this);
        textViewSearch.setOnClickListener(this);

        getHotData();
    }

    private void getHotData() {
        recyclerView = (XRecyclerEntityView) view.findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
        // The type reference describes responses as a result wrapping a page of GoodsListEntity,
        // which matches the entity class bound to CityGoodsHolder below.
        recyclerView.setTypeReference(new TypeReference<XResult<XPage<GoodsListEntity>>>() { });
        adapter.bindHolder(GoodsListEntity.class, CityGoodsHolder.class);
        // String items are rendered with CityTopHolder; the header list below holds exactly one
        // String, so the grid starts with one such row ahead of the goods.
        adapter.bindHolder(String.class, CityTopHolder.class, 2);
        recyclerView.getRecyclerView().setLayoutManager(new GridLayoutManager(context, 2));
        adapter.onAttachedToRecyclerView(recyclerView.getRecyclerView());
        List list = new ArrayList<>();
        list.add("string");
        adapter.setHeader(list);
        recyclerView.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {// 刷新
                List list = new ArrayList<>();
                list.add("string");
                adapter.setHeader(list);
                recyclerView.setRefreshing(false);
            }
        });
    }

    /**
     * 添加购物车
     */
    private void addBuyBus(String entity) {
        // The detail dialog closes while the post runs and a loading dialog is shown instead;
        // onSuccess reopens the detail dialog only when the code is non-zero.
        dialog.dismiss();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("goods_id", entity);
        // Each buy adds exactly one unit; the quantity is not taken from the dialog.
        paramsMap.put("goods_num", 1);
        x.http().post(context, "http://app.mall.example/index.php/app/yyshop/addgoodscar", paramsMap
                , CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info))
                , new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Any non-zero code brings the detail dialog back, and the server's
                        // message is toasted whether or not the add succeeded.
                        if (code != 0) {
                            dialog.show();
                        }
                        XToastUtil.showToast(context, msg);
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }
                }
        );

    }

    /**
     * Reads the cart count. With code 0, a num of 0 hides the badge and any other value is shown
     * as text; for example, num 3 shows "3". A non-zero code leaves the badge unchanged, and a
     * missing or non-integer field is only logged.
     */
    private void getGoodsCarNumber() {
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "http://app.mall.example/index.php/app/yyshop/getcarnum", paramsMap
                , null
                , new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        int code;
                        try {
                            code = data.getInt("code");
                            if (code == 0) {
                                JSONObject object = data.getJSONObject("data");
                                int num = object.getInt("num");
                                if (num == 0) {
                                    mTextNumber.setVisibility(View.GONE);
                                } else {
                                    mTextNumber.setText(num + "");
                                    mTextNumber.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFinished() {

                    }
                }
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        // Only events with activity 4 and action 1 pass these two checks; every other event
        // returns without effect.
        if (eventItem.getActivity() != 4) {
            return;
        }
        if (eventItem.getAction() != 1) {
            return;
        }
        switch (eventItem.getType()) {
            case 2:// 查看商品
                // Request code 99 ties this launch to onActivityResult below. The bundle's "data"
                // entry must hold a GoodsListEntity, or the cast throws.
                startActivityForResult(new Intent(context, GoodsActivity.class)
                        .putExtra("data", (GoodsListEntity) eventItem.getBundle().getSerializable("data")), 99);
                break;
            case 3:// 直接购买
                GoodsListEntity entity = (GoodsListEntity) eventItem.getBundle().getSerializable("data");
                // AlreadyAccountActivity receives the goods entity as a JSON string produced by
                // JSONUtils, not as the Serializable taken from the bundle.
                context.startActivity(new Intent(context, AlreadyAccountActivity.class)
                        .putExtra("data", JSONUtils.getInstance().getString(entity)));
                break;
            default:
                ;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK return from the goods screen switches the host to tab 1. The cast sits inside a
        // try, so a host that is not MainActivity, or a null activity, only logs the exception.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            try {
                ((MainActivity) getActivity()).selectTab(1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Keeps the detail dialog from staying open once the fragment is paused.
        dialog.dismiss();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_class:
                jumpActivity(ClassificationActivity.class, null);
                break;
            case R.id.image_buy_bus:
                jumpActivity(ShoppingCartActivity.class, null);
                break;
            case R.id.text_search:
                startActivity(new Intent(context, SearchShopsActivity.class)
                        .putExtra("goodsType", 1));
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
