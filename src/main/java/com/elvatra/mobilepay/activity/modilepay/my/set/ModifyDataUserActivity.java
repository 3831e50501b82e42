/*
 * Screen for re-submitting a user's personal identity and bank details, with a fee confirmation
 * before the submit. onCreate finds the views, attaches listeners, then starts two requests:
 * request() fills the form and the shared ModifyDataUserCommitEntity from the server's current
 * data and unlocks editing, while requestPayMoney() fetches a fee and builds a confirmation
 * dialog. After that, every change writes into the same entity and calls verifyInfo, which gates
 * the submit button. Changes come from text edits, the agreement checkbox, picker results in
 * onActivityResult, and sticky EventBus events read in onResume. Submit shows the fee dialog if it
 * exists, otherwise commits at once, and a successful commit closes the screen.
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
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.ChoiceBankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.IDFormActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueNameActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.BankIDActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.IDIconActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.UserIconActivity;
import com.elvatra.mobilepay.entity.bean.AddAddressBean;
import com.elvatra.mobilepay.entity.home.AddAddressAreaEntity;
import com.elvatra.mobilepay.entity.home.BankEntity;
import com.elvatra.mobilepay.entity.home.IDChannelEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataUserCommitEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyDataUserRequestEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyPayEntity;
import com.elvatra.mobilepay.entity.my.set.ModifyUserEntity;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.fasterxml.jackson.core.type.TypeReference;

import org.greenrobot.eventbus.EventBus;

/**
 *修改个人资料
 */
public class ModifyDataUserActivity extends BaseActivity implements TextWatcher,CompoundButton.OnCheckedChangeListener{

    //个人资料
    //注册区域
    protected TextView registerArea;
    //注册电话
    protected EditText phone;
    //注册身份证
    protected EditText idNumbre;
    //共享ID
    protected TextView sharedId;
    //姓名
    protected EditText name;
    //身份证地址
    protected ItemOptionView address;
    //真实名字
    protected ItemOptionView trueName;
    //身份证类型
    protected ItemOptionView idForm;
    //开户银行所在地
    protected ItemOptionView openAccountArea;
    //开户银行
    protected ItemOptionView openBankCards;
    //确认账号
    protected EditText sureAccount;
    //银行卡账号
    protected EditText bankAccount;
    //身份证照片
    protected ItemOptionView idIcon;
    //手持身份证
    protected ItemOptionView handIdIcon;
    //手持银行卡
    protected ItemOptionView handBankIcon;
    //协议
    protected CheckBox agreement;
    //提交
    protected Button sures;
    /**
     * Shows the server's number value when request() returns a non-empty one.
     */
    protected TextView number;

    /**
     * Stays null until the fee response arrives, and onClick uses that to choose between
     * confirming and committing directly.
     */
    private Dialog dialog;

    /**
     * Last address received as a sticky event in onResume, handed back to the address screen so it
     * can show the current choice; null on first open.
     */
    private AddAddressBean bean;
    /**
     * Single accumulator for every submitted value: filled by request(), onResume,
     * onActivityResult and verifyInfo, and sent as-is by commit().
     */
    private ModifyDataUserCommitEntity entity;
    /**
     * Request codes for the picker screens, matched against requestCode in onActivityResult.
     */
    private final int REQUEST_ID = 99;
    private final int REQUEST_BANK_CHOICE_OPEN = 90;
    private final int REQUEST_BANK_AREA = 96;
    /**
     * Fee amount from requestPayMoney(), inserted into the confirmation dialog text.
     */
    protected String payMoney;

