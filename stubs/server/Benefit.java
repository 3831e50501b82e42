package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.money;
import static server.State.time;
import static server.StubServer.data;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.result;
import static server.StubServer.route;

/**
 * The stand-in backend's red packets, coupons (分润), card manager and notarisation.
 * Coupons are earned from the member's payments: each paid gu-buy order (goods bought in Gu City
 * or a merchant's shop, not refunded) gives a gu-buy coupon (type 1), each platform fee paid from
 * the balance (ledger kinds data.json "benefit" names) a platform-fee coupon (type 2), of `rate`
 * of its money; applying for coupons queues them (status 1, 排队中) and locks that much.
 */
class Benefit {

    /** Coupon applications: uid, type, money, status (1 queued, 2 settled), serial_number, periods. */
    static final List<Map<String, Object>> applied = new ArrayList<>();

    static void register() {
        route("yycommon/getmyuserlist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            Map<String, List<String>> groups = new LinkedHashMap<>();
            String[] names = {"one", "two", "three", "four", "five", "six", "seven"};
            for (String n : names) {
                groups.put(n, new ArrayList<>());
            }
            for (Map<String, Object> u : State.find(State.users, "parent_id", r.user.get("key_id"))) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("key_id", String.valueOf(u.get("key_id")));
                row.put("username", u.get("username"));
                list.add(row);
                int type = Math.max(1, Math.min(7, ((Number) u.get("type")).intValue()));
                groups.get(names[type - 1]).add(String.valueOf(u.get("key_id")));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            out.put("group_ids", groups);
            return ok(out);
        });
        route("yycommon/sendpacket", r -> {
            double money;
            try {
                money = Double.parseDouble(r.get("money"));
            } catch (NumberFormatException e) {
                return fail("请填写红包金额");
            }
            List<Map<String, Object>> to = new ArrayList<>();
            for (String id : r.get("user_ids").split(",")) {
                List<Map<String, Object>> found = State.find(State.users, "key_id", id.trim());
                if (found.isEmpty()) {
                    return fail("接收人不存在");
                }
                to.add(found.get(0));
            }
            // the amount is each receiver's packet
            double total = money * to.size();
            if (money <= 0) {
                return fail("请填写红包金额");
            }
            if (State.balance(r.user) < total) {
                return fail("余额不足");
            }
            State.move(r.user, -total, 6, "发红包：" + r.get("content"));
            for (Map<String, Object> u : to) {
                State.move(u, money, 6, "收红包：" + r.get("content"), r.user.get("key_id"));
            }
            return ok(null);
        });


