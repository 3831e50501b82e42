/*
 * Shows the shopping cart as a list of groups, each holding goods items, and lets the user select
 * items, see the running totals, delete them or turn them into an order. Selection lives in the
 * adapter's entities: the select-all box, the list holders and EventBus events all change or
 * report it, and refreshMoney recomputes the totals and group and select-all states from it. The
 * three actions all collect the selected key ids into one comma-joined string before posting it.
 * Each request's onFinished calls refreshMoney again, and onResume reloads the list.
 */
package com.elvatra.mobilepay.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.recyclerView.XRecyclerEntityView;
import com.elvatra.framework.view.recyclerView.XRecyclerViewAdapter;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.gucity.GouPayActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode2Activity;
import com.elvatra.mobilepay.entity.gucity.goodscar.GoodsCarEntity;
import com.elvatra.mobilepay.entity.gucity.goodscar.GoodsListEntity;
import com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.gucity.goodscar.GoodsCarHolder;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车界面
 *
 */
public class ShoppingCartFragment extends Fragment implements View.OnClickListener {

    private View view;

    private XRecyclerEntityView recyclerView;

    private TextView textViewGoSettlement;

    private XRecyclerViewAdapter adapter;

    private CheckBox mCheckAll;

    private TextView mTextSave;

    private TextView mTextPrice;

    private TextView mTextOldPrice;

    private TextView mTextDelete;

    /**
     * Sum of the selected items' price, rebuilt from zero on each refreshMoney call.
     */
    private float price;

    /**
     * Sum of the selected items' discount price. It is the amount shown in mTextPrice and sent as
     * the money extra by save.
     */
    private float discountPrice;

    /**
     * Sum of the selected items' old price, shown in mTextOldPrice.
     */
    private float oldPrice;

