/*
 * Shows one maker application from the "entity" extra and lets the user approve or reject it.
 * onCreate reads the extras, then binds views, wires the two row layouts and fills the texts;
 * initListener and initData rely on fields set by initView, so that order matters. With typeUp "2"
 * the rows are disabled and greyed; with "1" a tap sends the decision at once, with no payment
 * check, and on success a toast is shown and the screen closes.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.entity.my.cooperation.CompositeDetailsEntity;
import com.elvatra.mobilepay.factray.MyCooperationFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.Serializable;

/**
 * 综合服务，详情，创客（审核）
 */

public class CompositeDetailsMarkActivity extends BaseActivity {
    // "1"待审核，"2"已审核
    protected String typeUp;
    /**
     * Null unless the "entity" extra is a CompositeDetailsEntity; onCreate stops early while it is
     * null.
     */
    protected CompositeDetailsEntity entity;
    protected boolean flag;

    protected TextView textViewCongratulations;
    /**
     * The agree and disagree controls are RelativeLayouts, so their label colour is changed
     * through child TextViews that initData looks up.
     */
    protected RelativeLayout agree;
    protected RelativeLayout disagree;

    protected TextView area;
    protected TextView account;
    protected TextView time;
    protected TextView type;
    protected TextView company;
    protected TextView name;
    protected ItemOptionView certification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_composite_details_mark);
        setTopTitle(R.string.composite_details);
        getActivityData();
        // Without both extras only the layout and title are set, so no later step can reach a null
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
        // This layout uses the id asd_congratulations for the congratulation line.
        textViewCongratulations = (TextView) findViewById(R.id.asd_congratulations);
        area = (TextView) findViewById(R.id.area);
        account = (TextView) findViewById(R.id.account);
        time = (TextView) findViewById(R.id.time);
        type = (TextView) findViewById(R.id.type);
        company = (TextView) findViewById(R.id.company);
        name = (TextView) findViewById(R.id.name);
        certification = (ItemOptionView) findViewById(R.id.certification);

        agree = (RelativeLayout) findViewById(R.id.agree);
        disagree = (RelativeLayout) findViewById(R.id.disagree);
    }

    private void initData() {
        String conditionOne;
        if (!TextUtils.isEmpty(entity.getLegal_person())) {
            // The legal person name is joined straight onto hideType of the username with no
            // separator; with no legal person only hideType(username) appears.
            conditionOne = "<font color='#D71F36'>恭喜您</font>,您的商户" + entity.getLegal_person() + NumberUtils.hideType(entity.getUsername()) + " 申请申请为创客。";
        } else {
            conditionOne = "<font color='#D71F36'>恭喜您</font>,您的商户" + NumberUtils.hideType(entity.getUsername()) + " 申请申请为创客。";
        }
        // Html.fromHtml renders the font tag as a coloured span so only the opening words are red.
        textViewCongratulations.setText(Html.fromHtml(conditionOne));

        // Reviewed mode: setClickable(false) keeps taps from reaching onClick, and the inner
        // labels are fetched here only to grey them out.
        if (TextUtils.equals(typeUp, "2")) {
            agree.setClickable(false);
            disagree.setClickable(false);
            TextView asd_tv_disagree = (TextView) findViewById(R.id.asd_tv_disagree);
            asd_tv_disagree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            TextView asd_tv_agree = (TextView) findViewById(R.id.asd_tv_agree);
            asd_tv_agree.setTextColor(getResources().getColor(R.color.colorTextSecondary));
        }
        addData();
    }

    private void initListener() {
        // The activity, through BaseActivity, is the listener; onClick tells the two rows apart by
        // id.
        agree.setOnClickListener(this);
        disagree.setOnClickListener(this);
    }

    /**
     * type is "1" for agree and "2" for disagree. In pending mode every tap sends, since maker
     * applications are not checked for s_status.
     */
    private void request(String type) {
        if (TextUtils.equals(this.typeUp, "1")) {
            // Same key and fourth argument as the retailer screen: business_cooperation_id and
            // "4".
            MyCooperationFactory.sendCompositeRequest(this, type, entity.getBusiness_cooperation_id(), "4", new XCallback.XCallbackEntity() {

                @Override
                public void onSuccess(int code, String msg, Object data) {
                    XToastUtil.showToast(CompositeDetailsMarkActivity.this, getString(R.string.d_success));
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
     * always ending with hideType of the username; for example true name "B" with no legal person
     * gives "B", a tab, then hideType(username).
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
        // The role label is fixed because this screen only handles maker applications.
        type.setText("创客");
        company.setText(entity.getUnit());
        name.setText(entity.getBc_name());
        // The certification row shows whatever text is_true_msg holds, rather than mapping a code
        // as the merchant screen does.
        certification.setContent(entity.getIs_true_msg());
    }
}