        route("yyorders/getuserbenefit", r -> {
            int type = r.getInt("type", 1);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("benefit_money", free(r.user, type));
            out.put("benefit_sum_money", appliedSum(r.user, type, 2));
            out.put("benefit_money_lock", appliedSum(r.user, type, 1));
            out.put("benefit_max_money", data("benefit").get("remind").asText());
            return ok(out);
        });
        route("yyorders/benefitapplyfor", r -> {
            int type = r.getInt("type", 1);
            double money;
            try {
                money = Double.parseDouble(r.get("money"));
            } catch (NumberFormatException e) {
                return fail("请输入申请的金额");
            }
            if (money <= 0) {
                return fail("请输入申请的金额");
            }
            if (money > free(r.user, type) + 0.0001) {
                return fail("可用优惠券不足");
            }
            int n = State.find(applied, "uid", r.user.get("key_id")).size() + 1;
            State.add(applied, "uid", r.user.get("key_id"), "type", type, "money", money(money), "status", 1,
                    "status_msg", "排队中", "serial_number", "FR" + r.user.get("key_id") + "-" + n, "periods", String.valueOf(n));
            return result(0, "申请成功，排队中", null);
        });
        route("yyorders/getmybenefit", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : State.find(applied, "uid", r.user.get("key_id"))) {
                if (a.get("type").equals(r.getInt("type", 1))
                        && (r.get("status").isEmpty() || a.get("status").equals(r.getInt("status", 0)))) {
                    rows.add(0, pick(a, "serial_number", "periods", "money", "status", "status_msg"));
                }
            }
            return ok(page(rows));
        });
        route("yymember/getfenrunlist", r -> {
            int t = r.getInt("type", 1);
            int type = t <= 2 ? 1 : 2;
            List<Map<String, Object>> rows = new ArrayList<>();
            if (t % 2 == 1) {
                // available: the coupons each payment earned
                for (Map<String, Object> e : earned(r.user, type)) {
                    rows.add(0, detail(e.get("add_time"), (Double) e.get("money")));
                }
            } else {
                // pending: what is applied for and still queued
                for (Map<String, Object> a : State.find(applied, "uid", r.user.get("key_id"))) {
                    if (a.get("type").equals(type) && a.get("status").equals(1)) {
                        rows.add(0, detail(a.get("add_time"), Double.parseDouble(String.valueOf(a.get("money")))));
                    }
                }
            }
            return ok(page(rows));
        });
        route("yyorders/getorderprofitlist", r -> {
            // the latest gu-buy coupons anyone earned, for the marquee
            List<Map<String, Object>> rows = new ArrayList<>();
            for (int i = State.orders.size() - 1; i >= 0 && rows.size() < 10; i--) {
                Map<String, Object> o = State.orders.get(i);
                if (bought(o)) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("order_sn", o.get("order_sn"));
                    p.put("commission", money(coupon(o.get("order_money"))));
                    rows.add(p);
                }
            }
            return ok(page(rows));
        });
        route("yycommon/getsound", r -> ok(data("benefit").get("sound")));
        // the pages CanonActivity shows in a WebView, which sends no login
        StubServer.open("yycommon/bankpage", r -> {
            for (JsonNode b : data("money_banks")) {
                if (b.get("key_id").asText().equals(r.get("id"))) {
                    String what = "repair".equals(r.get("page")) ? "一键修复可用额度" : "提额方法";
                    return "<html><body><h3>" + b.get("name").asText() + " " + what + "</h3><p>"
                            + b.get(r.get("page").equals("repair") ? "repair_text" : "withdrawal_text").asText() + "</p></body></html>";
                }
            }
            return "<html><body>未找到该银行</body></html>";
        });
        route("yycommon/gettaniho", r -> ok(data("taniho")));
        StubServer.open("yyapp/sujubaoquan", r -> "<html><body><h3>司法数据保全</h3>"
                + "<p>平台已存证保全交易记录 " + State.ledger.size() + " 条，可凭记录向公证处申请出具证明。</p></body></html>");
    }

    private static double rate() {
        return data("benefit").get("rate").asDouble();
    }

    private static double coupon(Object money) {
        return round(rate() * Double.parseDouble(String.valueOf(money)));
    }

    /** A paid gu-buy order (goods, or an amount paid to a merchant) that was not refunded. */
    private static boolean bought(Map<String, Object> o) {
        return ("goods".equals(o.get("kind")) || "nogoods".equals(o.get("kind")))
                && (Integer) o.get("status") >= 2 && (Integer) o.get("status") != 4;
    }

    private static boolean fee(Object kind) {
        for (JsonNode k : data("benefit").get("fee_kinds")) {
            if (k.asText().equals(String.valueOf(kind))) {
                return true;
            }
        }
        return false;
    }

    /** The member's coupons of the type, one {add_time, money} per payment that earned one. */
    private static List<Map<String, Object>> earned(Map<String, Object> u, int type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> from = type == 1 ? State.find(State.orders, "buy_uid", u.get("key_id"))
                : State.find(State.ledger, "uid", u.get("key_id"));
        for (Map<String, Object> o : from) {
            if (type == 1 ? bought(o) : Integer.valueOf(2).equals(o.get("type")) && fee(o.get("kind"))) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("add_time", o.get("add_time"));
                e.put("money", coupon(type == 1 ? o.get("order_money") : o.get("money")));
                rows.add(e);
            }
        }
        return rows;
    }

    private static double appliedSum(Map<String, Object> u, int type, int status) {
        double sum = 0;
        for (Map<String, Object> a : State.find(applied, "uid", u.get("key_id"))) {
            if (a.get("type").equals(type) && (status == 0 || a.get("status").equals(status))) {
                sum += Double.parseDouble(String.valueOf(a.get("money")));
            }
        }
        return round(sum);
    }

    /** Coupons earned less those applied for. */
    private static double free(Map<String, Object> u, int type) {
        double sum = 0;
        for (Map<String, Object> e : earned(u, type)) {
            sum += (Double) e.get("money");
        }
        return round(sum - appliedSum(u, type, 0));
    }

    private static Map<String, Object> detail(Object addTime, double money) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("add_time_format", time(addTime));
        d.put("money", money(money));
        return d;
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, row.get(k));
        }
        return m;
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("page", 1);
        p.put("totalPages", 1);
        p.put("data", rows);
        return p;
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
