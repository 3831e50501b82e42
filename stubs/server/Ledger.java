package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.State.money;
import static server.State.page;
import static server.State.time;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.route;

/**
 * The stand-in backend's ledger and gu-buy (谷购) endpoints: the ledger by category and month,
 * balance records and bills; finding a shop, collecting it, no-goods orders, the buyer's orders
 * and refunds.
 */
class Ledger {

    static final String[] ORDER_STATUS = {"", "未支付", "已支付", "退款中", "已退款", "拒绝退款", "已完成"};
    static final String[] REFUND_STATUS = {"", "待审核", "已退款", "已拒绝退款"};

    static void register() {
        // ledger by month (no month), or one month's lines; type = the ledger kind, none = all
        route("yymember/getcapitalsubsidiary", r -> {
            List<Map<String, Object>> lines = new ArrayList<>();
            for (Map<String, Object> row : mine(r.user, r.get("type"))) {
                Map<String, Object> line = new LinkedHashMap<>();
                line.put("add_time", String.valueOf(row.get("add_time")));
                line.put("type", row.get("type"));
                line.put("money", row.get("money"));
                line.put("action_type_msg", row.get("action_type_msg"));
                line.put("month", month((Long) row.get("add_time")));
                lines.add(line);
            }
            if (!r.get("month").isEmpty()) {
                lines.removeIf(l -> !String.valueOf(l.get("month")).equals(r.get("month")));
                return ok(lines);
            }
            Map<Long, Map<String, Object>> months = new LinkedHashMap<>();
            for (Map<String, Object> line : lines) {
                Map<String, Object> m = months.computeIfAbsent((Long) line.get("month"), k -> {
                    Map<String, Object> e = new LinkedHashMap<>();
                    e.put("month", k);
                    e.put("month_format", new SimpleDateFormat("yyyy-MM", Locale.ROOT).format(new Date(k)));
                    e.put("list", new ArrayList<>());
                    return e;
                });
                ((List<Object>) m.get("list")).add(line);
            }
            return ok(new ArrayList<>(months.values()));
        });
        // 谷库明细 (type 1): every balance movement; 消费库明细 (type 2): what the member spent on goods
        route("yymember/getMoneyRecordList", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : mine(r.user, "2".equals(r.get("type")) ? "2" : "")) {
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("add_time_format", time(row.get("add_time")));
                e.put("money", (((Integer) row.get("type")) == 1 ? "+" : "-") + row.get("money"));
                rows.add(e);
            }
            return ok(page(rows, r.getInt("page", 1)));
        });
        // my bills: the goods purchases the member paid, and their sum
        route("yyshop/getmybill", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            double sum = 0;
            for (Map<String, Object> row : mine(r.user, "2")) {
                Map<String, Object> other = user(row.get("other_uid"));
                Map<String, Object> e = new LinkedHashMap<>();
                e.put("username", other == null ? "" : other.get("username"));
                e.put("true_name", other == null || other.get("true_name") == null ? "" : other.get("true_name"));
                e.put("money", row.get("money"));
                e.put("action_type_msg", row.get("action_type_msg"));
                e.put("add_time_format", time(row.get("add_time")));
                list.add(e);
                sum += Double.parseDouble(String.valueOf(row.get("money")));
            }
            Map<String, Object> pg = page(list, r.getInt("page", 1));
            Map<String, Object> inner = new LinkedHashMap<>();
            inner.put("receipts_sum", money(sum));
            inner.put("list", pg.get("data"));
            pg.put("data", inner);
            return ok(pg);
        });
        // what the shop receives of a no-goods payment, after the platform's fee
        route("yyorders/getnogoodsmoeny", r -> {
            double m;
            try {
                m = Double.parseDouble(r.get("money"));
            } catch (NumberFormatException e) {
                return fail("请输入正确的金额");
            }
            return ok(money(m - m * rate()));
        });
        // a no-goods order: unpaid until the buyer pays its WeChat/Alipay code
        route("yyorders/createnogoodsorde", r -> {
            Map<String, Object> shop = first(State.find(State.shops, "key_id", r.get("store_id")));
            double m;
            try {
                m = Double.parseDouble(r.get("pay_moeny"));
            } catch (NumberFormatException e) {
                m = 0;
            }
            if (shop == null || m <= 0) {
                return fail(shop == null ? "商铺不存在" : "请输入正确的金额");
            }
            String sn = "NG" + System.currentTimeMillis() + State.orders.size();
            State.add(State.orders, "order_sn", sn, "order_group_sn", sn, "kind", "nogoods",
                    "buy_uid", r.user.get("key_id"), "seller_uid", shop.get("uid"), "store_id", shop.get("key_id"),
                    "order_money", money(m), "pay_mony", money(m), "reality_money", money(m - m * rate()),
                    // the fee rate in percent, as the refund screen shows it
                    "poundage", money(m * rate()), "poundage_ratio", rate() * 100, "pay_type", r.getInt("type", 1),
                    "status", 1, "is_refund", 0, "return_money", "0.00", "remark", r.get("remark"), "note", "",
                    "commission", "0.00", "pssh_status", 2);
            // the pay link the QR code carries (the WeChat/Alipay stand-in leaves it unpaid)
            return ok("http://app.shop.example/index.php/app/yyorders/nogoodspay?order_sn=" + sn + "&type=" + r.getInt("type", 1));
        });
        // the member's orders as buyer (role 1) or seller (role 2): type 1 all, 2 unpaid, 3 paid, 4 refunds
        route("yyorders/getmyorderlist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : orders(r.user, r.get("role"))) {
                int s = (Integer) o.get("status");
                int t = r.getInt("type", 1);
                if (t == 1 || t == 2 && s == 1 || t == 3 && s == 2 || t == 4 && s >= 3 && s <= 5) {
                    rows.add(order(o, r.get("role")));
                }
            }
            return ok(page(rows, r.getInt("page", 1)));
        });
        // refund requests on the member's orders; type 2 only those awaiting review
        route("yyorders/getmyreturnorder", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : orders(r.user, r.get("role"))) {
                if (o.get("refund_status") != null && (!"2".equals(r.get("type")) || (Integer) o.get("refund_status") == 1)) {
                    Map<String, Object> e = order(o, r.get("role"));
                    e.put("status", o.get("refund_status"));
                    e.put("status_msg", REFUND_STATUS[(Integer) o.get("refund_status")]);
                    rows.add(e);
                }
            }
            return ok(page(rows, r.getInt("page", 1)));
        });
        // Shop's endpoint, not served there. The account-book entries of
        // those goods written under the customer's phone, as that customer's group
        route("yyshop/getaccountgroupinfo", r -> {
            List<String> books = new ArrayList<>();
            for (String id : r.get("goods_id").split(",")) {
                for (Map<String, Object> g : State.find(State.goods, "key_id", id)) {
                    books.add(String.valueOf(g.get("book_number")));
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> e : State.find(Shop.entries, "tel", r.get("tel"))) {
                if (books.contains(String.valueOf(e.get("account_book_num")))) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    for (String k : new String[]{"key_id", "user_name", "tel", "type", "quantity", "money", "status"}) {
                        row.put(k, String.valueOf(e.get(k)));
                    }
                    list.add(row);
                }
            }
            List<Map<String, Object>> groups = new ArrayList<>();
            if (!list.isEmpty()) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("title", new LinkedHashMap<>());
                group.put("list", list);
                groups.add(group);
            }
            return ok(groups);
        });
        // GET: the order to refund; POST: the buyer asks for the refund with a reason and a photo
        route("yyorders/returnorder", r -> {
            Map<String, Object> o = first(State.find(State.orders, "key_id", r.get("order_id")));
            if (o == null || !String.valueOf(o.get("buy_uid")).equals(String.valueOf(r.user.get("key_id")))) {
                return fail("订单不存在");
            }
            if (r.get("return_msg").isEmpty() && r.get("credentials_img").isEmpty()) {
                return ok(order(o, "1"));
            }
            if ((Integer) o.get("status") != 2) {
                return fail("该订单不能退款");
            }
            o.put("status", 3);
            o.put("refund_status", 1);
            o.put("return_msg", r.get("return_msg"));
            o.put("credentials_img", r.get("credentials_img"));
            o.put("return_money", o.get("reality_money"));
            return StubServer.result(0, "退款申请已提交", null);
        });
    }

    /** The member's ledger rows of that kind ("" = every kind), newest first. */
    static List<Map<String, Object>> mine(Map<String, Object> u, String kind) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : State.find(State.ledger, "uid", u.get("key_id"))) {
            if (kind.isEmpty() || kind.equals(String.valueOf(row.get("kind")))) {
                rows.add(0, row);
            }
        }
        return rows;
    }

    /** The first day of the row's month, in ms. */
    static long month(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static double rate() {
        return StubServer.data("ledger").get("poundage_ratio").asDouble();
    }

    static Map<String, Object> first(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static Map<String, Object> user(Object uid) {
        return first(State.find(State.users, "key_id", uid));
    }

    static boolean match(Map<String, Object> row, String column, String value) {
        return value.isEmpty() || value.equals(String.valueOf(row.get(column)));
    }

    @SuppressWarnings("unchecked")
    static List<String> collected(Map<String, Object> u) {
        return (List<String>) u.computeIfAbsent("collected_shop_ids", k -> new ArrayList<String>());
    }

    static Map<String, Object> goodsRow(Map<String, Object> g) {
        Map<String, Object> e = new LinkedHashMap<>();
        for (String k : new String[]{"key_id", "title", "logo", "price", "type", "goods_type"}) {
            e.put(k, g.get(k));
        }
        return e;
    }

    /** The member's orders as buyer (role 1) or seller (role 2), newest first. */
    static List<Map<String, Object>> orders(Map<String, Object> u, String role) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : State.find(State.orders, "2".equals(role) ? "seller_uid" : "buy_uid", u.get("key_id"))) {
            rows.add(0, o);
        }
        return rows;
    }

    /** An order as the app reads it, with the other party's name and phone. */
    static Map<String, Object> order(Map<String, Object> o, String role) {
        Map<String, Object> e = new LinkedHashMap<>(o);
        e.remove("kind");
        e.remove("refund_status");
        Map<String, Object> other = user(o.get("2".equals(role) ? "buy_uid" : "seller_uid"));
        // a collection nobody has paid yet has no buyer
        e.put("username", other == null ? "" : other.get("username"));
        e.put("true_name", other == null || other.get("true_name") == null ? "" : other.get("true_name"));
        e.put("add_time_format", time(o.get("add_time")));
        e.put("status_msg", ORDER_STATUS[(Integer) o.get("status")]);
        return e;
    }
}
