/*
 * Collects and submits a partner application. Name and company come from two text fields, and the
 * proof path and the area arrive from ProofMaterialActivity and CityActivity through
 * onActivityResult. getInfo separately fetches the superior account into entity. After every
 * change, verifyInfo rechecks all of these plus the two checkboxes and enables the submit button
 * only when everything is present. commit repeats the field checks before posting to the apply
 * endpoint.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.CityActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.entity.home.MerchantsInfoEntity;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateCreateActivity extends BaseTitleActivity {

    /**
     * The two request codes tell the startActivityForResult calls apart in onActivityResult, so
     * they only need to differ from each other.
     */
    private final int REQUEST_AREA = 99;

    private final int REQUEST_INFO = 98;

    private TextView mTextArea;

    private TextView mTextApplyAcount;

    private TextView mTextCustomer;

    private EditText mEditCompany;

    private EditText mEditName;

    private ItemOptionView itemOptionView;

    /**
     * Uploaded proof path from ProofMaterialActivity. It stays empty until a result with a
     * non-empty "data" extra arrives.
     */
    private String path;

    private CheckBox mCheckBox;

    private CheckBox mCheckBox2;

    private String area;

    private RelativeLayout relativeLayout;

    private Button mBtnSure;

    /**
     * Area ids taken from CityActivity's "pid_list" extra. They are sent as areaIds, and both
     * verifyInfo and commit require them.
     */
    private String areaId;

    /**
     * Superior account returned by getInfo. It is null until that request succeeds, and its key id
     * is submitted as pcId.
     */
    private MerchantsInfoEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_create);
        setTopTitle(R.string.update_create);
    }

    @Override
    protected void initViews() {
        mTextArea = (TextView) findViewById(R.id.text_area);
        mTextApplyAcount = (TextView) findViewById(R.id.text_apply_account);
        mTextCustomer = (TextView) findViewById(R.id.text_customer);
        mEditCompany = (EditText) findViewById(R.id.edit_company);
        mEditName = (EditText) findViewById(R.id.edit_name);
        itemOptionView = (ItemOptionView) findViewById(R.id.auc_iov_certification);
        relativeLayout = (RelativeLayout) findViewById(R.id.auc_rl_area);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mCheckBox2 = (CheckBox) findViewById(R.id.check_box2);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
    }

    @Override
    protected void initListener() {
        itemOptionView.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        // One watcher serves both edit fields, so an edit in either one reruns verifyInfo.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyInfo();
            }
        };
        mEditName.addTextChangedListener(watcher);
        mEditCompany.addTextChangedListener(watcher);
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                verifyInfo();
            }
        });
        mCheckBox2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                verifyInfo();
            }
        });
        findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.goToWord(context, getString(R.string.agree_service_agreement), "4");
            }
        });
    }

    @Override
    protected void initData() {
        area = getString(R.string.upgrade_area_create);
        // Fills the format's three arguments with fixed defaults. onActivityResult rebuilds the
        // string from the chosen area.
        area = String.format(area, "大连", "创客", "5");
        // The true name and the username are joined with no separator.
        mTextApplyAcount.setText(obtainUserEntity().getTrue_name() + obtainUserEntity().getUsername());

        TextView mTextNumber = (TextView) findViewById(R.id.text_number);
        // Appending "" turns the number into a String. That makes setText use its CharSequence
        // overload rather than setText(int), which would treat the value as a resource id.
        mTextNumber.setText(obtainUserEntity().getNumbers() + "");
        getInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_sure:
                commit();
                break;
            case R.id.auc_rl_area:

                // The result comes back under REQUEST_AREA, where count, p_name and pid_list are
                // read.
                startActivityForResult(new Intent(context, CityActivity.class).putExtra("type", "3"), REQUEST_AREA);

                break;
            case R.id.auc_iov_certification:
                startActivityForResult(new Intent(context, ProofMaterialActivity.class), REQUEST_INFO);
                break;
            default:
                break;
        }
    }

    /**
     * The button is enabled only when verifyInfo passes, but commit checks again and stops at the
     * first failure with a toast. For example, with name and company filled but entity still null,
     * the user sees the missing-superior toast, getInfo runs again, and the path and area checks
     * are never reached. The checkboxes are not checked here.
     */
    private void commit() {

        String name = mEditName.getText().toString();
        String unit = mEditCompany.getText().toString();

        if (TextUtils.isEmpty(name)) {

            XToastUtil.showToast(context, "请输入名称");

        } else if (TextUtils.isEmpty(unit)) {

            XToastUtil.showToast(context, "请输入单位");

        } else if (entity == null) {

            XToastUtil.showToast(context, "未获取到上级信息");

            getInfo();

        } else if (TextUtils.isEmpty(path)) {

            XToastUtil.showToast(context, "请上传证明资料");

        } else if (TextUtils.isEmpty(areaId)) {

            XToastUtil.showToast(context, "请选择地区");

        } else {

            ParamsMap map = new ParamsMap();

            map.put("unit", unit);//单位
            map.put("pcId", entity.getKey_id());//上级id
            map.put("areaIds", areaId);//代理地区id
            map.put("name", name);//名称
            map.put("prove", path);//证明资料

            String url = "http://app.payhost.example/index.php/app/yymember/applypartners";

            x.http().post(context, url, map, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                    new XCallback.XCallbackEntity<Object>() {
                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(int code, String msg, Object data) {

                            // The server message is shown for every response. The page finishes
                            // only on code 0, so on any other code the user can correct the form
                            // and resubmit.
                            XToastUtil.showToast(context, msg);

                            if (code == 0) {
                                finish();
                            }

                        }

                        @Override
                        public TypeReference getTypeReference() {
                            return null;
                        }
                    });

        }

    }

    /**
     * Posts type 1 to the upgrade-info endpoint. On code 0 it parses data.parent into entity,
     * shows its username and reruns verifyInfo so the button can become enabled. Any other code
     * shows the server message and closes the page. A malformed response is only logged, and
     * entity stays null.
     */
    private void getInfo() {

        ParamsMap map = new ParamsMap();

        map.put("type", 1);//创客账号

        String url = "http://app.payhost.example/index.php/app/yymember/getpartnersupgrade";

        x.http().post(context, url, map, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    int code = result.getInt("code");
                    if (code == 0) {

                        JSONObject json = result.getJSONObject("data");
                        JSONUtils jsonUtils = JSONUtils.getInstance();

                        json = json.getJSONObject("parent");
                        entity = jsonUtils.getObject(MerchantsInfoEntity.class, json.toString());
                        mTextCustomer.setText(entity.getUsername() + "");
                        // entity is non-null at this point, so this verifyInfo call does not start
                        // another getInfo.
                        verifyInfo();

                    } else {
                        String msg = result.getString("msg");
                        toast(msg);
                        finish();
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
     * 回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so earlier path and area values are kept. The data Intent
        // is read without a null check, so any RESULT_OK must carry one.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_INFO:
                    path = data.getStringExtra("data");
                    if (TextUtils.isEmpty(path)) {
                        // An empty returned path resets the row to its input prompt, and path
                        // stays empty so the form stays incomplete.
                        itemOptionView.setContent(getString(R.string.input_certification));
                    } else {
                        itemOptionView.setContent("已上传");
                    }
                    verifyInfo();
                    break;
                case REQUEST_AREA:
                    // count is 0 if the extra is absent. With p_name "大连" and count 5, the format
                    // below produces the same text as the default built in initData.
                    int count = data.getIntExtra("count", 0);
                    AddAddressAreaEntity areaEntity1 = (AddAddressAreaEntity) data.getSerializableExtra("data");
                    String p_name = data.getStringExtra("p_name");
                    areaId = data.getStringExtra("pid_list");
                    area = getString(R.string.upgrade_area_create);
                    area = String.format(area, p_name, "创客", count + "");
                    // Html.fromHtml is applied so any markup in the format string renders as
                    // styled text.
                    mTextArea.setText(Html.fromHtml(area));
                    verifyInfo();
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * Recomputes whether the form is complete. Every check runs, so b ends false if any field is
     * missing, and the button is enabled only when b holds and both checkboxes are ticked. For
     * example, if every field is set but mCheckBox2 is unticked, the button stays disabled with
     * the secondary styling.
     */
    private void verifyInfo() {

        boolean b = true;

        String name = mEditName.getText().toString();
        String unit = mEditCompany.getText().toString();

        if (TextUtils.isEmpty(name)) {
            b = false;
        }
        if (TextUtils.isEmpty(unit)) {
            b = false;
        }
        if (entity == null) {
            b = false;
            // While entity is null, each call here starts another getInfo request with its own
            // loading dialog, for example on every keystroke before the first response arrives.
            getInfo();
        }
        if (TextUtils.isEmpty(path)) {
            b = false;
        }
        if (TextUtils.isEmpty(areaId)) {
            b = false;
        }

        if (b && mCheckBox.isChecked() && mCheckBox2.isChecked()) {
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
