/*
 * Shows the signed-in user's authentication state and offers two actions. onCreate loads the
 * layout, binds the views in initView and then lets getInfoLogin hide parts of the screen based on
 * the stored user status. The re-register button opens RegisterActivity for a result, and this
 * screen closes once that returns RESULT_OK. The phone icon dials the stored share username
 * through ACTION_CALL.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;

public class AuthenticationStateActivity extends BaseActivity {

    /**
     * onActivityResult checks this code so that only the RegisterActivity launched from onClick
     * can close this screen.
     */
    private final int RequestCode = 69;
    protected View view;
    protected ImageView aasCellPhone;
    private TextView textViewWaitAuthentication;
    private Button repeatRegister;
    private RelativeLayout rl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_state);
        setTopTitle(R.string.authentication_state);
        initView();
        // This has to run after initView because getInfoLogin uses the view fields that initView
        // assigns, and they would still be null before it.
        getInfoLogin();
    }

    private void initView() {
        textViewWaitAuthentication = (TextView) findViewById(R.id.fup_iov_bank_card);
        view = findViewById(R.id.view);
        aasCellPhone = (ImageView) findViewById(R.id.aas_cell_phone);
        repeatRegister = (Button) findViewById(R.id.repeat_register);
        rl = (RelativeLayout) findViewById(R.id.rl);
        repeatRegister.setOnClickListener(this);
        aasCellPhone.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.repeat_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Concatenating with an empty string makes the extra a String, so a uid of 42 is
                // sent as "42".
                intent.putExtra("repeat_register", "" + x.user().getUserInfo().uid);
                startActivityForResult(intent, RequestCode);
                break;
            case R.id.aas_cell_phone:
                // A null or empty share username shows an error toast instead of dialing.
                if (!TextUtils.isEmpty(obtainUserEntity().getShare_username())) {
                    Intent intent1 = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + obtainUserEntity().getShare_username()));
                    // If CALL_PHONE has not been granted the tap does nothing, because no
                    // permission request is made here.
                    if (ActivityCompat.checkSelfPermission(AuthenticationStateActivity.this,
                            Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(intent1);
                    }
                } else {
                    toast("系统错误");
                }
                break;
        }
    }

    private void getInfoLogin() {
        int status = obtainUserEntity().getStatus();
        switch (status) {
            // Status 1 hides the container bound from R.id.rl and keeps the waiting text. Every
            // other status keeps that container and hides both the waiting text and the view bound
            // from R.id.view.
            case 1:
                rl.setVisibility(View.GONE);
                break;
            default:
                textViewWaitAuthentication.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both checks are needed, so a cancelled registration or a result from any other request
        // leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == RequestCode) {
            finish();
        }
    }
}
