/*
 * Shows a shop's details loaded through ShopFactory. The int extra "type" picks the mode: 0, the
 * default, is the user's own shop with the name and address editable. Any other value views the
 * shop given by the string extra "id", with a phone row and a join button. onCreate sets row
 * visibility, then the listeners, then the request. The right toolbar button switches between edit
 * and save by its current label. An address picked in AddAddressActivity comes back as a sticky
 * AddAddressBean that onResume applies.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.Toolbar;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.SearchShopsResultActivity;
import com.elvatra.mobilepay.entity.bean.AddAddressBean;
import com.elvatra.mobilepay.entity.shop.GetShopInfoEntity;
import com.elvatra.mobilepay.factray.ShopFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

//type 0表示编辑本店铺信息  其他值表示按 id 查看店铺信息
public class ShopsInformationActivity extends BaseActivity {

    protected EditText name;
    protected TextView address;
    protected TextView code;
    protected TextView number;
    protected TextView total;
    private TextView textView;
    private RelativeLayout relativeLayoutAddress;
    /**
     * Last shop info received; it stays null until the request succeeds, and the phone, join and
     * save actions do nothing while it is null.
     */
    private GetShopInfoEntity entity;
    /**
     * Last address chosen, kept so it can be handed back to AddAddressActivity as the starting
     * choice.
     */
    private AddAddressBean bean;
    protected TextView phone;
    protected View viewLine;
    protected RelativeLayout viewPhone;
    protected TextView asdEtShopPhone;
    protected TextView asdEtShopAddress;
    protected TextView asdEtShopCode;
    protected TextView asdEtGoodsNumber;
    protected TextView asdEtGoodsNumbered;
    protected View viewLine2;
    protected RelativeLayout viewCode;
    protected View viewLine3;
    protected RelativeLayout viewNumber;
    protected View viewLine4;
    protected RelativeLayout viewTotalNumbere;
    private Button btnJoin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shops_information);
        setTopTitle(R.string.shops_information);
        // initView must run first because initListener and initParams use the views it looks up.
        initView();
        initListener();
        initParams();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.bt_tv_right);
        relativeLayoutAddress = (RelativeLayout) findViewById(R.id.asi_rl_address);
        name = (EditText) findViewById(R.id.name);
        address = (TextView) findViewById(R.id.address);
        code = (TextView) findViewById(R.id.code);
        number = (TextView) findViewById(R.id.number);
        total = (TextView) findViewById(R.id.total);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        viewLine = (View)findViewById(R.id.view_line);
        asdEtShopPhone = (TextView)findViewById(R.id.asd_et_shop_phone);
        phone = (TextView)findViewById(R.id.phone);
        viewPhone = (RelativeLayout)findViewById(R.id.view_phone);
        asdEtShopAddress = (TextView)findViewById(R.id.asd_et_shop_address);
        viewLine2 = (View)findViewById(R.id.view_line2);
        asdEtShopCode = (TextView)findViewById(R.id.asd_et_shop_code);
        viewCode = (RelativeLayout)findViewById(R.id.view_code);
        viewLine3 = (View)findViewById(R.id.view_line3);
        asdEtGoodsNumber = (TextView)findViewById(R.id.asd_et_goods_number);
        viewNumber = (RelativeLayout)findViewById(R.id.view_number);
        viewLine4 = (View)findViewById(R.id.view_line4);
        asdEtGoodsNumbered = (TextView)findViewById(R.id.asd_et_goods_numbered);
        viewTotalNumbere = (RelativeLayout)findViewById(R.id.view_total_numbere);
        btnJoin = (Button)findViewById(R.id.btn_join);

        // Own-shop mode hides the phone row and the join button; view mode instead hides the code,
        // goods count and checked count rows with their dividers.
        if(getIntent().getIntExtra("type",0) == 0) {
            viewLine.setVisibility(View.GONE);
            viewPhone.setVisibility(View.GONE);
            btnJoin.setVisibility(View.GONE);
        }else {
            viewLine.setVisibility(View.VISIBLE);
            viewPhone.setVisibility(View.VISIBLE);

            viewLine2.setVisibility(View.GONE);
            viewCode.setVisibility(View.GONE);
            viewLine3.setVisibility(View.GONE);
            viewNumber.setVisibility(View.GONE);
            viewLine4.setVisibility(View.GONE);
            viewTotalNumbere.setVisibility(View.GONE);
        }

    }

    private void initParams() {
        // Holds the shop id despite its name: an empty string in own-shop mode, otherwise the "id"
        // extra.
        String type = "";
        if (getIntent().getIntExtra("type", 0) == 0) {
            textView.setText(R.string.edit);
        } else {
            type = getIntent().getStringExtra("id");
        }
        // The name field starts disabled so it cannot be edited before the edit label is tapped.
        name.setEnabled(false);
        ShopFactory.sendShopInfoRequest(this, type, new XCallback.XCallbackEntity<GetShopInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int codes, String msg, GetShopInfoEntity data) {
                // A null payload leaves every field blank and entity null.
                if (data != null) {
                    entity = data;
                    name.setText(entity.getShops_name());
                    address.setText(entity.getShops_address());
                    code.setText(entity.getUrl());
                    // Goods counts get the unit appended, so a goods_num of 12 is shown as "12件".
                    number.setText(entity.getGoods_num() + "件");
                    total.setText(entity.getGoods_check_num() + "件");
                    phone.setText(""+entity.getPhone());
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    private void initListener() {
        // Only own-shop mode gets a right-button listener, so view mode can never enter editing.
        if (getIntent().getIntExtra("type", 0) == 0)
            textView.setOnClickListener(this);
        btnJoin.setOnClickListener(this);
        viewPhone.setOnClickListener(this);
        relativeLayoutAddress.setOnClickListener(this);
        // Must follow setOnClickListener, which makes the view clickable; the address row stays
        // inert until edit mode turns it back on.
        relativeLayoutAddress.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.view_phone:
                if(entity != null){
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // ACTION_VIEW with a tel: URI opens the dialer with the number filled in
                    // rather than placing the call.
                    Uri data = Uri.parse("tel:" + entity.getPhone());
                    intent.setData(data);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;

            case R.id.asi_rl_address:
                // bean is null until an address has been chosen, so the first trip to
                // AddAddressActivity carries no choice.
                bundle.putSerializable("choice_address", bean);
                jumpActivity(AddAddressActivity.class, bundle);
                break;

            case R.id.btn_join:
                if(entity != null){
                    bundle.putSerializable("phone", entity.getPhone());
                    jumpActivity(SearchShopsResultActivity.class, bundle);
                }

                break;

            case R.id.bt_tv_right:
                // Branches on the visible label, so the edit and keep string resources must
                // display exactly these two texts; any other label matches neither case.
                switch (textView.getText().toString().trim()) {
                    case "编辑":
                        textView.setText(R.string.keep);
                        NumberUtils.editable(name, true);
                        relativeLayoutAddress.setClickable(true);
                        break;
                    case "保存":
                        // The save is sent before leaving edit mode, and the screen goes back to
                        // read-only even when commitModify stops at a validation toast.
                        commitModify();
                        textView.setText(R.string.edit);
                        NumberUtils.editable(name, false);
                        relativeLayoutAddress.setClickable(false);
                        break;
                }
                // Runs after either branch, so after the first toggle the field stays enabled;
                // whether it accepts typing is left to NumberUtils.editable.
                name.setEnabled(true);
                break;
        }
    }


    /**
     * Copies the edited name and address into entity and posts it with the user's shop_id, after
     * checking both fields. The name is trimmed first and needs at least two characters, so "A "
     * is rejected. The address must not be blank. The server reply is not examined.
     */
    private void commitModify() {
        if (entity == null) {
            return;
        }
        if (name.getText().toString().trim().length() < 2) {
            XToastUtil.showToast(this, "店铺名不能小于两位");
            return;
        } else {
            entity.setShops_name(name.getText().toString().trim());
        }
        if (TextUtils.isEmpty(address.getText().toString().trim())) {
            XToastUtil.showToast(this, "店铺位置不能为空");
            return;
        } else {
            // The check uses the trimmed text but the untrimmed text is stored.
            entity.setShops_address(address.getText().toString());
        }

        ShopFactory.sendShopsInfoCommit(this, entity, obtainUserEntity().getShop_id(), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {

            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // A sticky event stays available after its producer posts it, so a selection made on
        // another screen is still readable here on return.
        AddAddressBean stickyEvent = EventBus.getDefault().getStickyEvent(AddAddressBean.class);
        if (stickyEvent != null) {
            bean = stickyEvent;
            if (bean.getArea() != null && bean.getCity() != null) {
                if(bean.getAddress() == null){
                    // A city of "A市" and an area of "B区" give "A市B区", with the street address
                    // appended when it is non-null.
                    address.setText(bean.getCity() + bean.getArea());
                }else{
                    address.setText(bean.getCity() + bean.getArea() + bean.getAddress());
                }
                if (entity != null) {
                    // The area id is what the next commit sends; if the shop info has not arrived
                    // yet, the id is kept only in bean.
                    entity.setArea_id(bean.getAreaId());
                }

            }
        }
        // Removed after reading so the same selection is not applied again on the next resume.
        EventBus.getDefault().removeStickyEvent(AddAddressBean.class);

    }
}
