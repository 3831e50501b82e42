/*
 * Hosts the five main tabs, keeping a bottom navigation bar and a non-swipeable pager on the same
 * index through lastSelectedPosition. On create it also starts an update check and calls
 * getPermission. While resumed it refreshes user info and polls the cart count every five seconds,
 * and it stops polling on pause. Back must be pressed twice within two seconds to finish.
 */
package com.elvatra.mobilepay.activity.modilepay.login;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.elvatra.AutoUpdate;
import com.elvatra.UICheckUpdateCallback;
import com.elvatra.framework.adapter.XFragmentPagerAdapter;
import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.utils.XViewUtil;
import com.elvatra.framework.view.viewPager.XViewPager;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.BaseActivity;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.fragment.GuCityPageFragment;
import com.elvatra.mobilepay.fragment.HomePageFragment;
import com.elvatra.mobilepay.fragment.MyShopsPageFragment;
import com.elvatra.mobilepay.fragment.ShoppingCartFragment;
import com.elvatra.mobilepay.fragment.UserPageFragment;
import com.elvatra.mobilepay.utils.Utils;
import com.elvatra.mobilepay.widget.referesh.Util;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页.
 */
public class MainActivity
        extends BaseActivity
        implements BottomNavigationBar.OnTabSelectedListener {

    protected XViewPager viewPager;
    private final int REQUST_CAMERA = 0x63;
    /**
     * Index shared by the tab bar and the pager. Each listener compares against it, so a change
     * made by one side does not bounce back through the other.
     */
    private int lastSelectedPosition;
    private BottomNavigationBar bottomNavigationBar;
    private TextView mTextNumber;
    /**
     * Pager pages in tab order: home, cart, city, shops, user. This order must match the items
     * added to the bar.
     */
    private ArrayList<Fragment> xFragment = new ArrayList<Fragment>();
    private HomePageFragment homeFragment = new HomePageFragment();// 首页.
    private GuCityPageFragment guCityPageFragment = new GuCityPageFragment();// 谷城.
    private MyShopsPageFragment myShopsPageFragment = new MyShopsPageFragment();// 俺店.
    private UserPageFragment userPageFragment = new UserPageFragment();// 个人.
    private ShoppingCartFragment shoppingCartFragment = new ShoppingCartFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.setContentView(R.layout.activity_main);
        super.onCreate(savedInstanceState);
        initView();
        bottomNavigationBar.setTabSelectedListener(this);
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar.setBackgroundResource(R.color.white);
        bottomNavigationBar.setInActiveColor(R.color.colorCommonDark);
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.btn_bottom_home_home_icon, "首页").setActiveColorResource(R.color.colorAccent)).addItem(new BottomNavigationItem(R.drawable.btn_bottom_home_cart_icon, "购物车").setActiveColorResource(R.color.colorAccent)).addItem(new BottomNavigationItem(R.drawable.btn_bottom_home_city_icon, "谷城").setActiveColorResource(R.color.colorAccent)).addItem(new BottomNavigationItem(R.drawable.btn_bottom_home_shops_icon, "俺店").setActiveColorResource(R.color.colorAccent)).addItem(new BottomNavigationItem(R.drawable.btn_bottom_home_user_icon, "我的").setActiveColorResource(R.color.colorAccent)).setFirstSelectedPosition(lastSelectedPosition).initialise();

        // Gives each fixed item 5dp of top and bottom padding by using the library's own container
        // ids. It runs after initialise(), so the items already exist.
        LinearLayout linearLayout = (LinearLayout) bottomNavigationBar.findViewById(R.id.bottom_navigation_bar_item_container);

        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View view = linearLayout.getChildAt(i).findViewById(R.id.fixed_bottom_navigation_container);
            view.setPadding(0, XViewUtil.dip2px(this, 5), 0, XViewUtil.dip2px(this, 5));
        }

        xFragment.add(homeFragment);
        xFragment.add(shoppingCartFragment);
        xFragment.add(guCityPageFragment);
        xFragment.add(myShopsPageFragment);
        xFragment.add(userPageFragment);

        XFragmentPagerAdapter xFragmentPagerAdapter = new XFragmentPagerAdapter(
                getFragmentManager(), xFragment);

        // 不能滑动.
        viewPager.setScrollble(false);
        viewPager.setPagingEnabled(false);
        // Keeps the four other pages alive, so switching tabs does not recreate their fragments.
        viewPager.setOffscreenPageLimit(4);

        viewPager.setAdapter(xFragmentPagerAdapter);

        // Mirrors pager changes onto the bar. With swiping off, this mainly catches setCurrentItem
        // calls.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // After onTabSelected, lastSelectedPosition already equals i, so the bar is not
                // selected a second time.
                if (lastSelectedPosition != i) {
                    lastSelectedPosition = i;
                    bottomNavigationBar.selectTab(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });


        //开启app以后，自动启动检查版本是否有更新任务
        AutoUpdate.uiUpdateAction(this, new UICheckUpdateCallback() {
            @Override
            public void onCheckComplete() {
            }
        });

        getPermission();
    }

    @Override
    public void onTabSelected(int position) {
        // Updates the shared index before moving the pager, so the pager listener finds nothing to
        // change.
        if (lastSelectedPosition != position) {
            lastSelectedPosition = position;
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    /**
     * 监控/拦截/屏蔽系统按键.<br>
     * <br> 按下返回键，退出应用程序.<br>
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed and routed to exit(); every other key gets the default handling.
        boolean consume = false;
        switch (keyCode) {
            // 能控制返回键.
            case KeyEvent.KEYCODE_BACK:
                exit();
                break;
            default:
                consume = super.onKeyDown(keyCode, event);
                break;
        }
        return consume;
    }

    /**
     * Static, so every MainActivity instance shares this one flag; the handler below resets it.
     */
    private static boolean isExit = false;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    /**
     * The first press sets the flag, shows a hint and schedules a reset after 2000 ms. A press
     * before that reset finishes the activity. Presses at 0 and 1500 ms exit; presses at 0 and
     * 2500 ms only show the hint again.
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            XToastUtil.showToast(this, "再按一次退出程序");
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
        }
    }

    private void initView() {
        viewPager = (XViewPager) findViewById(R.id.viewPager);
        bottomNavigationBar = (BottomNavigationBar) findViewById(R.id.bottom_navigation_bar);
        mTextNumber = (TextView) findViewById(R.id.text_number);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Turns polling on and starts it at once with message 1. Each request's onFinished queues
        // the next one, so a single chain runs while the activity is resumed.
        mPolling = true;
        getNewUserInfo(new GetInfoBack() {
            @Override
            public void getFinish() {
            }
        });
        handler.sendEmptyMessage(1);
    }

    /**
     * True between onResume and onPause. onFinished checks it, so a response that arrives after
     * pause does not restart the loop.
     */
    private boolean mPolling;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getGoodsCarNumber();
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        mPolling = false;
        // Together with clearing mPolling, removing the pending message 1 stops polling; a request
        // already in flight finishes without queuing another.
        handler.removeMessages(1);
    }

    /**
     * Reads code and data.num from the raw JSON. Zero hides the badge; otherwise the badge shows
     * the count at two fifths of the screen width less 12dp. The division is integer and happens
     * first, so 1080 px gives 216 * 2 = 432. A missing key logs the JSONException and leaves the
     * badge as it was.
     */
    private void getGoodsCarNumber() {
        ParamsMap paramsMap = new ParamsMap();
        x.http().post(context, "http://app.mallpay.example/index.php/app/yyshop/getcarnum", paramsMap, null, new XCallback.XCallbackJson() {
            @Override
            public void onSuccess(JSONObject data) {
                try {
                    int code = data.getInt("code");
                    if (code == 0) {
                        int num = data.getJSONObject("data").getInt("num");
                        if (num == 0) {
                            mTextNumber.setVisibility(View.GONE);
                        } else {
                            mTextNumber.setText(num + "");
                            mTextNumber.setX(Utils.getScreenWidth(context) / 5 * 2 - Util.dip2px(context, 12));
                            mTextNumber.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                if (mPolling) {
                    // Removing before sending keeps at most one poll pending, even when onResume
                    // has also queued one.
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 5000);
                }
            }
        });
    }

    /**
     * Public way to switch tabs. It sets the index first, then moves both the bar and the pager,
     * so any listener these calls trigger finds the index already current.
     */
    public void selectTab(int position) {
        if (lastSelectedPosition != position) {
            lastSelectedPosition = position;
            bottomNavigationBar.selectTab(position);
            viewPager.setCurrentItem(position);
        }
    }
}
