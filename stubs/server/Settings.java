package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.StubServer.data;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.open;
import static server.StubServer.route;

/**
 * The stand-in backend's settings: pay password and gesture password, app version, feedback.
 */
class Settings {

    /** The latest app version the platform has published (starts as data.json's app_version). */
    static Map<String, Object> version;
    /** Feedback the members sent: uid, content, add_time. */
    static final List<Map<String, Object>> feedback = new ArrayList<>();

    static void register() {
        route("yymember/updategesturespaypassword", r -> {
            Map<String, Object> u = r.user;
            if ("2".equals(r.get("type"))) {
                u.put("gesture_pwd", r.get("gesturesPsss"));
                return ok(null);
            }
            if (r.get("payPass").length() != 6) {
                return fail("请输入6位支付密码");
            }
            // a pay password already set is changed only with the SMS code sent to the member's phone
            if (!String.valueOf(u.get("pay_pwd")).isEmpty() && !State.checkCode(String.valueOf(u.get("username")), r.get("code"))) {
                return fail("验证码错误");
            }
            u.put("pay_pwd", r.get("payPass"));
            return ok(null);
        });
    
        route("yycommon/getappversion", r -> ok(version()));
        // the platform publishes a new version of the app (outside the app)
        open("platform/publishversion", r -> {
            version().put("v_version", r.getInt("v_version", 0));
            version().put("v_content", r.get("v_content"));
            return ok(version());
        });
        route("yycommon/submitfeedback", r -> {
            if (r.get("content").isEmpty()) {
                return fail("请输入内容");
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", r.user.get("key_id"));
            row.put("content", r.get("content"));
            row.put("add_time", System.currentTimeMillis());
            synchronized (feedback) {
                feedback.add(row);
            }
            return ok(null);
        });
    }

    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> version() {
        if (version == null) {
            version = StubServer.JSON.convertValue(data("app_version"), LinkedHashMap.class);
        }
        return version;
    }
}
