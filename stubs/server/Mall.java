/*
 * Registers mall handlers that keep the cart, orders, shop collections and seeded goods in the
 * shared State lists. Each handler works on the requesting member's rows. addorder turns cart rows
 * into one order per shop under a shared group number and removes those rows from the cart.
 * orderpay settles the group from the balance at once, while RongBao settles it only after an SMS
 * code check. Settling sets each order's status to 2 and moves its money to the shop owner.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.money;
import static server.State.page;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.open;
import static server.StubServer.route;

/**
 * The stand-in backend's Gu City mall: ads, news, cart, orders from the cart and their payment.
 * The platform's own shop and its goods (data.json mall_shop, mall_goods) are put on sale at start.
 */
class Mall {

    static void register() {
        stock();
        route("yyshop/getadlist", r -> {
            List<Object> ads = new ArrayList<>();
            for (JsonNode ad : StubServer.data("mall_ads")) {
                if (ad.get("type").asText().equals(r.get("type"))) {
                    ads.add(ad);
                }
            }
            return ok(page(ads, 1));
        });
        route("yycommon/getnewslist", r -> ok(page(list(StubServer.data("mall_news")), 1)));

        route("yyshop/addgoodscar", r -> {
            Map<String, Object> g = goods(r.get("goods_id"));
            // status 0 deleted, 2 off the shelf
            if (g == null || "0".equals(String.valueOf(g.get("status"))) || "2".equals(String.valueOf(g.get("status")))) {
                return fail("商品不存在或已下架");
            }
            // account-book goods (AlreadyAccountActivity): goods_num names the chosen entries, one each,
            // and the line costs their money
            String[] entries = book(g) ? r.get("goods_num").split(",") : new String[0];
            int num = book(g) ? entries.length : Math.max(1, r.getInt("goods_num", 1));
            double sum = 0;
            for (String id : entries) {
                for (Map<String, Object> e : State.find(Shop.entries, "key_id", id.trim())) {
                    sum += Double.parseDouble(String.valueOf(e.get("money")));
                }
            }
            for (Map<String, Object> c : State.find(State.cart, "uid", r.user.get("key_id"))) {
                if (String.valueOf(c.get("goods_id")).equals(r.get("goods_id"))) {
                    c.put("number", ((Integer) c.get("number")) + num);
                    c.put("money", money(Double.parseDouble(String.valueOf(c.get("money"))) + sum));
                    return result("已加入购物车");
                }
            }
            State.add(State.cart, "uid", r.user.get("key_id"), "goods_id", g.get("key_id"), "number", num, "money", money(sum));
            return result("已加入购物车");
        });
        route("yyshop/getcarnum", r -> {
            int num = 0;
            for (Map<String, Object> c : State.find(State.cart, "uid", r.user.get("key_id"))) {
                num += (Integer) c.get("number");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("num", num);
            return ok(m);
        });
        route("yyshop/getcartlist", r -> {
            // one element per shop: {shops_name: the shop, goods_list: its cart rows}
            Map<Object, Map<String, Object>> byShop = new LinkedHashMap<>();
            for (Map<String, Object> c : State.find(State.cart, "uid", r.user.get("key_id"))) {
                Map<String, Object> g = goods(c.get("goods_id"));
                Map<String, Object> shop = byShop.get(g.get("store_id"));
                if (shop == null) {
                    shop = new LinkedHashMap<>();
                    shop.put("shops_name", State.find(State.shops, "key_id", g.get("store_id")).get(0));
                    shop.put("goods_list", new ArrayList<>());
                    byShop.put(g.get("store_id"), shop);
                }
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("key_id", c.get("key_id"));
                item.put("goods_id", g.get("key_id"));
                item.put("title", g.get("title"));
                item.put("logo", g.get("logo"));
                item.put("price", book(g) ? c.get("money") : g.get("price"));
                item.put("number", c.get("number"));
                item.put("type", g.get("goods_type"));
                ((List<Object>) shop.get("goods_list")).add(item);
            }
            return ok(new ArrayList<>(byShop.values()));
        });
        route("yyshop/updategoodsnum", r -> {
            Map<String, Object> c = cartRow(r, r.get("id"));
            if (c == null || r.getInt("goods_num", 0) < 1) {
                return fail("修改失败");
            }
            c.put("number", r.getInt("goods_num", 1));
            return result("修改成功");
        });
        route("yyshop/delcartgoodsnum", r -> {
            for (String id : r.get("kid").split(",")) {
                State.cart.remove(cartRow(r, id));
            }
            return result("删除成功");
        });

        route("yyorders/addorder", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (String id : r.get("cart_ids").split(",")) {
                Map<String, Object> c = cartRow(r, id);
                if (c == null) {
                    return fail("购物车商品不存在");
                }
                rows.add(c);
            }
            String sn = "G" + System.currentTimeMillis() + r.user.get("key_id");
            double total = 0;
            // one order per shop, all under one order_group_sn
            Map<Object, Map<String, Object>> byShop = new LinkedHashMap<>();
            for (Map<String, Object> c : rows) {
                Map<String, Object> g = goods(c.get("goods_id"));
                double money = book(g) ? Double.parseDouble(String.valueOf(c.get("money")))
                        : Double.parseDouble(String.valueOf(g.get("price"))) * (Integer) c.get("number");
                total += money;
                Map<String, Object> o = byShop.get(g.get("store_id"));
                if (o == null) {
                    Map<String, Object> shop = State.find(State.shops, "key_id", g.get("store_id")).get(0);
                    o = State.add(State.orders, "order_sn", sn + "-" + (byShop.size() + 1), "order_group_sn", sn,
                            "kind", "goods", "buy_uid", r.user.get("key_id"), "seller_uid", shop.get("uid"),
                            "store_id", shop.get("key_id"), "name", shop.get("shops_name"), "lines", new ArrayList<>(),
                            "order_money", 0.0, "status", 1, "is_refund", 0, "type", r.getInt("type", 1),
                            "share_type", r.get("share_type"));
                    byShop.put(g.get("store_id"), o);
                }
                o.put("order_money", money((Double.parseDouble(String.valueOf(o.get("order_money"))) + money)));
                o.put("goods_id", g.get("key_id"));
                o.put("goods_number", c.get("number"));
                ((List<Object>) o.get("lines")).add(goodsLine(g, c));
                State.cart.remove(c);
            }
            String url = "http://app.mobilepay.example/index.php/app/yyorders/orderpage?order_group_sn=" + sn;
            if (r.getInt("type", 1) == 2) {
                // a pay-for-me link: share_type 1 WeChat, 2 Alipay (the cart page asks for an object)
                if (r.get("share_type").isEmpty()) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("url", url);
                    return ok(m);
                }
                return ok(url + "&share_type=" + r.get("share_type"));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("order_group_sn", sn);
            m.put("money", money(total));
            return ok(m);
        });
        // the order group's payment page (the pay-for-me link, the card page): what it costs and whether it is paid
        open("yyorders/orderpage", r -> {
            List<Map<String, Object>> group = State.find(State.orders, "order_group_sn", r.get("order_group_sn"));
            double total = 0;
            for (Map<String, Object> o : group) {
                total += Double.parseDouble(String.valueOf(o.get("order_money")));
            }
            return "<html><body><h3>代付订单 " + r.get("order_group_sn") + "</h3><p>金额 ￥" + money(total)
                    + "</p><p>" + (group.isEmpty() ? "订单不存在" : "2".equals(String.valueOf(group.get(0).get("status"))) ? "已支付" : "待支付")
                    + "</p></body></html>";
        });
        route("yyorders/orderpay", r -> {
            List<Map<String, Object>> group = new ArrayList<>();
            double total = 0;
            for (Map<String, Object> o : State.find(State.orders, "order_group_sn", r.get("order_group_sn"))) {
                if (String.valueOf(o.get("buy_uid")).equals(String.valueOf(r.user.get("key_id")))) {
                    group.add(o);
                    total += Double.parseDouble(String.valueOf(o.get("order_money")));
                }
            }
            if (group.isEmpty()) {
                return fail("订单不存在");
            }
            if (!"1".equals(String.valueOf(group.get(0).get("status")))) {
                return fail("订单已支付");
            }
            for (Map<String, Object> o : group) {
                o.put("accept_name", r.get("accept_name"));
                o.put("accept_phone", r.get("accept_phone"));
                o.put("accept_address", r.get("accept_address"));
                o.put("pay_type", r.get("type"));
            }
            r.user.put("accept_name", r.get("accept_name"));
            r.user.put("accept_phone", r.get("accept_phone"));
            r.user.put("accept_address", r.get("accept_address"));
            String sn = r.get("order_group_sn");
            switch (r.get("type")) {
                case "1": {
                    // WeChat: the prepay order that the WeChat SDK is given; paid only when WeChat says so
                    Map<String, Object> wx = new LinkedHashMap<>();
                    // WeChat's app-pay request normally carries a sign computed over these fields.
                    // This stub sends fixed appid and partnerid values and no sign at all.
                    wx.put("appid", "wx-stand-in");
                    wx.put("noncestr", Long.toHexString(System.nanoTime()));
                    wx.put("package", "Sign=WXPay");
                    wx.put("partnerid", "stand-in");
                    wx.put("prepayid", "wx" + sn);
                    wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("data", wx);
                    return ok(m);
                }
                case "2":
                    // Alipay: the order string the Alipay SDK is given
                    return ok("out_trade_no=" + sn + "&total_amount=" + money(total) + "&subject=谷城订单");
                case "4":
                    // bank card: the card payment page
                    return ok("http://app.mobilepay.example/index.php/app/yyorders/orderpage?order_group_sn=" + sn);
                default: {
                    // one shop's order has that shop's owner as the other party
                    Object seller = group.size() == 1 ? group.get(0).get("seller_uid") : 0;
                    String error = State.pay(r.user, r.get("pay_pwd"), total, 2, "谷城购物", seller);
                    if (error != null) {
                        return fail(error);
                    }
                    paid(group);
                    return result("支付成功");
                }
            }
        });
        // bank card (RongBao): an SMS code to the member's phone confirms the card payment
        route("yyshop/rongbaosendsms", r -> {
            if (unpaid(r).isEmpty()) {
                return fail("订单不存在或已支付");
            }
            State.sendCode(String.valueOf(r.user.get("username")), "rongbao");
            return result("验证码已发送");
        });
        route("yyshop/rongbaopayaffirm", r -> {
            List<Map<String, Object>> group = unpaid(r);
            if (group.isEmpty()) {
                return fail("订单不存在或已支付");
            }
            if (!State.checkCode(String.valueOf(r.user.get("username")), r.get("check_code"))) {
                return fail("验证码错误");
            }
            for (Map<String, Object> o : group) {
                o.put("pay_type", 4);
            }
            paid(group);
            return result("支付成功");
        });
        route("yyshop/seekinformation", r -> {
            if (r.getInt("type", 1) == 2) {
                List<Map<String, Object>> shops = new ArrayList<>();
                for (Map<String, Object> shop : State.shops) {
                    if (r.get("content").equals(phone(shop)) || r.get("content").equals(shop.get("shops_name"))) {
                        shops.add(shop);
                    }
                }
                if (shops.isEmpty()) {
                    return fail("未找到该店铺");
                }
                Map<String, Object> shop = new LinkedHashMap<>(shops.get(0));
                shop.put("collection", collected(r).contains(String.valueOf(shop.get("key_id"))) ? 1 : 0);
                // 1: the shop has goods on sale (listed, as the gu-buy lists ask), 2: it takes payments only
                shop.put("goods_type", 2);
                for (Map<String, Object> g : State.find(State.goods, "store_id", shop.get("key_id"))) {
                    if ("3".equals(String.valueOf(g.get("status")))) {
                        shop.put("goods_type", 1);
                    }
                }
                return ok(shop);
            }
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> g : State.goods) {
                if ("3".equals(String.valueOf(g.get("status"))) && String.valueOf(g.get("title")).contains(r.get("content"))) {
                    rows.add(g);
                }
            }
            return ok(page(rows, r.getInt("page", 1)));
        });
        route("yyshop/collectshop", r -> {
            List<String> ids = collected(r);
            boolean had = ids.remove(r.get("shop_id"));
            if (!had && !"2".equals(r.get("type"))) {
                ids.add(r.get("shop_id"));
            }
            return result(ids.contains(r.get("shop_id")) ? "收藏成功" : "已取消收藏");
        });
        route("yyshop/getmycollectionlist", r -> {
            List<String> names = new ArrayList<>();
            for (String id : collected(r)) {
                for (Map<String, Object> shop : State.find(State.shops, "key_id", id)) {
                    names.add(phone(shop));
                }
            }
            return ok(names);
        });
    }

    /** The shop's phone, else its owner's. */
    private static String phone(Map<String, Object> shop) {
        Object phone = shop.get("phone");
        if (phone == null || String.valueOf(phone).isEmpty()) {
            List<Map<String, Object>> owner = State.find(State.users, "key_id", shop.get("uid"));
            phone = owner.isEmpty() ? "" : owner.get(0).get("username");
        }
        return String.valueOf(phone);
    }

    /** An empty filter matches every row. */
    private static boolean match(Map<String, Object> row, String column, String value) {
        return value.isEmpty() || value.equals(String.valueOf(row.get(column)));
    }

    /** The key_ids of the shops the member collected. */
    @SuppressWarnings("unchecked")
    private static List<String> collected(StubServer.Req r) {
        return (List<String>) r.user.computeIfAbsent("collected_shop_ids", k -> new ArrayList<String>());
    }

    /** The member's unpaid orders of the order_group_sn. */
    private static List<Map<String, Object>> unpaid(StubServer.Req r) {
        List<Map<String, Object>> group = new ArrayList<>();
        for (Map<String, Object> o : State.find(State.orders, "order_group_sn", r.get("order_group_sn"))) {
            if (String.valueOf(o.get("buy_uid")).equals(String.valueOf(r.user.get("key_id"))) && (Integer) o.get("status") == 1) {
                group.add(o);
            }
        }
        return group;
    }

    /** The orders are paid: status 2, and each seller gets the money of its order. */
    private static void paid(List<Map<String, Object>> group) {
        for (Map<String, Object> o : group) {
            o.put("status", 2);
            // a paid order may be refunded (the order row's refund button)
            o.put("is_refund", 1);
            o.put("pay_mony", o.get("order_money"));
            o.put("reality_money", o.get("order_money"));
            for (Map<String, Object> seller : State.find(State.users, "key_id", o.get("seller_uid"))) {
                State.move(seller, Double.parseDouble(String.valueOf(o.get("order_money"))), 14, "谷城销售", o.get("buy_uid"));
            }
        }
    }

    /** Puts the platform's own shop and its goods on sale (listed on Gu City: status 3). */
    private static void stock() {
        JsonNode s = StubServer.data("mall_shop");
        Map<String, Object> shop = State.add(State.shops, "uid", 0, "shops_name", s.get("shops_name").asText(),
                "shops_address", s.get("shops_address").asText(), "phone", s.get("phone").asText(),
                "url", s.get("url").asText(), "goods_type", 1);
        int sort = 0;
        for (JsonNode g : StubServer.data("mall_goods")) {
            Map<String, Object> row = State.add(State.goods, "store_id", shop.get("key_id"), "type", 1,
                    "goods_type", 1, "status", 3, "sort", sort++, "logo", "", "imgs", "", "vedio_url", "");
            row.putAll(StubServer.JSON.convertValue(g, Map.class));
        }
    }

    static Map<String, Object> goods(Object id) {
        List<Map<String, Object>> rows = State.find(State.goods, "key_id", id);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Account-book goods: a cart line of them costs the money of the entries chosen for it. */
    private static boolean book(Map<String, Object> g) {
        return "2".equals(String.valueOf(g.get("goods_type")));
    }

    /** The member's own cart row with that key_id, or null. */
    private static Map<String, Object> cartRow(StubServer.Req r, String id) {
        for (Map<String, Object> c : State.find(State.cart, "key_id", id.trim())) {
            if (String.valueOf(c.get("uid")).equals(String.valueOf(r.user.get("key_id")))) {
                return c;
            }
        }
        return null;
    }

    private static Map<String, Object> goodsLine(Map<String, Object> g, Map<String, Object> c) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("goods_id", g.get("key_id"));
        line.put("title", g.get("title"));
        line.put("price", book(g) ? c.get("money") : g.get("price"));
        line.put("number", c.get("number"));
        return line;
    }

    static Map<String, Object> result(String msg) {
        return StubServer.result(0, msg, new LinkedHashMap<>());
    }

    static List<Object> list(JsonNode array) {
        return StubServer.JSON.convertValue(array, List.class);
    }
}
