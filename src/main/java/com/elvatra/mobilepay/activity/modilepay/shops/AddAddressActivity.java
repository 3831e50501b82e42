/*
 * Screen for entering a postal address: an area chosen on another screen plus a typed detail line,
 * held together in one AddAddressBean. The type extra decides how the result leaves. Type 0 posts
 * the bean as a sticky EventBus event, while any other value validates the bean and returns it
 * through setResult. A bean passed in the intent prefills the form, and a sticky AddAddressBean
 * read in onResume replaces it after an area is picked.
 */
package com.elvatra.mobilepay.activity.modilepay.shops;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.bean.AddAddressBean;

import org.greenrobot.eventbus.EventBus;

/**
 * 邮寄地址
 */
public class AddAddressActivity extends BaseActivity {

    private ItemOptionView choice;
    private EditText add;
    private AddAddressBean bean;
    /**
     * Result mode taken from the intent; it is 0 when the extra is absent.
     */
    private int type;
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);
        setTopTitle(R.string.add_address);
        textView = (TextView) findViewById(R.id.bt_tv_right);
        textView.setText("完成");
        // The right-hand header text acts as the finish button and is handled in onClick.
        textView.setOnClickListener(this);
        bean = new AddAddressBean();
        type = getIntent().getIntExtra("type", 0);
        initView();
    }

    private void initView() {
        choice = (ItemOptionView) findViewById(R.id.choice);
        choice.setOnClickListener(this);
        add = (EditText) findViewById(R.id.add);
        inputListener();
        getDataFormActivity();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.choice:
                jumpActivity(AddAddressAreaActivity.class, null);
                break;
            case R.id.bt_tv_right:
                // Type 0 posts the bean as it stands, without checking the area or the address.
                if (type == 0) {
                    if (bean != null) {
                        EventBus.getDefault().postSticky(bean);
                    }
                } else {
                    // The area is rejected only when both the area name and the area id are empty;
                    // either one alone is enough to pass.
                    if (TextUtils.isEmpty(bean.getArea()) && TextUtils.isEmpty(bean.getAreaId())) {
                        XToastUtil.showToast(context, "请选择省市/地区");
                        return;
                    }
                    if (TextUtils.isEmpty(bean.getAddress())) {
                        XToastUtil.showToast(context, "请填写详细地址");
                        return;
                    }
                    setResult(RESULT_OK, new Intent().putExtra("data", bean));
                }
                // Reached after posting or returning a result; validation failures return early
                // and keep the screen open.
                finish();
                break;
        }
    }

    private void getDataFormActivity() {
        Bundle bundle = getDataFormIntent();
        if (bundle != null) {
            // The passed bean replaces the new one, so typed text is written into it from then on.
            AddAddressBean data = (AddAddressBean) bundle.getSerializable("choice_address");
            if (data != null) {
                bean = data;
                // The title shows the area followed by the city, and the address is filled in only
                // when both of these are present.
                if (bean.getArea() != null && bean.getCity() != null) {
                    choice.setTitle(bean.getArea() + bean.getCity());
                    add.setText(bean.getAddress());
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AddAddressBean addressBean = EventBus.getDefault().getStickyEvent(AddAddressBean.class);
        if (addressBean != null) {
            // Replacing the bean keeps the address typed before the picker opened, unless the
            // event's bean already carries one.
            bean = addressBean;
            if (TextUtils.isEmpty(bean.getAddress()))
                bean.setAddress(add.getText().toString().trim());
            if (bean.getArea() != null && bean.getCity() != null) {
                // Here the title shows the city first and then the area.
                choice.setTitle(bean.getCity() + bean.getArea());
            }
        }
        // Removed each time, so a picked area is applied only once.
        EventBus.getDefault().removeStickyEvent(AddAddressBean.class);
    }

    private void inputListener() {
        add.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the bean's address equal to the trimmed text; since bean can be replaced,
                // each write goes to whichever bean is current.
                if (bean != null)
                    bean.setAddress(s.toString().trim());
            }
        });
    }
}
