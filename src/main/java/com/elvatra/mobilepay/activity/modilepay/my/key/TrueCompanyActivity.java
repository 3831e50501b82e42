/*
 * Drives the enterprise merchant certification form. initData builds a QualificationBEntity and
 * requests any earlier submission from the server; when it arrives, that record replaces the
 * entity and fills the form. Each picker screen writes its result into fields of the same shared
 * entity through onActivityResult. The pickers, the two watched text fields and the agreement
 * checkbox each call verifyInfo, which enables the apply button only when entity.verifyInfo()
 * passes and the checkbox is ticked. upgrade submits only after the bank card counts as verified,
 * either through qualification or through a server record that has a holder name, and it branches
 * on the user's company merchant status, which changeState also uses to colour the progress dots.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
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
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.BuyKeyActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.ChoiceBankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.CompanySceneActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.CompanyTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.FreshChapterActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.HandleBusinessLicenseActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.HandleOpeningLicenseActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.IDIconActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.OtherDocumentsActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.entity.home.CardIdEntity;
import com.elvatra.mobilepay.entity.home.IDChannelEntity;
import com.elvatra.mobilepay.entity.home.QualificationBEntity;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * Registers itself as the click listener for every option row and both buttons, so all those taps
 * arrive in the single onClick switch below.
 */
public class TrueCompanyActivity extends BaseTitleActivity {

    /**
     * Each option row shows either the current choice or an upload status through setContent; the
     * rows hold no data of their own, which lives in entity.
     */
    private ItemOptionView itemOptionViewEnterprise;//iov企业类型
    private ItemOptionView itemOptionViewOpenAccountArea;//iov开户地区
    private ItemOptionView itemOptionViewSelectBank;//iov选择本人银行卡
    private ItemOptionView itemOptionViewChoiceBankCards;//iov选择开户行
    private ItemOptionView itemOptionViewLegalPersonHolding;//iov法人身份证
    private ItemOptionView itemOptionViewHandheldBusinessLicense;//iov手持营业执照
    private ItemOptionView itemOptionViewHandheldAccountOpeningLicense;//iov手持开户许可证
    private ItemOptionView itemOptionViewFreshChapter;//iov从新盖章
    private ItemOptionView itemOptionViewDocuments;//iov其他证件
    private ItemOptionView itemOptionViewAuthentication;//iov实地认证
    private Button buttonApply;//btn申请认证

    /**
     * Each request code pairs a launched picker with its branch in onActivityResult, so the values
     * must stay distinct from one another.
     */
    private final int REQUEST_ID = 99;//企业类型
    private final int REQUEST_AREA = 98;//省市区
    private final int REQUEST_ADDRESS = 97;//街道地址
    //开户的省市区
    private final int REQUEST_BANK_AREA = 96;
    private final int REQUEST_BANK_CHOICE = 95;//选择银行卡
    private final int REQUEST_BANK_CHOICE_OPEN = 90;//选择开户行
    private final int REQUEST_REAL_Q = 94;//真实姓名，身份证，银行卡预留手机号
    private final int REQUEST_CARD_ID = 93;//身份证正面，身份证反面，身份证开始日期，身份证结束日期
    private final int REQUEST_HAND_CARD_FACE = 92;//手持身份证正面
    private final int REQUEST_HAND_CARD_BACK = 91;//手持身份证反面
    private final int REQUEST_HAND_LICENSE = 89;//手持营业执照
    private final int REQUEST_HAND_ACCOUNT_LICENSE = 88;//手持开户许可证
    private final int REQUEST_HAND_LICENSE_CHAPTER = 87;//从新加盖章的开户许可证
    private final int REQUEST_OTHER_CERTIFICATION = 86;//其他证书
    private final int REQUEST_SCENARIO = 85;//实地认证


