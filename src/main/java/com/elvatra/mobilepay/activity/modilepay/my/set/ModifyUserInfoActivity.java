/*
 * Shows the merchant's stored identity-card record for re-certification, and holds the state that
 * ID-card reading and face verification use. onCreate requests the stored record, and its callback
 * fills in the card images, name, number, issuing authority and expiry. The two option rows open
 * PictureActivity with the stored hand-held ID or bank-card photo. The ID-side readers run on
 * worker threads, store the parsed JSON in fields and post message codes to the Handler, which
 * updates the views on the main thread and re-checks the confirm button. A face-recognition
 * request saves biz_no; when the activity resumes with it set, the result is queried, and a pass
 * submits the entered details.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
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
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.GetPrivateInfoEntity;
import com.elvatra.mobilepay.entity.id.Configure;
import com.elvatra.mobilepay.entity.id.IdcardEntity;
import com.elvatra.mobilepay.entity.id.Im;
import com.elvatra.mobilepay.entity.my.set.VerifyInfoEntity;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.elvatra.mobilepay.utils.HttpUtils;
import com.elvatra.mobilepay.utils.ImageUtil;
import com.elvatra.mobilepay.utils.JSONUtils;
import com.elvatra.mobilepay.utils.Utils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息变更
 */
public class ModifyUserInfoActivity extends CameraActivity {
    /**
     * Step-progress dots and connecting lines; initParams colours them from the merchant status.
     */
    private ImageView mImageDot, mImageDot2, mImageDot3;
    private View mViewLine, mViewLine2;
    private SimpleDraweeView draweeFace, draweeBack, draweeReal;
    private TextView mTextFace, mTextBack, mTextExample;
    private CheckBox mCheckBox;
    private Button mBtnSure;
    private EditText mEditName, mEditNumber;
    private TextView mTextAddress, mTextTime;

    /**
     * facePath and backPath are local image paths: analysisButton needs both, and
     * commitPrivateInfo joins them. startTime and endTime come only from the back-side reading
     * result.
     */
    private String facePath, backPath, endTime, startTime, realPath;
    /**
     * The upload methods reset these flags at their start; faceVerify becomes true only from a
     * passing handler score or a passing getResult.
     */
    private boolean faceVerify, idFaceVerify, idBackVerify;
    private ItemOptionView selectId, selectBank;

    /**
     * Set when the face-recognition request succeeds; while it is non-empty, each onResume queries
     * the verification result.
     */
    private String biz_no;
    /**
     * Stays null until getVerifyInfo succeeds with data; onClick checks it before opening a photo.
     */
    private VerifyInfoEntity verifyInfoEntity;

