/*
 * Form for adding a bank card. The cardholder name and ID number come from the stored user, while
 * phone, card number, bank, card type, validity and a hand-held card photo are typed in or come
 * back from other screens. Every text change and every resume runs analysisContent, which copies
 * the fields into a BankEntity and enables the next button only when the six required fields are
 * non-empty. Card type and photo path arrive as sticky EventBus events that onResume reads and
 * then removes. A camera shot of the card is sent for recognition on a background thread, and the
 * result fills in the card number and bank.
 */
package com.elvatra.mobilepay.activity.modilepay.my.bank.addbank;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.member.UserInfoEntity;
import com.elvatra.framework.utils.CramUtils;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.modilepay.my.bank.HolderBankActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.WordActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.BankIDActivity;
import com.elvatra.mobilepay.activity.zj.XBaseActivity;
import com.elvatra.mobilepay.dialog.MyDialogHandCard;
import com.elvatra.mobilepay.entity.my.bank.AddBankEntity;
import com.elvatra.mobilepay.entity.my.bank.BankEntity;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.utils.ChooseDateInterface;
import com.elvatra.mobilepay.utils.ChooseDateUtil;
import com.elvatra.mobilepay.utils.HttpUtils;
import com.elvatra.mobilepay.utils.ImageUtil;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/** 添加银行卡 */
public class AddBankActivity extends XBaseActivity implements TextWatcher {
    //上一次的数据
    int oldDataArray[] = new int[]{2017,3,24};
    /**
     * Camera helper made in onCreate. It starts the capture and reads the result, and its imgPath
     * holds the captured photo.
     */
    protected CramUtils cramUtils;
    protected TextView btTvRight;
    protected TextView cardUser;
    protected ImageView cardUserDetail;
    protected TextView idNumber;
    protected EditText phoneNumber;
    protected EditText cardNumber;
    protected ImageView cardImg;
    protected EditText bank;
    protected TextView cardType;
    protected ImageView handCardImg;
    protected TextView inputHandCard;
    protected TextView agreement;
    protected EditText validNumber;
    protected TextView valid;
    protected Button next;
    /**
     * Built in initParams, filled by analysisContent and the date picker, and passed as the
     * serializable "bank_information" extra to AddPINActivity.
     */
    protected BankEntity entity;
    /**
     * Picks what the next button does: true checks the card with the backend first, false opens
     * AddPINActivity directly.
     */
    protected boolean isVerification = false;
    /**
     * Path of the hand-held card photo. It starts empty, is replaced from the sticky
     * AddGoodsImageEntity in onResume, and is forwarded to BankIDActivity and stored in the
     * entity.
     */
    protected String imagePath = "";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_add_bank);
        cramUtils = new CramUtils(this);
    }

    @Override
    protected void initView() {

        btTvRight = (TextView) findViewById(R.id.bt_tv_right);
        cardUser = (TextView) findViewById(R.id.card_user);
        cardUserDetail = (ImageView) findViewById(R.id.card_user_detail);
        idNumber = (TextView) findViewById(R.id.id_number);
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        cardNumber = (EditText) findViewById(R.id.card_number);
        cardImg = (ImageView) findViewById(R.id.card_img);
        bank = (EditText) findViewById(R.id.bank);
        cardType = (TextView) findViewById(R.id.card_type);
        handCardImg = (ImageView) findViewById(R.id.hand_card_img);
        inputHandCard = (TextView) findViewById(R.id.input_hand_card);
        agreement = (TextView) findViewById(R.id.agreement);
        validNumber = (EditText) findViewById(R.id.valid_number);
        valid = (TextView) findViewById(R.id.valid);
        next = (Button) findViewById(R.id.next);
    }

    @Override
    protected void initParams() {
        setTopTitle(getString(R.string.add_bank_cards));
        // A fresh entity each time initParams runs, so nothing from an earlier fill carries over.
        entity = new BankEntity();
        UserEntity userEntity = obtainUserEntity();
        // With no user, the name and ID fields stay empty, so analysisContent keeps the next
        // button off.
        if (userEntity != null) {
            cardUser.setText(userEntity.getTrue_name());
            idNumber.setText(userEntity.getCard_number());
        }
        //获取系统时间
        Calendar now = Calendar.getInstance();
        // Sets the picker's start to today; for example, a Calendar.MONTH of 3 stores month 4.
        oldDataArray[0] = now.get(Calendar.YEAR);
        oldDataArray[1] = now.get(Calendar.MONTH) + 1;//注意，月份是从0开始的
        oldDataArray[2] = now.get(Calendar.DAY_OF_MONTH);
        Log.e("data", "\tyear=" + oldDataArray[0] + "\tmonth=" + oldDataArray[1] + "\tdata=" + oldDataArray[2] );
    }

    @Override
    protected void initListener() {
        btTvRight.setOnClickListener(this);
        cardUserDetail.setOnClickListener(this);
        cardImg.setOnClickListener(this);
        handCardImg.setOnClickListener(this);
        inputHandCard.setOnClickListener(this);
        cardType.setOnClickListener(this);
        next.setOnClickListener(this);
        // Watchers on all four edit fields, so every keystroke re-checks the next button.
        cardNumber.addTextChangedListener(this);
        phoneNumber.addTextChangedListener(this);
        valid.setOnClickListener(this);
        validNumber.addTextChangedListener(this);
        bank.addTextChangedListener(this);
        agreement.setOnClickListener(this);
    }

    @Override
    protected void onClick(int viewId) {
        switch (viewId) {
            case R.id.bt_tv_right:
                // 开户行
                jumpActivity(HolderBankActivity.class, null);
                break;
            case R.id.card_user_detail:
                // 持卡人信息
                MyDialogHandCard myDialogHandCard = new MyDialogHandCard(this, R.style.MyDialog);
                myDialogHandCard.show();
                break;
            case R.id.card_img:
                // 利用相机获取银行卡信息认证
                if (isPermission()) {
                    cramUtils.camera();
                } else {
                    getPermission();
                }
                break;
            case R.id.card_type:
                // 卡的类型
                jumpActivity(BankTypeActivity.class, null);
                break;
            case R.id.valid:
                // 选择日期
                ChooseDateUtil dateUtil =new ChooseDateUtil();
                // The picker opens at oldDataArray and then replaces it with the chosen date, so
                // reopening the picker shows the last choice.
                dateUtil.createDialog(this, oldDataArray, new ChooseDateInterface() {
                    @Override
                    public void sure(int[] newDateArray) {
                        oldDataArray = newDateArray;
                        String data = newDateArray[0] + "";
                        // Validity is stored as month then year mod 100, and the label as
                        // year-month. For example, [2025, 3, 24] shows "2025-03" and stores
                        // "0325", while [2030, 12, 1] shows "2030-12" and stores "1230".
                        if (newDateArray[1] < 10) {
                            data += "-0" + newDateArray[1];
                            entity.setValidity("0" + newDateArray[1] + newDateArray[0] % 100);
                        } else {
                            data += "-" + newDateArray[1];
                            entity.setValidity(newDateArray[1] + "" + newDateArray[0] % 100);
                        }
                        valid.setText(data);
                    }
                });
                break;
            case R.id.hand_card_img:
                // 拍照认证
                Bundle bundle = new Bundle();
                // Passes the current photo path, which is empty until a photo has come back.
                bundle.putString("icon_path", imagePath);
                jumpActivity(BankIDActivity.class, bundle);
                break;
            case R.id.input_hand_card:
                // 跳转到样例图片
                jumpActivity(SamplePhotoActivity.class, null);
                break;
            case R.id.agreement:
                // 快捷支付及相关协议
                goToWord("快捷支付及相关协议", "3");
                break;
            case R.id.next:
                // Both branches end at AddPINActivity with the same extra; the verify branch gets
                // there only after the server accepts the card.
                if (isVerification) {
                    // 验证 可以跳转
                    verificationBankCard();
                } else {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("bank_information", entity);
                    jumpActivity(AddPINActivity.class, bundle2);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type 1 shows extra_card and any other positive type shows keep_card. A zero or negative
        // type, or no event at all, leaves the label as it is.
        AddBankEntity addEntity = EventBus.getDefault().getStickyEvent(AddBankEntity.class);
        if ( addEntity != null && addEntity.getType() > 0) {
            if (addEntity.getType() == 1) {
                cardType.setText(getString(R.string.extra_card));
            } else {
                cardType.setText(getString(R.string.keep_card));
            }
        }
        // Removed after reading, so a later resume does not apply the same choice again.
        EventBus.getDefault().removeStickyEvent(AddBankEntity.class);
        AddGoodsImageEntity addGoodsImageEntity = EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class);
        // Only a non-empty path overwrites imagePath, so an earlier photo is kept otherwise.
        if (addGoodsImageEntity != null && !TextUtils.isEmpty(addGoodsImageEntity.getHandIconBank())) {
            imagePath = addGoodsImageEntity.getHandIconBank();
        }
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);
        // Re-checks the form, because the card type label is one of the required fields and may
        // have just changed.
        analysisContent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo is handled only when onResultImage accepts this result and a path was
        // recorded.
        if (cramUtils.onResultImage(requestCode, resultCode, data)) {
            if (!TextUtils.isEmpty(cramUtils.imgPath)) {
                // Encoding the image and the request run off the main thread; the success handler
                // goes back through runOnUiThread before it touches any view.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        HttpUtils.verifyBankCard(AddBankActivity.this, ImageUtil.getInstance().bitmapToString(cramUtils.imgPath), new HttpUtils.CallBack() {
                            @Override
                            public void success(final String result) {
                                AddBankActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            JSONObject jsonObject = new JSONObject(result);
                                            // A code of the string "0" counts as recognized.
                                            // Setting cardno and bankname fires the text watchers,
                                            // which then re-check the form.
                                            if (TextUtils.equals(jsonObject.optString("code"), "0")) {
                                                // 认证成功
                                                JSONObject json = jsonObject.getJSONObject("bankCard");
                                                cardNumber.setText(json.optString("cardno"));
                                                bank.setText(json.optString("bankname"));
                                            } else {
                                                toast("认证失败");
                                            }
                                        } catch (JSONException e) {
                                            Log.e("AddBankActivity", "解析错误");
                                            toast("认证失败");
                                        }
                                    }
                                });
                            }

                            @Override
                            public void fail() {
                                // Logs and shows the failure toast; the card number and bank
                                // fields stay unchanged.
                                Log.e("AddBankActivity", "fail");
                                toast("认证失败");
                            }
                        });
                    }
                }).start();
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
        analysisContent();
    }

    @Override
    protected void analysisContent() {
        // The six required fields; validNumber and imagePath are copied into the entity but are
        // not checked.
        if (!TextUtils.isEmpty(cardUser.getText().toString()) &&
                !TextUtils.isEmpty(idNumber.getText().toString()) &&
                !TextUtils.isEmpty(phoneNumber.getText().toString()) &&
                !TextUtils.isEmpty(cardNumber.getText().toString()) &&
                !TextUtils.isEmpty(bank.getText().toString()) &&
                !TextUtils.isEmpty(cardType.getText().toString())) {
            entity.setNumber(validNumber.getText().toString());
            entity.setImagePath(imagePath);
            entity.setCardUser(cardUser.getText().toString());
            entity.setIdNumber(idNumber.getText().toString());
            entity.setPhoneNumber(phoneNumber.getText().toString());
            entity.setCardNumber(cardNumber.getText().toString());
            entity.setBank(bank.getText().toString());
            // The label "信用卡" (credit card) maps to card type "2", and any other label maps to
            // "1".
            if (TextUtils.equals(cardType.getText().toString(), "信用卡")) {
                entity.setCardType("2");
            } else {
                entity.setCardType("1");
            }
            analysisBtnStatus(next, true);
        } else {
            analysisBtnStatus(next, false);
        }
    }

    /** 验证结算卡信息 */
    private void verificationBankCard() {
        // Sends phone, name, card number and ID number as phoneNum, acctName, cardNumber and
        // certId, with a loading dialog shown during the request.
        ParamsMap map = new ParamsMap();
        map.put("phoneNum", entity.getPhoneNumber());
        map.put("acctName", entity.getCardUser());
        map.put("cardNumber", entity.getCardNumber());
        map.put("certId", entity.getIdNumber());
        x.http().post(this, "http://app.backend.example/index.php/app/yymember/verifybankcard", map, CustomDialogUtil.showLoadDialog(context, getString(R.string.verifications)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                // Code 0 moves on to AddPINActivity with the entity; any other code shows the
                // server's message and stays on the form.
                if (code == 0) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("bank_information", entity);
                    jumpActivity(AddPINActivity.class, bundle2);
                } else {
                    toast(msg);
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

    /** 跳转到页面 */
    public void goToWord(String title, String type) {
        // The contract page address carries the type plus the current user's username and token as
        // query parameters; getUserInfo is cast to UserInfoEntity to read username.
        String httpWeb = "http://app.backend.example/index.php/app/yycommon/getplatformcontract?type=" + type + "&uid=" + ((UserInfoEntity) x.user().getUserInfo()).username + "&token=" + x.user().getUserInfo().token;
            Intent intent = new Intent(context,WordActivity.class);
            intent.putExtra("url", httpWeb);
            intent.putExtra("title", title);
            // Opened for a result with request code 0x123.
            startActivityForResult(intent, 0x123);
    }
}
