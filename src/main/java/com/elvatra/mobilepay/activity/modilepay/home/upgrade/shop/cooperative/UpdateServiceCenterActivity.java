/*
 * Runs the screen for applying to upgrade to a service center, driven by two pieces of shared
 * state: the fetched requirement data in entity and the chosen area in areaId. getInfo posts to
 * the server and fills entity, then shows the user's current counts and how many are still
 * missing. Picking an area goes through CityActivity and returns in onActivityResult, which sets
 * areaId. verifyInfo runs after each of these changes and after the checkbox toggles; it updates
 * the reminder text and enables the submit button. commit then posts the application with the
 * chosen area.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.CityActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.PartnerUpgradeEntity;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 升级服务中心
 */

public class UpdateServiceCenterActivity extends BaseTitleActivity {

    private TextView mTextArea;                // 申请地区
    private TextView mTextApplyAcount;        // 申请账号
    private TextView mTextCustomer;            // 一次性费用
    private TextView mTextOneTwo;           // 现值个数：直推 p
    private TextView mTextTwoTwo;           // 现值个数：直推 l
    private TextView mTextThreeTwo;           // 现值个数：间推 p
    private TextView mTextFourTwo;           // 现值个数：间推 l
    /**
     * Despite the labels, these four views show the shortfall (configured requirement minus the
     * member's current count, floored at zero), not the raw requirement.
     */
    private TextView mTextOneFour;           // 需要个数：直推 p
    private TextView mTextTwoFour;           // 需要个数：直推 l
    private TextView mTextThreeFour;           // 需要个数：间推 p
    private TextView mTextFourFour;           // 需要个数：间推 l
    private TextView mTextRemind;           // 提醒
    private RelativeLayout relativeLayout;  // 选择服务中心申请地区
    private CheckBox mCheckBox;                // 选择框
    private Button mBtnSure;

    /**
     * initData fills this with a default formatted string, but only onActivityResult puts it on
     * screen.
     */
    private String area;                // 申请地区

