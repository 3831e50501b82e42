package server;

import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.route;

/**
 * The stand-in backend's settings: pay password and gesture password.
 */
class Settings {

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
    }
}