    private TextView mTextWx;
    private TextView mTextAli;
    /**
     * Panel holding text_wx and text_ali. asc_tv_keep toggles it, and choosing either option hides
     * it again.
     */
    private View mViewMode;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_shopping_cart, null);
        // initView must run first because initParams and initListener read the fields it fills.
        initView();
        initParams();
        initListener();
        return view;
    }

    private void initView() {
        mViewMode = view.findViewById(R.id.view_pay_mode);
        mTextAli = (TextView) view.findViewById(R.id.text_ali);
        mTextWx = (TextView) view.findViewById(R.id.text_wx);

        mCheckAll = (CheckBox) view.findViewById(R.id.check_box);
        mTextSave = (TextView) view.findViewById(R.id.asc_tv_keep);
        textViewGoSettlement = (TextView) view.findViewById(R.id.asc_tv_go_settlement);

        mTextDelete = (TextView) view.findViewById(R.id.text_delete);
        mTextPrice = (TextView) view.findViewById(R.id.text_price);
        mTextOldPrice = (TextView) view.findViewById(R.id.text_old_price);

        recyclerView = (XRecyclerEntityView) view.findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    private void initParams() {
        // Registration here is paired with unregister in onDestroy, so eventItem receives events
        // from this point on.
        EventBus.getDefault().register(this);
        recyclerView.setUrl("http://shop-api.example/index.php/app/yyshop/getcartlist");
        recyclerView.setTypeReference(new TypeReference<XResult<List<GoodsCarEntity>>>() {
        });
        // Each GoodsCarEntity row from the cart list response is drawn by a GoodsCarHolder.
        adapter.bindHolder(GoodsCarEntity.class, GoodsCarHolder.class);
    }


    private void initListener() {
        mTextSave.setOnClickListener(this);
        textViewGoSettlement.setOnClickListener(this);
        mTextDelete.setOnClickListener(this);
        mTextAli.setOnClickListener(this);
        mTextWx.setOnClickListener(this);
        setAllListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_ali:
                mViewMode.setVisibility(View.GONE);
                // text_ali places the collection order with share_type 2 and text_wx with
                // share_type 1. In both cases the mode panel is hidden first.
                save(2);
                break;
            case R.id.text_wx:
                mViewMode.setVisibility(View.GONE);
                save(1);
                break;
            case R.id.asc_tv_keep:
                if (mViewMode.getVisibility() == View.VISIBLE) {
                    mViewMode.setVisibility(View.GONE);
                } else {
                    mViewMode.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.text_delete:
                delete();
                break;
            case R.id.asc_tv_go_settlement:
                pay();
                break;
        }
    }


    /**
     * Swaps in a listener that does nothing, so a setChecked call made by code does not run the
     * select-all loop from setAllListener.
     */
    private void clearAllListener() {
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
    }

    private void setAllListener() {
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Copies the box's new state to every group and every item in it, which overrides
                // any mixed selection. The list is then redrawn and the totals recomputed.
                List<GoodsCarEntity> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    List<GoodsListEntity> list1 = list.get(i).getGoods_list();
                    list.get(i).setSelect(isChecked);
                    for (int j = 0; j < list1.size(); j++) {
                        list1.get(j).setSelect(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
                refreshMoney();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the fragment resumes, so the list matches the server after
        // returning from the order screens.
        recyclerView.setRefreshing(true);
        recyclerView.onRefresh();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        // Only events whose activity is 5 and whose action is 1 are handled. They trigger a full
        // recomputation of totals and selection states.
        if (eventItem.getActivity() != 5) {
            return;
        }
        switch (eventItem.getAction()) {
            case 1:
                refreshMoney();
                break;
        }
    }


    //刷新金额
    private void refreshMoney() {
        // Walks every item, so each call gives totals for the current selection with no drift from
        // earlier calls.
        discountPrice = 0;
        price = 0;
        oldPrice = 0;
        List<GoodsCarEntity> list = adapter.getData();
        boolean isAllAll = true;
        for (int i = 0; i < list.size(); i++) {
            List<GoodsListEntity> list1 = list.get(i).getGoods_list();
            // A group stays marked selected only if every item in it is selected. A group with no
            // items stays true, and an empty cart leaves isAllAll true.
            boolean isAll = true;
            for (int j = 0; j < list1.size(); j++) {

                if (!list1.get(j).isSelect()) {
                    isAll = false;
                } else {
                    // Items whose type is not 1 add their unit amounts once. Type 1 items are
                    // multiplied by their number, so price 3.5 with number 2 adds 7.0.
                    if (list1.get(j).getType() != 1) {
                        price += list1.get(j).getPrice();
                        discountPrice += list1.get(j).getDiscount_price();
                        oldPrice += list1.get(j).getOld_price();
                    } else {
                        price += list1.get(j).getPrice() * list1.get(j).getNumber();
                        discountPrice += list1.get(j).getDiscount_price() * list1.get(j).getNumber();
                        oldPrice += list1.get(j).getOld_price() * list1.get(j).getNumber();
                    }
                }
            }
            if (isAll) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
                isAllAll = false;
            }
        }
        //更新全选状态时临时移除监听，避免触发全选/全不选
        clearAllListener();
        if (isAllAll) {
            if (!mCheckAll.isChecked()) {
                mCheckAll.setChecked(true);
            }
        } else {
            if (mCheckAll.isChecked()) {
                mCheckAll.setChecked(false);
            }
        }
        setAllListener();

        // If the selected items carry no old price, or no discount price, the plain price total is
        // shown instead. With nothing selected, all three stay 0.
        if (oldPrice == 0) {
            oldPrice = price;
        }
        if (discountPrice == 0) {
            discountPrice = price;
        }
        mTextPrice.setText("￥" + discountPrice);
        mTextOldPrice.setText("￥" + oldPrice);
        // Queues the adapter refresh so it runs on a later pass of the handler's looper, after
        // refreshMoney and its caller return, rather than inside the current call.
        handler.sendEmptyMessage(0);
    }


    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment. Message 0 redraws the whole list.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    // ************************************ 生成收款订单 ****************************************

    private void save(int share_type) {
        // Builds the id list with a leading comma and then drops it. For selected ids 12 and 15,
        // ",12,15" becomes "12,15".
        String cart_ids = "";
        List<GoodsCarEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            List<GoodsListEntity> list1 = list.get(i).getGoods_list();
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).isSelect()) {
                    cart_ids = cart_ids + "," + list1.get(j).getKey_id();
                }
            }
        }
        cart_ids = cart_ids.replaceFirst(",", "");
        // When nothing is selected the string stays empty after replaceFirst, so a toast is shown
        // and no request is sent.
        if (TextUtils.isEmpty(cart_ids)) {
            XToastUtil.showToast(getActivity(), "未选择商品");
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("cart_ids", cart_ids);
        // Differs from pay's request by also sending type 2 and the share_type chosen in onClick.
        paramsMap.put("type", 2);
        paramsMap.put("share_type", share_type);
        x.http().post(getActivity(), "http://shop-api.example/index.php/app/yyorders/addorder", paramsMap,
                CustomDialogUtil.showLoadDialog(getActivity(), getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            if (code == 0) {
                                // On code 0 the response's data field is read as a string and
                                // passed as the url extra, together with the current discountPrice
                                // as text. Any other code shows the server's msg.
                                String url = data.getString("data");
                                startActivity(new Intent(getActivity(), AcceptCode2Activity.class).putExtra("url", url).putExtra("money", "" + discountPrice));
                            } else {
                                String msg = data.getString("msg");
                                XToastUtil.showToast(getActivity(), msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFinished() {
                        // Runs after the request ends whether or not it succeeded, so the totals
                        // and selection states are recomputed from the adapter data.
                        refreshMoney();
                    }
                });

    }

    // ************************************ 删除购物车数据 ****************************************

    private void delete() {
        String cart_ids = "";
        List<GoodsCarEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            List<GoodsListEntity> list1 = list.get(i).getGoods_list();
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).isSelect()) {
                    cart_ids = cart_ids + "," + list1.get(j).getKey_id();
                }
            }
        }
        cart_ids = cart_ids.replaceFirst(",", "");
        if (TextUtils.isEmpty(cart_ids)) {
            XToastUtil.showToast(getActivity(), "未选择商品");
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        // The same comma-joined ids are sent under the key kid rather than cart_ids.
        paramsMap.put("kid", cart_ids);
        x.http().post(getActivity(), "http://shop-api.example/index.php/app/yyshop/delcartgoodsnum", paramsMap,
                CustomDialogUtil.showLoadDialog(getActivity(), getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // Only a code of 0 reloads the list so the deleted rows disappear. Other
                        // codes leave the list as it is, with no message shown.
                        if (code == 0) {
                            recyclerView.setRefreshing(true);
                            recyclerView.onRefresh();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onFinished() {
                        refreshMoney();
                    }
                });
    }

    // ************************************ 生成订单 ****************************************

    private void pay() {
        String cart_ids = "";
        List<GoodsCarEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            List<GoodsListEntity> list1 = list.get(i).getGoods_list();
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).isSelect()) {
                    cart_ids = cart_ids + "," + list1.get(j).getKey_id();
                }
            }
        }
        cart_ids = cart_ids.replaceFirst(",", "");
        if (TextUtils.isEmpty(cart_ids)) {
            XToastUtil.showToast(getActivity(), "未选择商品");
            return;
        }
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("cart_ids", cart_ids);
        // Posts only cart_ids to the same addorder endpoint used by save. The response is parsed
        // with the TypeReference below into an OrderEntity.
        x.http().post(getActivity(), "http://shop-api.example/index.php/app/yyorders/addorder", paramsMap,
                CustomDialogUtil.showLoadDialog(getActivity(), getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<OrderEntity>() {
                    @Override
                    public void onSuccess(int code, String msg, OrderEntity data) {
                        if (code == 0) {
                            // The parsed order is handed to GouPayActivity as the data extra. A
                            // non-zero code shows the server's message instead.
                            startActivity(new Intent(getActivity(), GouPayActivity.class).putExtra("data", data));
                        } else {
                            XToastUtil.showToast(getActivity(), msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<OrderEntity>>() {
                        };
                    }

                    @Override
                    public void onFinished() {
                        refreshMoney();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the EventBus subscription that initParams started, so no events are delivered after
        // the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }


}
