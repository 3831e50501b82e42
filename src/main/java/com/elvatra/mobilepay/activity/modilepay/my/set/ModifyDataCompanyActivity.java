/*
 * Loads the company record for editing and submits the edited record after the user confirms a
 * fee. onCreate binds the views, creates one commit entity and starts two independent requests.
 * The first fills the views and the entity from the stored record and unlocks editing; the second
 * stores the fee and builds the confirmation dialog. Edits reach the entity through the text
 * watcher, the picker results in onActivityResult and a sticky IconEntity read in onResume, and
 * each of these paths ends in verifyInfo, which switches the submit button. Confirming the dialog
 * sends the entity; a returned company id opens the fee screen, and an OK result from it finishes
 * this screen too.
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
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.NumberUtils;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.ChoiceBankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.CompanyTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.HandAccountLicenseActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.HandCardImgActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.HandLicenseActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.LicenseChapterActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.OtherCertificatesActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.ScenarioActivity;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.entity.home.IDChannelEntity;
import com.elvatra.mobilepay.entity.my.set.IconEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyCompanyEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataCompanyCommitEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataCompanyRequestEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyPayEntity;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改资料(企业资料)
 */
public class ModifyDataCompanyActivity extends BaseActivity implements TextWatcher {

    /**
     * Read-only label filled from the loaded record's number; it is never copied into the commit
     * entity.
     */
    protected TextView number;
    protected TextView legalPerson;
    protected TextView legalPersonCheck;
    protected EditText enterpriseName;
    protected EditText licenseNumber;
    protected TextView companyCheck;
    protected TextView enterpriseType;
    protected TextView openAccountArea;
    protected ItemOptionView selectBank;
    protected EditText openBanks;
    protected EditText bankAccount;
    protected EditText bankAccountAgain;
    protected ItemOptionView handCardImg;
    protected ItemOptionView handLicense;
    protected ItemOptionView handAccountLicense;
    protected ItemOptionView licenseChapter;
    protected ItemOptionView otherCertificates;
    protected ItemOptionView scenario;
    protected Button sure;

    /**
     * Single store of every value that commit sends. It is created in initData before either
     * request starts, because the request callbacks, onResume and verifyInfo all write into it.
     */
    private ModifyDataCompanyCommitEntity entity;// 提交数据

    /**
     * Request codes that onActivityResult switches on, so the values must stay distinct. Both bank
     * rows use this one code, so either row's result updates both bank views.
     */
    private final int REQUEST_BANK_CHOICE_OPEN = 90;//银行
    private final int REQUEST_ID = 99;//公司性质
    private final int REQUEST_BANK_AREA = 96;//地区
    /**
     * Request code for the fee screen opened after a successful commit; an OK result from that
     * screen finishes this activity as well.
     */
    private final int CLOSE = 291;//提交成功
    /**
     * Fee text from requestPayMoney. It is null until that reply arrives, and while it is empty a
     * tap on submit does nothing.
     */
    protected String payMoney;
    /**
     * Created only in initDialog, after the fee is known. The empty-payMoney check in onClick
     * keeps it from being shown before it exists.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_data_company);
        setTopTitle(getString(R.string.company_certification));
        // initView has to run before initData, because the request callbacks that initData starts
        // write into these views.
        initView();
        initData();
        initListener();
    }

    private void initView() {
        legalPerson = (TextView) findViewById(R.id.legal_person);
        legalPersonCheck = (TextView) findViewById(R.id.legal_person_check);
        enterpriseName = (EditText) findViewById(R.id.enterprise_name);
        licenseNumber = (EditText) findViewById(R.id.license_number);
        companyCheck = (TextView) findViewById(R.id.company_check);
        enterpriseType = (TextView) findViewById(R.id.enterprise_type);
        openAccountArea = (TextView) findViewById(R.id.open_account_area);//开户行所在地
        selectBank = (ItemOptionView) findViewById(R.id.select_bank);
        openBanks = (EditText) findViewById(R.id.open_banks);//开户行支行
        bankAccount = (EditText) findViewById(R.id.bank_account);
        bankAccountAgain = (EditText) findViewById(R.id.bank_account_again);
        handCardImg = (ItemOptionView) findViewById(R.id.hand_card_img);
        handLicense = (ItemOptionView) findViewById(R.id.hand_license);
        handAccountLicense = (ItemOptionView) findViewById(R.id.hand_account_license);
        licenseChapter = (ItemOptionView) findViewById(R.id.license_chapter);
        otherCertificates = (ItemOptionView) findViewById(R.id.other_certificates);
        scenario = (ItemOptionView) findViewById(R.id.scenario);
        sure = (Button) findViewById(R.id.sure);
        number = (TextView) findViewById(R.id.number);
    }

    private void initData() {
        // The entity is built before the requests are sent, since their success callbacks fill it.
        entity = new ModifyDataCompanyCommitEntity();
        requestData();
        requestPayMoney();
    }

    /**
     * Every clickable row shares this activity as its listener, and onClick dispatches on the view
     * id. The four EditTexts share it as their TextWatcher.
     */
    private void initListener() {
        enterpriseType.setOnClickListener(this);
        openAccountArea.setOnClickListener(this);
        selectBank.setOnClickListener(this);
        handCardImg.setOnClickListener(this);
        enterpriseType.setOnClickListener(this);
        handLicense.setOnClickListener(this);
        openBanks.setOnClickListener(this);
        handAccountLicense.setOnClickListener(this);
        licenseChapter.setOnClickListener(this);
        otherCertificates.setOnClickListener(this);
        scenario.setOnClickListener(this);
        sure.setOnClickListener(this);

        enterpriseName.addTextChangedListener(this);
        licenseNumber.addTextChangedListener(this);
        bankAccount.addTextChangedListener(this);
        bankAccountAgain.addTextChangedListener(this);

        // The form starts locked with submit disabled. Only a successful requestData reply with
        // non-null data unlocks it, so without that reply the screen stays read-only.
        setEditable(false);
        analysisBtnStatus(sure, false);
    }

