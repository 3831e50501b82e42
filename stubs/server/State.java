package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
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
    /** Every money movement, one row per member it touches (see ledger()). */
    public static final List<Map<String, Object>> ledger = new ArrayList<>();
    public static final List<Map<String, Object>> bankCards = new ArrayList<>();
    public static final List<Map<String, Object>> shops = new ArrayList<>();
    public static final List<Map<String, Object>> goods = new ArrayList<>();
    public static final List<Map<String, Object>> cart = new ArrayList<>();
    public static final List<Map<String, Object>> orders = new ArrayList<>();
    /** What members apply for (certification, upgrades, partners, listings ...), by "kind". */
    public static final List<Map<String, Object>> applications = new ArrayList<>();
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
        u.put("add_time", System.currentTimeMillis());
        users.add(u);
        return u;
    }

    /** A new row in the table, with the next key_id and the given key/value pairs. */
    public static Map<String, Object> add(List<Map<String, Object>> table, Object... keyValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("key_id", table.isEmpty() ? 1 : ((Number) table.get(table.size() - 1).get("key_id")).intValue() + 1);
        for (int i = 0; i < keyValues.length; i += 2) {
            row.put((String) keyValues[i], keyValues[i + 1]);
        }
        row.putIfAbsent("add_time", System.currentTimeMillis());
        table.add(row);
        return row;
    }

    /** The rows whose column equals the value (compared as text). */
    public static List<Map<String, Object>> find(List<Map<String, Object>> table, String column, Object value) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : table) {
            if (String.valueOf(row.get(column)).equals(String.valueOf(value))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public static double balance(Map<String, Object> u) {
        return Double.parseDouble(String.valueOf(u.get("gk_balance")));
    }

    /**
     * Adds (or with a negative amount takes) money to the balance, and writes the ledger row, with
     * the other party's key_id when there is one.
     */
    public static void move(Map<String, Object> u, double money, int kind, String msg, Object... other) {
        u.put("gk_balance", money(balance(u) + money));
        add(ledger, "uid", u.get("key_id"), "kind", kind, "type", money >= 0 ? 1 : 2,
                "money", money(Math.abs(money)), "action_type_msg", msg,
                "other_uid", other.length > 0 ? other[0] : 0);
    }

    /**
     * A payment from the balance: checks the pay password and the balance, then takes the money.
     * Returns the error to show, or null when paid.
     */
    public static String pay(Map<String, Object> u, String payPass, double money, int kind, String msg, Object... other) {
        if (String.valueOf(u.get("pay_pwd")).isEmpty()) {
            return "请先设置支付密码";
        }
        if (!payPass.equals(u.get("pay_pwd"))) {
            return "支付密码错误";
        }
        if (balance(u) < money) {
            return "余额不足";
        }
        move(u, -money, kind, msg, other);
        return null;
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

    /** Money as the app shows it, with two decimals. */
    public static String money(double m) {
        return String.format(Locale.ROOT, "%.2f", m);
    }

    /** A time (milliseconds) as the app shows it: 2026-12-14 09:30. */
    public static String time(Object ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(((Number) ms).longValue()));
    }

    /** One page of an XPage of ten rows: {page, totalPages, data}. */
    public static Map<String, Object> page(List<?> rows, int page) {
        Map<String, Object> m = new LinkedHashMap<>();
        int from = Math.min(rows.size(), (Math.max(page, 1) - 1) * 10);
        m.put("page", Math.max(page, 1));
        m.put("totalPages", Math.max(1, (rows.size() + 9) / 10));
        m.put("data", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + 10))));
        return m;
    }
}