    /**
     * Request code for the area picker; onActivityResult matches on it to read the picked area.
     */
    private final int REQUEST_AREA = 99;        // 服务中心申请地区
    /**
     * Taken from the picker's "pid_list" extra and sent as "areaIds" on commit; while null or
     * empty, commit refuses to send and verifyInfo keeps the button disabled.
     */
    private String areaId;              // 地区ID

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_service_center);
        setTopTitle(R.string.update_service_center);
    }

    @Override
    protected void initViews() {
        mTextArea = (TextView) findViewById(R.id.text_area);
        mTextApplyAcount = (TextView) findViewById(R.id.text_apply_account);
        mTextCustomer = (TextView) findViewById(R.id.text_customer);
        mTextOneTwo = (TextView) findViewById(R.id.ausc_tv_one_two);
        mTextTwoTwo = (TextView) findViewById(R.id.ausc_tv_two_two);
        mTextThreeTwo = (TextView) findViewById(R.id.ausc_tv_three_two);
        mTextFourTwo = (TextView) findViewById(R.id.ausc_tv_four_two);
        mTextOneFour = (TextView) findViewById(R.id.ausc_tv_one_four);
        mTextTwoFour = (TextView) findViewById(R.id.ausc_tv_two_four);
        mTextThreeFour = (TextView) findViewById(R.id.ausc_tv_three_four);
        mTextFourFour = (TextView) findViewById(R.id.ausc_tv_four_four);
        mTextRemind = (TextView) findViewById(R.id.text_remind);
        relativeLayout = (RelativeLayout) findViewById(R.id.auc_rl_area);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initListener() {
        relativeLayout.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        // Toggling the checkbox re-runs verifyInfo because the button's enabled state depends on
        // it being checked.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                verifyInfo();
            }
        });
        relativeLayout.setOnClickListener(this);

        findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service agreement document, passing the agreement title and the code
                // "4" to Utils.goToWord.
                Utils.goToWord(context, getString(R.string.agree_service_agreement), "4");
            }
        });
    }

    @Override
    protected void initData() {
        area = getString(R.string.upgrade_area_create);
        // The format string takes three arguments: the area name, the level label and a count.
        area = String.format(area, "大连", "服务中心", "5");

        // True name and username are joined with no separator.
        mTextApplyAcount.setText(obtainUserEntity().getTrue_name() + obtainUserEntity().getUsername());
        ((TextView) findViewById(R.id.text_number)).setText(obtainUserEntity().getNumbers() + "");

        getInfo();
    }

    /**
     * Null until the first fetch that returns result code 0; verifyInfo and commit both check for
     * null before reading it.
     */
    private PartnerUpgradeEntity entity;

    /**
     * Posts type 4 with a loading dialog; the response is parsed as XResult<PartnerUpgradeEntity>
     * via the returned TypeReference.
     */
    private void getInfo(){
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("type", 4);
        x.http().post(context, "https://app.service.example/index.php/app/yymember/getpartnersupgrade", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<PartnerUpgradeEntity>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<PartnerUpgradeEntity>>() {
                        };
                    }

                    @Override
                    public void onSuccess(int resultCode, String msg, PartnerUpgradeEntity data) {
                        // Any non-zero result code leaves entity and the views unchanged.
                        if (resultCode == 0){
                            entity = data;
                            mTextOneTwo.setText(entity.getMember().getDirect_action_p()+"");
                            mTextTwoTwo.setText(entity.getMember().getDirect_action_l()+"");
                            mTextThreeTwo.setText(entity.getMember().getIndirect_p() + "");
                            mTextFourTwo.setText(entity.getMember().getIndirect_l() + "");
                            // Shortfall example: required 5 and current 3 gives 2; current 7 gives
                            // -2, which is clamped to 0 so no negative count is shown.
                            int dp = entity.getConfig().getDirect_action_p() - entity.getMember().getDirect_action_p();
                            if (dp < 0){
                                dp = 0;
                            }
                            int dl = entity.getConfig().getDirect_action_l() - entity.getMember().getDirect_action_l();
                            if (dl < 0){
                                dl = 0;
                            }
                            int ip = entity.getConfig().getIndirect_p() - entity.getMember().getIndirect_p();
                            if (ip < 0){
                                ip = 0;
                            }
                            int il = entity.getConfig().getIndirect_l() - entity.getMember().getIndirect_l();
                            if (il < 0){
                                il = 0;
                            }
                            mTextOneFour.setText(dp+"");
                            mTextTwoFour.setText(dl+"");
                            mTextThreeFour.setText(ip+"");
                            mTextFourFour.setText(il+"");
                            // Re-checks once entity is set, so the reminder text and the button
                            // match the new data.
                            verifyInfo();
                        }
                    }
                });
    }

    /**
     * Handles the two views registered with this listener: the submit button and the area row.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                commit();
                break;
            case R.id.auc_rl_area:      // 服务中心所在地区
                // Opens the city picker with type "6"; its result comes back under REQUEST_AREA.
                startActivityForResult(new Intent(context, CityActivity.class).putExtra("type", "6"), REQUEST_AREA);
                break;
        }
    }

    /**
     * Checks entity before areaId. The counts and the checkbox are not re-checked here; they only
     * gate the button through verifyInfo.
     */
    private void commit(){
        if(entity == null){
            XToastUtil.showToast(context, "未获取到上级信息");
            getInfo();
        }else if(TextUtils.isEmpty(areaId)){
            XToastUtil.showToast(context, "请选择地区");
        }else{
            ParamsMap paramsMap = new ParamsMap();
            // pcId is always 0, and type 4 matches the type used when fetching the requirements.
            paramsMap.put("pcId", 0);
            paramsMap.put("areaIds", areaId);
            paramsMap.put("type", 4);
            x.http().post(context, "https://app.service.example/index.php/app/yymember/applypartners", paramsMap,
                    CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                    new XCallback.XCallbackEntity<Object>() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public TypeReference getTypeReference() {
                            return null;
                        }

                        @Override
                        public void onSuccess(int resultCode, String msg, Object data) {
                            // The server message is shown for every result code; only 0 closes the
                            // screen.
                            XToastUtil.showToast(context, msg);
                            if (resultCode == 0) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, so any previously chosen areaId and area text
        // stay.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_AREA:
                    // If the picker sends no "count" extra, the count defaults to 0.
                    int number = data.getIntExtra("count", 0);
                    String name = data.getStringExtra("p_name");
                    areaId = data.getStringExtra("pid_list");
                    area = getString(R.string.upgrade_area_create);
                    // For example, a pick with count 3 fills the third placeholder with "3". The
                    // text goes through Html.fromHtml, so markup in the format string is rendered.
                    area = String.format(area, name, "服务中心", ""+number);
                    mTextArea.setText(Html.fromHtml(area));
                    verifyInfo();
                    break;
            }
        }
    }

    // 验证提交条件
    private void verifyInfo() {
        // Starts as reachable; each unmet condition below clears it, and none sets it back.
        boolean isReach = true;
        if(entity == null){
            isReach = false;
            getInfo();
        }else{
            // Only a positive shortfall fails. Required 5 with current 5 gives 0 and passes, the
            // same as a surplus.
            int dp = entity.getConfig().getDirect_action_p() - entity.getMember().getDirect_action_p();
            if (dp > 0){
                isReach = false;
            }
            int dl = entity.getConfig().getDirect_action_l() - entity.getMember().getDirect_action_l();
            if (dl > 0){
                isReach = false;
            }
            int ip = entity.getConfig().getIndirect_p() - entity.getMember().getIndirect_p();
            if (ip > 0){
                isReach = false;
            }
            int il = entity.getConfig().getIndirect_l() - entity.getMember().getIndirect_l();
            if (il > 0){
                isReach = false;
            }
        }
        // Even with every count met, the requirements are not reached until an area has been
        // picked.
        if(TextUtils.isEmpty(areaId)){
            isReach = false;
        }
        if(isReach){
            mTextRemind.setText(R.string.can_update_service_center);
        }else{
            mTextRemind.setText("加油!您离申请资质只差一点点了，马上行动！");
        }
        // The style and the enabled state switch together, and the button needs both the met
        // requirements and the checked agreement box.
        if (isReach && mCheckBox.isChecked()) {
            mBtnSure.setBackgroundResource(R.drawable.btn_register);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorMain));
            mBtnSure.setEnabled(true);
        } else {
            mBtnSure.setBackgroundResource(R.drawable.btn_user_balance);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            mBtnSure.setEnabled(false);
        }
    }
}
