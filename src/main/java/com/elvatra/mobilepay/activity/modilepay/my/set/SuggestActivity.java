/*
 * Collects free-text feedback, shows a live character count and caps input at 200 characters. The
 * send button is put in its off state through analysisBtnStatus until the field holds text.
 * Pressing send posts the trimmed text with MySetFactory.sendSuggestRequest, then shows a toast
 * and closes on success.
 */
package com.elvatra.mobilepay.activity.modilepay.my.set;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.factray.MySetFactory;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 意见建议
 */
public class SuggestActivity extends BaseActivity implements TextWatcher{
    protected EditText suggest;
    protected TextView number;
    protected Button send;
    /**
     * Text as seen by onTextChanged; afterTextChanged reads it to test the 200-character limit.
     */
    protected CharSequence temp;//监听前的文本
    /**
     * Cursor bounds taken in afterTextChanged just before text over the limit is removed.
     */
    protected int selectionStart;
    protected int selectionEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        setTopTitle(R.string.suggest);
        initView();
        initListener();
        initParams();
    }

    private void initView() {
        suggest = (EditText) findViewById(R.id.suggest);
        number = (TextView) findViewById(R.id.number);
        send = (Button) findViewById(R.id.send);
    }

    private void initListener() {
        send.setOnClickListener(this);
        suggest.addTextChangedListener(this);
    }

    private void initParams() {
        analysisBtnStatus(send,false);
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.send:
                commit();
                break;
        }
    }

    private void commit() {
        MySetFactory.sendSuggestRequest(this, suggest.getText().toString().trim(), new XCallback.XCallbackEntity() {
            @Override
            public void onSuccess(int code, String msg, Object data) {
                XToastUtil.showToast(SuggestActivity.this,getString(R.string.commit_successs));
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        temp = s;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The emptiness test and the count use the untrimmed text, so spaces count as characters
        // here.
        if (!TextUtils.isEmpty(suggest.getText().toString())) {
            number.setText(s.length() + "");
            selectionStart = suggest.getSelectionStart();
            selectionEnd = suggest.getSelectionEnd();
            // Over the limit, the span from one before the cursor start to the cursor end is
            // deleted. For example, typing a 201st character at the cursor removes just that
            // character, and the old cursor end is then reused as the selection.
            if (temp.length() > 200) {
                s.delete(selectionStart - 1,
                        selectionEnd);
                int tempSelection = selectionEnd;
                // setText runs this watcher again with the shortened text, which refreshes the
                // count and the button state.
                suggest.setText(s);
                suggest.setSelection(tempSelection);
                XToastUtil.showToast(this,"最多输入200字");
            }
            analysisBtnStatus(send,true);
        }else {
            number.setText("0");
            analysisBtnStatus(send,false);
        }
    }
}
