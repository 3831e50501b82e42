/*
 * Keeps the signed-in user in memory and mirrors it into the "Info" preferences as a Base64 string
 * of its Java-serialized form, restoring it when the singleton is built. login posts the
 * credentials. On a code 0 reply it stores the returned user, asks the server for the full profile
 * and posts the user on EventBus. refreshUserInfo merges that profile while keeping the current
 * token and uid. The saved mobile and password live apart, in the "UserPwd" preferences.
 * registerInstance builds the single instance under a lock and hands it to x.Ext.
 */
package com.elvatra.framework.member;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;

import com.elvatra.framework.XMeatUrl;
import com.elvatra.framework.http.ParamsMap;
import com.elvatra.framework.http.XCallback;
import com.elvatra.framework.http.XResult;
import com.elvatra.framework.utils.XToastUtil;
import com.elvatra.framework.x;
import com.fasterxml.jackson.core.type.TypeReference;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

import org.greenrobot.eventbus.EventBus;

public class MemberManagerImpl implements MemberManager {
    /**
     * volatile so that the double-checked lock publishes a fully constructed instance, including
     * the user restored by read().
     */
    private static volatile MemberManagerImpl instance = null;
    private static final Object lock = new Object();

    /**
     * Can be null when nothing could be restored; getUserInfo fills it lazily.
     */
    private UserInfoEntity userInfo;

    private MemberManagerImpl() {
        read();
    }

