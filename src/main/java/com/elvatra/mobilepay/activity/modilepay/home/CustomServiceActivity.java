/*
 * Fetches customer-service contact details from the server and lets the user dial them. getInfo
 * posts an empty parameter map behind a loading dialog. Its JSON callback writes the parent,
 * service telephone and company QQ values into three text views. The two clickable rows read back
 * whatever those views hold and pass it to Utils.callPhone, so the views are the only store of the
 * fetched numbers. Because the callback writes into fields found in initViews, those lookups must
 * already have run when the response arrives.
 */
package com.elvatra.mobilepay.activity.modilepay.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomServiceActivity extends BaseTitleActivity {

    private TextView mTextParent;
    private TextView mTextService;
    private TextView mTextQQ;

    private ViewGroup mViewBusiness;
    private ViewGroup mViewMy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_service);
        setTopTitle(R.string.custom_service);
    }

    @Override
    protected void initViews() {
        mTextParent = (TextView) findViewById(R.id.text_parent);
        mTextService = (TextView) findViewById(R.id.text_service);
        mTextQQ = (TextView) findViewById(R.id.text_qq);

        mViewBusiness = (ViewGroup) findViewById(R.id.view_business_service);
        mViewMy = (ViewGroup) findViewById(R.id.view_my_service);
    }

    @Override
    protected void initData() {
        getInfo();
    }

    @Override
    protected void initListener() {
        mViewBusiness.setOnClickListener(this);
        mViewMy.setOnClickListener(this);
    }

    private void getInfo() {
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "http://app.payservice.example/index.php/app/yycommon/getcustomermessage", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            // A reply with code 0 fills the views from the nested data object. Any
                            // other code shows the server's msg text as a toast. If a key is
                            // missing, getString throws JSONException, which is only printed, and
                            // the views keep their layout text.
                            int code = data.getInt("code");
                            if (code == 0) {
                                JSONObject d1 = data.getJSONObject("data");
                                String company_qq = d1.getString("company_qq");
                                String customer_telephone = d1.getString("customer_telephone");
                                String parent = d1.getString("parent");
                                mTextParent.setText("" + parent);
                                mTextService.setText("" + customer_telephone);
                                mTextQQ.setText("" + company_qq);
                            } else {
                                String msg = data.getString("msg");
                                XToastUtil.showToast(context, msg);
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

    @Override
    public void onClick(View v) {
        // The "my service" row dials the parent number and the business row dials the service
        // telephone. The empty checks skip dialing while the request has not yet filled the views,
        // or after it failed.
        switch (v.getId()) {
            case R.id.view_my_service:
                if (!TextUtils.isEmpty(mTextParent.getText().toString()))
                    Utils.callPhone(context, mTextParent.getText().toString());
                break;
            case R.id.view_business_service:
                if (!TextUtils.isEmpty(mTextService.getText().toString()))
                    Utils.callPhone(context, mTextService.getText().toString());
                break;
        }
    }

}
