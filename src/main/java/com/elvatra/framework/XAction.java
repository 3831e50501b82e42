/*
 * Keeps a table from names to Activity classes; appStartActivity looks up a name, points the given
 * Intent at that class and starts it with FLAG_ACTIVITY_NEW_TASK.
 */
package com.elvatra.framework;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * 页面跳转: 框架按名称打开应用注册的 Activity, 例如 "login"
 */
public class XAction {

    private HashMap<String, Class<? extends Activity>> mActions = new HashMap<>();

    public void register(String action, Class<? extends Activity> activityClass) {
        // Registering a name again replaces its class.
        mActions.put(action, activityClass);
    }

    /**
     * 从 Application 打开 action 对应的页面
     */
    public void appStartActivity(Intent intent, String action) {
        intent.setClass(x.app(), mActions.get(action));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        x.app().startActivity(intent);
    }
}
