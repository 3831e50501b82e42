/*
 * Runs the merchant's collect-money screen. It shows a QR code for the user's shop payment page
 * and mirrors the number pad into the amount field. When a payment-method button is tapped, it
 * posts the amount, method, note and settlement choice to the server and opens a code screen with
 * the payment link that comes back. onClick routes every tap. It sets the shared fields type
 * (payment method) and type2 (T0 or T1 settlement), which jumpCode and the static-code screen read
 * later. Scanner, shop-picker and contact-picker results come back through onActivityResult, keyed
 * by the REQUEST_* codes. Granted permissions lead onRequestPermissionsResult to call save or
 * getContact again.
 */
package com.elvatra.mobilepay.activity.modilepay.home.accept;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.member.UserInfoEntity;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.WordActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.dialog.InputDialog;
import com.elvatra.mobilepay.utils.Utils;
import com.elvatra.mobilepay.view.myview.NumInputView;
import com.xys.libzxing.zxing.activity.CaptureActivity;
import com.xys.libzxing.zxing.encoding.EncodingUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class AcceptMoneyActivity extends BaseTitleActivity {
    private ImageView imageViewAcceptMoney;
    /**
     * Has two roles: it is the request code for the storage permission asked in save(), and the
     * activity request code for the contact picker started by getContact(). The two callbacks
     * receive it on separate paths, so the code value alone is shared.
     */
    private final int REQUEST_SMS = 99;
    private final int REQUEST_PREMISSION_CONTACT = 98;
    private final int REQUEST_SCAN = 97;
    private final int REQUEST_SHOP = 96;
    /**
     * Reset to empty by getContact, filled in onActivityResult with the picked contact's last
     * phone number, and read by sendSms to build the smsto address.
     */
    private String phoneNumber;
    private TextView textViewAccept, textViewOrder;
    private TextView mTextAli, mTextWx, mTextName, mTextNote;
    private TextView mTextScan, mTextYl;
    private TextView mEditMoney;
    private NumInputView numInputView;
    private NumInputView.NumberInputListener listener;
    /**
     * type is the payment method sent as "type": 2 for the Alipay button, 1 for WeChat, 3 for
     * UnionPay, and 0 before any of them is pressed. type2 is the settlement option sent as "t": 0
     * after view_t0 is tapped, 1 after view_t1, and 1 by default.
     */
    private int type, type2 = 1;// 收款方式
    private CheckBox mCheckBox;
    private TextView mTextT0, mTextT1;
    private ViewGroup mViewT0, mViewT1, mViewExplain;
    /**
     * Set from the text entered in the InputDialog. jumpCode sends the note view's text, not this
     * field.
     */
    private String note;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accept_money);
        setTopTitle(R.string.accept_money);
    }

    /**
     * Created in initViews and given its listener in initListener, so initViews has to run before
     * initListener.
     */
    private InputDialog dialog;

    @Override
    protected void initViews() {
        dialog = new InputDialog(context);
        imageViewAcceptMoney = (ImageView) findViewById(R.id.and_iv_accept_money_code);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mViewT0 = (ViewGroup) findViewById(R.id.view_t0);
        mViewT1 = (ViewGroup) findViewById(R.id.view_t1);
        mTextT1 = (TextView) findViewById(R.id.text_t1);
        mTextT0 = (TextView) findViewById(R.id.text_t0);
        textViewAccept = (TextView) findViewById(R.id.asd_tv_my_accept);
        textViewOrder = (TextView) findViewById(R.id.asd_tv_sale_order);
        mTextName = (TextView) findViewById(R.id.text_name);
        mTextScan = (TextView) findViewById(R.id.text_scan);
        mTextAli = (TextView) findViewById(R.id.text_ali);
        mTextWx = (TextView) findViewById(R.id.text_wx);
        mTextYl = (TextView) findViewById(R.id.text_yl);
        mTextNote = (TextView) findViewById(R.id.text_note);
        mEditMoney = (TextView) findViewById(R.id.edit_money);
        numInputView = (NumInputView) findViewById(R.id.input_view);
        mViewExplain = (ViewGroup) findViewById(R.id.view_explain);
    }

    @Override
    protected void initListener() {
        dialog.setListener(new InputDialog.InputListener() {
            @Override
            public void input(String content) {
                note = content;
            }
        });
        // Each value the number pad reports replaces the amount text. That text is the amount that
        // jumpCode, save and the scan-to-pay path read.
        listener = new NumInputView.NumberInputListener() {
            @Override
            public void input(String num) {
                mEditMoney.setText(num);
            }
        };
        // Every clickable view is wired to this activity, so all taps end up in the single onClick
        // switch below.
        mViewT0.setOnClickListener(this);
        mViewT1.setOnClickListener(this);
        numInputView.setListener(listener);
        imageViewAcceptMoney.setOnClickListener(this);
        mTextNote.setOnClickListener(this);
        mTextScan.setOnClickListener(this);// 扫一扫
        mTextAli.setOnClickListener(this);// 支付宝二维码
        mTextWx.setOnClickListener(this);// 微信二维码
        mTextYl.setOnClickListener(this); // 银联二维码
        textViewAccept.setOnClickListener(this);
        textViewOrder.setOnClickListener(this);
        mViewExplain.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The empty-string concatenation turns a null username into the literal text "null"
        // instead of passing null to setText.
        mTextName.setText("" + obtainUserEntity().getUsername());
        // Encodes the shop payment page URL, ending with the user's uid, as a 500x500 bitmap.
        // onClick sends the same URL to AcceptCode4Activity, so the two strings have to change
        // together.
        Bitmap qrCode = EncodingUtils.createQRCode("http://app.paysite.example/index.php/app/yyshop/htmlPay/shop_id/" + obtainUserEntity().uid, 500, 500, null);
        imageViewAcceptMoney.setImageBitmap(qrCode);
    }

    /**
     * 事件跳转
     */
    @Override
    public void onClick(View v) {
        // The scan button and the three payment-method buttons do nothing but show a toast unless
        // the on-site-transaction check box is ticked.
        switch (v.getId()) {
            case R.id.text_scan: // 扫一扫
                if (mCheckBox.isChecked()) {
                    Intent openCameraIntent = new Intent(context, CaptureActivity.class);
                    startActivityForResult(openCameraIntent, REQUEST_SCAN);
                } else
                    XToastUtil.showToast(context, "需先选中“现场交易 货已签收”");
                break;
            case R.id.and_iv_accept_money_code:
                // 收款界面
                Intent intent = new Intent(context, AcceptCode4Activity.class).putExtra("url", "http://app.paysite.example/index.php/app/yyshop/htmlPay/shop_id/" + obtainUserEntity().uid).putExtra("type", type2);
                startActivity(intent);
                break;
            case R.id.text_note:
                // The shop picker opens only when the username is non-empty, and receives the
                // username as "phone". Its result comes back under REQUEST_SHOP.
                if (!TextUtils.isEmpty(obtainUserEntity().getUsername())) {
                    startActivityForResult(new Intent(context, ShopListActivity.class).putExtra("phone", obtainUserEntity().getUsername()), REQUEST_SHOP);
                }
                break;
            case R.id.view_explain:
                // Opens the fee explanation page, which is platform contract type 6, with the
                // username and login token as query parameters.
                startActivity(new Intent(context, WebActivity.class).putExtra("title", "费用说明").putExtra("url", "http://app.paysite.example/index.php/app/yycommon/getplatformcontract?type=6&uid=" + ((UserInfoEntity) x.user().getUserInfo()).username + "&token=" + x.user().getUserInfo().token));
                break;
            case R.id.view_t0:
                // Only the local selection changes here: type2 is set and the two views toggle so
                // that exactly one looks selected. Nothing is sent until a code is requested.
                type2 = 0;
                mViewT0.setSelected(true);
                mViewT1.setSelected(false);
                break;
            case R.id.view_t1:
                type2 = 1;
                mViewT0.setSelected(false);
                mViewT1.setSelected(true);
                break;
            case R.id.text_ali:
                if (mCheckBox.isChecked()) {
                    // For example, with 50 typed and the box ticked, Alipay sets type 2, and
                    // jumpCode posts money=50, type=2, t=type2.
                    type = 2;
                    jumpCode();
                } else
                    XToastUtil.showToast(context, "需先选中“现场交易 货已签收”");
                break;
            case R.id.text_wx:
                if (mCheckBox.isChecked()) {
                    type = 1;
                    jumpCode();
                } else
                    XToastUtil.showToast(context, "需先选中“现场交易 货已签收”");
                break;
            case R.id.text_yl:
                if (mCheckBox.isChecked()) {
                    type = 3;
                    jumpCode();
                } else
                    XToastUtil.showToast(context, "需先选中“现场交易 货已签收”");
                break;
            case R.id.asd_tv_my_accept:
                jumpActivity(MyAcceptActivity.class, null);
                break;
            case R.id.asd_tv_sale_order:
                jumpActivity(SaleOrderActivity.class, null);
                break;
        }
    }

    private void jumpCode() {
        // Only emptiness is checked here. The text is sent to the server as typed and is parsed to
        // a float only after a successful response.
        String record = mEditMoney.getText().toString();
        if (TextUtils.isEmpty(record))
            XToastUtil.showToast(context, "请填写金额");
        else {
            ParamsMap params = new ParamsMap();
            params.put("money", record);
            params.put("type", type);
            params.put("note", mTextNote.getText().toString());
            params.put("t", type2);
            // Shows a loading dialog while the request is running. onFinished is empty, so the
            // dialog's handling is left to the http layer.
            x.http().post(context, "http://app.paysite.example/index.php/app/yymember/createcollectmoney", params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        // A code of 0 means success, and "data" is then a plain string holding the
                        // payment link. Any other code shows the server's "msg" as a toast.
                        int code = data.getInt("code");
                        if (code == 0) {
                            // Kept in the url field, which sendSms also reads for the SMS body.
                            url = data.getString("data");
                            // Maps the method to the next screen. WeChat (type 1) opens
                            // AcceptCode3Activity with type 1, and Alipay (type 2) opens it with
                            // type 0, both with the amount as a float. UnionPay (type 3) opens
                            // WebActivity, passing the link as "data".
                            if (type == 1)
                                startActivity(new Intent(context, AcceptCode3Activity.class).putExtra("url", url).putExtra("money", Float.valueOf(mEditMoney.getText().toString())).putExtra("type", 1));
                            else if (type == 2)
                                startActivity(new Intent(context, AcceptCode3Activity.class).putExtra("url", url).putExtra("money", Float.valueOf(mEditMoney.getText().toString())).putExtra("type", 0));
                            else if (type == 3)
                                startActivity(new Intent(context, WebActivity.class).putExtra("data", url).putExtra("title", "银联"));
                        } else {
                            String msg = data.getString("msg");
                            XToastUtil.showToast(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    private String url;

    // 保存二维码
    private void save() {
        // On API 23 and above, a missing storage permission triggers a request and an early
        // return. onRequestPermissionsResult then calls save() again once the permission is
        // granted.
        if (Build.VERSION.SDK_INT >= 23) {
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_SMS);
                return;
            }
        }
        String record = mEditMoney.getText().toString();
        if (TextUtils.isEmpty(record))
            XToastUtil.showToast(context, "请填写金额");
        else {
            ParamsMap params = new ParamsMap();
            params.put("money", record);
            // Calls the same endpoint as jumpCode but sends only the amount. Here the response's
            // "data" is read as an object with a "url" field, not as a string.
            x.http().post(context, "http://app.paysite.example/index.php/app/yymember/createcollectmoney", params, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackJson() {
                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(JSONObject data) {
                    try {
                        int code = data.getInt("code");
                        if (code == 0) {
                            JSONObject object = data.getJSONObject("data");
                            url = object.getString("url");
                            // The returned link is rendered as a 500x500 QR bitmap and written to
                            // the gallery. The toast reports whether saveImageToGallery returned
                            // true.
                            Bitmap bitmap = EncodingUtils.createQRCode(url, 500, 500,
                                    null);
                            boolean isSave = Utils.saveImageToGallery(
                                    context, bitmap);
                            if (isSave)
                                XToastUtil.showToast(context, "保存成功");
                            else
                                XToastUtil.showToast(context, "保存失败");
                        } else {
                            String msg = data.getString("msg");
                            XToastUtil.showToast(context, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 跳转至联系人界面
     */
    private void getContact() {
        // Cleared first, so a number from an earlier pick cannot be sent if the newly picked
        // contact has no phone.
        phoneNumber = "";
        Intent i = new Intent();
        i.setAction(Intent.ACTION_PICK);
        i.setData(ContactsContract.Contacts.CONTENT_URI);
        // The chosen contact comes back through onActivityResult in its REQUEST_SMS branch.
        startActivityForResult(i, REQUEST_SMS);
    }

    /**
     * 发送短信
     */
    private void sendSms() {
        // Opens the SMS composer addressed to phoneNumber, with the most recently stored payment
        // link as the body.
        Uri smsToUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
        intent.putExtra("sms_body", "支付链接:" + url);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PREMISSION_CONTACT) {
            // Each requested permission has one entry here. Every granted entry calls getContact,
            // and every denied one shows a toast.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    getContact();
                } else {
                    XToastUtil.showToast(context, "请授予联系人权限");
                }
            }
        } else if (requestCode == REQUEST_SMS) {
            // save() requests a single permission, so this loop runs once: granted calls save()
            // again, denied shows a toast.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    save();
                } else {
                    XToastUtil.showToast(context, "请授予权限以保存收款码");
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 回调函数
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Any other result code skips the inner switch and goes
        // straight to super.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_SHOP:// 选择商品名称
                        // A product picked from the shop list puts its name in the note field and
                        // its price in the amount. The next payment request therefore uses that
                        // product's price.
                        String name = data.getStringExtra("name");
                        String price = data.getStringExtra("price");
                        mTextNote.setText(name);
                        mEditMoney.setText(price);
                        break;
                    case REQUEST_SCAN: // 扫描
                        String result = data.getStringExtra("result");
                        if (!TextUtils.isEmpty(result)) {
                            if (result.contains("http://") || result.contains("https://")) {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse(result));
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            } else {
                                Pattern pattern = Pattern.compile("[0-9]*");
                                Matcher matcher = pattern.matcher(result);
                                if (matcher.matches()) {
                                    startActivity(new Intent(context, PayActivity.class).putExtra("type", 3).putExtra("data", result).putExtra("money", mEditMoney.getText().toString()));
                                }
                            }
                        }
                        break;
                    case REQUEST_SMS:
                        // These early returns leave the whole method, so super.onActivityResult is
                        // not reached for an empty contact result.
                        if (data == null) {
                            return;
                        }
                        // 获得联系人 Uri。
                        Uri contactData = data.getData();
                        if (contactData == null) {
                            return;
                        }
                        // Reads the picked contact. HAS_PHONE_NUMBER comes back as the string "1"
                        // when the contact has a number, and is turned into "true" or "false"
                        // before being parsed.
                        Cursor cursor = this.managedQuery(contactData, null, null, null, null);
                        if (cursor.moveToFirst()) {
                            // 获得 contact id 。
                            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                            if (hasPhone.equalsIgnoreCase("1")) {
                                hasPhone = "true";
                            } else {
                                hasPhone = "false";
                            }
                            // 如果 hasPhone 为 true ，则获得与该联系人关联的电话信息。
                            if (Boolean.parseBoolean(hasPhone)) {
                                // Selects phone rows whose CONTACT_ID equals the picked id. The
                                // loop overwrites phoneNumber on each row, so with two numbers the
                                // second one is kept.
                                Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                                // 取该联系人的最后一个电话号码
                                while (phones.moveToNext()) {
                                    phoneNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                                }
                                // 关闭 Cursor .
                                phones.close();
                                // The SMS composer opens only when at least one number was found.
                                if (!TextUtils.isEmpty(phoneNumber)) {
                                    sendSms();
                                }
                            }
                        }
                        break;
                }
                break;
            default:
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the soft keyboard on every focus change, whether focus is gained or lost.
        Utils.hideKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void goToWord(String title, String type) {
        // Builds the contract page URL for the given type with username and token, and opens
        // WordActivity under request code 3875. onActivityResult has no case for that code, so
        // only super receives its result.
        String httpWeb = "http://app.paysite.example/index.php/app/yycommon/getplatformcontract" + "?type=" + type + "&uid=" + ((UserInfoEntity) x.user().getUserInfo()).username + "&token=" + x.user().getUserInfo().token;
        Intent intent = new Intent(context, WordActivity.class);
        intent.putExtra("url", httpWeb);
        intent.putExtra("title", title);
        startActivityForResult(intent, 3875);
    }

}
