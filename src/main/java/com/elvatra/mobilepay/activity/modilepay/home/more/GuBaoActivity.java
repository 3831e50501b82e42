/*
 * Shows a live clock and a web view switched by two text tabs. initData starts the clock loop and
 * fetches a GuBaoEntity; on code 0 it keeps the entity, takes its notary link as url and loads a
 * page. The tabs switch url between the entity's notary and judicial links and load a different
 * page each, while isShow records which tab is active. The button view opens url externally only
 * when an entity has arrived, url is non-empty and the first tab is active. onDestroy stops the
 * clock loop.
 */
package com.elvatra.mobilepay.activity.modilepay.home.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.TextView;

import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.WebViewUtils;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.base.BaseTitleActivity;
import com.elvatra.mobilepay.entity.home.GuBaoEntity;
import com.elvatra.mobilepay.utils.Utils;
import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 公证与数据保全界面
 */
public class GuBaoActivity extends BaseTitleActivity {
    private TextView mTextView;
    private WebView webView;
    private View mView;
    private TextView mText1;
    private TextView mText2;

    private GuBaoEntity entity;
    private String url;
    /**
     * Set true by text_1 and false by text_2. It starts false, so the button does nothing until
     * text_1 has been tapped at least once, even after data has loaded.
     */
    private boolean isShow;

    /**
     * Message 0 redraws the time text and re-queues itself with a 1 ms delay, so the loop keeps
     * running until its messages are removed.
     */
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mTextView.setText(Utils.getSSTime(System.currentTimeMillis()));
                    handler.sendEmptyMessageDelayed(0, 1);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gu_bao);
        setTopTitle(R.string.gubao);
    }

    @Override
    protected void initListener() {
        mView.setOnClickListener(this);
        mText1.setOnClickListener(this);
        mText2.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        TranslateAnimation operatingAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        operatingAnim.setDuration(5000);
        operatingAnim.setRepeatCount(Integer.MAX_VALUE);

        // Starts the clock loop before the request, so the time is shown while the data loads.
        handler.sendEmptyMessage(0);
        ParamsMap map = new ParamsMap();
        x.http().post(context, "https://app.paybill.example/index.php/app/yycommon/gettaniho", map,
                CustomDialogUtil.showLoadDialog(context, getString(R.string.dialog_get_info)),
                new XCallback.XCallbackEntity<GuBaoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String message, GuBaoEntity data) {
                // On a non-zero code, entity stays null. Every click case then does nothing beyond
                // setting isShow.
                if (code == 0) {
                    entity = data;
                    url = data.getNotary();
                    webView.loadUrl("http://www.yxgzc.com.cn/");
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<GuBaoEntity>>() {
                };
            }
        });
    }

    @Override
    protected void initViews() {
        mTextView = (TextView) findViewById(R.id.agb_tv_time);
        mText1 = (TextView) findViewById(R.id.text_1);
        mText2 = (TextView) findViewById(R.id.text_2);
        webView = (WebView) findViewById(R.id.web_view);
        mView = findViewById(R.id.view);
        WebViewUtils.seWebSettingst(webView);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view://按钮
                // ACTION_VIEW with NEW_TASK hands url to whichever app handles that link.
                if (entity != null && !TextUtils.isEmpty(url) && isShow) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.text_1://公证
                isShow = true;
                if (entity != null) {
                    url = entity.getNotary();
                    webView.loadUrl("http://www.yxgzc.com.cn/");
                }
                break;
            case R.id.text_2://司法
                isShow = false;
                if (entity != null) {
                    url = entity.getJudicial();
                    webView.loadUrl("https://app.paybill.example/index.php/app/yyapp/sujubaoquan");
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing message 0 stops the clock loop from re-queuing itself after the activity is
        // destroyed.
        if (handler != null) {
            handler.removeMessages(0);
            handler = null;
        }
    }
}
