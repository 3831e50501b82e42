/*
 * Shows one retailer application from the "entity" extra and lets the user approve or reject it.
 * onCreate reads the extras, then binds views, wires the two buttons and fills the texts, in that
 * order, because initListener and initData use fields that initView sets. typeUp picks the mode:
 * "2" greys out and disables both buttons, while "1" lets request send the decision, but only once
 * the application's s_status shows it as paid. A successful send shows a toast and closes the
 * screen.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.CompositeDetailsEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Serializable;

/**
 * 综合管理，详情，零售商（审核）
 */

public class CompositeDetailsCompanyWActivity extends BaseActivity {
    // "1"待审核，"2"已审核
    protected String typeUp;
    /**
     * Null unless the "entity" extra is a CompositeDetailsEntity; onCreate stops early while it is
     * null.
     */
    protected CompositeDetailsEntity entity;

    protected TextView agree;
    protected TextView disagree;
    private TextView congratulations;

    protected TextView area;
    protected TextView account;
    protected TextView time;
    protected TextView type;
    protected TextView state;
    protected TextView fee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composite_details_company_wholesaler);
        setTopTitle(R.string.composite_details);
        getActivityData();
        // Without both extras only the layout and title are set: no views are bound and no
        // listeners attached, so no later step can reach a null entity.
        if (entity == null || TextUtils.isEmpty(typeUp)) {
            return;
        }
        initView();
        initListener();
        initData();
    }

    /**
     * Reads both extras from getDataFormIntent; with no bundle both fields stay null and onCreate
     * returns early.
     */
    private void getActivityData() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            Serializable entitySe = bundle.getSerializable("entity");
            if (entitySe instanceof CompositeDetailsEntity) {
                entity = (CompositeDetailsEntity) entitySe;
            }
            typeUp = bundle.getString("type");
        }
    }

    private void initView() {
        agree = (TextView) findViewById(R.id.agree);
        disagree = (TextView) findViewById(R.id.disagree);

        congratulations = (TextView) findViewById(R.id.congratulations);

        area = (TextView) findViewById(R.id.area);
        account = (TextView) findViewById(R.id.account);
        time = (TextView) findViewById(R.id.time);
        type = (TextView) findViewById(R.id.type);
        state = (TextView) findViewById(R.id.state);
        fee = (TextView) findViewById(R.id.fee);
    }

    private void initListener() {
        // Passing this works because the activity, through BaseActivity, is the click listener;
        // onClick tells the two buttons apart by id.
        agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
    }

    private void initData() {
        String conditionOne;
        // The legal person name is joined straight onto the hideType form of the username with no
        // separator; for example legal person "A" and username "u" give "A" followed by
        // hideType("u").
        if (!TextUtils.isEmpty(entity.getLegal_person())) {
            conditionOne = "<font color='#D71F36'>恭喜您</font>,您的商户" + entity.getLegal_person() + NumberUtils.hideType(entity.getUsername()) + " 申请申请为零售商。";
        } else {
            conditionOne = "<font color='#D71F36'>恭喜您</font>,您的商户" + NumberUtils.hideType(entity.getUsername()) + " 申请申请为零售商。";
        }
        // Html.fromHtml turns the font tag into a coloured span, so only the opening words are
        // red.
        congratulations.setText(Html.fromHtml(conditionOne));

        // Reviewed entries are read only: setClickable(false) keeps taps from reaching onClick,
        // and the grey text shows it.
        if (TextUtils.equals(typeUp, "2")) {
            agree.setClickable(false);
            disagree.setClickable(false);
            agree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            disagree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        addData();
    }

    /**
     * type is "1" for agree and "2" for disagree, as set by onClick. Nothing is sent unless the
     * screen was opened as pending ("1").
     */
    private void request(String type) {
        if (TextUtils.equals(this.typeUp, "1")) {
            // Only s_status "2" counts as paid; any other value, or none, shows the unpaid toast
            // instead of sending.
            if (!TextUtils.isEmpty(entity.getS_status()) && TextUtils.equals(entity.getS_status(), "2")) {
                // Sends the decision keyed by business_cooperation_id with "4" as the fourth
                // argument; the merchant screen passes merchants_id and "2" instead.
                MyCooperationFactory.sendCompositeRequest(this, type, entity.getBusiness_cooperation_id(), "4", new XCallback.XCallbackEntity() {

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        XToastUtil.showToast(CompositeDetailsCompanyWActivity.this, getString(R.string.d_success));
                        // Closing after success returns to the screen that opened this one.
                        finish();
                    }

                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }
                });
            } else {
                toast("还未支付,请先支付");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.agree:
                request("1");
                break;
            case R.id.disagree:
                request("2");
                break;
        }
    }

    /**
     * The account row prefers the legal person, then the true name, then the username alone, and
     * always ends with hideType of the username; for example an empty legal person and true name
     * "B" give "B", a tab, then hideType(username).
     */
    private void addData() {
        area.setText(entity.getArea_names());
        if (!TextUtils.isEmpty(entity.getLegal_person())) {
            account.setText(entity.getLegal_person() + "\t" + NumberUtils.hideType(entity.getUsername()));
        } else if (!TextUtils.isEmpty(entity.getTrue_name())) {
            account.setText(entity.getTrue_name() + "\t" + NumberUtils.hideType(entity.getUsername()));
        } else {
            account.setText(NumberUtils.hideType(entity.getUsername()));
        }
        time.setText(entity.getAdd_time_format());
        type.setText("零售商");
        // Uses the same paid test as request: with s_status "2" the fee is "￥" followed by
        // addStringNumber of pay_price, otherwise a fixed "￥0.00元" with the unpaid state.
        if (!TextUtils.isEmpty(entity.getS_status()) && TextUtils.equals(entity.getS_status(), "2")) {
            fee.setText("￥" + NumberUtils.addStringNumber(entity.getPay_price(), null));
            state.setText("已支付");
        } else {
            state.setText("未支付");
            fee.setText("￥0.00元");
        }
    }
}