    /**
     * Written on worker threads just before the matching handler message is sent, and read only
     * inside handleMessage.
     */
    private JSONObject faceJson, backJson, realJson;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_user);
        // Requested once per creation; the callback writes into the view fields, so they must be
        // bound before the reply arrives.
        getVerifyInfo();
    }

    @Override
    protected void initView() {
        mImageDot = (ImageView) findViewById(R.id.image_dot);
        mImageDot2 = (ImageView) findViewById(R.id.image_dot2);
        mImageDot3 = (ImageView) findViewById(R.id.image_dot3);
        mViewLine = findViewById(R.id.view_line);
        mViewLine2 = findViewById(R.id.view_line2);
        draweeFace = (SimpleDraweeView) findViewById(R.id.img_face);
        draweeBack = (SimpleDraweeView) findViewById(R.id.img_back);
        // The stored card images are only displayed here and do not react to taps.
        draweeFace.setClickable(false);
        draweeBack.setClickable(false);

        draweeReal = (SimpleDraweeView) findViewById(R.id.img_real);
        mTextFace = (TextView) findViewById(R.id.text_face);
        mTextBack = (TextView) findViewById(R.id.text_back);
        mTextExample = (TextView) findViewById(R.id.text_example);
        mCheckBox = (CheckBox) findViewById(R.id.check_box);
        mBtnSure = (Button) findViewById(R.id.btn_sure);
        mEditName = (EditText) findViewById(R.id.edit_name);
        mEditNumber = (EditText) findViewById(R.id.edit_number);
        mTextAddress = (TextView) findViewById(R.id.text_address);
        mTextTime = (TextView) findViewById(R.id.text_time);

        selectId = (ItemOptionView) findViewById(R.id.select_id);
        selectBank = (ItemOptionView) findViewById(R.id.select_bank);
    }

    @Override
    protected void initParams() {
        setTopTitle(getString(R.string.certification_again));
        mTextExample.setOnClickListener(this);
        faceVerify = false;
        idFaceVerify = false;
        idBackVerify = false;
        // Checked by default, so whether the button is enabled depends only on the fields and
        // image paths.
        mCheckBox.setChecked(true);
        // Status 1 or 2 lights the second dot and the first line; 4 also lights the third dot and
        // second line; any other value keeps the layout's default look.
        switch (obtainUserEntity().getMerchants_status()) {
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

    @Override
    protected void initHandler() {
        // The no-argument Handler constructor binds to the current thread's looper, so this must
        // run on the main thread for the view updates below to be legal.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Codes: 0 front side read into faceJson, 1 back side read into backJson, 2
                // live-photo result in realJson, 3 reading failure.
                switch (msg.what) {
                    case 0://正面
                        try {
                            mEditName.setText(faceJson.getString("name"));
                            mEditNumber.setText(faceJson.getString("num"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1://反面
                        try {
                            mTextAddress.setText(backJson.getString("issue"));
                            // The display joins both dates with "至", while the raw start and end
                            // strings are kept separately for commitPrivateInfo.
                            mTextTime.setText(backJson.getString("start_date") + " 至 " + backJson.getString("end_date"));
                            startTime = backJson.getString("start_date");
                            endTime = backJson.getString("end_date");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://实拍照
                        try {
                            // A pass needs code "0" and a score of at least 0.56, so 0.6 passes
                            // while 0.5, or any other code, shows the failure toast.
                            String code = realJson.getString("code");
                            if ("0".equals(code)) {
                                double score = realJson.getDouble("score");
                                if (score >= 0.56) {
                                    faceVerify = true;
                                    XToastUtil.showToast(context, "认证成功");
                                } else {
                                    XToastUtil.showToast(context, "认证失败");
                                }
                            } else {
                                XToastUtil.showToast(context, "认证失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 3://错误返回
                        XToastUtil.showToast(context, "识别错误，请重新拍照上传");
                        break;
                }
                // Runs after every message code, because the name, number, address or time fields
                // may have just been filled.
                analysisButton();
            }
        };
    }

    @Override
    protected void initListener() {
        selectId.setOnClickListener(this);
        selectBank.setOnClickListener(this);
        mBtnSure.setOnClickListener(this);
        mTextExample.setOnClickListener(this);
        findViewById(R.id.text_service).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the service-agreement page, passing the fixed type argument "4".
                Utils.goToWord(context, getString(R.string.agree_service_agreement), "4");
            }
        });
        draweeReal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toast("已认证");
            }
        });
        // Initial check; while facePath or backPath is empty the button stays disabled.
        analysisButton();
    }

    private void getVerifyInfo() {
        // Posts with no parameters; the reply is parsed into XResult<VerifyInfoEntity> using the
        // TypeReference below.
        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/MerchantsCertification", new ParamsMap(), new XCallback.XCallbackEntity<VerifyInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, VerifyInfoEntity data) {
                // Code 0 with null data changes nothing; a non-zero code shows the server message.
                if (code == 0) {
                    if (data != null) {
                        verifyInfoEntity = data;
                        // The record's image fields are paths relative to the host, so the base
                        // URL is put in front of them.
                        draweeFace.setImageURI("http://app.mobilepay.example/" + data.getCard_img1());
                        draweeBack.setImageURI("http://app.mobilepay.example/" + data.getCard_img2());
                        mEditName.setText(data.getTrue_name());
                        mEditNumber.setText(data.getCard_number());
                        mTextAddress.setText(data.getIssuing_authority());
                        // Only the formatted end time is shown here, unlike the OCR path, which
                        // shows the start and end dates.
                        mTextTime.setText(data.getEnd_time_format());
                    }
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<VerifyInfoEntity>>() {
                };
            }
        });
    }

    private void uploadFace() {
        // Cleared before any checks, so an earlier pass does not survive a new attempt, even when
        // the method returns early.
        faceVerify = false;
        String name = mEditName.getText().toString();
        String no = mEditNumber.getText().toString();
        // No request is sent unless facePath, the name and the number are all non-empty.
        if (TextUtils.isEmpty(facePath) || TextUtils.isEmpty(name) || TextUtils.isEmpty(no)) {
            return;
        }

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("cert_name", name);
        paramsMap.put("cert_no", no);

        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/facerecognition", paramsMap,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackJson() {
                    @Override
                    public void onSuccess(JSONObject data) {
                        try {
                            int code = data.getInt("code");
                            String msg = data.getString("msg");
                            if (code == 0) {
                                JSONObject j = data.getJSONObject("data");
                                String url = j.getString("url");
                                // biz_no is saved before the verification URL is opened, so that
                                // returning to this activity triggers getResult in onResume.
                                biz_no = j.getString("biz_no");
                                HttpUtils.doVerify(context, url);
                            } else {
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

    private void uploadIdBack() {
        // Reset before the path check, so an empty backPath still clears the flag.
        idBackVerify = false;
        if (TextUtils.isEmpty(backPath)) {
            return;
        }
        IdcardEntity idcardEntity = new IdcardEntity();
        // The image at backPath is encoded to a string and wrapped with a configure string that
        // asks for the back side.
        idcardEntity.setImage(new Im(ImageUtil.getInstance().bitmapToString(backPath)));
        idcardEntity.setConfigure(new Configure("{\"side\":\"back\"}"));
        final JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            // The request body has the shape {"inputs":[<serialized IdcardEntity>]}.
            jsonObject.put("inputs", jsonArray.put(new JSONObject(JSONUtils.getInstance().getString(idcardEntity))));
            // The request and its callbacks run on this new thread, so results reach the views
            // only through handler messages.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpUtils.verifyIdentity(context, jsonObject.toString(), new HttpUtils.CallBack() {
                        @Override
                        public void success(String result) {
                            Utils.i("result :" + result);
                            try {
                                // The reading result is a JSON string nested at
                                // outputs[0].outputValue.dataValue, which is trimmed and parsed
                                // again.
                                String dataValue = new JSONObject(result).getJSONArray("outputs").getJSONObject(0).getJSONObject("outputValue").getString("dataValue");
                                backJson = new JSONObject(dataValue.trim());
                                // backJson is assigned before the message is sent, so
                                // handleMessage sees the new value; a parse error sends no message
                                // and leaves the button state unchanged.
                                handler.sendEmptyMessage(1);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail() {
                            Utils.i("result :fail");
                            // A request failure posts code 3, which shows the retake toast.
                            handler.sendEmptyMessage(3);
                        }
                    });
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void uploadIdFace() {
        // Same flow as uploadIdBack, but it asks for the front side, fills faceJson and posts code
        // 0.
        idFaceVerify = false;
        if (TextUtils.isEmpty(facePath)) {
            return;
        }
        IdcardEntity idcardEntity = new IdcardEntity();
        idcardEntity.setImage(new Im(ImageUtil.getInstance().bitmapToString(facePath)));
        idcardEntity.setConfigure(new Configure("{\"side\":\"face\"}"));
        final JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();

        try {
            jsonObject.put("inputs", jsonArray.put(new JSONObject(JSONUtils.getInstance().getString(idcardEntity))));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    HttpUtils.verifyIdentity(context, jsonObject.toString(), new HttpUtils.CallBack() {
                        @Override
                        public void success(String result) {
                            Utils.i("result :" + result);
                            try {
                                String dataValue = new JSONObject(result).getJSONArray("outputs").getJSONObject(0).getJSONObject("outputValue").getString("dataValue");
                                faceJson = new JSONObject(dataValue.trim());
                                handler.sendEmptyMessage(0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void fail() {
                            Utils.i("result :fail");
                            handler.sendEmptyMessage(3);
                        }
                    });
                }
            }).start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_bank:
                // Before the stored record has loaded, taps on either row do nothing.
                if (verifyInfoEntity != null) {
                    startActivity(new Intent(context, PictureActivity.class)
                            .putExtra("data", "http://app.mobilepay.example/" + verifyInfoEntity.getImg_bank())
                            .putExtra("title", "谷收银行卡照"));
                }
                break;
            case R.id.select_id:
                if (verifyInfoEntity != null) {
                    startActivity(new Intent(context, PictureActivity.class)
                            .putExtra("data", "http://app.mobilepay.example/" + verifyInfoEntity.getImg_id())
                            .putExtra("title", "手持身份证"));
                }
                break;
            // The confirm button and the example text are registered with this listener and land
            // here, showing the already-certified toast.
            default:
                toast("已认证");
                break;
        }
    }

    private void analysisButton() {
        // Name and number are trimmed before the check, but address and time are not, so
        // whitespace-only text in those two counts as filled.
        if (TextUtils.isEmpty(mEditName.getText().toString().trim())
                || TextUtils.isEmpty(mEditNumber.getText().toString().trim())
                || TextUtils.isEmpty(mTextAddress.getText())
                || TextUtils.isEmpty(mTextTime.getText())
                || TextUtils.isEmpty(facePath)
                || TextUtils.isEmpty(backPath)
                || !mCheckBox.isChecked()) {
            analysisBtnStatus(mBtnSure, false);
        } else {
            analysisBtnStatus(mBtnSure, true);
        }
    }

    private void getPrivateInfo() {
        ParamsMap paramsMap = new ParamsMap();
        // Requests the certification message with type "1" and empty partner type and member id;
        // on success it fills the same four fields as getVerifyInfo.
        paramsMap.put("type", "1");
        paramsMap.put("partnersType", "");
        paramsMap.put("memberId", "");

        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/getcertificationmessage", paramsMap, new XCallback.XCallbackEntity<GetPrivateInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, GetPrivateInfoEntity data) {
                if (code == 0) {
                    if (data != null) {
                        mEditName.setText(data.getTrue_name());
                        mEditNumber.setText(data.getCard_number());
                        mTextAddress.setText(data.getIssuing_authority());
                        mTextTime.setText(data.getEnd_time_format());
                    }
                } else {
                    XToastUtil.showToast(context, msg);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<GetPrivateInfoEntity>>() {
                };
            }
        });
    }

    private void commitPrivateInfo() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("trueName", mEditName.getText().toString().trim());
        paramsMap.put("idCardNumber", mEditNumber.getText().toString().trim());
        // The two image paths are sent comma-joined, for example "f.jpg,b.jpg"; a null path is
        // written as "null" by string concatenation.
        paramsMap.put("idCard", facePath + "," + backPath);
        // Both dates are set only by a back-side reading, so they are null when none has
        // completed.
        paramsMap.put("endTime", endTime);
        paramsMap.put("startTime", startTime);
        paramsMap.put("issuingAuthority", mTextAddress.getText().toString());

        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/submitmembermessage", paramsMap, CustomDialogUtil.showLoadDialogCAU(context, context.getString(R.string.deal)), new XCallback.XCallbackJson() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(JSONObject data) {
                // A success code closes the activity; any other code shows the returned msg.
                if (data.optInt("code") == 0) {
                    finish();
                } else {
                    XToastUtil.showToast(context, data.optString("msg"));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // biz_no is not cleared after the query, so each later resume queries the result again.
        if (!TextUtils.isEmpty(biz_no)) {
            getResult();
        }
    }

    private void getResult() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("biz_no", biz_no);

        x.http().post(context, "http://app.mobilepay.example/index.php/app/yymember/getzhimaresult", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)), new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    String msg = data.getString("msg");
                    if (code == 0) {
                        JSONObject r = data.getJSONObject("data").getJSONObject("result");
                        String passed = r.getString("passed");
                        // passed is compared with "true" ignoring case; a pass marks faceVerify
                        // and submits the entered details straight away.
                        if ("true".equalsIgnoreCase(passed)) {
                            XToastUtil.showToast(context, "验证成功");
                            faceVerify = true;
                            commitPrivateInfo();
                        } else {
                            // On failure the server's failed_reason is shown as-is.
                            String reason = r.getString("failed_reason");
                            XToastUtil.showToast(context, reason);
                        }
                    } else {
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
}
