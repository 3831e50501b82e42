/*
 * Screen where the user types a custom item type. The trimmed text is posted as a sticky ListBean,
 * and RESULT_OK is returned so the calling picker closes as well.
 */
package com.elvatra.mobilepay.activity.modilepay.my.key;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.reusable.ListBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 记账付-添加款项-选择类型-自定义
 */
public class MyTypeItemActivity extends BaseActivity {

    private EditText typeItem;
    private TextView rightText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_type_item);

        initView();
        initParams();
        initListener();
    }

    private void initView() {
        typeItem = (EditText) findViewById(R.id.et_type_item);
        rightText = (TextView) findViewById(R.id.bt_tv_right);
    }

    private void initParams() {
        setTopTitle("自定义款项");
        rightText.setText(getString(R.string.finish));
    }

    private void initListener() {
        rightText.setOnClickListener(this);
    }

    /**
     * Handles each click without checking the view id; the only listener set in this class is on
     * the right-hand finish text.
     */
    @Override
    public void onClick(View v) {
        // Whitespace-only input counts as empty and shows a prompt instead of posting.
        if (!TextUtils.isEmpty(typeItem.getText().toString().trim())) {
            ListBean bean = new ListBean();
            bean.setTitle(typeItem.getText().toString().trim());
            EventBus.getDefault().postSticky(bean);
            setResult(RESULT_OK);
            finish();
        } else {
            toast(getString(R.string.please_input_content));
        }
    }
}