    /**
     * Request code handled in onActivityResult by finishing this screen.
     */
    private final int CLOSE = 291;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_data_user);
        setTopTitle(getString(R.string.certification_again));
        initView();
        initListener();
        initData();
    }

    private void initView() {
        registerArea = (TextView) findViewById(R.id.register_area);
        phone = (EditText) findViewById(R.id.phone);
        idNumbre = (EditText) findViewById(R.id.id_numbre);
        sharedId = (TextView) findViewById(R.id.shared_id);
        name = (EditText) findViewById(R.id.name);
        address = (ItemOptionView) findViewById(R.id.address);
        trueName = (ItemOptionView) findViewById(R.id.true_name);
        idForm = (ItemOptionView) findViewById(R.id.id_form);
        openAccountArea = (ItemOptionView) findViewById(R.id.open_account_area);
        openBankCards = (ItemOptionView) findViewById(R.id.open_bank_cards);
        sureAccount = (EditText) findViewById(R.id.sure_account);
        bankAccount = (EditText) findViewById(R.id.bank_account);
        idIcon = (ItemOptionView) findViewById(R.id.id_icon);
        handIdIcon = (ItemOptionView) findViewById(R.id.hand_id_icon);
        handBankIcon = (ItemOptionView) findViewById(R.id.hand_bank_icon);
        agreement = (CheckBox)findViewById(R.id.agreement);
        sures = (Button)findViewById(R.id.sures);
        number = (TextView)findViewById(R.id.number);
    }

    private void initData(){
        // The entity must exist before request() runs, because its callback writes into it.
        entity = new ModifyDataUserCommitEntity();
        // The checked-change listener is already registered, so this also runs verifyInfo on the
        // still-empty form.
        agreement.setChecked(true);
        // Inputs and pickers stay locked until request() succeeds and calls initEditStatus(true).
        initEditStatus(false);
        // Submit starts disabled. Only verifyInfo() enables it.
        analysisBtnStatus(sures,false);
        // Both requests run in parallel and may finish in either order; each success path ends
        // with verifyInfo, so the button state is correct whichever comes last.
        request();
        requestPayMoney();
    }

    private void initListener(){
        idForm.setOnClickListener(this);
        openBankCards.setOnClickListener(this);
        idIcon.setOnClickListener(this);
        name.addTextChangedListener(this);
        bankAccount.addTextChangedListener(this);
        sureAccount.addTextChangedListener(this);
        trueName.setOnClickListener(this);
        handBankIcon.setOnClickListener(this);
        handIdIcon.setOnClickListener(this);
        sures.setOnClickListener(this);
        agreement .setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        // Pickers started with startActivityForResult report back through onActivityResult; the
        // photo and address screens opened with jumpActivity report back through sticky events
        // read in onResume.
        switch (v.getId()) {
            case R.id.address://地址
                Bundle bundle = new Bundle();
                bundle.putSerializable("choice_address", bean);
                jumpActivity(AddAddressActivity.class,bundle);
                break;
            case R.id.open_account_area://开户银行地址
                startActivityForResult(new Intent(context, AddAddressAreaActivity.class).putExtra("type",1), REQUEST_BANK_AREA);
                break;
            case R.id.id_form:
                startActivityForResult(new Intent(context, IDFormActivity.class), REQUEST_ID);
                break;
            case R.id.id_icon://身份证头像
                Bundle bundle3 = new Bundle();
                // Passes the currently stored image value, possibly null, so the photo screen can
                // show what is already uploaded.
                bundle3.putString("icon_path", entity.getIdCardImg());
                jumpActivity(UserIconActivity.class,bundle3);
                break;
            case R.id.hand_id_icon://手持身份证
                Bundle bundle2 = new Bundle();
                bundle2.putString("icon_path", entity.getHandheldIdCardImg());
                jumpActivity(IDIconActivity.class,bundle2);
                break;
            case R.id.hand_bank_icon://手持银行卡
                Bundle bundle4 = new Bundle();
                bundle4.putString("icon_path", entity.getHandheldBankCardImg());
                jumpActivity(BankIDActivity.class,bundle4);
                break;
            case R.id.true_name://真实姓名
                jumpActivity(TrueNameActivity.class,null);
                break;
            case R.id.sures:
                // Before the fee response arrives the dialog is null, so submit commits without
                // any fee confirmation.
                if (dialog != null) {
                    dialog.show();
                } else {
                    commit();
                }
                break;
            case R.id.open_bank_cards:
                startActivityForResult(new Intent(context, ChoiceBankCardActivity.class).putExtra("type",0), REQUEST_BANK_CHOICE_OPEN);
                break;
            default:
                break;
        }
    }
    private void request(){
        // On success, each non-empty server field is copied into its view and, where submitted,
        // into the entity; empty values leave the defaults untouched.
        MySetFactory.sendModifyDataUserRequest(this, new XCallback.XCallbackEntity<ModifyDataUserRequestEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyDataUserRequestEntity data) {
                if(data != null){
                    // Action is set to "2" whenever data is present.
                    entity.setAction("2");
                    if (!TextUtils.isEmpty(data.getArea_names())) {
                        // Commas become spaces for display, e.g. "A,B,C" shows as "A B C".
                        registerArea.setText(data.getArea_names().replace(","," "));
                    }
                    if (!TextUtils.isEmpty(data.getUsername())) {
                        phone.setText(data.getUsername());
                        entity.setTel(data.getUsername());
                    }
                    if (!TextUtils.isEmpty(data.getCard_number())) {
                        idNumbre.setText(data.getCard_number());
                        entity.setCardNumber(data.getCard_number());
                    }
                    if (!TextUtils.isEmpty(data.getShare_username())) {
                        sharedId.setText(data.getShare_username());
                    }
                    if (!TextUtils.isEmpty(data.getTrue_name())) {
                        name.setText(data.getTrue_name());
                        entity.setTrueName(data.getTrue_name());
                    }
                    if (!TextUtils.isEmpty(data.getCard_address())) {
                        address.setContent(data.getCard_address());
                        entity.setCardAddress(data.getCard_address());
                    }
                    if (!TextUtils.isEmpty(data.getChannel_msg())) {
                        idForm.setContent(data.getChannel_msg());
                        entity.setChannel(data.getChannel());
                    }
                    // Both ID card images are required; they are stored joined by a comma, e.g.
                    // "x.jpg,y.jpg". If either is empty the label shows not uploaded and the
                    // entity value is left unchanged.
                    if (!TextUtils.isEmpty(data.getCard_img1()) && !TextUtils.isEmpty(data.getCard_img2())) {
                        idIcon.setContent(getResources().getString(R.string.already_upload));
                        entity.setIdCardImg(data.getCard_img1() + ","+data.getCard_img2() );
                    }else{
                        idIcon.setContent(getResources().getString(R.string.non_upload));
                    }
                    if (!TextUtils.isEmpty(data.getHand_card_img1())) {
                        handIdIcon.setContent(getResources().getString(R.string.already_upload));
                        entity.setHandheldIdCardImg(data.getHand_card_img1());
                    }else{
                        handIdIcon.setContent(getResources().getString(R.string.non_upload));
                    }
                    if (!TextUtils.isEmpty(data.getHand_bank_card_img())) {
                        handBankIcon.setContent(getResources().getString(R.string.already_upload));
                        entity.setHandheldBankCardImg(data.getHand_bank_card_img());
                    }else{
                        handBankIcon.setContent(getResources().getString(R.string.non_upload));
                    }
                    if (!TextUtils.isEmpty(data.getNumber())){
                        number.setText(data.getNumber());
                    }
                    if (!TextUtils.isEmpty(data.getAcct_name())) {
                        entity.setAcctName(data.getAcct_name());
                    }
                    if (!TextUtils.isEmpty(data.getCert_id())) {
                        entity.setCertId(data.getCert_id());
                    }
                    if (!TextUtils.isEmpty(data.getPhone_num())) {
                        entity.setPhoneNum(data.getPhone_num());
                    }
                    if (!TextUtils.isEmpty(data.getCard_id())) {
                        entity.setBankId(data.getCard_id());
                    }
                    if (!TextUtils.isEmpty(data.getArea_names())) {
                        // The bank-area label reuses the same area names, but with the commas
                        // kept, and the matching ids go into the entity.
                        openAccountArea .setContent(data.getArea_names());
                        entity.setAreaIds(data.getArea_ids());
                    }
                    // Unlike the fields above, these are set without an empty check. Filling both
                    // account fields with the same number makes them match in verifyInfo, and each
                    // setText also fires afterTextChanged.
                    openBankCards.setContent(data.getBank_name());
                    sureAccount.setText(data.getBank_number());
                    bankAccount.setText(data.getBank_number());
                }
                // Editing is unlocked even when data is null, then the button state is recomputed.
                initEditStatus(true);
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

    private void commit(){
        // Sends the accumulated entity; only the success callback closes the screen, so a failed
        // commit leaves the form open for another try.
        MySetFactory.sendModifyDataUserCommit(this, entity, new XCallback.XCallbackEntity<ModifyUserEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyUserEntity data) {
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

    private void verifyInfo(){
        // Name and bank account text are copied into the entity first, so entity.verifyInfo()
        // checks the current text rather than stale values.
        entity.setTrueName(name.getText().toString().trim());
        entity.setBankCardId(bankAccount.getText().toString().trim());
        // Enabled only when both account fields match after trimming, e.g. "123 " and "123", the
        // entity's own check passes, and the agreement is checked.
        if(TextUtils.equals(bankAccount.getText().toString().trim(),sureAccount.getText().toString().trim())
                && entity.verifyInfo() && agreement.isChecked()){
            analysisBtnStatus(sures,true);
        }else{
            analysisBtnStatus(sures,false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sticky events posted by the address and photo screens are read here, then removed so the
        // same result is not applied again on the next resume.
        AddAddressBean stickyEvent = EventBus.getDefault().getStickyEvent(AddAddressBean.class);
        if(stickyEvent != null){
            bean = stickyEvent;
            // Needs both city and area to be non-null; otherwise the bean is still kept but the
            // address is not changed. The parts are joined with no separator, and the detail
            // address is appended only when present.
            if(bean.getArea() != null && bean.getCity() != null){
                if(bean.getAddress() == null){
                    address.setContent(bean.getCity()+bean.getArea());
                    entity.setCardAddress(bean.getCity()+bean.getArea());
                }else{
                    address.setContent(bean.getCity()+bean.getArea() + bean.getAddress() );
                    entity.setCardAddress(bean.getCity()+bean.getArea() + bean.getAddress());
                }
            }
        }
        // Removed whether or not an event was present.
        EventBus.getDefault().removeStickyEvent(AddAddressBean.class);
        AddGoodsImageEntity imageEntity = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class);
        // Only non-empty image values overwrite the entity, so earlier uploads are kept. The
        // labels are then recomputed from the entity, not from the event.
        if(imageEntity != null){
            if(!TextUtils.isEmpty(imageEntity.getIcon())){
                entity.setHandheldIdCardImg(imageEntity.getIcon());
            }
            if(!TextUtils.isEmpty(imageEntity.getHandIconId())){
                entity.setIdCardImg(imageEntity.getHandIconId());
            }
            if(!TextUtils.isEmpty(imageEntity.getHandIconBank())){
                entity.setHandheldBankCardImg(imageEntity.getHandIconBank());
            }
            if (!TextUtils.isEmpty(entity.getHandheldIdCardImg())) {
                handIdIcon.setContent(getResources().getString(R.string.already_upload));
            }else{
                handIdIcon.setContent(getResources().getString(R.string.non_upload));
            }
            if (!TextUtils.isEmpty(entity.getIdCardImg())) {
                idIcon.setContent(getResources().getString(R.string.already_upload));
            }else{
                idIcon.setContent(getResources().getString(R.string.non_upload));
            }

            if (!TextUtils.isEmpty(entity.getHandheldBankCardImg())) {
                handBankIcon.setContent(getResources().getString(R.string.already_upload));
            }else{
                handBankIcon.setContent(getResources().getString(R.string.non_upload));
            }
            verifyInfo();
        }
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);
    }

    /**
     * Toggles only the user-editable name and account fields and the pickers; the registration
     * area, phone, ID number and shared ID are never touched here.
     */
    private void initEditStatus(boolean editable){
        NumberUtils.editable(name,editable);
        NumberUtils.editable(bankAccount,editable);
        NumberUtils.editable(sureAccount,editable);
        address.setClickable(editable);
        idForm.setClickable(editable);
        idIcon.setClickable(editable);
        handIdIcon.setClickable(editable);
        handBankIcon.setClickable(editable);
        openBankCards.setClickable(editable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled picker changes nothing. Each picker returns a
        // Serializable under "data", and each case stores the id, shows the label and re-verifies.
        if (resultCode == RESULT_OK){
            switch (requestCode){
                case REQUEST_BANK_AREA:
                    AddAddressAreaEntity addAddressAreaEntity = (AddAddressAreaEntity) data.getSerializableExtra("data");
                    // The area id arrives in a separate "areaId" extra, apart from the area object
                    // that supplies the label.
                    String banId = data.getStringExtra("areaId");
                    entity.setAreaIds(banId);
                    openAccountArea.setContent(addAddressAreaEntity.getName());
                    verifyInfo();
                    break;
                case REQUEST_BANK_CHOICE_OPEN:
                    BankEntity bankEntity = (BankEntity)data.getSerializableExtra("data");
                    // Concatenating with "" turns the key into the string form the entity stores.
                    entity.setBankId(bankEntity.getKey_id()  + "");
                    openBankCards.setContent(bankEntity.getName());
                    verifyInfo();
                    break;

                case REQUEST_ID:
                    IDChannelEntity channel = (IDChannelEntity) data.getSerializableExtra("data");
                    entity.setChannel(channel.getKey());
                    idForm.setContent(channel.getMsg());
                    verifyInfo();
                    break;
                case CLOSE:
                    finish();
                    break;
            }
        }
    }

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

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        verifyInfo();
    }

    private void requestPayMoney(){
        // Runs in parallel with request(). If data is null, no dialog is built and submit later
        // commits directly.
        MySetFactory.sendPrivatePayInfoRequest(context, new XCallback.XCallbackEntity<ModifyPayEntity>() {
            @Override
            public void onSuccess(int code, String msg, ModifyPayEntity data) {
                if(data != null){
                    payMoney = data.getMoney();
                    initDialog();
                    // The button state is recomputed through verifyInfo().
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
     * Only builds the dialog; it is shown from onClick. The positive button commits and the
     * negative one just dismisses it, leaving the form as is.
     */
    private void initDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The fee is placed inside HTML and shown in red, e.g. payMoney "10" appears as a
        // highlighted "￥10".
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
}
