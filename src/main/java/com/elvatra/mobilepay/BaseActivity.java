/*
 * Base activity that screens such as the area picker extend. onCreate sets up the toolbar's back
 * arrow, the light status bar and an ACache. The class also adds helpers for titles, navigation,
 * toasts, dialogs, camera and storage permissions, and user data. Per-key settings in the
 * "setting" preferences file are scoped to an account: the string kept under "account" is appended
 * to every key, so those reads and writes depend on query() returning a value. User details come
 * either from a profile request or from a UserInfo object cached under "kg_user_info".
 */
package com.elvatra.mobilepay;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elvatra.framework.activity.XActivity;
import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.CustomDialogUtil;
import com.elvatra.framework.utils.StatusBarUtil;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.activity.UserInfo;
import com.elvatra.mobilepay.activity.function.GH;
import com.elvatra.mobilepay.factray.LoginFactory;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.reusable.ACache;
import com.fasterxml.jackson.core.type.TypeReference;

public class BaseActivity extends XActivity implements View.OnClickListener {

    protected Toolbar toolbar;
    protected ACache aCache;
    protected Activity context;
    protected ImageView back;

    private UserEntity userEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GH.init(this);
        context = this;
        // Yields null when the layout set at this point has no R.id.toolbar, and then the whole
        // toolbar block below is skipped.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        aCache = ACache.get(this);

