/*
 * Edits a goods introduction of up to 200 characters, opening with the text passed in
 * "content_introduction". Saving posts the trimmed text as a sticky GoodsIntroductionEntity and
 * finishes; EditGoodsActivity reads and removes that event in its onResume. A counter shows the
 * current length.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.Toolbar;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.shop.GoodsIntroductionEntity;

import org.greenrobot.eventbus.EventBus;

/**
 *  设置商品简介
 */
public class GoodsIntroductionActivity extends BaseActivity implements TextWatcher{

    protected EditText etSuggest;
    protected TextView tvSuggest;
    /**
     * Latest text from onTextChanged, used for the length check in afterTextChanged.
     */
    private CharSequence temp;
    private int selectionStart;
    private int selectionEnd;
    private String contentIntroduction;
    private TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_introduction);
        setTopTitle(R.string.goods_introduction);
        // The toolbar's right-hand text becomes the save button.
        textView = (TextView)findViewById(R.id.bt_tv_right);
        textView.setText(R.string.keep);
        initView();
    }

    private void initView() {
        Bundle bundle = getDataFormIntent();
        if (bundle!=null){
            contentIntroduction = bundle.getString("content_introduction");
        }
        textView.setOnClickListener(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etSuggest = (EditText)findViewById(R.id.et_suggest);
        // The watcher is added before setText, so pre-filled text also updates the counter and is
        // subject to the 200 limit.
        etSuggest.addTextChangedListener(this);
        tvSuggest = (TextView)findViewById(R.id.tv_input_suggest);
        etSuggest.setText(contentIntroduction);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.bt_tv_right:
                keep();
                break;
        }
    }

    private void keep() {
        // An empty result is still posted; EditGoodsActivity then shows its prompt instead of a
        // character count.
        String introduction = etSuggest.getText().toString().trim();
        GoodsIntroductionEntity entity = new GoodsIntroductionEntity(introduction);
        // Sticky, so the event stays available until the editor resumes and reads it after this
        // screen closes.
        EventBus.getDefault().postSticky(entity);
        finish();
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
        // The counter is updated only for non-empty text, so clearing the field leaves the last
        // count shown.
        if (!TextUtils.isEmpty(etSuggest.getText().toString())){
            tvSuggest.setText(""+s.length());
            selectionStart = etSuggest.getSelectionStart();
            selectionEnd = etSuggest.getSelectionEnd();
            // Typing a 201st character with the cursor at the end (position 201) deletes the range
            // 200 to 201, bringing the text back to 200 characters.
            if (temp.length() > 200) {
                s.delete(selectionStart - 1, selectionEnd);
                // the cursor moves back by the removed character
                int tempSelection = selectionStart - 1;
                etSuggest.setText(s);
                etSuggest.setSelection(tempSelection);
                XToastUtil.showToast(this, "最多输入200字");
            }
        }
    }
}
