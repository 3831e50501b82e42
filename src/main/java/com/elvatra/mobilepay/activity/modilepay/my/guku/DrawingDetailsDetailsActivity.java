/*
 * Shows one withdrawal record read from the "information" extra as a NormalDrawingEntity. The
 * screen shows a progress image chosen by status, the bank name with the last four card digits,
 * the service fee and the actual amount. If the extra is absent, only the layout and title appear.
 */
package com.elvatra.mobilepay.activity.modilepay.my.guku;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.guku.NormalDrawingEntity;

/**
 * 提单详情
 */
public class DrawingDetailsDetailsActivity extends BaseActivity {

    protected ImageView imageProgress;

    protected TextView information;

    protected TextView service;
    protected TextView actual;

    protected NormalDrawingEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast runs before setContentView; a missing extra gives null, and the check below
        // then skips all view setup.
        entity = (NormalDrawingEntity) getIntent().getSerializableExtra("information");
        setContentView(R.layout.activity_drawing_details_details);
        setTopTitle(R.string.drawing_details_details);
        if (entity != null) {
            initView();
            initParams();
            initListener();
        }
    }

    private void initView() {
        imageProgress = (ImageView) findViewById(R.id.image_progress);
        information = (TextView) findViewById(R.id.information);
        service = (TextView) findViewById(R.id.service);
        actual = (TextView) findViewById(R.id.actual);
    }

    private void initParams() {
        String bankName = "";
        String account = "";
        if (!TextUtils.isEmpty(entity.getBank_name())) {
            // Keeps the text before the first hyphen: "BankA-Branch" gives "BankA". "A-" splits to
            // one element because trailing empties are dropped, so the whole "A-" is kept. "-X"
            // gives "" as the first element, so the name is empty.
            String[] str = entity.getBank_name().split("\\-");
            if (str.length > 1) {
                bankName = str[0];
            } else {
                bankName = entity.getBank_name();
            }
        }
        if (!TextUtils.isEmpty(entity.getCard_number())){
            // Only numbers longer than ten characters get a suffix: "12345678901234" yields
            // "(1234)". Shorter ones add nothing.
            if (entity.getCard_number().length() > 10) {
                account = "(" + entity.getCard_number().substring(entity.getCard_number().length() - 4, entity.getCard_number().length()) + ")";
            }
        }
        // A Java switch on a null String throws NullPointerException. Statuses "4", "5" and
        // unlisted values keep the layout's default image.
        switch (entity.getStatus()) {
            case "1":
                imageProgress.setImageResource(R.mipmap.pic_jd2);
                break;
            case "2":
                imageProgress.setImageResource(R.mipmap.pic_jd3);
                break;
            case "3":
                imageProgress.setImageResource(R.mipmap.pic_jd1);
                break;
            case "4":
            case "5":
                break;
        }
        // Joins both parts with no separator, e.g. "BankA" and "(1234)" become "BankA(1234)".
        information.setText(bankName + account);
        // The money values are shown as received, with no number formatting. A null value would
        // display as "null" through string concatenation.
        service.setText("￥" + entity.getService_money());
        actual.setText("￥" + entity.getActual_money());
    }

    private void initListener() {

    }
}
