/*
 * Lets the user review and resubmit their verification profile (area, phone, name, ID number,
 * address, signing channel and three photos) and shows the modification fee. On creation it
 * fetches the current profile and the fee from the server. Each non-empty server value is shown in
 * the form and copied into a ModifyDataPrivateCommitEntity, which is the payload that commit
 * sends. Values from other screens come back either through onActivityResult (channel) or through
 * sticky EventBus events read in onResume (address, photos). verifyInfo re-evaluates the submit
 * button, and submitting goes through a fee confirmation dialog once the fee response has built
 * one.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.IDFormActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueNameActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.BankIDActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.IDIconActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.UserIconActivity;
import com.elvatra.mobilepay.entity.bean.AddAddressBean;
import com.elvatra.mobilepay.entity.home.IDChannelEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataPrivateCommitEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataPrivateRequestEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyPayEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyUserEntity;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.elvatra.mobilepay.model.UserEntity;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改资料
 */
public class ModifyDataPrivateActivity extends BaseActivity implements TextWatcher {
    /**
     * Display only: filled from the server's area names, while the matching area IDs go straight
     * into the payload.
     */
    protected TextView inputArea;//选择区域
    protected EditText inputPhone;//手机号码
    protected EditText inputName;//姓名
    protected EditText inputCard;//身份证号码
    protected ItemOptionView address;//地址
    protected ItemOptionView idForm;//签约渠道
    protected ItemOptionView idIcon;//身份证
    protected ItemOptionView handIdIcon;//手持身份证
    protected ItemOptionView handBankIcon;//手持银行卡
    protected TextView sharedId;//推荐人ID
    protected TextView authentications;//认证状态
    protected CheckBox agreement;//协议
    protected Button sures;//确定
    protected TextView number;//我的ID
    protected ItemOptionView trueName;//开通实名

