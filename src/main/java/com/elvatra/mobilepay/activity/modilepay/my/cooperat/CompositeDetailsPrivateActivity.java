/*
 * Shows one merchant application from the "entity" extra and lets the user approve or reject it.
 * onCreate reads the extras, then binds views, wires the two buttons and fills the detail rows;
 * later steps use fields set by initView, so the order matters. typeUp "2" disables and greys both
 * buttons; with "1" request sends the decision only when s_status marks the application as paid,
 * keyed by merchants_id rather than the cooperation id the other detail screens use. Unlike those
 * screens it shows no congratulation line.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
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
 * 综合管理，详情，商户（审核）
 */

public class CompositeDetailsPrivateActivity extends BaseActivity {
    // "1"待审核，"2"已审核
    protected String typeUp;
    /**
     * Null unless the "entity" extra is a CompositeDetailsEntity; onCreate stops early while it is
     * null.
     */
    protected CompositeDetailsEntity entity;

    protected TextView agree;
    protected TextView disagree;

    protected TextView area;
    protected TextView account;
    protected TextView time;
    protected TextView type;
    protected TextView way;
    protected TextView charge;
    protected TextView state;
    protected TextView reality;
    protected TextView document;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composite_details_private);
        setTopTitle(R.string.composite_details);
        getActivityData();
        // Without both extras only the layout and title are set, so nothing later can reach a null
        // entity or unbound views.
        if (entity == null || TextUtils.isEmpty(typeUp)) {
            return;
        }
        initView();
        initListener();
        initData();
    }

    /**
     * Reads both extras from getDataFormIntent; with no bundle both fields stay null.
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

        area = (TextView) findViewById(R.id.area);
        account = (TextView) findViewById(R.id.account);
        time = (TextView) findViewById(R.id.time);
        type = (TextView) findViewById(R.id.type);
        way = (TextView) findViewById(R.id.way);
        charge = (TextView) findViewById(R.id.charge);
        state = (TextView) findViewById(R.id.state);
        reality = (TextView) findViewById(R.id.reality);
        document = (TextView) findViewById(R.id.document);
    }

    private void initListener() {
        // The activity, through BaseActivity, is the listener; onClick tells the two buttons apart
        // by id.
        agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
    }

    private void initData() {
        // Reviewed entries are read only: setClickable(false) keeps taps from reaching onClick,
        // and grey text shows it.
        if (TextUtils.equals(typeUp, "2")) {
            agree.setClickable(false);
            disagree.setClickable(false);
            agree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            disagree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        addData();
    }

    /**
     * type is "1" for agree and "2" for disagree. Nothing is sent unless the screen was opened as
     * pending ("1").
     */
    private void request(String type) {
        if (TextUtils.equals(this.typeUp, "1")) {
            // Only s_status "2" counts as paid; anything else shows the unpaid toast instead of
            // sending.
            if (!TextUtils.isEmpty(entity.getS_status()) && TextUtils.equals(entity.getS_status(), "2")) {
                // Keyed by merchants_id with "2" as the fourth argument, where the retailer and
                // maker screens send business_cooperation_id and "4".
                MyCooperationFactory.sendCompositeRequest(this, type, entity.getMerchants_id(), "2", new XCallback.XCallbackEntity() {

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        XToastUtil.showToast(CompositeDetailsPrivateActivity.this, getString(R.string.d_success));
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
     * The account row prefers the legal person, then the true name, then the username alone,
     * always ending with hideType of the username.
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
        type.setText("商户");

        // An empty ms_type counts as a share application, like "1"; "2" means a service fee
        // application, and any other non-empty value leaves the way text as the layout set it.
        if (!TextUtils.isEmpty(entity.getMs_type())) {
            if (TextUtils.equals(entity.getMs_type(), "1")) {
                way.setText("分享申请");
            } else if (TextUtils.equals(entity.getMs_type(), "2")) {
                way.setText("服务费申请");
            }
        } else {
            way.setText("分享申请");
        }
        // Only is_true "2" marks both rows as certified and passed; any other value, or none,
        // shows both as not.
        if (!TextUtils.isEmpty(entity.getIs_true())) {
            if (TextUtils.equals(entity.getIs_true(), "2")) {
                reality.setText("已认证");
                document.setText("已通过");
            } else {
                reality.setText("未认证");
                document.setText("未通过");
            }
        } else {
            reality.setText("未认证");
            document.setText("未通过");
        }
        // When paid the charge is addStringNumber of pay_price followed by "元" with no "￥" prefix;
        // unpaid shows the fixed "￥0.00元".
        if (!TextUtils.isEmpty(entity.getS_status()) && TextUtils.equals(entity.getS_status(), "2")) {
            state.setText("已支付");
            charge.setText(NumberUtils.addStringNumber(entity.getPay_price(), null) + "元");
        } else {
            state.setText("未支付");
            charge.setText("￥0.00元");
        }
    }
}
