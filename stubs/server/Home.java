package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.State.time;
import static server.StubServer.data;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.open;
import static server.StubServer.route;

/**
 * The stand-in backend's Home area: customer service, messages, the merchant collection
 * sub-account, collections (QR and scanning the customer's pay code), receipts, and the seller's
 * orders and refund reviews.
 */
class Home {

    private static final String[] PAY_TYPES = {"", "微信", "支付宝", "银联", "扫码"};
    private static final String[] REFUND = {"", "待审核", "已退款", "已拒绝退款"};
    private static final String[] STATUS = {"", "待支付", "已支付", "退款申请中", "已退款", "已拒绝退款"};

    static void register() {
        route("yycommon/getcustomermessage", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("company_qq", data("customer_service").get("company_qq").asText());
            m.put("customer_telephone", data("customer_service").get("customer_telephone").asText());
            // the member's own service contact is the one who referred them
            m.put("parent", r.user.get("share_username"));
            return ok(m);
        });
        // the platform's agreements by type (3 quick pay, 4 registration, 6 fees), opened in a WebView
        // whose uid is the username: open to anyone, as on the register screen
        open("yycommon/getplatformcontract", r -> {
            JsonNode c = data("contracts").get(r.get("type"));
            if (c == null) {
                return "<html><body>未找到该协议</body></html>";
            }
            String text = c.get("text").asText();
            if ("6".equals(r.get("type"))) {
                // the fees as they are charged
                JsonNode w = data("money_withdraw");
                text += String.format(Locale.ROOT, "谷购收款手续费 %s%%；普通提现 %s%% + %s 元/笔；快速提现 %s%% + %s 元/笔。",
                        Ledger.rate() * 100, w.get("pt_proportion").asText(), w.get("pt_w_proportion").asText(),
                        w.get("tj_proportion").asText(), w.get("tj_w_proportion").asText());
            }
            String title = c.get("title").asText();
            return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                    + "</h3><p>" + text + "</p></body></html>";
        });
        route("yymember/getmembermassage", r -> ok(page(messages(r.user, r.getInt("type", 0)))));

