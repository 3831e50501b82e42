/*
 * Menu screen with two options. Each option opens WebActivity with a title and a URL made of a
 * fixed prefix plus a path from the BankEntity passed in the launching intent under data.
 * initViews finds both option views, initListener routes their clicks to onClick, and initData
 * reads the entity.
 */
package com.elvatra.mobilepay.activity.modilepay.home.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.elvatra.framework.view.ItemOptionView;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.BankEntity;

/**
 * 提额操作
 */
public class CanonActivity extends BaseTitleActivity {

    private ItemOptionView itemOptionViewMentionWay;
    private ItemOptionView itemOptionViewKeyRepair;

    /**
     * Read from the intent extra data and dereferenced on every click, so the launching intent has
     * to supply it.
     */
    private BankEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_canon);
        setTopTitle(R.string.mention_the_amount_of_canon);
    }

    @Override
    protected void initListener() {
        itemOptionViewMentionWay.setOnClickListener(this);
        itemOptionViewKeyRepair.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        entity = (BankEntity) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initViews() {

        itemOptionViewMentionWay = (ItemOptionView) findViewById(R.id.ac_iov_mention_way);
        itemOptionViewKeyRepair = (ItemOptionView) findViewById(R.id.ac_iov_one_key_repair);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The prefix has no trailing slash and the entity's withdrawal path is joined to it
            // unchanged. Example: a path of /x gives the prefix followed directly by /x.
            case R.id.ac_iov_mention_way://提额方法

                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("title", "提额方法")
                        .putExtra("url", "https://app.paybill.example/index.php/app" + entity.getWithdrawal()));
                break;
            // Same pattern as above, using the entity's repair path and a different title.
            case R.id.ac_iov_one_key_repair://一键修复可用额度

                startActivity(new Intent(context, WebActivity.class)
                        .putExtra("title", "一键修复")
                        .putExtra("url", "https://app.paybill.example/index.php/app" + entity.getRepair()));

                break;
        }
    }
}
