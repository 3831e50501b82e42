// Stand-in for libzxing's CaptureActivity (com.xys.libzxing, not served by any registry).
// The real one scans a QR code with the camera. This one lets a person (or a test) type the
// scanned text into a field; 确定 returns it as RESULT_OK with the String extra "result", the
// way HomePageFragment, AcceptMoneyActivity and AcceptCode3Activity read it.
package com.xys.libzxing.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class CaptureActivity extends Activity {

    private EditText mEditResult;
    private Button mBtnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    private void initView() {
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        mEditResult = new EditText(this);
        mEditResult.setHint("二维码内容");
        mBtnOk = new Button(this);
        mBtnOk.setText("确定");
        layout.addView(mEditResult);
        layout.addView(mBtnOk);
        setContentView(layout);
    }

    private void initListener() {
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, new Intent().putExtra("result", mEditResult.getText().toString()));
                finish();
            }
        });
    }
}
