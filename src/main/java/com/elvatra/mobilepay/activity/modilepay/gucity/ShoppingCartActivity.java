/*
 * Shows a shopping cart as groups (GoodsCarEntity), each holding goods items (GoodsListEntity),
 * loaded into a recycler view from the cart-list URL and reloaded on every resume. Selection state
 * lives on the entities in the adapter's data. The select-all box writes it down to every group
 * and item, and an EventBus event (activity 5, action 1) reads it back up to recompute group
 * flags, the select-all box and the price totals. The scan-pay, delete and pay buttons each join
 * the key ids of the selected items into one comma-separated string and post it to the server.
 */
package com.elvatra.mobilepay.activity.modilepay.gucity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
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
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.gucity.goodscar.GoodsCarEntity;
import com.elvatra.mobilepay.entity.gucity.goodscar.GoodsListEntity;
import com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity;
import com.elvatra.mobilepay.event.EventItem;
import com.elvatra.mobilepay.holder.gucity.goodscar.GoodsCarHolder;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车
 */
public class ShoppingCartActivity extends BaseTitleActivity {

    /**
     * Select-all box. Its change listener is swapped between setAllListener and clearAllListener
     * so that setting it from code does not rewrite every item's selection.
     */
    private CheckBox mCheckAll;// 全选
    private TextView mTextSave;// 扫码支付
    private TextView textViewGoSettlement;// 结算
    private TextView textViewSettlement;// 去支付结算
    private TextView mTextDelete;//删除按钮
    private TextView mTextPrice;
    private TextView mTextOldPrice;
    /**
     * Totals over the selected items only, rebuilt from zero on each cart event. For example, an
     * item priced 2.5 with number 4 adds 10.0 here.
     */
    private float price;//原价
    private float discountPrice;//折扣价
    private float oldPrice;
    private XRecyclerEntityView recyclerView;
    private XRecyclerViewAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);

        setTopTitle(R.string.shopping_cart);
    }

    @Override
    protected void initListener() {
        mTextSave.setOnClickListener(this);
        textViewGoSettlement.setOnClickListener(this);
        textViewSettlement.setOnClickListener(this);
        mTextDelete.setOnClickListener(this);
        setAllListener();
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroy. Until then, eventItem receives events on the
        // main thread.
        EventBus.getDefault().register(this);
        // The recycler view fetches this URL and parses the reply as
        // XResult<List<GoodsCarEntity>>. The adapter then renders each GoodsCarEntity with a
        // GoodsCarHolder.
        recyclerView.setUrl("http://app.shop.example/index.php/app/yyshop/getcartlist");
        recyclerView.setTypeReference(new TypeReference<XResult<List<GoodsCarEntity>>>() {
        });
        adapter.bindHolder(GoodsCarEntity.class, GoodsCarHolder.class);

    }

    /**
     * Installs a listener that does nothing. eventItem sets it before calling setChecked, so a
     * computed change of the box is not taken as a user tap that would select or clear every item.
     */
    private void clearAllListener(){
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }

    /**
     * Ticking or unticking the box copies that state to every group and to every item inside it,
     * then redraws the whole list.
     */
    private void setAllListener() {
        mCheckAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<GoodsCarEntity> list = adapter.getData();
                for (int i = 0; i < list.size(); i++) {
                    List<GoodsListEntity> list1 = list.get(i).getGoods_list();

                    list.get(i).setSelect(isChecked);
                    for (int j = 0; j < list1.size(); j++) {
                        list1.get(j).setSelect(isChecked);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initViews() {
        mCheckAll = findViewById(R.id.check_box);
        mTextSave = findViewById(R.id.asc_tv_keep);
        textViewGoSettlement = findViewById(R.id.asc_tv_go_settlement);
        textViewSettlement = findViewById(R.id.asc_tv_settlement);
        mTextDelete = (TextView) findViewById(R.id.text_delete);
        mTextPrice = (TextView) findViewById(R.id.text_price);
        mTextOldPrice = (TextView) findViewById(R.id.text_old_price);
        recyclerView = findViewById(R.id.recycle_view);
        adapter = recyclerView.getXRecyclerViewAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The reload runs on every resume, not only the first, so the cart also refreshes after
        // returning from another screen.
        recyclerView.setRefreshing(true);
        recyclerView.onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventItem(EventItem eventItem) {
        // Only activity 5 with action 1 is handled. Any other event is ignored.
        if (eventItem.getActivity() == 5) {
            switch (eventItem.getAction()) {
                case 1:
                    // Sums are reset first because they are recomputed from scratch over the whole
                    // adapter data.
                    discountPrice =0;
                    price = 0;
                    oldPrice = 0;
                    boolean isAllAll = true;
                    List<GoodsCarEntity> list = adapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        List<GoodsListEntity> list1 = list.get(i).getGoods_list();
                        // A group counts as selected only when every item in it is selected. A
                        // group with an empty goods_list keeps isAll true and is marked selected.
                        // If the cart is empty, isAllAll stays true and the box ends up checked.
                        boolean isAll = true;
                        for (int j = 0; j < list1.size(); j++) {
                            if (!list1.get(j).isSelect()) {
                                isAll = false;
                            }else{
                                // Each selected item adds unit value times number to each total.
                                // For example, price 3.0, discount price 2.0, old price 4.0 and
                                // number 2 add 6.0, 4.0 and 8.0.
                                price+=list1.get(j).getPrice()*list1.get(j).getNumber();
                                discountPrice+=list1.get(j).getDiscount_price()*list1.get(j).getNumber();
                                oldPrice+=list1.get(j).getOld_price()*list1.get(j).getNumber();
                            }
                        }
                        if (isAll) {
                            list.get(i).setSelect(true);
                        } else {
                            list.get(i).setSelect(false);
                            isAllAll = false;
                        }
                    }
                    // Must come before setChecked below. The matching setAllListener afterwards
                    // restores the real behaviour for user taps.
                    clearAllListener();
                    if (isAllAll) {
                        // setChecked is called only when the state differs, so the box is not
                        // touched when it already matches.
                        if(!mCheckAll.isChecked()){
                            mCheckAll.setChecked(true);
                        }
                    } else {
                        if(mCheckAll.isChecked()){
                            mCheckAll.setChecked(false);
                        }
                    }
                    setAllListener();
                    // When the selected items sum to zero old or discount price, the plain price
                    // is shown instead. For example, items with no discount price give
                    // discountPrice 0, so the display falls back to price.
                    if(oldPrice==0){
                        oldPrice = price;
                    }
                    if(discountPrice==0){
                        discountPrice = price;
                    }
                    // Float concatenation prints the default float form, so 6 shows as "￥6.0".
                    mTextPrice.setText("￥"+discountPrice);
                    mTextOldPrice.setText("￥"+oldPrice);
                    // Message 0 makes the handler call notifyDataSetChanged, so the group check
                    // states changed above are redrawn.
                    handler.sendEmptyMessage(0);
                    break;

            }
        }
    }

    private boolean flag = false;

    /**
     * A Handler built with no arguments is bound to the looper of the thread that creates the
     * activity. Its dispatchMessage only acts on what == 0.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.asc_tv_keep:// 扫码支付
                save();
                break;
            case R.id.text_delete:// 删除
                delete();
                break;
            case R.id.asc_tv_go_settlement:// 付款
                pay();
                break;
        }
    }

    /**
     * Builds ",id1,id2" from the selected items and strips the first comma. For example, ids 7 and
     * 9 give "7,9". No selection leaves an empty string, which shows a toast and sends nothing.
     */
    private void save(){
        String cart_ids = "";
        List<GoodsCarEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            List<GoodsListEntity> list1 = list.get(i).getGoods_list();
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).isSelect()) {
                    cart_ids = cart_ids+ "," + list1.get(j).getKey_id();
                }
            }
        }
        cart_ids = cart_ids.replaceFirst(",", "");
        if(TextUtils.isEmpty(cart_ids)){
            XToastUtil.showToast(context, "未选择商品");
            return;
        }
        ParamsMap params= new ParamsMap();
        params.put("cart_ids", cart_ids);
        // type 2 is what sets this request apart from the one in pay, which posts the same ids to
        // the same URL without it.
        params.put("type", 2);
        x.http().post(context, "http://app.shop.example/index.php/app/yyorders/addorder", params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    // On code 0, the returned data.url is encoded as a 500 by 500 QR bitmap and
                    // saved to the gallery, with a toast for the outcome. Any other code shows the
                    // server's msg. A JSON error is only printed.
                    if(code == 0){
                        JSONObject object = data.getJSONObject("data");
                        String finalData = object.getString("url");
                        //保存到本地
                        Bitmap bit = EncodingUtils.createQRCode(finalData, 500, 500, null);
                        boolean b = Utils.saveImageToGallery(context,bit);
                        if(b){
                            XToastUtil.showToast(context, "保存成功");
                        }else{
                            XToastUtil.showToast(context, "保存失败");
                        }
                    }else{
                        String msg = data.getString("msg");
                        XToastUtil.showToast(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Selected ids are joined the same way as in save but sent as "kid". A nonzero reply code
     * shows nothing to the user.
     */
    private void delete(){
        String cart_ids = "";
        List<GoodsCarEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            List<GoodsListEntity> list1 = list.get(i).getGoods_list();
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).isSelect()) {
                    cart_ids = cart_ids+ "," + list1.get(j).getKey_id();
                }
            }
        }
        cart_ids = cart_ids.replaceFirst(",", "");
        if(TextUtils.isEmpty(cart_ids)){
            XToastUtil.showToast(context, "未选择商品");
            return;
        }
        ParamsMap params= new ParamsMap();
        params.put("kid", cart_ids);
        x.http().post(context, "http://app.shop.example/index.php/app/yyshop/delcartgoodsnum", params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // On success the list is reloaded from the server, so the removed items disappear.
                if (code == 0) {
                    recyclerView.setRefreshing(true);
                    recyclerView.onRefresh();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                // No type reference is given here because the reply's data is never used, only its
                // code.
                return null;
            }
        });
    }

    /**
     * Selected ids are joined the same way as in save. The reply is parsed into an OrderEntity
     * through getTypeReference below.
     */
    private void pay(){
        String cart_ids = "";
        List<GoodsCarEntity> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            List<GoodsListEntity> list1 = list.get(i).getGoods_list();
            for (int j = 0; j < list1.size(); j++) {
                if (list1.get(j).isSelect()) {
                    cart_ids = cart_ids+ "," + list1.get(j).getKey_id();
                }
            }
        }
        cart_ids = cart_ids.replaceFirst(",", "");
        if(TextUtils.isEmpty(cart_ids)){
            XToastUtil.showToast(context, "未选择商品");
            return;
        }
        ParamsMap params= new ParamsMap();
        params.put("cart_ids", cart_ids);
        x.http().post(context, "http://app.shop.example/index.php/app/yyorders/addorder", params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<OrderEntity>() {
            @Override
            public void onSuccess(int code, String msg, OrderEntity data) {
                if (code == 0) {
                    // The parsed order is handed to GouPayActivity as the "data" extra. A failure
                    // code shows the server's msg instead.
                    startActivity(new Intent(context, GouPayActivity.class).putExtra("data", data));
                }else{
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<OrderEntity>>() {
                };
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the register in initData.
        EventBus.getDefault().unregister(this);
    }
}