    /**
     * The shared form model read by verifyInfo and upgrade. getCommitInfo replaces it wholesale,
     * so values set on the first object, such as legal_person and the default bank_id, are lost if
     * the server record lacks them.
     */
    private QualificationBEntity entity;
    private EditText mEditBusinessName, mEditNumber;
    /**
     * These bank fields have no text watchers. Their values reach entity only after a successful
     * qualification call, or come from the server through setData.
     */
    private EditText mEditBankAccount, mEditBankAccountAgin, mEditBankName, mEditBankIdNumber, mEditBankPhone;

    private Button mBtnCommit;
    private CheckBox mCheckBox;
    private TextView mTextName, mTextStatus, mTextQualification;

    private ImageView mImageDot, mImageDot2, mImageDot3;
    private View mViewLine, mViewLine2;

    /**
     * Holds the last result returned by IDIconActivity and is handed back to that screen when it
     * is reopened; it is null until the first successful return.
     */
    private CardIdEntity cardIdEntity;
    /**
     * Gates upgrade and blocks repeat verification. It becomes true when qualification succeeds or
     * when setData finds a non-empty holder name, and nothing shown sets it back to false.
     */
    private boolean bankVerify = false;//认证过了

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls in initViews can only resolve their ids once this layout has been
        // set.
        setContentView(R.layout.activity_true_company);
        setTopTitle(R.string.true_company);
    }

    @Override
    protected void initViews() {
        // Each cast assumes the widget type declared in the layout; a mismatch throws
        // ClassCastException when the screen opens.
        mImageDot = (ImageView) findViewById(R.id.image_dot);
        mImageDot2 = (ImageView) findViewById(R.id.image_dot2);
        mImageDot3 = (ImageView) findViewById(R.id.image_dot3);
        mViewLine = findViewById(R.id.view_line);
        mViewLine2 = findViewById(R.id.view_line2);

        mEditBankAccount = (EditText) findViewById(R.id.edit_bank_account);
        mEditBankAccountAgin = (EditText) findViewById(R.id.edit_bank_account_again);
        mEditBusinessName = (EditText) findViewById(R.id.edit_enterprise_name);
        mEditNumber = (EditText) findViewById(R.id.edit_license_number);
        mEditBankName = (EditText) findViewById(R.id.edit_bank_name);
        mEditBankPhone = (EditText) findViewById(R.id.edit_bank_phone);
        mEditBankIdNumber = (EditText) findViewById(R.id.edit_bank_id_number);

        mTextName = (TextView) findViewById(R.id.text_name);
        mTextStatus = (TextView) findViewById(R.id.text_status);
        mTextQualification = (TextView) findViewById(R.id.text_authentication);

        itemOptionViewEnterprise = (ItemOptionView) findViewById(R.id.atn_iov_type_of_enterprise);
        itemOptionViewOpenAccountArea = (ItemOptionView) findViewById(R.id.atn_iov_open_account_area);
        itemOptionViewSelectBank = (ItemOptionView) findViewById(R.id.atn_iov_select_bank);
        itemOptionViewChoiceBankCards = (ItemOptionView) findViewById(R.id.atn_iov_choice_bank_cards);
        itemOptionViewLegalPersonHolding = (ItemOptionView) findViewById(R.id.atn_iov_legal_person_holding_id_card);
        itemOptionViewHandheldBusinessLicense = (ItemOptionView) findViewById(R.id.atn_iov_handheld_business_license);
        itemOptionViewHandheldAccountOpeningLicense = (ItemOptionView) findViewById(R.id.atn_iov_handheld_account_opening_license);
        itemOptionViewFreshChapter = (ItemOptionView) findViewById(R.id.atn_iov_copy_of_the_license_a_copy_of_the_fresh_chapter);
        itemOptionViewDocuments = (ItemOptionView) findViewById(R.id.atn_iov_other_documents);
        itemOptionViewAuthentication = (ItemOptionView) findViewById(R.id.atn_iov_true_authentication);
        // Two distinct buttons: buttonApply submits the whole application through upgrade, while
        // mBtnCommit only verifies the bank card through qualification.
        buttonApply = (Button) findViewById(R.id.atn_btn_commit_authentication);
        mBtnCommit = (Button) findViewById(R.id.btn_commit_authentication);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
    }

    @Override
    protected void initListener() {
        itemOptionViewEnterprise.setOnClickListener(this);
        itemOptionViewOpenAccountArea.setOnClickListener(this);
        itemOptionViewSelectBank.setOnClickListener(this);
        itemOptionViewChoiceBankCards.setOnClickListener(this);
        itemOptionViewLegalPersonHolding.setOnClickListener(this);
        itemOptionViewHandheldBusinessLicense.setOnClickListener(this);
        itemOptionViewHandheldAccountOpeningLicense.setOnClickListener(this);
        itemOptionViewFreshChapter.setOnClickListener(this);
        itemOptionViewDocuments.setOnClickListener(this);
        itemOptionViewAuthentication.setOnClickListener(this);
        buttonApply.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        // Ticking or unticking the agreement must re-evaluate the apply button, because verifyInfo
        // requires the box to be checked.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                verifyInfo();
            }
        });
        mEditBusinessName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // This also fires when setData calls setText, which writes the same server value
                // back into entity and refreshes the button state.
                entity.setEnterprise_name(mEditBusinessName.getText().toString());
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
                // Like the name watcher, it keeps the license number in entity in step with every
                // edit, including the text that setData fills in.
                entity.setLicense_number(mEditNumber.getText().toString());
                verifyInfo();
            }
        });
        findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the agreement title and the fixed key "4" to Utils.goToWord exactly as
                // given.
                Utils.goToWord(context, getString(R.string.agree_service_agreement), "4");
            }
        });
    }

    @Override
    protected void initData() {
        // The fresh entity starts with the legal person taken from the user profile and bank_id
        // "1". Both values last only until a successful getCommitInfo response replaces the
        // object.
        entity = new QualificationBEntity();
        entity.setLegal_person(obtainUserEntity().getTrue_name());
        mTextName.setText(obtainUserEntity().getTrue_name());
        entity.setBank_id("1");
        // The request is asynchronous, so changeState runs at once on the cached user info, while
        // the form is filled later in the network callback.
        getCommitInfo();
        changeState();//根据状态显示
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.atn_iov_type_of_enterprise://企业类型
                startActivityForResult(new Intent(context, CompanyTypeActivity.class), REQUEST_ID);
                break;
            case R.id.atn_iov_open_account_area://开户地区
                // Asks the area picker for mode 1 and reads both the area entity and a separate
                // area id string from its result.
                startActivityForResult(new Intent(context, AddAddressAreaActivity.class).putExtra("type", 1), REQUEST_BANK_AREA);
                break;
            case R.id.btn_commit_authentication://验证银行卡
                qualification();
                break;
            case R.id.atn_iov_select_bank://选择银行卡
                // This row and the next one launch the same picker with type 0. Both results write
                // the same entity.bank_id, so whichever pick comes last is the one submitted.
                startActivityForResult(new Intent(context, ChoiceBankCardActivity.class).putExtra("type", 0), REQUEST_BANK_CHOICE);
                break;
            case R.id.atn_iov_choice_bank_cards://选择开户行
                startActivityForResult(new Intent(context, ChoiceBankCardActivity.class).putExtra("type", 0), REQUEST_BANK_CHOICE_OPEN);
                break;
            case R.id.atn_iov_legal_person_holding_id_card://法人的手持身份证
                // On the first open cardIdEntity is null, so the picker gets no earlier data.
                startActivityForResult(new Intent(context, IDIconActivity.class).putExtra("data", cardIdEntity), REQUEST_HAND_CARD_FACE);
                break;
            case R.id.atn_iov_handheld_business_license://手持营业执照
                startActivityForResult(new Intent(context, HandleBusinessLicenseActivity.class), REQUEST_HAND_LICENSE);
                break;
            case R.id.atn_iov_handheld_account_opening_license://手持开户许可证
                startActivityForResult(new Intent(context, HandleOpeningLicenseActivity.class), REQUEST_HAND_ACCOUNT_LICENSE);
                break;
            case R.id.atn_iov_copy_of_the_license_a_copy_of_the_fresh_chapter://加盖公章
                startActivityForResult(new Intent(context, FreshChapterActivity.class), REQUEST_HAND_LICENSE_CHAPTER);
                break;
            case R.id.atn_iov_other_documents://其他证件
                startActivityForResult(new Intent(context, OtherDocumentsActivity.class), REQUEST_OTHER_CERTIFICATION);
                break;
            case R.id.atn_iov_true_authentication://实地认证
                startActivityForResult(new Intent(context, CompanySceneActivity.class), REQUEST_SCENARIO);
                break;
            case R.id.atn_btn_commit_authentication://提交数据申请认证
                // This is reachable only while verifyInfo has enabled the button, yet upgrade
                // still repeats the bank and completeness checks itself.
                upgrade();
                break;
        }
    }

    /**
     * 获取资料
     */
    private void getCommitInfo() {
        String action = "https://app.mobilepay.example/index.php/app/yymember/getcertificationmessage";
        ParamsMap params = new ParamsMap();
        // The value 3 is sent as given to select which certification record the server returns.
        params.put("type", 3);
        x.http().post(context, action, params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackEntity<QualificationBEntity>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(int code, String msg, QualificationBEntity qualificationAEntity) {
                // A non-zero code or a missing body leaves the locally built entity and an empty
                // form, and no message is shown.
                if (code == 0 && qualificationAEntity != null) {
                    entity = qualificationAEntity;
                    setData();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                // Tells the parser to read the XResult wrapper with a QualificationBEntity
                // payload, which is what onSuccess receives.
                return new TypeReference<XResult<QualificationBEntity>>() {
                };
            }
        });
    }

    private void setData() {
        // The server record holds the card number only once, so it is copied into the confirmation
        // value the submit request also sends.
        entity.setAgainBankCardNumber(entity.getBank_card_number());
        mEditBusinessName.setText(entity.getEnterprise_name());
        mEditNumber.setText(entity.getLicense_number());

        itemOptionViewEnterprise.setContent(entity.getEnterprise_type_msg());
        itemOptionViewOpenAccountArea.setContent(entity.getArea_names());

        itemOptionViewSelectBank.setContent(entity.getBank_name());
        // Both bank rows show the same bank_name, because only one bank_id is stored for the two
        // pickers.
        itemOptionViewChoiceBankCards.setContent(entity.getBank_name());
        // A stored holder name is taken to mean the card was verified earlier. The fields are
        // filled but, unlike after qualification, they stay editable, and later edits never reach
        // entity.
        if (!TextUtils.isEmpty(entity.getAcct_name())) {
            bankVerify = true;
            mEditBankName.setText(entity.getAcct_name());
            mEditBankIdNumber.setText(entity.getCert_id());
            mEditBankPhone.setText(entity.getPhone_num());
            mEditBankAccount.setText(entity.getBank_card_number());
            mEditBankAccountAgin.setText(entity.getBank_card_number());
        }
        //图片默认显示未上传
        itemOptionViewLegalPersonHolding.setContent("未上传");
        itemOptionViewHandheldBusinessLicense.setContent("未上传");
        itemOptionViewHandheldAccountOpeningLicense.setContent("未上传");
        itemOptionViewFreshChapter.setContent("未上传");
        itemOptionViewDocuments.setContent("未上传");
        itemOptionViewAuthentication.setContent("未上传");
    }

    /**
     * 提交数据升级
     */
    private void upgrade() {
        // The checks run in a fixed order: bank verification first, then completeness of the
        // entity, and only then the merchant status.
        if (!bankVerify) {
            XToastUtil.showToast(context, "请先认证银行卡");
        } else {
            if (!entity.verifyInfo()) {
                XToastUtil.showToast(context, "请填写所有信息后再尝试提交");
                return;
            }
            // Status 1 goes straight to BuyKeyActivity with nothing submitted, and status 4 stops
            // with a toast. Any other value, such as 0 or 2, posts the full form.
            if (obtainUserEntity().getCompany_merchants_status() == 1) {
                jumpActivity(BuyKeyActivity.class, null);
            } else if (obtainUserEntity().getCompany_merchants_status() == 4) {
                XToastUtil.showToast(context, "已经是企业商户");
            } else {
                String action = "https://app.mobilepay.example/index.php/app/yymember/enterprisebusiness";
                ParamsMap params = new ParamsMap();
                // The keys are the server's field names and must match it exactly. Each value is
                // read from entity as it stands, including values restored by setData.
                params.put("legalPerson", entity.getLegal_person());//法人姓名
                params.put("enterpriseName", entity.getEnterprise_name());//企业名称
                params.put("licenseNumber", entity.getLicense_number());//营业执照号
                params.put("enterpriseType", entity.getEnterprise_type());//企业类型
                params.put("areaIds", entity.getArea_ids());//地区id
                params.put("bankId", entity.getBank_id());//开卡所在的银行信息

                params.put("bankCardNumber", entity.getBank_card_number());//银行卡号
                params.put("againBankCardNumber", entity.getAgainBankCardNumber());//再次输入

                params.put("handCardImg1", entity.getHand_card_img1());//手持身份证正面
                params.put("handLicense", entity.getHand_license());//手持营业执照
                params.put("handAccountLicense", entity.getHand_account_license());//开户许可证
                params.put("licenseChapter", entity.getLicense_chapter());//加盖公章
                params.put("otherCertificates", entity.getOther_certificates());//其他证书
                params.put("scenario", entity.getScenario());//实地认证

                // The action value is passed through from entity unchanged.
                params.put("action", entity.getAction());
                params.put("acctName", entity.getAcct_name());//持卡人姓名
                params.put("certId", entity.getCert_id());//持卡人身份证号

                params.put("phoneNum", entity.getPhone_num());//银行卡绑定手机号
                x.http().post(context, action, params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
                    @Override
                    public void onFinished() {

                    }

                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        // The server message is shown for both success and failure, and only code
                        // 0 moves on to BuyKeyActivity.
                        XToastUtil.showToast(context, msg);
                        if (code == 0) {
                            jumpActivity(BuyKeyActivity.class, null);
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        // No payload type is given here; the callback uses only code and msg.
                        return null;
                    }
                });
            }
        }
    }

    /**
     * 验证银行卡,在添加银行卡和开户行那里获得了银行卡id，认证两次输入的银行卡号，请求接口验证
     */
    private void qualification() {
        // Once the card is verified, a second tap only shows a toast and sends no request.
        if (bankVerify) {
            XToastUtil.showToast(context, "已经认证过了");
            return;
        }
        String user_tel = mEditBankPhone.getText().toString();//银行预留手机号
        String true_name = mEditBankName.getText().toString();//持卡人姓名
        String number = mEditBankAccount.getText().toString();//银行卡号
        String id_number = mEditBankIdNumber.getText().toString();//身份证号
        // The checks run in order: phone, name, ID number, card number, then whether both card
        // entries match. Only the first failure is reported, so if both phone and name are empty,
        // only the phone message appears.
        if (TextUtils.isEmpty(user_tel)) {
            XToastUtil.showToast(context, "手机号为空");
            return;
        }
        if (TextUtils.isEmpty(true_name)) {
            XToastUtil.showToast(context, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(id_number)) {
            XToastUtil.showToast(context, "请输入开户人身份证号");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            XToastUtil.showToast(context, "请输入银行卡号");
            return;
        }
        // This is an exact string comparison, so "622201" and "622201 " count as different because
        // of the trailing space.
        if (!number.equals(mEditBankAccountAgin.getText().toString())) {
            XToastUtil.showToast(context, "两次输入的银行卡号不一致");
            return;
        }
        String action = "https://app.mobilepay.example/index.php/app/yymember/verifybankcard";
        ParamsMap params = new ParamsMap();
        params.put("phoneNum", user_tel);//手机号
        params.put("acctName", true_name);//真实姓名
        params.put("cardNumber", number);//银行卡号
        params.put("certId", id_number);//身份证号
        // Only the four typed values are sent; the chosen bank_id is not part of this verification
        // request.
        x.http().post(context, action, params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                if (code == 0) {
                    mTextStatus.setText("已认证");
                    bankVerify = true;
                    // The inputs are locked after success so the values copied into entity next
                    // stay the ones that were verified.
                    mEditBankPhone.setEnabled(false);
                    mEditBankAccount.setEnabled(false);
                    mEditBankIdNumber.setEnabled(false);
                    mEditBankAccountAgin.setEnabled(false);
                    mEditBankName.setEnabled(false);

                    // Bank data enters entity only at this point, which is why verifyInfo cannot
                    // pass on these fields before verification succeeds.
                    entity.setPhone_num(mEditBankPhone.getText().toString());//银行卡绑定手机号
                    entity.setCert_id(mEditBankIdNumber.getText().toString());//持卡人身份证号
                    entity.setAcct_name(mEditBankName.getText().toString());//持卡人姓名
                    entity.setBank_card_number(mEditBankAccount.getText().toString());//银行卡号
                    // The confirmation number is taken from the first field, since the earlier
                    // equality check made both the same.
                    entity.setAgainBankCardNumber(mEditBankAccount.getText().toString());//再次输入
                    verifyInfo();
                } else {
                    // On failure bankVerify stays false and the fields stay editable, so the user
                    // can correct them and try again.
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed picker changes nothing, and the previous values in entity and the
        // rows stay as they were.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_ID://企业类型
                // Each picker returns its result in the "data" extra. The cast assumes the picker
                // sent that exact type, and a missing extra would make the next line throw.
                IDChannelEntity channel = (IDChannelEntity) data.getSerializableExtra("data");
                entity.setEnterprise_type(channel.getKey());//企业类型
                itemOptionViewEnterprise.setContent(channel.getMsg());
                verifyInfo();
                break;
            case REQUEST_BANK_AREA://开户的省市区
                AddAddressAreaEntity addAddressAreaEntity = (AddAddressAreaEntity) data.getSerializableExtra("data");
                // The area id comes as its own string extra, while the display name comes from the
                // area entity.
                String areaId = data.getStringExtra("areaId");
                entity.setArea_ids(areaId);
                itemOptionViewOpenAccountArea.setContent(addAddressAreaEntity.getName());
                verifyInfo();
                break;
            case REQUEST_BANK_CHOICE:
                BankEntity bankEntity = (BankEntity) data.getSerializableExtra("data");
                // Concatenating with "" turns the numeric key into the string entity expects, so
                // 12 becomes "12".
                entity.setBank_id(bankEntity.getKey_id() + "");
                itemOptionViewSelectBank.setContent(bankEntity.getName());
                verifyInfo();
                break;
            case REQUEST_BANK_CHOICE_OPEN://开户银行
                BankEntity bankEntity1 = (BankEntity) data.getSerializableExtra("data");
                // This overwrites the same bank_id that the other bank picker sets, so only the
                // later choice is kept.
                entity.setBank_id(bankEntity1.getKey_id() + "");
                itemOptionViewChoiceBankCards.setContent(bankEntity1.getName());
                verifyInfo();
                break;
            case REQUEST_HAND_CARD_FACE://身份证信息
                cardIdEntity = (CardIdEntity) data.getSerializableExtra("data");
                // Only the hand-held front image from the returned card entity goes into the
                // submission; the whole object is kept for reopening the picker.
                entity.setHand_card_img1(cardIdEntity.getHandFace());
                // A null or empty image value shows not uploaded, and any other value shows
                // uploaded. The same rule is used for every upload row below.
                if (!TextUtils.isEmpty(cardIdEntity.getHandFace())) {
                    itemOptionViewLegalPersonHolding.setContent("已上传");
                } else {
                    itemOptionViewLegalPersonHolding.setContent("未上传");
                }
                verifyInfo();
                break;
            case REQUEST_HAND_LICENSE://手持营业执照
                // Each upload picker returns a single string in "data", which is stored as is and
                // later sent by upgrade.
                String hand_license = data.getStringExtra("data");
                entity.setHand_license(hand_license);
                if (!TextUtils.isEmpty(hand_license)) {
                    itemOptionViewHandheldBusinessLicense.setContent("已上传");
                } else {
                    itemOptionViewHandheldBusinessLicense.setContent("未上传");
                }
                verifyInfo();
                break;
            case REQUEST_HAND_ACCOUNT_LICENSE://手持开户许可证
                String handAccountLicense = data.getStringExtra("data");
                entity.setHand_account_license(handAccountLicense);
                if (!TextUtils.isEmpty(handAccountLicense)) {
                    itemOptionViewHandheldAccountOpeningLicense.setContent("已上传");
                } else {
                    itemOptionViewHandheldAccountOpeningLicense.setContent("未上传");
                }
                verifyInfo();
                break;
            case REQUEST_HAND_LICENSE_CHAPTER://企业章
                String handLicenseChapter = data.getStringExtra("data");
                entity.setLicense_chapter(handLicenseChapter);
                if (!TextUtils.isEmpty(handLicenseChapter)) {
                    itemOptionViewFreshChapter.setContent("已上传");
                } else {
                    itemOptionViewFreshChapter.setContent("未上传");
                }
                verifyInfo();
                break;
            // Other documents follow the same store-then-label pattern as the license uploads.
            case REQUEST_OTHER_CERTIFICATION:
                String otherCertification = data.getStringExtra("data");
                entity.setOther_certificates(otherCertification);
                if (!TextUtils.isEmpty(otherCertification)) {
                    itemOptionViewDocuments.setContent("已上传");
                } else {
                    itemOptionViewDocuments.setContent("未上传");
                }
                verifyInfo();
                break;
            // The on-site check result is stored and labelled the same way as the other uploads.
            case REQUEST_SCENARIO:
                String scenario = data.getStringExtra("data");
                entity.setScenario(scenario);
                if (!TextUtils.isEmpty(scenario)) {
                    itemOptionViewAuthentication.setContent("已上传");
                } else {
                    itemOptionViewAuthentication.setContent("未上传");
                }
                verifyInfo();
                break;
        }
    }

    /**
     * 改变状态
     */
    private void changeState() {
        // The status text comes straight from the user profile and is refreshed on each call.
        mTextQualification.setText(obtainUserEntity().getIs_true_msg());
        // Status 1 or 2 lights the second dot and the first line, and status 4 lights all three
        // dots and both lines. Any other value sets nothing, and since nothing is ever reset, an
        // earlier highlight stays on screen.
        switch (obtainUserEntity().getCompany_merchants_status()) {
            case 1:
            case 2:
                mImageDot2.setImageResource(R.drawable.dot_red);
                mViewLine.setBackgroundResource(R.color.colorMain);
                break;
            case 4:
                mImageDot2.setImageResource(R.drawable.dot_red);
                mImageDot3.setImageResource(R.drawable.dot_red);
                mViewLine.setBackgroundResource(R.color.colorMain);
                mViewLine2.setBackgroundResource(R.color.colorMain);
                break;
        }
    }

    /**
     * 判断按钮是否可点击
     */
    private void verifyInfo() {
        // Both the entity's own completeness check and the agreement checkbox must pass; the
        // button's style and its enabled state always change together.
        if (entity.verifyInfo() && mCheckBox.isChecked()) {
            buttonApply.setBackgroundResource(R.drawable.btn_register);
            buttonApply.setTextColor(getResources().getColor(R.color.colorMain));
            buttonApply.setEnabled(true);
        } else {
            buttonApply.setBackgroundResource(R.drawable.btn_user_balance);
            buttonApply.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            buttonApply.setEnabled(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user info is fetched again each time the screen resumes, including after every
        // picker returns. changeState runs only after that fetch reports it has finished.
        getNewUserInfo(new BaseActivity.GetInfoBack() {
            @Override
            public void getFinish() {
                changeState();
            }
        });//获取个人信息
    }
}
