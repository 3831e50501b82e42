/*
 * Screen for sending a red packet: it shows the balance and takes an amount, a greeting and a
 * recipient list. Tapping the add image opens RedAcceptActivity with request code 99.
 * onActivityResult parses the returned JSON into entities and shows the count in the number field.
 * send checks that amount, greeting and recipients are present, then posts them. onResume reloads
 * user info so the balance stays current after returning here.
 */
package com.elvatra.mobilepay.activity.modilepay.home.red;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.RedUserEntity;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.fasterxml.jackson.core.type.TypeReference;

import java.util.List;

/**
 * 发红包
 */

public class RedActivity extends BaseTitleActivity {
    private TextView mTextBalance;
    private EditText mEditMoney;
    private EditText mEditNumber;
    private EditText mEditContent;
    private Button mBtnSend;
    private android.widget.ImageView mImageAdd;
    /**
     * Recipients from the last successful pick; null until one returns.
     */
    private List<RedUserEntity> entities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red);
        setTopTitle(R.string.red);
    }

    @Override
    protected void initListener() {
        mImageAdd.setOnClickListener(this);
        mBtnSend.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        // Shows the cached balance at once; onResume replaces it after a fresh fetch.
        mTextBalance.setText("￥" + obtainUserEntity().getGk_balance());
    }

    @Override
    protected void initViews() {
        mTextBalance = (TextView) findViewById(R.id.text_balance);
        mEditMoney = (EditText) findViewById(R.id.edit_money);
        mEditNumber = (EditText) findViewById(R.id.edit_number);
        mEditContent = (EditText) findViewById(R.id.edit_congratulations);
        mImageAdd = (ImageView) findViewById(R.id.and_iv_add_red_recept);
        mEditMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Prefix a leading "." with "0" and allow at most two decimal places
        mEditMoney.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The decimal check looks only at the text already present, wherever the cursor
                // is. Example: "12.34" gives ".34" (length 3), so any further character is
                // dropped, even before the dot. "12.3" gives ".3" (length 2), so it still accepts
                // input.
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 3) {
                        return "";
                    }
                }
                return null;
            }
        }});
        mBtnSend = (Button) findViewById(R.id.btn_send);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.and_iv_add_red_recept:
                startActivityForResult(new Intent(context, RedAcceptActivity.class), 99);
                break;
            case R.id.btn_send:
                send();
                break;
        }
    }

    private void send() {
        String money = mEditMoney.getText().toString();
        String content = mEditContent.getText().toString();
        if (TextUtils.isEmpty(money)) {
            XToastUtil.showToast(context, "请填写红包金额");
        } else if (TextUtils.isEmpty(content)) {
            XToastUtil.showToast(context, "请填写祝福语");
        } else if (entities == null || entities.size() == 0) {
            XToastUtil.showToast(context, "请选择接收人");
        } else {
            // Every id is prefixed with a comma and the first comma is then removed. Example: ids
            // a and b build ",a,b", then "a,b". With one id it is just that id.
            String user_ids = "";
            for (int i = 0; i < entities.size(); i++) {
                user_ids = user_ids + "," + entities.get(i).getKey_id();
            }
            user_ids = user_ids.replaceFirst(",", "");

            ParamsMap paramsMap = new ParamsMap();
            paramsMap.put("user_ids", user_ids);
            paramsMap.put("money", money);
            paramsMap.put("content", content);
            // The number field is not sent. The server message is toasted whatever the outcome,
            // and the screen closes only on code 0.
            x.http().post(context, "https://app.mobilepay.example/index.php/app/yycommon/sendpacket", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)),
                    new XCallback.XCallbackEntity<Object>() {
                        @Override
                        public TypeReference getTypeReference() {
                            return null;
                        }

                        @Override
                        public void onFinished() {

                        }

                        @Override
                        public void onSuccess(int code, String msg, Object data) {
                            XToastUtil.showToast(context, msg);
                            if (code == 0) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The label is redrawn only when the refresh callback fires, so it can show the older
        // value briefly.
        getNewUserInfo(new BaseActivity.GetInfoBack() {
            @Override
            public void getFinish() {
                mTextBalance.setText("￥" + obtainUserEntity().getGk_balance());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, and each successful pick replaces the previous
        // recipient list entirely.
        if (resultCode == RESULT_OK) {
            entities = JSONUtils.getInstance().getArray(RedUserEntity.class, data.getStringExtra("data"));
            mEditNumber.setText(entities.size() + "");
        }
    }
}