        // merchant collection sub-account
        route("yyshop/getmscitylist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonNode p : data("ms_cities")) {
                if (r.get("city_id").isEmpty()) {
                    rows.add(row("key_id", p.get("key_id").asText(), "name", p.get("name").asText()));
                } else if (p.get("key_id").asText().equals(r.get("city_id"))) {
                    int i = 0;
                    for (JsonNode a : p.get("areas")) {
                        rows.add(row("key_id", String.valueOf(++i), "name", a.get("city").asText() + a.get("region").asText(),
                                "city", a.get("city").asText(), "region", a.get("region").asText(),
                                "areacode", a.get("areacode").asText()));
                    }
                }
            }
            return ok(rows);
        });
        route("yyshop/getmsbanklist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (JsonNode b : data("ms_banks")) {
                if (b.get("name").asText().contains(r.get("name"))) {
                    rows.add(row("key_id", b.get("key_id").asText(), "name", b.get("name").asText()));
                }
            }
            return ok(page(rows));
        });
        route("yyshop/registermsnum", r -> {
            Map<String, Object> u = r.user;
            if (!"2".equals(r.get("type"))) {
                @SuppressWarnings("unchecked")
                Map<String, Object> ms = (Map<String, Object>) u.get("ms_register");
                return ok(row("acct_name", u.getOrDefault("true_name", ""), "cert_id", u.getOrDefault("card_number", ""),
                        "phone_num", u.get("username"), "shops_name", ms == null ? "" : ms.get("merName"),
                        "shops_address", ms == null ? "" : ms.get("merAddress")));
            }
            Map<String, Object> ms = new LinkedHashMap<>(r.p);
            ms.remove("uid");
            ms.remove("token");
            u.put("ms_register", ms);
            // the sub-account exists: collecting money is open to the member
            u.put("user_shop_num", "1");
            return ok(null);
        });

        // collections
        route("yymember/createcollectmoney", r -> {
            double money = money(r.get("money"));
            if (money <= 0) {
                return fail("请填写金额");
            }
            boolean save = r.get("type").isEmpty();
            Map<String, Object> o = order(r.user, null, money, save ? 1 : r.getInt("type", 1), r.get("note"), r.getInt("t", 1));
            String url = "http://app.paysite.example/index.php/app/yyshop/htmlPay/shop_id/" + r.user.get("key_id")
                    + "/order/" + o.get("key_id");
            return ok(save ? row("url", url) : url);
        });
        route("yymember/scancode", r -> {
            // a member's pay code is their key_id
            Map<String, Object> payer = null;
            for (Map<String, Object> u : State.users) {
                if (String.valueOf(u.get("key_id")).equals(r.get("code"))) {
                    payer = u;
                }
            }
            double money = money(r.get("money"));
            if (payer == null || payer == r.user) {
                return fail("付款码无效");
            }
            if (money <= 0) {
                return fail("请输入金额");
            }
            if (State.balance(payer) < money) {
                return fail("付款方余额不足");
            }
            State.move(payer, -money, 2, "扫码付款", r.user.get("key_id"));
            State.move(r.user, money, 3, "扫码收款", payer.get("key_id"));
            Map<String, Object> o = order(r.user, payer, money, 4, "", 1);
            o.put("status", 2);
            o.put("status_msg", STATUS[2]);
            o.put("receipts", (float) money);
            return ok(null);
        });
        route("yymember/membercollectmoney", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            double[] sums = new double[5];
            for (Map<String, Object> o : State.find(State.orders, "seller_uid", r.user.get("key_id"))) {
                if ("collect".equals(o.get("kind"))) {
                    list.add(o);
                    if ((Integer) o.get("status") == 2) {
                        sums[(Integer) o.get("pay_type")] += ((Number) o.get("order_money")).doubleValue();
                    }
                }
            }
            Collections.reverse(list);
            Map<String, Object> m = row("wx_money", State.money(sums[1]), "al_money", State.money(sums[2]),
                    "yl_money", State.money(sums[3]), "sm_money", State.money(sums[4]), "zk_money", State.money(0),
                    "total_money", State.money(sums[1] + sums[2] + sums[3] + sums[4]));
            m.put("list", list);
            return ok(m);
        });

        refunds();

        route("yyorders/orderurge", r -> {
            Map<String, Object> o = sold(r);
            if (o == null || (Integer) o.get("status") != 1) {
                return fail("该订单无需催付");
            }
            o.put("urge_num", (Integer) o.getOrDefault("urge_num", 0) + 1);
            return StubServer.result(0, "已提醒买家付款", null);
        });
        route("yyorders/setordernote", r -> {
            Map<String, Object> o = sold(r);
            if (o == null) {
                return fail("订单不存在");
            }
            if (r.get("note").isEmpty()) {
                return fail("请输入备注");
            }
            o.put("note", r.get("note"));
            return StubServer.result(0, "备注成功", null);
        });
    }

    private static void refunds() {
        route("yyorders/returnorderinfo", r -> {
            Map<String, Object> o = sold(r);
            if (o == null) {
                return fail("订单不存在");
            }
            if (!r.p.containsKey("is_consent")) {
                Map<String, Object> m = new LinkedHashMap<>(o);
                m.put("order_id", o.get("key_id"));
                m.put("name", o.get("true_name"));
                return ok(m);
            }
            if ((Integer) o.get("status") != 3) {
                return fail("该退款已处理");
            }
            if (r.getInt("is_consent", 1) != 2) {
                o.put("status", 5);
                o.put("status_msg", STATUS[5]);
                o.put("refund_status", 3);
                return StubServer.result(0, "已拒绝退款", null);
            }
            double money = ((Number) o.get("pay_mony")).doubleValue();
            if (State.balance(r.user) < money) {
                return fail("余额不足");
            }
            Map<String, Object> buyer = State.find(State.users, "key_id", o.get("buy_uid")).get(0);
            State.move(r.user, -money, 3, "退款支出", buyer.get("key_id"));
            State.move(buyer, money, 2, "退款", r.user.get("key_id"));
            o.put("status", 4);
            o.put("status_msg", STATUS[4]);
            o.put("refund_status", 2);
            o.put("return_money", (float) money);
            return StubServer.result(0, "退款成功", null);
        });
    }

    /** The order sold by this member, or null. */
    private static Map<String, Object> sold(StubServer.Req r) {
        for (Map<String, Object> o : State.find(State.orders, "key_id", r.get("order_id"))) {
            if (String.valueOf(o.get("seller_uid")).equals(String.valueOf(r.user.get("key_id")))) {
                return o;
            }
        }
        return null;
    }

    /** A collection order of the seller (unpaid until the payer pays). */
    private static Map<String, Object> order(Map<String, Object> seller, Map<String, Object> payer, double money,
                                             int payType, String note, int t) {
        float f = (float) money;
        long now = System.currentTimeMillis();
        String sn = "SK" + now + State.orders.size();
        return State.add(State.orders, "kind", "collect", "order_sn", sn, "order_group_sn", sn,
                "seller_uid", seller.get("key_id"), "buy_uid", payer == null ? 0 : payer.get("key_id"),
                "username", payer == null ? "" : payer.get("username"),
                "true_name", payer == null ? "" : payer.getOrDefault("true_name", ""),
                "order_money", f, "pay_mony", f, "reality_money", f, "receivable", f, "receipts", 0f,
                "discount_money", 0f, "pay_type", payType, "pay_type_msg", PAY_TYPES[payType],
                "to_money_type", String.valueOf(t), "to_money_type_msg", t == 2 ? "(T1)" : "(T0)",
                "status", 1, "status_msg", STATUS[1], "is_refund", 0, "note", note, "uid", seller.get("key_id"),
                "add_time", now, "add_time_format", time(now));
    }

    /** The member's messages: type 1 their money movements, type 2 the platform's news. */
    private static List<Map<String, Object>> messages(Map<String, Object> u, int type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type != 2) {
            for (Map<String, Object> l : State.find(State.ledger, "uid", u.get("key_id"))) {
                rows.add(row("key_id", "L" + l.get("key_id"), "mo_id", "0",
                        "title", l.get("action_type_msg") + (((Integer) l.get("type")) == 1 ? " +" : " -") + l.get("money"),
                        "add_time_format", time(((Number) l.get("add_time")).longValue()), "type", 1, "transaction_type", 1));
            }
            // the verification money of the members this one brought in, while it waits for an answer
            // (Upgrade's yymember/validationaction sets p_status)
            for (Map<String, Object> d : State.find(State.users, "parent_id", u.get("key_id"))) {
                if (d.get("p_status") == null || "1".equals(String.valueOf(d.get("p_status")))) {
                    rows.add(row("key_id", "V" + d.get("key_id"), "mo_id", String.valueOf(d.get("key_id")),
                            "title", d.get("username") + " 的验证金待确认", "add_time_format",
                            time(d.get("add_time")), "type", 1, "transaction_type", 2));
                }
            }
            Collections.reverse(rows);
        }
        if (type != 1) {
            int i = 0;
            for (JsonNode n : data("public_news")) {
                rows.add(row("key_id", "N" + (++i), "mo_id", "0", "title", n.get("title").asText(),
                        "add_time_format", n.get("add_time_format").asText(), "type", 2, "transaction_type", 1));
            }
        }
        return rows;
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows) {
        return row("page", 1, "totalPages", 1, "data", rows);
    }

    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
