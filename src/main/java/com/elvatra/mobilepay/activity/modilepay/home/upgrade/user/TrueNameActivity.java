/*
 * Runs a merchant qualification screen where the user enters identity, bank card, region, address,
 * channel and photo data. Most of this data comes from child activities started for a result, and
 * onActivityResult copies each result into the shared QualificationEntity. After each change
 * verifyInfo decides whether the final submit button is enabled. The bank card is checked by its
 * own POST before its fields are locked, and a chosen region is kept only after a second POST
 * confirms it still has free slots. The merchant status on the user record colors the progress
 * dots and decides whether the final button posts every entity field or only shows a message.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.CommonInfo;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.BankIDActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.ChoiceBankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.IDFormActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.IDIconActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.UserIconActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.bean.AddAddressBean;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.entity.home.CardIdEntity;
import com.elvatra.mobilepay.entity.home.IDChannelEntity;
import com.elvatra.mobilepay.entity.home.MerchantsConfigEntity;
import com.elvatra.mobilepay.entity.home.QualificationEntity;
import com.elvatra.mobilepay.entity.home.RealQEntity;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

public class TrueNameActivity extends BaseTitleActivity {

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult; each must
     * stay distinct so its result reaches its own branch.
     */
    private final int REQUEST_ID = 99;//选择渠道
    private final int REQUEST_AREA = 98;
    private final int REQUEST_ADDRESS = 97;
    private final int REQUEST_BANK_AREA = 96;
    private final int REQUEST_BANK_CHOICE = 95;

    private final int REQUEST_REAL_Q = 94;//实名认证
    private final int REQUEST_CARD_ID = 93;//用户身份证
    private final int REQUEST_HAND_CARD_FACE = 92;//手持身份证
    private final int REQUEST_HAND_CARD_BACK = 91;//手持银行卡

    /**
     * Progress indicator of three dots joined by two lines, recolored by changeState from the
     * merchant status.
     */
    private ImageView mImageDot;
    private ImageView mImageDot2;
    private ImageView mImageDot3;
    private View mViewLine;
    private View mViewLine2;

    /**
     * Collects every value the final submission sends; created in initData and filled piecemeal by
     * the text watchers, the result handlers and the bank check callback.
     */
    private QualificationEntity entity;

    private EditText mEditBankCard;
    private EditText mEditBankName;//银行卡真实姓名
    private EditText mEditBankPhone;//银行卡预留手机号
    private EditText mEditBankIdNumber;//银行卡用户身份证号

    private EditText mEditName;//真实姓名
    private EditText mEditNumber;//身份证号
    private TextView mTextBankArea;
    private TextView mTextBank;
    private ViewGroup mViewBank;
    private TextView mTextChannelId;
    private TextView mTextShareId;
    private TextView mTextStatus;
    private TextView mTextRealStatus;
    private TextView mTextRealStatus2;
    private TextView mTextCardStatus;
    private TextView mTextHandFaceStatus;
    private TextView mTextHandBackStatus;

    private ViewGroup mViewId;
    private ViewGroup mViewArea;
    private ViewGroup mViewAddress;
    private ViewGroup mViewBankArea;
    private ViewGroup mViewRealVerify;

    private TextView mTextArea;
    private TextView mTextAddress;
    private Button mBtnSure;
    private CheckBox mCheckBox;

    private Button mBtnCommit;
    private Button mBtnCommitReal;
    private TextView mTextPhone;

    private ViewGroup mViewIdCard;
    private ViewGroup mViewHandId;
    private ViewGroup mViewHandBank;

    private EditText mEditBankAccount;
    private EditText mEditSureAccount;

    /**
     * Photo paths for the ID shots; handed to each photo screen under the extra key "data" and
     * replaced by the object each screen returns, so later screens see earlier uploads.
     */
    private CardIdEntity cardIdEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_name);
        setTopTitle(R.string.true_name);
    }

    @Override
    protected void initViews() {
        // Binds every widget; the listeners and state methods below assume these fields are
        // non-null.
        mImageDot = (ImageView) findViewById(R.id.image_dot);
        mImageDot2 = (ImageView) findViewById(R.id.image_dot2);
        mImageDot3 = (ImageView) findViewById(R.id.image_dot3);
        mViewLine = findViewById(R.id.view_line);
        mViewLine2 = findViewById(R.id.view_line2);

        mViewAddress = (ViewGroup) findViewById(R.id.view_address);
        mViewId = (ViewGroup) findViewById(R.id.view_id);
        mViewArea = (ViewGroup) findViewById(R.id.view_area);
        mViewBank = (ViewGroup) findViewById(R.id.view_bank);
        mViewIdCard = (ViewGroup) findViewById(R.id.view_id_card);
        mViewHandId = (ViewGroup) findViewById(R.id.view_face_hand_id);
        mViewHandBank = (ViewGroup) findViewById(R.id.view_face_hand_bank);
        mViewBankArea = (ViewGroup) findViewById(R.id.view_bank_area);
        mViewRealVerify = (ViewGroup) findViewById(R.id.view_authentication);

        mBtnSure = (Button) findViewById(R.id.atn_btn_sures);
        mBtnCommit = (Button) findViewById(R.id.btn_commit_authentication);
        mBtnCommitReal = (Button) findViewById(R.id.btn_commit_real);

        mCheckBox = (CheckBox) findViewById(R.id.check_box);

        mTextArea = (TextView) findViewById(R.id.text_area);
        mTextAddress = (TextView) findViewById(R.id.text_address);
        mTextBank = (TextView) findViewById(R.id.text_bank);

        mTextBankArea = (TextView) findViewById(R.id.text_bank_area);
        mTextChannelId = (TextView) findViewById(R.id.text_channel);
        mTextShareId = (TextView) findViewById(R.id.text_share_id);
        mTextStatus = (TextView) findViewById(R.id.text_status);
        mTextRealStatus = (TextView) findViewById(R.id.text_real_statue);
        mTextRealStatus2 = (TextView) findViewById(R.id.text_real_status);
        mTextCardStatus = (TextView) findViewById(R.id.text_card_statue);
        mTextHandFaceStatus = (TextView) findViewById(R.id.text_hand_face_statue);
        mTextHandBackStatus = (TextView) findViewById(R.id.text_hand_back_statue);
        mTextPhone = (TextView) findViewById(R.id.text_phone);

        mEditBankCard = (EditText) findViewById(R.id.edit_bank_account);
        mEditBankName = (EditText) findViewById(R.id.edit_bank_name);
        mEditBankPhone = (EditText) findViewById(R.id.edit_bank_phone);
        mEditBankIdNumber = (EditText) findViewById(R.id.edit_bank_id_number);

        mEditName = (EditText) findViewById(R.id.edit_name);
        mEditNumber = (EditText) findViewById(R.id.edit_number);

        mEditBankAccount = (EditText) findViewById(R.id.edit_bank_account);
        mEditSureAccount = (EditText) findViewById(R.id.edit_sure_account);

    }

    @Override
    protected void initListener() {
        // The activity itself receives these clicks, and onClick dispatches on the view id.
        mViewAddress.setOnClickListener(this);
        mViewId.setOnClickListener(this);
        mViewArea.setOnClickListener(this);
        mViewBank.setOnClickListener(this);
        mViewIdCard.setOnClickListener(this);
        mViewHandId.setOnClickListener(this);
        mViewHandBank.setOnClickListener(this);
        mViewBankArea.setOnClickListener(this);
        mViewRealVerify.setOnClickListener(this);

        mBtnSure.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
        mBtnCommitReal.setOnClickListener(this);

        // Ticking or unticking the agreement box re-evaluates whether submit may be enabled.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                verifyInfo();
            }
        });

        mEditNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the ID number into entity on every edit, so entity must already exist
                // when the user types; verifyInfo then refreshes the submit button.
                entity.setCardNumber(mEditNumber.getText().toString());
                verifyInfo();
            }
        });

        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern as the ID number: the name is written into entity on every edit,
                // then the button state is recomputed.
                entity.setTrueName(mEditName.getText().toString());
                verifyInfo();
            }
        });

        findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service agreement text, passing its title and the key "4" to
                // Utils.goToWord.
                Utils.goToWord(context, getString(R.string.agree_service_agreement),"4");
            }
        });
    }

    @Override
    protected void initData() {
        // Called only for its side effect; no return value is used here.
        CommonInfo.getQualification();
        // A fresh entity on each start; only the phone number is prefilled from the logged-in
        // user, and everything else arrives through the inputs.
        entity = new QualificationEntity();
        entity.setTel(obtainUserEntity().getUsername());
        cardIdEntity = new CardIdEntity();
        mTextPhone.setText(obtainUserEntity().getUsername());
        // Concatenating with an empty string makes the share id a String, so setText never treats
        // it as a string resource id.
        mTextShareId.setText(obtainUserEntity().getShare_id() + "");
        changeState();
    }

    /**
     * Colors the progress indicator from the merchant status: 1 or 2 light the second dot and the
     * first line, 4 lights all three dots and both lines, and any other value changes nothing.
     */
    private void changeState() {
        switch (obtainUserEntity().getMerchants_status()) {
            case 1:
            case 2://待审核
                mImageDot2.setImageResource(R.drawable.dot_red);
                mViewLine.setBackgroundResource(R.color.colorMain);
                break;
            case 4://认证通过
                mImageDot2.setImageResource(R.drawable.dot_red);
                mImageDot3.setImageResource(R.drawable.dot_red);
                mViewLine.setBackgroundResource(R.color.colorMain);
                mViewLine2.setBackgroundResource(R.color.colorMain);
                break;
        }
    }

    /**
     * Routes each registered click by view id; most branches open a picker for a result, and the
     * request code given here decides which onActivityResult branch handles the answer.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_authentication://进行实名认证
                // Both the verification row and its button open face verification only while
                // entity has no recorded pass; otherwise they just show a toast.
                if (!entity.isRealVerify()) {
                    startActivityForResult(new Intent(context, RealQualificationActivity.class), REQUEST_REAL_Q);
                } else {
                    XToastUtil.showToast(context, "已经通过认证");
                }
                break;
            case R.id.btn_commit_authentication://认证
                qualification();
                break;
            case R.id.view_area://地区
                // The region and bank region rows open the same area picker with type 1; only the
                // request code tells their results apart.
                startActivityForResult(new Intent(context, AddAddressAreaActivity.class).putExtra("type", 1), REQUEST_AREA);
                break;
            case R.id.view_address://详细地址
                startActivityForResult(new Intent(context, AddAddressActivity.class).putExtra("type", 1), REQUEST_ADDRESS);
                break;
            case R.id.view_id://选择渠道
                startActivityForResult(new Intent(context, IDFormActivity.class), REQUEST_ID);
                break;
            case R.id.view_bank_area://选择银行区域
                startActivityForResult(new Intent(context, AddAddressAreaActivity.class).putExtra("type", 1), REQUEST_BANK_AREA);
                break;
            case R.id.view_bank://选择银行
                // The bank picker is opened with type 0, unlike the area picker's type 1.
                startActivityForResult(new Intent(context, ChoiceBankCardActivity.class).putExtra("type", 0), REQUEST_BANK_CHOICE);
                break;
            case R.id.view_id_card://身份证
                // Each photo screen receives the current cardIdEntity, so images chosen on one
                // screen carry over to the next.
                startActivityForResult(new Intent(context, UserIconActivity.class).putExtra("data", cardIdEntity), REQUEST_CARD_ID);
                break;
            case R.id.view_face_hand_id://手拿身份证
                startActivityForResult(new Intent(context, IDIconActivity.class).putExtra("data", cardIdEntity), REQUEST_HAND_CARD_FACE);
                break;
            case R.id.view_face_hand_bank://手拿银行卡
                startActivityForResult(new Intent(context, BankIDActivity.class).putExtra("data", cardIdEntity), REQUEST_HAND_CARD_BACK);
                break;
            case R.id.btn_commit_real://实名认证
                if (!entity.isRealVerify()) {
                    startActivityForResult(new Intent(context, RealQualificationActivity.class), REQUEST_REAL_Q);
                } else {
                    XToastUtil.showToast(context, "已经通过认证");
                }

                break;
            case R.id.atn_btn_sures://"经销商入驻"
                qianYue();
                break;
        }

    }

    /**
     * Submits the full application. Status 2 only shows a wait toast, and status 4 shows a pass
     * toast and closes the screen. Any other status posts all entity fields; every response shows
     * the server message, and code 0 then opens UpdateShardActivity.
     */
    private void qianYue() {
        if (obtainUserEntity().getMerchants_status() == 2) {
            XToastUtil.showToast(context, "已经在认证中，请等待");
        } else if (obtainUserEntity().getMerchants_status() == 4) {
            XToastUtil.showToast(context, "认证通过");
            finish();
        } else {
            // No field is checked here; the send relies on verifyInfo having enabled the button
            // only for complete data, and unset fields go out as whatever entity returns for them.
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("areaIds", entity.getAreaIds());
            paramsMap.put("tel", entity.getTel());
            paramsMap.put("trueName",entity.getTrueName());
            paramsMap.put("cardNumber", entity.getCardNumber());
            paramsMap.put("areaIds", entity.getAreaIds());
            paramsMap.put("cardAddress", entity.getCardAddress());
            paramsMap.put("channel", entity.getChannel());
            paramsMap.put("bankId", entity.getBankId());
            paramsMap.put("bankCardId", entity.getBankCardId());
            paramsMap.put("acctName", entity.getAcctName());
            paramsMap.put("certId", entity.getCertId());
            paramsMap.put("phoneNum", entity.getPhoneNum());
            paramsMap.put("idCardImg", entity.getIdCardImg());
            paramsMap.put("handheldIdCardImg", entity.getHandheldIdCardImg());
            paramsMap.put("handheldBankCardImg", entity.getHandheldBankCardImg());
            paramsMap.put("truePeopleImg", entity.getTruePeopleImg());
            paramsMap.put("action", entity.getAction());

            // The load dialog is handed to the HTTP helper together with the callback;
            // getTypeReference returns null and data is never read, so only code and msg from the
            // response are used.
            x.http().post(context, "https://app.shop.example/index.php/app/yymember/editmerchantscertification",
                    paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                    new XCallback.XCallbackEntity<Object>() {
                        @Override
                        public void onFinished() {

                        }
                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            XToastUtil.showToast(context, msg);
                            if (code == 0) {
                               startActivity(new Intent(context,UpdateShardActivity.class));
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
     * bankVerify blocks a second bank check once one has passed; realVerify is copied into entity
     * when face verification returns OK.
     */
    private boolean bankVerify = false;
    private boolean realVerify = false;

    /**
     * Checks the bank card details against the server. Locally only the phone and name must be
     * non-empty; the card number and ID number are sent even if blank. On code 0 the inputs are
     * locked, their values copied into entity and bankVerify set, so later clicks only show a
     * toast; the server message is shown either way.
     */
    private void qualification() {
        if (bankVerify) {
            XToastUtil.showToast(context, "已经认证过了");
        } else {
            String phoneNum = mEditBankPhone.getText().toString();
            String acctName = mEditBankName.getText().toString();
            String cardNumber = mEditBankAccount.getText().toString();
            String certId = mEditBankIdNumber.getText().toString();

            if (TextUtils.isEmpty(phoneNum)) {
                XToastUtil.showToast(context, "手机号为空");
            } else if (TextUtils.isEmpty(acctName)) {
                XToastUtil.showToast(context, "请输入真实姓名");
            } else {
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.put("phoneNum", phoneNum);
                paramsMap.put("acctName", acctName);
                paramsMap.put("cardNumber", cardNumber);
                paramsMap.put("certId", certId);
                x.http().post(context, "https://app.shop.example/index.php/app/yymember/verifybankcard",
                        paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                        new XCallback.XCallbackEntity<Object>() {
                            @Override
                            public void onFinished() {

                            }

                            @Override
                            public void onSuccess(int code, String msg, Object data) {
                                if (code == 0) {
                                    mTextStatus.setText("已认证");
                                    bankVerify = true;
                                    mEditBankPhone.setEnabled(false);
                                    mEditBankAccount.setEnabled(false);
                                    mEditBankIdNumber.setEnabled(false);

                                    mEditSureAccount.setEnabled(false);
                                    mEditBankName.setEnabled(false);

                                    // The values reach entity only after the server accepts the
                                    // check, so the final submission carries the bank data that
                                    // passed.
                                    entity.setPhoneNum(mEditBankPhone.getText().toString());
                                    entity.setCertId(mEditBankIdNumber.getText().toString());
                                    entity.setAcctName(mEditBankName.getText().toString());
                                    entity.setBankCardId(mEditBankAccount.getText().toString());
                                    entity.setBankVerify(true);
                                    verifyInfo();
                                }
                                XToastUtil.showToast(context, msg);
                            }

                            @Override
                            public TypeReference getTypeReference() {
                                return null;
                            }
                        });
            }
        }


    }

    /**
     * Single gate for the submit button: it is enabled with the active style only when
     * entity.verifyInfo() passes and the agreement box is ticked, and otherwise it is disabled and
     * greyed. The input paths call this after they change entity.
     */
    private void verifyInfo() {
        if (entity.verifyInfo() && mCheckBox.isChecked()) {
            mBtnSure.setBackgroundResource(R.drawable.btn_register);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorMain));
            mBtnSure.setEnabled(true);
        } else {
            mBtnSure.setBackgroundResource(R.drawable.btn_user_balance);
            mBtnSure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            mBtnSure.setEnabled(false);
        }
    }

    /**
     * Ignores results that are not RESULT_OK. For OK results each branch casts the "data" extra to
     * the type its picker returns, so a picker sending a different type would throw
     * ClassCastException here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ID://选择渠道
                    IDChannelEntity channel = (IDChannelEntity) data.getSerializableExtra("data");
                    // The channel key is what the submission sends as channel; the message text is
                    // both shown and stored as channelId.
                    entity.setChannel(channel.getKey());
                    entity.setChannelId(channel.getMsg());
                    mTextChannelId.setText(channel.getMsg());
                    verifyInfo();
                    break;
                case REQUEST_AREA://选择城市
                    AddAddressAreaEntity addAddressAreaEntity = (AddAddressAreaEntity) data.getSerializableExtra("data");
                    String areaId = data.getStringExtra("areaId");
                    // The region is not stored yet: getAreaNumber first checks that the region has
                    // free slots and stores it only if it does.
                    getAreaNumber(areaId, addAddressAreaEntity);
                    break;
                case REQUEST_ADDRESS://详细地址
                    AddAddressBean bean = (AddAddressBean) data.getSerializableExtra("data");
                    // The parts are joined with no separator, e.g. city "A", area "B", address "C
                    // 1" gives "ABC 1".
                    String address = bean.getCity() + bean.getArea() + bean.getAddress();
                    entity.setCardAddress(address);
                    mTextAddress.setText(address);
                    verifyInfo();
                    break;
                case REQUEST_BANK_AREA://选择银行区域
                    AddAddressAreaEntity ent = (AddAddressAreaEntity) data.getSerializableExtra("data");
                    String aId = data.getStringExtra("areaId");
                    // For the bank region only the picked name is kept, both in entity and on the
                    // label.
                    entity.setBankArea(ent.getName());
                    mTextBankArea.setText(ent.getName());
                    verifyInfo();
                    break;
                case REQUEST_BANK_CHOICE://选择银行
                    BankEntity bankEntity = (BankEntity) data.getSerializableExtra("data");
                    // key_id is turned into a String for the bankId parameter.
                    entity.setBankId(bankEntity.getKey_id() + "");
                    entity.setBankName(bankEntity.getName());
                    mTextBank.setText(bankEntity.getName());
                    verifyInfo();
                    break;
                case REQUEST_REAL_Q://实名验证
                    RealQEntity realQEntity = (RealQEntity) data.getSerializableExtra("data");
                    // Any OK result from the verification screen counts as a pass, and its person
                    // photo path becomes truePeopleImg.
                    realVerify = true;
                    entity.setTruePeopleImg(realQEntity.getPersonPath());
                    entity.setRealVerify(realVerify);
                    mTextRealStatus.setText("已认证");
                    mTextRealStatus2.setText("已认证");
                    verifyInfo();
                    break;
                case REQUEST_CARD_ID://选择身份证
                    cardIdEntity = (CardIdEntity) data.getSerializableExtra("data");
                    // Front and back paths are joined with a comma, e.g. "f.jpg" and "b.jpg" give
                    // "f.jpg,b.jpg". Entity is updated even if one side is empty, but the status
                    // text and the button refresh happen only when both are present.
                    entity.setIdCardImg(cardIdEntity.getFace() + "," + cardIdEntity.getBack());
                    if (!TextUtils.isEmpty(cardIdEntity.getFace()) && !TextUtils.isEmpty(cardIdEntity.getBack())) {
                        mTextCardStatus.setText("已上传");
                        verifyInfo();
                    }
                    break;
                case REQUEST_HAND_CARD_FACE://选择手持身份证
                    // The returned object replaces cardIdEntity, so the next photo screen starts
                    // from it.
                    cardIdEntity = (CardIdEntity) data.getSerializableExtra("data");
                    entity.setHandheldIdCardImg(cardIdEntity.getHandFace());
                    if (!TextUtils.isEmpty(cardIdEntity.getHandFace())) {
                        mTextHandFaceStatus.setText("已上传");
                        verifyInfo();
                    }
                    break;
                case REQUEST_HAND_CARD_BACK://选择手持银行卡
                    cardIdEntity = (CardIdEntity) data.getSerializableExtra("data");
                    // Only the handheld bank card path is taken from the returned object; the
                    // status text and the button refresh wait until that path is non-empty.
                    entity.setHandheldBankCardImg(cardIdEntity.getHandBack());

                    if (!TextUtils.isEmpty(cardIdEntity.getHandBack())) {
                        mTextHandBackStatus.setText("已上传");
                        verifyInfo();
                    }
                    break;
            }
        }

    }

    /**
     * Asks the server how full the chosen region is before accepting it. With code 0, a count at
     * or above conf_count refuses the region with a toast and entity keeps its previous area;
     * otherwise areaIds, the area name and the label are updated. Example: count 3, conf_count 3
     * is refused; count 2, conf_count 3 is accepted. A non-zero code only shows the server
     * message.
     */
    private void getAreaNumber(final String areaId, final AddAddressAreaEntity addAddressAreaEntity) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("areaIds", areaId);
        paramsMap.put("type", 1);
        x.http().post(context, "https://app.shop.example/index.php/app/yymember/getareamerchantsconfig",
                paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<MerchantsConfigEntity>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, MerchantsConfigEntity data) {
                        if (code == 0) {
                            if (data.getCount() >= data.getConf_count()) {
                                XToastUtil.showToast(context, "您申请的该区域经销商名额不足，无法申请");
                            } else {
                                entity.setAreaIds(areaId);
                                entity.setArea(addAddressAreaEntity.getName());
                                mTextArea.setText(addAddressAreaEntity.getName());
                                verifyInfo();
                            }
                        } else {
                            XToastUtil.showToast(context, msg);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // Unlike the other calls, this one supplies a type reference, so the
                        // response data arrives as MerchantsConfigEntity.
                        return new TypeReference<XResult<MerchantsConfigEntity>>() {
                        };
                    }
                });
    }

    /**
     * Requests fresh user info on every resume and recolors the progress indicator once that
     * request finishes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getNewUserInfo(new BaseActivity.GetInfoBack() {
            @Override
            public void getFinish() {
                changeState();
            }
        });
    }

    /**
     * Only delegates to the superclass; qianYue calls it when the status is already 4.
     */
    @Override
    public void finish() {
        super.finish();
    }
}