        if (null != toolbar) {
            // 返回按钮设置
            setSupportActionBar(toolbar);
            //设置上拉箭头
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_back);
            // SRC_ATOP keeps the arrow's shape but paints it in the common text colour.
            upArrow.setColorFilter(getResources().getColor(R.color.colorCommonText), PorterDuff.Mode.SRC_ATOP);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // 将状态栏文字颜色更改为黑色
        StatusBarUtil.StatusBarLightMode(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        int id = item.getItemId();
        // The toolbar's home arrow closes the screen and reports the item as handled; other items
        // go to the superclass.
        if (id == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 页面头部标题
     */
    public void setTopTitle(String title) {
        // Both setTopTitle overloads require the layout to contain bt_tv_title and bt_iv_left,
        // otherwise findViewById returns null and the call throws.
        TextView tv_title = (TextView) findViewById(R.id.bt_tv_title);
        tv_title.setText(title);

        setTopIcon();
    }

    /**
     * 页面头部标题
     */
    public void setTopTitle(int title) {
        TextView tv_title = (TextView) findViewById(R.id.bt_tv_title);
        tv_title.setText(title);

        setTopIcon();
    }

    private void setTopIcon() {
        back = (ImageView) findViewById(R.id.bt_iv_left);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the overridable setTopIconListener so a subclass can change what
                // the header back icon does; the default closes the screen.
                setTopIconListener();
            }
        });
    }


    protected void setTopIconListener() {
        finish();
    }

    /**
     * 携带数据跳转页面
     *
     * @param cls
     * @param bundle
     */
    public void jumpActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        // With a null bundle the target activity starts with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.startActivity(intent);
    }

    /**
     * 获取上一个页面传递过来的数据
     *
     * @return
     */
    public Bundle getDataFormIntent() {
        // Returns the extras of the launching intent, or null when it carried none.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            bundle = null;
        }
        return bundle;
    }

    //私有,阻止其他类对Toast进行修改
    private Toast toast;

    /**
     * 吐丝
     *
     * @param text
     */
    public void toast(String text) {
        // A null text is ignored silently.
        if (text != null) {
            // One Toast is created lazily, centred, and reused; each call inflates a fresh layout
            // and swaps it in, so a new message replaces the view of the previous one.
            if (toast == null) {
                toast = new Toast(this);
                //屏幕中间显示
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            //加载布局文件
            View view = LayoutInflater.from(this).inflate(R.layout.toast, null);
            TextView mText = (TextView) view.findViewById(R.id.toast);
            mText.setText(text);
            toast.setView(view);
            toast.show();
        }
    }

    /**
     * 获得用户信息实体
     */
    public UserEntity obtainUserEntity() {
        // Never returns null: a missing user, a NullPointerException or a ClassCastException all
        // fall back to an empty UserEntity, which is also stored in the userEntity field.
        try {
            userEntity = (UserEntity) x.user().getUserInfo();
            if (userEntity == null) {
                userEntity = new UserEntity();
            }
        } catch (NullPointerException | ClassCastException e) {
            userEntity = new UserEntity();
        }
        return userEntity;
    }

    protected void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        // The Cancel button has no listener, so it only dismisses the dialog.
        AlertDialog alertDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();
        alertDialog.show();
        CustomDialogUtil.setColor(alertDialog);
    }

    public void updateUserInfo(final OnUpdateUserInfoListener listener) {
        LoginFactory.sendGetUserInfoRequest(this, new XCallback.XCallbackEntity<UserEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int ret, String msg, UserEntity entity) {
                // On success the fetched key_id is copied into uid, the entity is stored, and the
                // listener is called without a null check, so callers must pass one.
                x.user().getUserInfo().uid = entity.getKey_id();
                x.user().setUserInfo(entity, true);
                listener.onUpdate(entity);
            }

            @Override
            public TypeReference getTypeReference() {
                return null;
            }
        });
    }

    public interface OnUpdateUserInfoListener {
        void onUpdate(UserEntity userEntity);
    }

    /**
     * Keys get the stored account appended, e.g. key "push" with account "abc" is written as
     * "pushabc"; with no account stored the write is skipped.
     */
    public void insert(String key, boolean value) {
        if (!TextUtils.isEmpty(query())) {
            SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(key + query(), value);
            editor.apply();
        }
    }

    public boolean query(String key, boolean defValue) {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        // With no account stored, Java concatenation yields "pushnull" for key "push", so the read
        // normally falls back to defValue.
        return sp.getBoolean(key + query(), defValue);
    }

    public void update(String key, boolean value) {
        // The value ends up stored under the account-suffixed key; an existing true entry is
        // removed before the write.
        if (query(key, false))
            delete(key);
        insert(key, value);
    }

    public void insert(String key, String value) {
        if (!TextUtils.isEmpty(query())) {
            SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(key + query(), value);
            editor.apply();
        }
    }

    public String query(String key) {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        // Returns null when nothing is stored under the account-suffixed key.
        return sp.getString(key + query(), null);
    }

    public void update(String key, String value) {
        if (!TextUtils.isEmpty(query(key)))
            delete(key);
        insert(key, value);
    }

    public void delete(String key) {
        // Does nothing when no account is stored, matching the insert methods.
        if (!TextUtils.isEmpty(query())) {
            SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove(key + query());
            editor.apply();
        }
    }

    public void insert(String value) {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Writes the account value itself under the fixed "account" key, with no suffix and no
        // account check; the per-key methods read it back through query().
        editor.putString("account", value);
        editor.apply();
    }

    public String query() {
        SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
        return sp.getString("account", null);
    }

    public void update(String value) {
        // Clears the old account before writing the new one; values saved under the old account's
        // suffix stay in the file but are no longer read.
        if (!TextUtils.isEmpty(query())){
            SharedPreferences sp = getSharedPreferences("setting", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.remove("account");
            editor.apply();
        }
        insert(value);
    }

    /**
     * 数据请求回调
     */
    public interface GetInfoBack {
        /**
         * 在这里写回调后操作
         */
        void getFinish();
    }

    /**
     * 单独获取最新用户信息
     */
    protected void getNewUserInfo(final GetInfoBack back) {
        userEntity = obtainUserEntity();
        // The request is sent only for a user whose key_id is non-zero.
        if (userEntity != null && userEntity.getKey_id() != 0) {
            // An empty ParamsMap, so the request carries no explicit parameters.
            ParamsMap map = new ParamsMap();
            x.http().post(context, "https://app.shop.example/index.php/app/yymember/getmemberinfo", map, null, new XCallback.XCallbackEntity<UserEntity>() {

                @Override
                public void onFinished() {

                }

                @Override
                public void onSuccess(int ret, String msg, UserEntity entity) {
                    // Only ret 0 updates the cached user and fires the callback; any other code
                    // leaves state unchanged and back is never called.
                    if (ret == 0) {
                        userEntity = entity;
                        x.user().setUserInfo(entity);// 更新用户信息
                        if (back != null) back.getFinish();
                    }
                }

                @Override
                public TypeReference getTypeReference() {
                    // Tells the parser that the reply is an XResult wrapping a UserEntity.
                    return new TypeReference<XResult<UserEntity>>() {
                    };
                }
            });
        }
    }

    /**
     * 解析buttion的状态
     */
    public void analysisBtnStatus(Button sure, boolean boo) {
        // true makes the button clickable with the main colour and the register background; false
        // disables it and greys the text.
        if (boo) {
            sure.setClickable(true);
            sure.setTextColor(getResources().getColor(R.color.colorMain));
            sure.setBackgroundResource(R.drawable.btn_register_chick);
        } else {
            sure.setClickable(false);
            sure.setTextColor(getResources().getColor(R.color.colorTextSecondary));
            sure.setBackgroundResource(R.drawable.btn_user_balance);
        }
    }

    public UserInfo getUserInfo() {
        // Returns null before onCreate has set aCache or when no entry exists; an entry of another
        // type under the key would throw a ClassCastException on the cast.
        if (aCache == null) return null;
        Object o = aCache.getAsObject("kg_user_info");
        return null == o ? null : (UserInfo) o;
    }

    public boolean setUserInfo(UserInfo o) {
        // Reports false only when aCache is not yet set; otherwise the object is stored and true
        // is returned.
        if (aCache == null) return false;
        aCache.put("kg_user_info", o);
        return true;
    }

    /**
     * 请求摄像机权限
     */
    public void getPermission() {
        // Below API 23 these permissions are granted at install, so there is nothing to request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                toast("请授予权限");
                // All three permissions are requested together when any one is missing; request
                // code 10 is the case handled in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
                }, 10);
            }
        }
    }

    /**
     * 判断摄像机权
     */
    public boolean isPermission() {
        // Uses the same three-permission check as getPermission; true only when all are granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
            return false;
        else
            return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10:
                // Any single denial, e.g. results {GRANTED, DENIED, GRANTED}, shows the warning
                // and returns without calling super; an empty results array skips the loop and
                // reaches super.
                for (int ret : grantResults) {
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(context, "拒绝相机权限无法使用二维码扫描,以及拍照", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
}
