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
 * The stand-in backend's settings: pay password and gesture password, app version, feedback,
 * the account book's one key (一键通) on the member's account-book goods, and the certification
 * data a member sees and pays to change.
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
        // one key: the member's own account-book goods (goods_type 2) named in goods_ids
        route("yyshop/getisonekey", r -> {
            int on = 0;
            for (Map<String, Object> g : ownGoods(r)) {
                on += "1".equals(String.valueOf(g.get("auto_onekey"))) ? 1 : 0;
            }
            return ok(java.util.Collections.singletonMap("num", String.valueOf(on)));
        });
        route("yyshop/setonekey", r -> {
            List<Map<String, Object>> goods = ownGoods(r);
            if (goods.isEmpty()) {
                return fail("请选择商品");
            }
            for (Map<String, Object> g : goods) {
                g.put("auto_onekey", "2".equals(r.get("type")) ? 1 : 0);
            }
            return ok(null);
        });
        route("yyshop/onekey", r -> {
            List<Map<String, Object>> goods = ownGoods(r);
            if (goods.isEmpty()) {
                return fail("请选择商品");
            }
            // the bills go out: the goods, and the entries named in subtabulation_ids, get the time sent
            java.util.List<String> ids = java.util.Arrays.asList(r.get("subtabulation_ids").split(","));
            for (Map<String, Object> g : goods) {
                g.put("onekey_time", System.currentTimeMillis());
                for (Map<String, Object> e : Shop.book(r, String.valueOf(g.get("book_number")))) {
                    if (ids.contains(String.valueOf(e.get("key_id")))) {
                        e.put("timesd", String.valueOf(System.currentTimeMillis()));
                    }
                }
            }
            return StubServer.result(0, "已发送" + goods.size() + "个账本", null);
        });
        route("yyshop/cpaccount", r -> {
            for (Map<String, Object> g : State.find(State.goods, "key_id", r.getInt("goods_id", -1))) {
                if (String.valueOf(g.get("store_id")).equals(String.valueOf(r.user.get("shop_id")))) {
                    Map<String, Object> copy = State.add(State.goods);
                    Object key = copy.get("key_id");
                    copy.putAll(g);
                    copy.put("key_id", key);
                    copy.put("add_time", System.currentTimeMillis());
                    copy.put("book_number", Shop.newBook());
                    // the copy's own entries under its new book number
                    for (Map<String, Object> e : Shop.book(r, String.valueOf(g.get("book_number")))) {
                        Map<String, Object> c = State.add(Shop.entries);
                        Object id = c.get("key_id");
                        c.putAll(e);
                        c.put("key_id", id);
                        c.put("account_book_num", copy.get("book_number"));
                    }
                    return ok(null);
                }
            }
            return fail("商品不存在");
        });
        // the member's real-name certification as editmerchantscertification saved it on the member
        route("yymember/MerchantsCertification", r -> {
            Map<String, Object> u = r.user;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"true_name", "card_number", "card_address", "card_img1", "card_img2", "issuing_authority",
                    "start_time", "end_time", "img_id", "img_bank", "img_hand_bank", "area_ids"}) {
                m.put(k, u.get(k) == null ? "" : String.valueOf(u.get(k)));
            }
            m.put("key_id", u.get("key_id"));
            m.put("uid", u.get("key_id"));
            m.put("tel", u.get("username"));
            m.put("start_time_format", date(m.get("start_time")));
            m.put("end_time_format", date(m.get("end_time")));
            return ok(m);
        });
        // the fee for changing certification data
        route("yycommon/getupdatepaymoney", r -> ok(java.util.Collections.singletonMap("money", data("modify_fee").asText())));
        route("yymember/paymemberupdate", r -> {
            if ("1".equals(r.get("action"))) {
                return ok(java.util.Collections.singletonMap("money", data("modify_fee").asText()));
            }
            return payChange(r, State.find(State.applications, "key_id", r.get("updateId")));
        });
        // pays the change fee of an enterprise data change (enterprisebusiness action 2 gave company_id)
        route("yymember/updatemessagepay", r -> payChange(r, State.find(State.applications, "key_id", r.get("companyId"))));
    }

    private static Map<String, Object> payChange(StubServer.Req r, List<Map<String, Object>> rows) {
        if (rows.isEmpty() || !String.valueOf(rows.get(0).get("uid")).equals(String.valueOf(r.user.get("key_id")))) {
            return fail("申请不存在");
        }
        if ("2".equals(String.valueOf(rows.get(0).get("s_status")))) {
            return fail("已支付");
        }
        String error = State.pay(r.user, r.get("payPass"), Double.parseDouble(data("modify_fee").asText()), 3, "资料变更费");
        if (error != null) {
            return fail(error);
        }
        rows.get(0).put("s_status", "2");
        return ok(null);
    }

    /** A time in ms as a date, or the text as it is. */
    private static String date(Object ms) {
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(String.valueOf(ms))));
        } catch (NumberFormatException e) {
            return String.valueOf(ms);
        }
    }

    /** The goods in goods_ids (csv) that are the member's own shop's account-book goods. */
    private static List<Map<String, Object>> ownGoods(StubServer.Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : r.get("goods_ids").split(",")) {
            for (Map<String, Object> g : State.find(State.goods, "key_id", id.trim())) {
                if (String.valueOf(g.get("store_id")).equals(String.valueOf(r.user.get("shop_id")))
                        && "2".equals(String.valueOf(g.get("goods_type")))) {
                    out.add(g);
                }
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    static synchronized Map<String, Object> version() {
        if (version == null) {
            version = StubServer.JSON.convertValue(data("app_version"), LinkedHashMap.class);
        }
        return version;
    }
}
