/*
 * Key management screen with two pages, CommonKeyFragment and WhiteKeyFragment, held in a
 * ViewPager whose two header tabs are linked through ViewPagerTitle. onCreate reads "my_type" from
 * the intent, finds the bottom layout, builds the pager and tabs, and then attaches the click
 * listener. Tapping the bottom layout opens GetKeyActivity. initView must run before initListener,
 * because the listener is set on the layout that initView finds.
 */
package com.elvatra.mobilepay.activity.modilepay.my.cooperat;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.activity.function.ViewPagerTitle;
import com.elvatra.mobilepay.adapter.MyAdapterViewPager;
import com.elvatra.mobilepay.fragment.my.CommonKeyFragment;
import com.elvatra.mobilepay.fragment.my.WhiteKeyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 密钥管理
 */
public class KeyManagerActivity extends BaseActivity {
    private RelativeLayout layout;
    /**
     * The pager's page list: index 0 is commonKeyFragment and index 1 is whiteKeyFragment.
     */
    private List<Fragment> list;
    private ViewPager viewPager;
    private CommonKeyFragment commonKeyFragment;
    private WhiteKeyFragment whiteKeyFragment;
    /**
     * Set once by getMyType at the start of onCreate.
     */
    private int myType; // 来自 intent 的 "my_type"

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_manager);
        setTopTitle(R.string.key_manager);

        getMyType();
        initView();
        initParams();
        initListener();
    }

    private void initView() {
        layout = (RelativeLayout) findViewById(R.id.akm_rl_bottom);
    }

    private void initParams() {
        commonKeyFragment = new CommonKeyFragment();
        whiteKeyFragment = new WhiteKeyFragment();
        list = new ArrayList<>();
        list.add(commonKeyFragment);
        list.add(whiteKeyFragment);
        viewPager = (ViewPager) findViewById(R.id.akm_vp);
        MyAdapterViewPager adapterVPMyShops = new MyAdapterViewPager(getFragmentManager(), list);
        viewPager.setAdapter(adapterVPMyShops);

        TextView comment = (TextView) findViewById(R.id.comment);
        TextView account = (TextView) findViewById(R.id.account);
        View line = findViewById(R.id.line);
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);

        // This local list of tabs shadows the list field, which remains the pager's page list. Tab
        // index matches page index: comment goes with CommonKeyFragment and account with
        // WhiteKeyFragment.
        List<TextView> list = new ArrayList<>();
        list.add(comment);
        list.add(account);
        ViewPagerTitle title = new ViewPagerTitle(this, list, viewPager, line);
        title.fatherView(ll);
    }

    private void initListener() {
        // The activity itself receives the click, which is dispatched by id in onClick.
        layout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.akm_rl_bottom:
                // null passes no extras to GetKeyActivity.
                jumpActivity(GetKeyActivity.class, null);
                break;
        }
    }

    /**
     * Bundle.getInt returns 0 for a missing key, so both an absent bundle and an absent "my_type"
     * leave 0.
     */
    private void getMyType() {
        Bundle bundle = getDataFormIntent();
        if (null != bundle) {
            myType = bundle.getInt("my_type");
        } else {
            myType = 0;
        }
    }
}
