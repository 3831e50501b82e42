package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The stand-in backend's state, in memory: members (rows keyed by the JSON names the app reads)
 * and SMS codes. Handlers run one at a time (StubServer locks on this class).
 */
public class State {

    static JsonNode data;
    static File uploads;

    public static final List<Map<String, Object>> users = new ArrayList<>();
    /** phone + "/" + type → the last code sent. */
    public static final Map<String, String> codes = new HashMap<>();
    private static final Random RANDOM = new Random();

    public static Map<String, Object> member(String uid, String token) {
        for (Map<String, Object> u : users) {
            if (String.valueOf(u.get("key_id")).equals(uid) && !token.isEmpty() && token.equals(u.get("token"))) {
                return u;
            }
        }
        return null;
    }

    public static Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> u : users) {
            if (phone.equals(u.get("username"))) {
                return u;
            }
        }
        return null;
    }

    public static Map<String, Object> newUser(String phone, String password, Map<String, Object> parent) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("key_id", users.size() + 1);
        u.put("username", phone);
        u.put("password", password);
        u.put("token", "");
        u.put("status", 3);
        u.put("type", 1);
        u.put("is_true", 1);
        u.put("merchants_type", 1);
        u.put("gk_balance", "0.00");
        u.put("total_dt_money", "0.00");
        u.put("pay_pwd", "");
        u.put("heard_img", "");
        u.put("shop_id", "");
        u.put("user_shop_num", "0");
        u.put("parent_id", parent == null ? 0 : parent.get("key_id"));
        u.put("share_username", parent == null ? "" : parent.get("username"));
        u.put("add_time", System.currentTimeMillis() / 1000);
        users.add(u);
        return u;
    }

    public static String sendCode(String phone, String type) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        codes.put(phone + "/" + type, code);
        // the SMS gateway: what the phone would receive
        System.out.println("sms " + phone + " " + code);
        System.out.flush();
        return code;
    }

    /** True when the code is the last one sent to the phone for any purpose. */
    public static boolean checkCode(String phone, String code) {
        for (Map.Entry<String, String> e : codes.entrySet()) {
            if (e.getKey().startsWith(phone + "/") && e.getValue().equals(code)) {
                return true;
            }
        }
        return false;
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The member as the app reads it: every column but the password. */
    public static Map<String, Object> profile(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>(u);
        m.remove("password");
        return m;
    }
}