    /**
     * Request code for the signing-channel picker; onActivityResult reads its result.
     */
    private final int REQUEST_ID = 99;
    /**
     * When a successful result arrives with this request code, the screen closes itself.
     */
    private final int CLOSE = 291;
    /**
     * Payload for commit, created in initData before any request starts so that callbacks,
     * verifyInfo and onResume always have an object to write into.
     */
    private ModifyDataPrivateCommitEntity entity;
    /**
     * Last address received from the address screen, passed back to it so it can show the current
     * choice; null until an AddAddressBean sticky event arrives.
     */
    private AddAddressBean bean;
    /**
     * Fee string from the server; it must be set before initDialog, which embeds it in the
     * message.
     */
    protected String payMoney;
    /**
     * Stays null until the fee response arrives; onClick uses this to choose between confirming
     * first and committing directly.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound first so the fields are non-null when initData and initListener use
        // them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_data_private);
        setTopTitle(getString(R.string.certification_again));
        initView();
        initData();
        initListener();
    }

    private void initView() {
        inputArea = (TextView) findViewById(R.id.input_area);
        inputPhone = (EditText) findViewById(R.id.input_phone);
        inputName = (EditText) findViewById(R.id.input_name);
        inputCard = (EditText) findViewById(R.id.input_card);
        address = (ItemOptionView) findViewById(R.id.address);
        idForm = (ItemOptionView) findViewById(R.id.id_form);
        idIcon = (ItemOptionView) findViewById(R.id.id_icon);
        handIdIcon = (ItemOptionView) findViewById(R.id.hand_id_icon);
        handBankIcon = (ItemOptionView) findViewById(R.id.hand_bank_icon);
        sharedId = (TextView) findViewById(R.id.shared_id);
        authentications = (TextView) findViewById(R.id.authentications);
        agreement = (CheckBox) findViewById(R.id.agreement);
        sures = (Button) findViewById(R.id.sures);
        number = (TextView) findViewById(R.id.number);
        trueName = (ItemOptionView) findViewById(R.id.true_name);
    }

    private void initData() {
        UserEntity userEntity = obtainUserEntity();
        // Created before request() and requestPayMoney() because both of their callbacks write
        // into it.
        entity = new ModifyDataPrivateCommitEntity();
        // The cached head image is carried over only when a user exists and the value is
        // non-empty.
        if (userEntity != null && !TextUtils.isEmpty(userEntity.getHeard_img()))
            entity.setHreadImg(userEntity.getHeard_img());
        request();
        requestPayMoney();
    }

    private void initListener() {
        inputName.addTextChangedListener(this);
        address.setOnClickListener(this);
        idForm.setOnClickListener(this);
        idIcon.setOnClickListener(this);
        handIdIcon.setOnClickListener(this);
        handBankIcon.setOnClickListener(this);
        sures.setOnClickListener(this);
        trueName.setOnClickListener(this);
        // Checked before the change listener below is attached, so this initial state does not
        // call verifyInfo.
        agreement.setChecked(true);
        NumberUtils.editable(inputCard, false);
        agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                verifyInfo();
            }
        });
        // Starts in the enabled style; verifyInfo later recomputes it from the form and the
        // agreement.
        analysisBtnStatus(sures, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.address:
                Bundle bundle = new Bundle();
                // bean may still be null if no address has been picked on this screen yet.
                bundle.putSerializable("choice_address", bean);
                jumpActivity(AddAddressActivity.class, bundle);
                break;
            case R.id.id_form:
                // The result comes back to onActivityResult under REQUEST_ID.
                startActivityForResult(new Intent(context, IDFormActivity.class), REQUEST_ID);
                break;
            case R.id.id_icon:
                bundle = new Bundle();
                // Passes the path currently held in the payload, which may be null; after the
                // profile loads this is the two ID images joined by a comma.
                bundle.putString("icon_path", entity.getIdCard());
                jumpActivity(UserIconActivity.class, bundle);
                break;
            case R.id.hand_id_icon:
                bundle = new Bundle();
                bundle.putString("icon_path", entity.getHandheldIdCard());
                jumpActivity(IDIconActivity.class, bundle);
                break;
            case R.id.hand_bank_icon:
                bundle = new Bundle();
                bundle.putString("icon_path", entity.getHandheldWithdrawals());
                jumpActivity(BankIDActivity.class, bundle);
                break;
            case R.id.true_name:
                jumpActivity(TrueNameActivity.class, null);
                break;
            case R.id.sures:
                // Until the fee response has built the dialog, submit commits with no fee
                // confirmation.
                if (dialog != null) dialog.show();
                else commit();
                break;
        }
    }

    /**
     * 获取资料
     */
    private void request() {
        // Each field is written only when the server value is non-empty, so missing values leave
        // the view and the payload untouched.
        MySetFactory.sendModifyDataPrivateRequest(this, new XCallback.XCallbackEntity<ModifyDataPrivateRequestEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyDataPrivateRequestEntity data) {
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getArea_names())) {
                        // Commas become spaces for display, e.g. "A,B,C" shows as "A B C", while
                        // the area IDs are stored unchanged.
                        inputArea.setText(data.getArea_names().replace(",", " "));//区域中文拼接
                        entity.setAreaIds(data.getArea_ids());//区域ID拼接
                    }
                    if (!TextUtils.isEmpty(data.getUsername())) {
                        inputPhone.setText(data.getUsername());
                        entity.setTel(data.getUsername());
                    }
                    if (!TextUtils.isEmpty(data.getTrue_name())) {
                        inputName.setText(data.getTrue_name());
                        entity.setTrueName(data.getTrue_name());
                    }
                    if (!TextUtils.isEmpty(data.getCard_number())) {
                        inputCard.setText(data.getCard_number());
                        entity.setIdCardNumber(data.getCard_number());
                    }
                    if (!TextUtils.isEmpty(data.getCard_address())) {
                        address.setContent(data.getCard_address());
                        entity.setAddress(data.getCard_address());
                    }
                    // The label shown is channel_msg but the value stored is channel; only
                    // channel_msg is checked for emptiness.
                    if (!TextUtils.isEmpty(data.getChannel_msg())) {
                        idForm.setContent(data.getChannel_msg());
                        entity.setChannel(data.getChannel());
                    }
                    // Referrer ID is shown only and is never copied into the payload.
                    if (!TextUtils.isEmpty(data.getShare_username()))
                        sharedId.setText(data.getShare_username());
                    // The ID photo counts as uploaded only when both images exist; they are joined
                    // as "img1,img2", e.g. "a.jpg" and "b.jpg" give "a.jpg,b.jpg".
                    if (!TextUtils.isEmpty(data.getCard_img1()) && !TextUtils.isEmpty(data.getCard_img2())) {
                        idIcon.setContent(getResources().getString(R.string.already_upload));
                        entity.setIdCard(data.getCard_img1() + "," + data.getCard_img2());
                    } else {
                        idIcon.setContent(getResources().getString(R.string.non_upload));
                    }
                    if (!TextUtils.isEmpty(data.getHand_card_img1())) {
                        handIdIcon.setContent(getResources().getString(R.string.already_upload));
                        entity.setHandheldIdCard(data.getHand_card_img1());
                    } else {
                        handIdIcon.setContent(getResources().getString(R.string.non_upload));
                    }
                    if (!TextUtils.isEmpty(data.getHand_bank_card_img())) {
                        handBankIcon.setContent(getResources().getString(R.string.already_upload));
                        entity.setHandheldWithdrawals(data.getHand_bank_card_img());
                    } else {
                        handBankIcon.setContent(getResources().getString(R.string.non_upload));
                    }
                    if (!TextUtils.isEmpty(data.getNumber())) number.setText(data.getNumber());
                    // Set to the authenticated label whenever the response body is non-null,
                    // whatever fields it holds.
                    authentications.setText(R.string.already_authentications);
                } else {
                    toast(getString(R.string.no_msg));
                }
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

    /**
     * 提交信息
     */
    private void commit() {
        MySetFactory.sendModifyDataPrivateCommit(this, entity, new XCallback.XCallbackEntity<ModifyUserEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyUserEntity data) {
                // The response body is ignored; success shows a toast and closes the screen.
                toast(getString(R.string.modify_successful));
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
    }

    /**
     * 验证信息填写
     */
    private void verifyInfo() {
        // The trimmed name is copied into the payload on every check, so typed edits reach the
        // commit; other payload fields are set elsewhere.
        entity.setTrueName(inputName.getText().toString().trim());
        // Submit is enabled only when the agreement is ticked and the payload's own check passes.
        if (agreement.isChecked() && entity.verifyInfo()) {
            analysisBtnStatus(sures, true);
        } else {
            analysisBtnStatus(sures, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The address screen's sticky event is read here and removed below, so each pick is
        // applied only once.
        AddAddressBean event = EventBus.getDefault().getStickyEvent(AddAddressBean.class);
        if (event != null) {
            bean = event;
            // City and area are both required. The detail address is appended when present with no
            // separator, e.g. city "X", area "Y", address "Z" gives "XYZ".
            if (bean.getArea() != null && bean.getCity() != null) {
                if (bean.getAddress() == null) {
                    address.setContent(bean.getCity() + bean.getArea());
                    entity.setAddress(bean.getCity() + bean.getArea());//区域中文拼接
                } else {
                    address.setContent(bean.getCity() + bean.getArea() + bean.getAddress());
                    entity.setAddress(bean.getCity() + bean.getArea() + bean.getAddress());//区域中文拼接
                }
            }
        }
        // Removed whether or not an event was present.
        EventBus.getDefault().removeStickyEvent(AddAddressBean.class);
        // Holds up to three photo paths; only non-empty ones overwrite the payload. getIcon maps
        // to the handheld ID photo, getHandIconId to the ID photo and getHandIconBank to the bank
        // card photo.
        AddGoodsImageEntity entities = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class);// 三个选择路径的返回
        if (entities != null) {
            if (!TextUtils.isEmpty(entities.getIcon())) entity.setHandheldIdCard(entities.getIcon());//手持身份证
            if (!TextUtils.isEmpty(entities.getHandIconId())) entity.setIdCard(entities.getHandIconId());//身份证
            if (!TextUtils.isEmpty(entities.getHandIconBank())) entity.setHandheldWithdrawals(entities.getHandIconBank());//银行卡
            // Labels are recomputed from the payload rather than the event, so photos loaded from
            // the server still count as uploaded.
            if (!TextUtils.isEmpty(entity.getHandheldIdCard()))
                handIdIcon.setContent(getResources().getString(R.string.already_upload));
            else handIdIcon.setContent(getResources().getString(R.string.non_upload));
            if (!TextUtils.isEmpty(entity.getIdCard()))
                idIcon.setContent(getResources().getString(R.string.already_upload));
            else idIcon.setContent(getResources().getString(R.string.non_upload));
            if (!TextUtils.isEmpty(entity.getHandheldWithdrawals()))
                handBankIcon.setContent(getResources().getString(R.string.already_upload));
            else
                handBankIcon.setContent(getResources().getString(R.string.non_upload));
            // Re-run only when a photo event arrived; an address change alone does not re-evaluate
            // the button.
            verifyInfo();
        }

        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ID:
                    // This local named entity is the chosen channel and shadows the field;
                    // this.entity is the payload. The channel key is stored and its message is
                    // shown.
                    IDChannelEntity entity = (IDChannelEntity) data.getSerializableExtra("data");
                    this.entity.setChannel(entity.getKey());
                    idForm.setContent(entity.getMsg());
                    verifyInfo();
                    break;
                case CLOSE:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Only the name field is watched, so each edit to it re-evaluates the submit button.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        verifyInfo();
    }

    /**
     * 获取修改手续费
     */
    private void requestPayMoney() {
        // If the response body is null, dialog stays null and submit commits without a fee prompt.
        MySetFactory.sendPrivatePayInfoRequest(context, new XCallback.XCallbackEntity<ModifyPayEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyPayEntity jsonData) {
                if (jsonData == null) {
                    return;
                }

                payMoney = jsonData.getMoney();
                initDialog();
                // Once the fee is known, the submit state is set from the current form values.
                verifyInfo();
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

    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The fee is inserted as-is into HTML, so Html.fromHtml renders it in the red font tag,
        // e.g. "12.00" appears as ￥12.00 in red.
        builder.setMessage(Html.fromHtml("此次资料修改需要<font color='#D71F36'>￥" + payMoney + "</font>元的手续费"))
                .setTitle("提醒")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sends the payload; the negative button only dismisses, so
                        // nothing is committed.
                        commit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
    }
}