    /**
     * Builds the fee confirmation. The positive button calls commit and the negative button only
     * dismisses. It is rebuilt on each successful fee reply, so it always shows the latest
     * payMoney.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // payMoney is concatenated into an HTML span, so a fee of "20" is shown as ￥20 inside the
        // coloured font tag, followed by the plain text.
        builder.setMessage(Html.fromHtml("此次资料修改需要<font color='#D71F36'>￥" + payMoney + "</font>元的手续费"))
                .setTitle("提醒")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        commit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
        dialog = builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.enterprise_type://公司性质
                startActivityForResult(new Intent(context, CompanyTypeActivity.class), REQUEST_ID);
                break;
            case R.id.open_account_area://开户行所在地
                startActivityForResult(new Intent(context, AddAddressAreaActivity.class).putExtra("type", 1), REQUEST_BANK_AREA);
                break;
            // Both bank rows open the same picker with the same request code. One result sets the
            // bank id and writes the bank name to both selectBank and openBanks.
            case R.id.select_bank:
                startActivityForResult(new Intent(context, ChoiceBankCardActivity.class).putExtra("type", 0), REQUEST_BANK_CHOICE_OPEN);
                break;
            case R.id.open_banks://开户行支行
                startActivityForResult(new Intent(context, ChoiceBankCardActivity.class).putExtra("type", 0), REQUEST_BANK_CHOICE_OPEN);
                break;
            // Each image row passes its stored path under "icon_path" and is started without a
            // result code. New paths come back in onResume from the sticky IconEntity event, not
            // through onActivityResult.
            case R.id.hand_license:
                Bundle bundle = new Bundle();
                bundle.putString("icon_path", entity.getHandLicense());
                jumpActivity(HandLicenseActivity.class, bundle);
                break;
            case R.id.hand_card_img://手持营业执照
                Bundle bundle2 = new Bundle();
                bundle2.putString("icon_path", entity.getHandCardImg1());
                jumpActivity(HandCardImgActivity.class, bundle2);
                break;
            case R.id.hand_account_license://手持开户许可证
                Bundle bundle3 = new Bundle();
                bundle3.putString("icon_path", entity.getHandAccountLicense());
                jumpActivity(HandAccountLicenseActivity.class, bundle3);
                break;
            case R.id.license_chapter:
                Bundle bundle4 = new Bundle();
                bundle4.putString("icon_path", entity.getLicenseChapter());
                jumpActivity(LicenseChapterActivity.class, bundle4);
                break;
            case R.id.other_certificates:
                Bundle bundle5 = new Bundle();
                bundle5.putString("icon_path", entity.getOtherCertificates());
                jumpActivity(OtherCertificatesActivity.class, bundle5);
                break;
            case R.id.scenario:
                Bundle bundle6 = new Bundle();
                bundle6.putString("icon_path", entity.getScenario());
                jumpActivity(ScenarioActivity.class, bundle6);
                break;
            case R.id.sure:
                // Before the fee reply arrives, payMoney is empty and the tap is ignored without
                // any message. The button is also kept disabled by verifyInfo whenever the form
                // check fails.
                if (!TextUtils.isEmpty(payMoney)) {
                    dialog.show();
                    CustomDialogUtil.setColor(dialog);
                }
                break;
        }
    }

    /**
     * Fetches the stored company record. If data is non-null, it fills the labels and fields,
     * marks each of the six image rows, copies the record into the entity, unlocks editing and
     * evaluates the submit state. If data is null, nothing changes.
     */
    private void requestData() {
        MySetFactory.sendModifyDataCompanyRequest(this, "3", "", "", new XCallback.XCallbackEntity<ModifyDataCompanyRequestEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyDataCompanyRequestEntity data) {
                if (data != null) {
                    // The legal person label shows the logged-in user's username. The entity's
                    // legal person, set below, comes from the record instead.
                    legalPerson.setText(obtainUserEntity().getUsername());
                    legalPersonCheck.setText(R.string.already_authentication);
                    // Each setText on a watched EditText fires afterTextChanged and therefore
                    // verifyInfo while the other fields are still only partly filled. The final
                    // verifyInfo call below sets the real state.
                    enterpriseName.setText(data.getEnterprise_name());
                    licenseNumber.setText(data.getLicense_number());
                    companyCheck.setText(R.string.already_checks);
                    enterpriseType.setText(data.getEnterprise_type_msg());
                    selectBank.setContent(data.getBank_name());
                    // The branch field shows the bank name as well, the same value as selectBank;
                    // the bank picker later overwrites both together.
                    openBanks.setText(data.getBank_name());
                    bankAccount.setText(data.getBank_card_number());
                    bankAccountAgain.setText(data.getBank_card_number());
                    number.setText(data.getNumber());
                    // All six rows are first reset to not uploaded. Each one then flips to
                    // uploaded only if its path in the record is non-empty, so a null or empty
                    // path reads as not uploaded.
                    handCardImg.setContent(getResources().getString(R.string.non_upload));
                    handLicense.setContent(getResources().getString(R.string.non_upload));
                    handAccountLicense.setContent(getResources().getString(R.string.non_upload));
                    licenseChapter.setContent(getResources().getString(R.string.non_upload));
                    otherCertificates.setContent(getResources().getString(R.string.non_upload));
                    scenario.setContent(getResources().getString(R.string.non_upload));
                    if (!TextUtils.isEmpty(data.getHand_card_img1())) {
                        handCardImg.setContent(getResources().getString(R.string.already_upload));
                    }
                    if (!TextUtils.isEmpty(data.getHand_license())) {
                        handLicense.setContent(getResources().getString(R.string.already_upload));
                    }
                    if (!TextUtils.isEmpty(data.getHand_account_license())) {
                        handAccountLicense.setContent(getResources().getString(R.string.already_upload));
                    }
                    if (!TextUtils.isEmpty(data.getLicense_chapter())) {
                        licenseChapter.setContent(getResources().getString(R.string.already_upload));
                    }
                    if (!TextUtils.isEmpty(data.getOther_certificates())) {
                        otherCertificates.setContent(getResources().getString(R.string.already_upload));
                    }
                    if (!TextUtils.isEmpty(data.getScenario())) {
                        scenario.setContent(getResources().getString(R.string.already_upload));
                    }

                    // The whole record goes into the entity so that fields the user never edits
                    // are still sent on commit. The card number fills both the number and its
                    // repeat.
                    entity.setKeyId(data.getKey_id());
                    entity.setLegalPerson(data.getLegal_person());
                    entity.setEnterpriseName(data.getEnterprise_name());
                    entity.setLicenseNumber(data.getLicense_number());
                    entity.setEnterpriseType(data.getEnterprise_type());
                    entity.setBankId(data.getBank_id());
                    entity.setBankCardNumber(data.getBank_card_number());
                    entity.setAgainBankCardNumber(data.getBank_card_number());
                    entity.setHandCardImg1(data.getHand_card_img1());
                    entity.setHandLicense(data.getHand_license());
                    entity.setHandAccountLicense(data.getHand_account_license());
                    entity.setLicenseChapter(data.getLicense_chapter());
                    entity.setOtherCertificates(data.getOther_certificates());
                    entity.setScenario(data.getScenario());
                    // Action is set only here, so it stays unset in the entity if this reply never
                    // arrives with data.
                    entity.setAction("2");
                    entity.setAcctName(data.getAcct_name());
                    entity.setCertId(data.getCert_id());
                    entity.setPhoneNum(data.getPhone_num());

                    // Editing is unlocked only after both the views and the entity hold the
                    // record, so the user cannot edit a half-loaded form.
                    setEditable(true);
                    verifyInfo();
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

    private void requestPayMoney() {
        // Runs in parallel with requestData and may finish before or after it. Both replies end in
        // verifyInfo, so the button state is right whichever arrives last.
        MySetFactory.sendPayInfoRequest(context, new XCallback.XCallbackEntity<ModifyPayEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyPayEntity data) {
                if (data != null) {
                    payMoney = data.getMoney();
                    initDialog();
                    // Once the fee is known, the submit state is set from the current form values.
                    verifyInfo();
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
     * Switches the text fields' editability and the rows' clickability together. openBanks is
     * never editable as text, but its clickability follows the flag, so its text is only changed
     * through the bank picker.
     */
    private void setEditable(boolean foo) {
        NumberUtils.editable(enterpriseName, foo);
        NumberUtils.editable(licenseNumber, foo);
        NumberUtils.editable(openBanks, false);
        NumberUtils.editable(bankAccount, foo);
        NumberUtils.editable(bankAccountAgain, foo);

        enterpriseType.setClickable(foo);
        openAccountArea.setClickable(foo);
        selectBank.setClickable(foo);
        openBanks.setClickable(foo);
        enterpriseType.setClickable(foo);
        handCardImg.setClickable(foo);
        handLicense.setClickable(foo);
        handAccountLicense.setClickable(foo);
        licenseChapter.setClickable(foo);
        otherCertificates.setClickable(foo);
        scenario.setClickable(foo);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * The four watched fields share one handler that ignores the Editable and re-checks the whole
     * form on any change.
     */
    @Override
    public void afterTextChanged(Editable s) {
        verifyInfo();
    }

    /**
     * Copies the trimmed text into the entity first, so the entity always matches what commit
     * would send. It then disables submit if the two account entries differ and otherwise defers
     * to entity.verifyInfo. Example: "6222 " and "6222" trim to equal values and pass on, but
     * "6222" and "6223" disable the button whatever else is filled.
     */
    private void verifyInfo() {
        entity.setEnterpriseName(enterpriseName.getText().toString().trim());
        entity.setLicenseNumber(licenseNumber.getText().toString().trim());
        entity.setBankCardNumber(bankAccount.getText().toString().trim());
        entity.setAgainBankCardNumber(bankAccount.getText().toString().trim());
        if (!TextUtils.equals(bankAccount.getText().toString().trim(),
                bankAccountAgain.getText().toString().trim())) {
            analysisBtnStatus(sure, false);
            return;
        }
        if (entity.verifyInfo()) {
            analysisBtnStatus(sure, true);
        } else {
            analysisBtnStatus(sure, false);
        }
    }


    /**
     * Applies image paths that the upload screens left as a sticky IconEntity. A non-empty path
     * overwrites the entity's value and an empty one keeps the current value. Example: an event
     * holding only a scenario path updates the scenario row, and the other five keep the paths
     * loaded from the record.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IconEntity iconEntity = EventBus.getDefault().getStickyEvent(IconEntity.class);
        if (iconEntity != null) {
            if (!TextUtils.isEmpty(iconEntity.getHandCardImg())) {
                entity.setHandCardImg1(iconEntity.getHandCardImg());//手持营业执照1
            }
            if (!TextUtils.isEmpty(iconEntity.getHandLicense())) {
                entity.setHandLicense(iconEntity.getHandLicense());//营业执照
            }
            if (!TextUtils.isEmpty(iconEntity.getHandAccountLicense())) {
                entity.setHandAccountLicense(iconEntity.getHandAccountLicense());//开户许可证
            }
            if (!TextUtils.isEmpty(iconEntity.getLicenseChapter())) {
                entity.setLicenseChapter(iconEntity.getLicenseChapter());//营业执照带法人公章
            }
            if (!TextUtils.isEmpty(iconEntity.getOtherCertificates())) {
                entity.setOtherCertificates(iconEntity.getOtherCertificates());//办公场地证明
            }
            if (!TextUtils.isEmpty(iconEntity.getScenario())) {
                entity.setScenario(iconEntity.getScenario());//商家场景
            }

            // Labels are redrawn from the entity rather than from the event, so they reflect paths
            // merged from both the record and the event.
            if (!TextUtils.isEmpty(entity.getHandCardImg1())) {
                handCardImg.setContent(getResources().getString(R.string.already_upload));
            } else {
                handCardImg.setContent(getResources().getString(R.string.non_upload));
            }
            if (!TextUtils.isEmpty(entity.getHandLicense())) {
                handLicense.setContent(getResources().getString(R.string.already_upload));
            } else {
                handLicense.setContent(getResources().getString(R.string.non_upload));
            }

            if (!TextUtils.isEmpty(entity.getHandAccountLicense())) {
                handAccountLicense.setContent(getResources().getString(R.string.already_upload));
            } else {
                handAccountLicense.setContent(getResources().getString(R.string.non_upload));
            }
            if (!TextUtils.isEmpty(entity.getLicenseChapter())) {
                licenseChapter.setContent(getResources().getString(R.string.already_upload));
            } else {
                licenseChapter.setContent(getResources().getString(R.string.non_upload));
            }

            if (!TextUtils.isEmpty(entity.getOtherCertificates())) {
                otherCertificates.setContent(getResources().getString(R.string.already_upload));
            } else {
                otherCertificates.setContent(getResources().getString(R.string.non_upload));
            }

            if (!TextUtils.isEmpty(entity.getScenario())) {
                scenario.setContent(getResources().getString(R.string.already_upload));
            } else {
                scenario.setContent(getResources().getString(R.string.non_upload));
            }
            verifyInfo();
        }
        // The event is removed even when it was null, so one upload result is applied once and not
        // again on a later resume.
        EventBus.getDefault().removeStickyEvent(IconEntity.class);
    }

    /**
     * Sends the full entity. A reply with a non-empty company id opens the fee screen for a
     * result, passing the id and the same payMoney the dialog showed. Any other reply, including
     * null data, shows the failure toast and leaves the form as it is.
     */
    private void commit() {
        MySetFactory.sendModifyDataCompanyCommit(this, entity, new XCallback.XCallbackEntity<ModifyCompanyEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyCompanyEntity data) {
                if (data != null && !TextUtils.isEmpty(data.getCompany_id())) {
                    Intent intent = new Intent(ModifyDataCompanyActivity.this, ServiceChargeActivity.class);
                    intent.putExtra("company_id", data.getCompany_id());
                    intent.putExtra("pay_money", payMoney);
                    startActivityForResult(intent, CLOSE);
                } else {
                    toast(getString(R.string.modify_default));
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or non-OK results are ignored, so the entity and views keep their previous
        // values. Each picker returns its choice as a Serializable under "data".
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_BANK_CHOICE_OPEN://选择银行
                {
                    BankEntity bankEntity = (BankEntity) data.getSerializableExtra("data");
                    // The bank key is turned into a string by concatenating it with an empty
                    // string, because the entity stores the bank id as text.
                    entity.setBankId(bankEntity.getKey_id() + "");
                    selectBank.setContent(bankEntity.getName());
                    openBanks.setText(bankEntity.getName());
                    verifyInfo();
                }
                break;
                case REQUEST_ID:// 公司性质
                {
                    IDChannelEntity idChannelEntity = (IDChannelEntity) data.getSerializableExtra("data");
                    entity.setEnterpriseType(idChannelEntity.getKey());
                    enterpriseType.setText(idChannelEntity.getMsg());
                    verifyInfo();
                }
                break;
                case REQUEST_BANK_AREA:// 开户行所在地
                {
                    AddAddressAreaEntity areaEntity = (AddAddressAreaEntity) data.getSerializableExtra("data");
                    // The area id arrives as a separate "areaId" extra and only it is stored in
                    // the entity; the entity's name is used just for the label.
                    String area = data.getStringExtra("areaId");
                    entity.setAreaIds(area);
                    openAccountArea.setText(areaEntity.getName());
                    verifyInfo();
                }
                break;
                case CLOSE:
                    // The fee screen reported OK, so this edit screen closes as well and the user
                    // does not return to the submitted form.
                    finish();
                    break;
            }
        }
    }
}
