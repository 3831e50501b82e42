/*
 * Shows the title and formatted time of the serialized message passed in the "data" extra.
 */
package com.elvatra.mobilepay.activity.modilepay.home.news;

import android.os.Bundle;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.model.home.NewsEntity;

/**
 * 消息详情: the whole text and time of the message in "data".
 */
public class NewsDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_message_details);
        setTopTitle("消息详情");
        // The caller has to put a NewsEntity under "data". The title goes into the content text
        // view.
        NewsEntity entity = (NewsEntity) getIntent().getSerializableExtra("data");
        ((TextView) findViewById(R.id.text_content)).setText(entity.getTitle());
        ((TextView) findViewById(R.id.text_time)).setText(entity.getAdd_time_format());
    }
}