    public static void registerInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new MemberManagerImpl();
                }
            }
        }

        // Runs on every call, so registering again passes the same instance to x.Ext again.
        x.Ext.setMemberManager(instance);
    }

    @Override
    public void logOut(boolean isBack) {
        // The empty entity is persisted, so a later start restores no login. The "login" activity
        // is then started with the isBack flag as an extra.
        userInfo = new UserInfoEntity();
        save();

        Intent intent = new Intent();

        intent.putExtra("isBack", isBack);

        x.action().appStartActivity(intent, "login");
    }

    @Override
    public void login(final Context context, LoginType loginType, UserInfoEntity userInfoEntity, @Nullable final Dialog finalDialog) {
        // Only mobile and password are checked; the mobile value is sent in the "username" field.
        if (TextUtils.isEmpty(userInfoEntity.mobile) || TextUtils.isEmpty(userInfoEntity.password)) {
            XToastUtil.showToast(context,"用户名或密码不能为空");
            return;
        }

        ParamsMap paramsMap = new ParamsMap();
        paramsMap.put("username", userInfoEntity.mobile);
        paramsMap.put("password", userInfoEntity.password);

        x.http().post(context,XMeatUrl.getHostUrl() + "index.php/app/yyapp/login.html", paramsMap, finalDialog,
                new XCallback.XCallbackEntity<UserInfoEntity>() {
                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public void onSuccess(int code, String msg, UserInfoEntity data) {
                        // The server message is toasted whatever the result code.
                        XToastUtil.showToast(context, msg);
                        // Only code 0 with a non-null body counts as a successful login.
                        if (code == 0 && data != null) {
                            userInfo = data;
                            save();
                            // Set after save(), so the persisted copy keeps the event_type it was
                            // deserialized with, while the notification() below posts EVENT_LOGIN.
                            // refreshUserInfo runs asynchronously and posts again later with
                            // EVENT_UPDATE.
                            userInfo.event_type = UserInfoEntity.Event.EVENT_LOGIN;
                            refreshUserInfo();
                            notification();
                        }
                    }

                    @Override
                    public TypeReference getTypeReference() {
                        return new TypeReference<XResult<UserInfoEntity>>() {
                        };
                    }
                });
    }

    @Override
    public void setUserInfo(UserInfoEntity uie) {
        setUserInfo(uie, true);
    }

    @Override
    public void setUserInfo(UserInfoEntity userInfoEntity, boolean isLoacSave) {
        // A null argument resets to an empty user, which is still saved when isLoacSave is true.
        if (userInfoEntity == null) {
            this.userInfo = new UserInfoEntity();
        } else {
            // Token and uid come from the current user, so a profile reply without them keeps the
            // session. getUserInfo may first reload from preferences.
            UserInfoEntity current = getUserInfo();
            userInfoEntity.token = current.token;
            userInfoEntity.uid = current.uid;
            this.userInfo = userInfoEntity;
        }

        if (isLoacSave) {
            save();
        }
    }

    @Override
    public UserInfoEntity getUserInfo() {
        // Lazy fallback: try preferences, then an empty entity, so the result is never null.
        if (userInfo == null) {
            read();

            if (userInfo == null) {
                userInfo = new UserInfoEntity();
            }
        }
        return userInfo;
    }

    @Override
    public void refreshUserInfo() {
        // No context and no dialog are passed; the path is given without the host prefix that
        // login adds.
        x.http().get(null, "index.php/app/yymember/getmyinfo.html", null, new XCallback.XCallbackEntity<UserInfoEntity>() {
            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(int code, String msg, UserInfoEntity data) {
                if (code == 0 && data != null) {
                    setUserInfo(data);
                    // Marked after setUserInfo has saved, so subscribers see EVENT_UPDATE.
                    userInfo.event_type = UserInfoEntity.Event.EVENT_UPDATE;
                    EventBus.getDefault().post(userInfo);
                }
            }

            @Override
            public TypeReference getTypeReference() {
                return new TypeReference<XResult<UserInfoEntity>>() {
                };
            }
        });
    }

    @Override
    public void savePws(UserInfoEntity userInfoEntity) {
        // Mode 0 is Context.MODE_PRIVATE; commit writes synchronously.
        SharedPreferences preferences = x.app().getSharedPreferences("UserPwd", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mobile", userInfoEntity.mobile);
        editor.putString("password", userInfoEntity.password);
        editor.commit();
    }

    @Override
    public UserInfoEntity getPwd() {
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        SharedPreferences preferences = x.app().getSharedPreferences("UserPwd", 0);
        // Missing keys yield empty strings, so both fields are non-null.
        userInfoEntity.mobile = preferences.getString("mobile", "");
        userInfoEntity.password = preferences.getString("password", "");
        return userInfoEntity;
    }

    @Override
    public void notification() {
        // Subscribers always receive an object, even before any login.
        if (userInfo == null) {
            userInfo = new UserInfoEntity();
        }
        EventBus.getDefault().post(userInfo);
    }

    @Override
    public boolean save() {
        SharedPreferences usershared = x.app().getSharedPreferences("Info", 0);
        SharedPreferences.Editor editor = usershared.edit();
        if (userInfo == null) {
            editor.putString("userInfo", "");
            editor.commit();
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos;
        boolean result = false;
        try {
            oos = new ObjectOutputStream(baos);
            oos.writeObject(userInfo);
            // This local String shadows the field, so inside this block userInfo means the encoded
            // text.
            String userInfo = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
            editor.putString("userInfo", userInfo);
            editor.commit();
            result = true;
        } catch (IOException e) {
            editor.putString("userInfo", "");
            editor.commit();
        }

        return result;
    }

    /**
     * Returns true only when an object was restored. On an IOException or ClassNotFoundException,
     * userInfo keeps its previous value; for example, an empty stored string decodes to no bytes
     * and the stream constructor fails.
     */
    private final boolean read() {
        SharedPreferences usershared = x.app().getSharedPreferences("Info", 0);
        String productBase64 = usershared.getString("userInfo", "");
        byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);
        // 读取字节
        ByteArrayInputStream bais = new ByteArrayInputStream(base64);
        ObjectInputStream bis;
        boolean result = false;
        try {
            bis = new ObjectInputStream(bais);
            // 读取对象
            userInfo = (UserInfoEntity) bis.readObject();
            result = true;
        } catch (StreamCorruptedException e) {

        } catch (IOException e) {

        } catch (ClassNotFoundException e) {

        }

        return result;
    }
}
