/*
 * Hands StubServer one handler per path; each reads request fields, changes the members kept in
 * State and answers with ok(...) or fail(message). Registering and changing a password both must
 * pass State.checkCode for that phone, logging in stores a new token on the member, and an upload
 * is saved under State.uploads and answered with its relative path.
 */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.open;
import static server.StubServer.route;

/**
 * The stand-in backend's members: SMS codes, register, log in, permissions, profile, password.
 */
class Account {

    static void register() {
        open("yycommon/sendphonecode", r -> {
            if (r.get("phone").isEmpty()) {
                return fail("请输入手机号");
            }
            Map<String, Object> code = new LinkedHashMap<>();
            code.put("code", State.sendCode(r.get("phone"), r.get("type")));
            return ok(code);
        });
        open("yymember/memberregister", r -> {
            String phone = r.get("userName");
            if (phone.isEmpty() || r.get("passWord").isEmpty()) {
                return fail("请输入手机号和密码");
            }
            // memberId: a member whose account was not approved registers again
            Map<String, Object> again = State.find(State.users, "key_id", r.get("memberId")).stream().findFirst().orElse(null);
            if (State.byPhone(phone) != null && State.byPhone(phone) != again) {
                return fail("该手机号已注册");
            }
            if (!State.checkCode(phone, r.get("code"))) {
                return fail("验证码错误");
            }
            if (!r.get("passWord").equals(r.get("repeatPassWord"))) {
                return fail("两次密码不一致");
            }
            if (again == null) {
                State.newUser(phone, r.get("passWord"), State.byPhone(r.get("parentTel")));
            } else {
                again.put("username", phone);
                again.put("password", r.get("passWord"));
                again.put("status", 1);
            }
            return ok(null);
        });
        open("yymember/memberlogin", r -> {
            Map<String, Object> u = State.byPhone(r.get("userName"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!r.get("passWord").equals(u.get("password"))) {
                return fail("密码错误");
            }
            u.put("token", State.newToken());
            return ok(State.profile(u));
        });
        // the platform's back office, not the app: its review sets a member's account status
        open("platform/reviewmember", r -> {
            Map<String, Object> u = State.byPhone(r.get("phone"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            u.put("status", r.getInt("status", 3));
            return ok(null);
        });
        open("yymember/updatepassword", r -> {
            Map<String, Object> u = State.byPhone(r.get("userName"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!State.checkCode(r.get("userName"), r.get("code"))) {
                return fail("验证码错误");
            }
            if (r.get("passWord").isEmpty() || !r.get("passWord").equals(r.get("oncePassWord"))) {
                return fail("两次密码不一致");
            }
            u.put("password", r.get("passWord"));
            return ok(State.profile(u));
        });
        route("yyapp/upload_file", r -> {
            byte[] file = r.files.get("files");
            if (file == null) {
                return fail("请选择文件");
            }
            String path = "uploads/" + System.nanoTime() + ".jpg";
            java.io.File to = new java.io.File(State.uploads, path);
            to.getParentFile().mkdirs();
            java.nio.file.Files.write(to.toPath(), file);
            return ok(path);
        });
        route("yymember/getmemberauth", r -> ok(StubServer.data("permissions")));
        route("yymember/getmemberinfo", r -> ok(State.profile(r.user)));
    }
}
