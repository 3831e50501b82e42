/*
 * Collects two image paths for a real-name check and submits them. initView binds the views,
 * creates an empty RealQEntity and registers two camera callbacks, each storing its returned path
 * in that entity and hiding its label. Pressing commit checks that both paths are set before
 * qualification posts them. Code 0 hands the entity back to the caller and closes the screen.
 */
package com.elvatra.mobilepay.activity.modilepay.home.upgrade.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.home.RealQEntity;
import com.elvatra.mobilepay.reusable.CameraActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.fasterxml.jackson.core.type.TypeReference;

public class RealQualificationActivity extends CameraActivity {

    private Button mBtnCommit;

    private SimpleDraweeView icon;
    private TextView text;

    private SimpleDraweeView icons;
    private TextView texts;

    /**
     * Shared by both camera callbacks and the submit step, and replaced with an empty instance
     * each time initView runs, so paths from an earlier run are dropped.
     */
    private RealQEntity entity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_qualification);
    }

    @Override
    protected void initView() {
        setTopTitle(R.string.real_verfity);
        mBtnCommit = (Button) findViewById(R.id.btn_commit_authentication);

        icon = (SimpleDraweeView) findViewById(R.id.icon);
        text = (TextView) findViewById(R.id.text);
        icons = (SimpleDraweeView) findViewById(R.id.icons);
        texts = (TextView) findViewById(R.id.texts);
        entity = new RealQEntity();
        // The first image slot fills the card path and the second fills the person path, so the
        // two callbacks must not be swapped or the request keys below would get the wrong images.
        callCamera(icon, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String pathi) {
                RealQualificationActivity.this.text.setVisibility(View.GONE);
                RealQualificationActivity.this.entity.setCardPath(pathi);
            }
        });

        callCamera(icons, new OnCameraReturnListener() {
            @Override
            public void onInternetPath(String pathi) {
                RealQualificationActivity.this.texts.setVisibility(View.GONE);
                RealQualificationActivity.this.entity.setPersonPath(pathi);
            }
        });
        mBtnCommit.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_commit_authentication :
                // The card path is checked first, so with both missing only the card prompt shows;
                // either failed check returns before any request is made.
                if(TextUtils.isEmpty(entity.getCardPath())){
                    XToastUtil.showToast(context,"请添加身份证照片");
                    return;
                }

                if(TextUtils.isEmpty(entity.getPersonPath())){
                    XToastUtil.showToast(context,"请添加真人照片");
                    return;
                }

                qualification();

                break;
            default:
                break;
        }
    }

    private void qualification()
    {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("idcardImage",entity.getCardPath());
        paramsMap.put("faceImage",entity.getPersonPath());

        // The loading dialog is created here and passed to the request, and the result arrives
        // later through the callback.
        x.http().post(context, "https://app.example/index.php/app/yymember/validationtruename", paramsMap, CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_commit_info)), new XCallback.XCallbackEntity<Object>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, Object data) {
                // The server message is shown on every success callback; only code 0 returns
                // RESULT_OK with the entity under the "data" extra and closes, while any other
                // code keeps the screen open to retry.
                XToastUtil.showToast(context,msg);
                if(code==0){
                    setResult(RESULT_OK,new Intent().putExtra("data",entity));
                    finish();
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void finish() {
        super.finish();
    }
}
