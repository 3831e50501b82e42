package com.elvatra.mobilepay.activity.modilepay.my.share;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.entity.my.SearchEntity;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索入会账号: the typed phone goes back to SharedAccountActivity as a sticky SearchEntity, which
 * then lists only the matching accounts (an empty search lists them all).
 */
public class SearchShareActivity extends BaseActivity {

    private EditText mEditSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_share_account);
        setTopTitle("搜索");
        mEditSearch = (EditText) findViewById(R.id.edit_search);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_search) {
            SearchEntity entity = new SearchEntity();
            // The text is trimmed. An empty string is still posted, and it lists every account.
            entity.setContent(mEditSearch.getText().toString().trim());
            // The entity is sticky, so SharedAccountActivity still receives it when it resumes
            // after this screen finishes.
            EventBus.getDefault().postSticky(entity);
            finish();
        }
    }
}
