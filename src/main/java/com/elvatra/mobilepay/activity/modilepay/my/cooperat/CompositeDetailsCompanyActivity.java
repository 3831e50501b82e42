/*
 * Shows the details of an enterprise merchant awaiting or past composition and lets the user agree
 * or disagree. The CompositeDetailsEntity and the type string come from the intent. If either is
 * missing, onCreate stops after setting the title, so views are never bound and nothing from the
 * entity is shown. With both present it binds views, attaches listeners to agree and disagree,
 * then fills the fields, greying out the buttons when type is "2". Agree or disagree sends the
 * merchant id through MyCooperationFactory, only for type "1" and only after payment, and closes
 * the screen on success.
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
 * 企业商户合成详情
 */

public class CompositeDetailsCompanyActivity extends BaseActivity {
    protected TextView agree;
    protected TextView disagree;
    protected TextView area;
    protected TextView account;
    protected TextView time;
    protected TextView type;
    protected TextView legal;
    protected TextView name;
    protected TextView test;
    protected TextView enterprise;
    protected TextView document;
    protected TextView charge;
    protected TextView state;
    /**
     * Non-null once onCreate passes its early return; request and addData read it without checks.
     */
    protected CompositeDetailsEntity entity;
    /**
     * Value of the "type" extra; "1" allows agree and disagree to send requests, and "2" shows the
     * buttons as read-only.
     */
    protected String typeUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composite_details_company);
        setTopTitle(R.string.composite_details);
        getActivityData();
        if (entity == null || TextUtils.isEmpty(typeUp)) return;
        initView();
        initListener();
        initData();
    }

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
        legal = (TextView) findViewById(R.id.legal);
        name = (TextView) findViewById(R.id.name);
        test = (TextView) findViewById(R.id.test);
        enterprise = (TextView) findViewById(R.id.enterprise);
        document = (TextView) findViewById(R.id.document);
        charge = (TextView) findViewById(R.id.charge);
        state = (TextView) findViewById(R.id.state);
    }

    private void initListener() {
        agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
    }

    private void initData() {
        if (TextUtils.equals(typeUp, "2")) {
            // Runs after initListener, which matters because setOnClickListener makes a view
            // clickable again; in this order the buttons stay unclickable.
            agree.setClickable(false);
            disagree.setClickable(false);
            agree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            disagree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        addData();
    }

    private void request(String type) {
        if (TextUtils.equals(typeUp, "1")) {
            // A status other than "2", including an empty one, blocks the request and shows a
            // prompt to pay first.
            if (!TextUtils.isEmpty(entity.getS_status()) && TextUtils.equals(entity.getS_status(), "2")) {
                // The first argument is "1" for agree and "2" for disagree, as passed from
                // onClick.
                MyCooperationFactory.sendCompositeRequest(this, type, entity.getCompany_merchants_id(), "3", new XCallback.XCallbackEntity() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        XToastUtil.showToast(CompositeDetailsCompanyActivity.this, getString(R.string.d_success));
                        finish();
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return null;
                    }

                    @Override
                    public void onFinished() {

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

    private void addData() {
        area.setText(entity.getArea_names());
        if (!TextUtils.isEmpty(entity.getLegal_person())) {
            // With a legal person set, the account reads that name, a tab, then the username as
            // rendered by NumberUtils.hideType.
            account.setText(entity.getLegal_person() + "\t" + NumberUtils.hideType(entity.getUsername()));
        } else {
            account.setText(NumberUtils.hideType(entity.getUsername()));
        }
        time.setText(entity.getAdd_time_format());
        type.setText("企业商户");
        legal.setText(entity.getLegal_person());
        name.setText(entity.getEnterprise_name());
        // "2" marks all three checks as passed, any other non-empty value marks them as not
        // passed, and an empty value leaves the layout text.
        if (!TextUtils.isEmpty(entity.getIs_true())) {
            if (TextUtils.equals(entity.getIs_true(), "2")) {
                test.setText("已检测");
                enterprise.setText("已检测");
                document.setText("已通过");
            } else {
                test.setText("未检测");
                enterprise.setText("未检测");
                document.setText("未通过");
            }
        }
        // Paid status shows the pay price with a 元 suffix; otherwise a fixed zero amount is shown.
        if (!TextUtils.isEmpty(entity.getS_status()) && TextUtils.equals(entity.getS_status(), "2")) {
            charge.setText(NumberUtils.addStringNumber(entity.getPay_price(), null) + "元");
            state.setText("已支付");
        } else {
            state.setText("未支付");
            charge.setText("￥0.00元");
        }
    }
}
