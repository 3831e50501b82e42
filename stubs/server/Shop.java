package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.page;
import static server.State.time;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.open;
import static server.StubServer.route;

/**
 * The stand-in backend's shops: goods (ordinary and account-book), their order, categories,
 * shop information, Gu City listing applications and account-book entries.
 */
class Shop {

    /** Account-book entries (记账) under their account-book goods; only this area reads them. */
    static final List<Map<String, Object>> entries = new ArrayList<>();

    private static final String[] LISTING = {"待申请审核", "已申请待审核", "同意上线", "驳回", "下线"};

    static void register() {
        // the platform's review of a merchant (an outside party): the member becomes a merchant with a shop
        open("yyadmin/approvemerchant", r -> {
            Map<String, Object> u = State.byPhone(r.get("phone"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (!r.get("true_name").isEmpty()) {
                u.put("true_name", r.get("true_name"));
                u.put("is_true", 2);
            }
            u.put("merchants_type", 2);
            if (State.find(State.shops, "uid", u.get("key_id")).isEmpty()) {
                Map<String, Object> shop = State.add(State.shops, "uid", u.get("key_id"), "shops_name", u.get("username") + "的店铺",
                        "shops_address", "", "area_id", "", "phone", u.get("username"), "goods_type", 2);
                shop.put("url", "http://app.shop.example/index.php/app/yyapp/down/uid/" + u.get("key_id") + "/ydsf_shop_id/" + u.get("username"));
                u.put("shop_id", String.valueOf(shop.get("key_id")));
            }
            return ok(null);
        });
        // the platform's review of the pending Gu City listings of the goods with that title: status 2
        // lists the goods, 3 refuses with refusal_msg
        open("yyadmin/reviewlisting", r -> {
            for (Map<String, Object> a : State.find(State.applications, "kind", "goods_listing")) {
                Map<String, Object> g = State.find(State.goods, "key_id", a.get("target_id")).get(0);
                if (((Number) a.get("status")).intValue() != 1 || !g.get("title").equals(r.get("title"))) {
                    continue;
                }
                int status = r.getInt("status", 2);
                a.put("status", status);
                a.put("refusal_msg", r.get("refusal_msg"));
                a.put("update_time", System.currentTimeMillis());
                g.put("status", status == 2 ? 3 : 1);
            }
            return ok(null);
        });

        route("yyshop/addgoods", r -> {
            if (r.get("title").isEmpty() && r.get("kid").isEmpty()) {
                return ok(StubServer.data("goods_commission"));
            }
            Map<String, Object> g = r.get("kid").isEmpty() ? null : own(r, r.get("kid"));
            if (g == null) {
                if (!r.get("kid").isEmpty()) {
                    return fail("商品不存在");
                }
                g = State.add(State.goods, "store_id", r.user.get("shop_id"), "goods_type", 1, "status", 1,
                        "sort", nextSort(String.valueOf(r.user.get("shop_id"))));
            }
            for (String k : Arrays.asList("title", "type", "class_id", "logo", "content", "price", "vedio_url",
                    "chare_commission", "one_commission", "two_commission", "imgs")) {
                g.put(k, r.get(k));
            }
            g.put("class_name", className(r.get("class_id")));
            return ok(r.get("kid").isEmpty() ? null : new LinkedHashMap<>());
        });
        route("yyshop/getgoodslist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            String store = r.get("store_id");
            for (Map<String, Object> g : sorted()) {
                int status = ((Number) g.get("status")).intValue();
                if ((!store.isEmpty() && !store.equals(String.valueOf(g.get("store_id"))))
                        || (!r.get("goods_type").isEmpty() && !r.get("goods_type").equals(String.valueOf(g.get("goods_type"))))
                        || (!r.get("class_id").isEmpty() && !r.get("class_id").equals(String.valueOf(g.get("class_id"))))
                        || (r.get("status").isEmpty() ? status == 0 : r.getInt("status", -1) != status)
                        // Gu City's lists: type 2 the recommended goods, 3 the hot ones
                        || r.getInt("type", 1) == 2 && !"2".equals(String.valueOf(g.get("is_recommend")))
                        || r.getInt("type", 1) == 3 && !"2".equals(String.valueOf(g.get("is_hot")))) {
                    continue;
                }
                rows.add(row(g));
            }
            return ok(page(rows, r.getInt("page", 1)));
        });
        route("yyshop/getgoodsinfo", r -> {
            List<Map<String, Object>> g = State.find(State.goods, "key_id", r.get("goods_id"));
            return g.isEmpty() ? fail("商品不存在") : ok(g.get(0));
        });
        route("yyshop/delgoods", r -> {
            Map<String, Object> g = own(r, r.get("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            g.put("status", 0);
            return ok(null);
        });
        // from the goods manager: a listed good's id; from the application list: the key_id that
        // getcheckgoodslist gives, which is also the good's id. Either way the listing goes, and a
        // listed good with it.
        route("yyshop/delgoodsinfo", r -> {
            Map<String, Object> g = own(r, r.get("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            State.applications.removeAll(listings(g));
            if (((Number) g.get("status")).intValue() == 3) {
                g.put("status", 0);
            }
            return ok(null);
        });
        route("yyshop/stickgoods", r -> {
            Map<String, Object> g = own(r, r.get("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            List<Map<String, Object>> list = shopGoods(g);
            list.remove(g);
            list.add(0, g);
            renumber(list);
            return ok(null);
        });
        // type 1: moved up to the brother's place (before it), 2: moved down (after it)
        route("yyshop/goodsupdatesort", r -> {
            Map<String, Object> g = own(r, r.get("goods_id"));
            Map<String, Object> brother = own(r, r.get("brother_goods_id"));
            if (g == null || brother == null) {
                return fail("商品不存在");
            }
            List<Map<String, Object>> list = shopGoods(g);
            list.remove(g);
            list.add(list.indexOf(brother) + ("1".equals(r.get("type")) ? 0 : 1), g);
            renumber(list);
            return ok(null);
        });
        route("yyshop/getgoodsclass", r -> {
            List<JsonNode> rows = new ArrayList<>();
            for (JsonNode c : StubServer.data("goods_classes")) {
                if (r.get("parent_id").isEmpty() || r.get("parent_id").equals(c.get("parent_id").asText())) {
                    rows.add(c);
                }
            }
            return ok(rows);
        });

        route("yyshop/getshopinfo", r -> {
            List<Map<String, Object>> s = State.find(State.shops, "key_id",
                    r.get("shop_id").isEmpty() ? r.user.get("shop_id") : r.get("shop_id"));
            if (s.isEmpty()) {
                return fail("店铺不存在");
            }
            Map<String, Object> shop = new LinkedHashMap<>(s.get(0));
            int num = 0;
            int check = 0;
            for (Map<String, Object> g : State.find(State.goods, "store_id", shop.get("key_id"))) {
                if (((Number) g.get("status")).intValue() != 0) {
                    num++;
                }
                for (Map<String, Object> a : listings(g)) {
                    check += ((Number) a.get("status")).intValue() == 1 ? 1 : 0;
                }
            }
            shop.put("goods_num", num);
            shop.put("goods_check_num", check);
            // the shop row keeps milliseconds; GetShopInfoEntity reads add_time as an int, so it gets seconds
            shop.put("add_time", ((Number) shop.get("add_time")).longValue() / 1000);
            return ok(shop);
        });
        route("yyshop/updateshopinfo", r -> {
            List<Map<String, Object>> s = State.find(State.shops, "key_id", r.get("shop_id"));
            if (s.isEmpty() || !String.valueOf(s.get(0).get("uid")).equals(String.valueOf(r.user.get("key_id")))) {
                return fail("店铺不存在");
            }
            if (r.get("shops_name").trim().length() < 2) {
                return fail("店铺名不能小于两位");
            }
            s.get(0).put("shops_name", r.get("shops_name"));
            s.get(0).put("shops_address", r.get("shops_address"));
            s.get(0).put("area_id", r.get("area_id"));
            return ok(null);
        });

        route("yyshop/applyin", r -> {
            Map<String, Object> g = own(r, r.get("goods_id"));
            if (g == null) {
                return fail("商品不存在");
            }
            if (r.get("true_name").isEmpty() || r.get("certification").isEmpty()) {
                return fail("请上传证书");
            }
            State.add(State.applications, "uid", r.user.get("key_id"), "kind", "goods_listing", "target_id", g.get("key_id"),
                    "store_id", g.get("store_id"), "true_name", r.get("true_name"), "certification", r.get("certification"),
                    "status", 1, "refusal_msg", "", "update_time", System.currentTimeMillis());
            return ok(null);
        });
        route("yyshop/getcheckgoodslist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> a : State.find(State.applications, "kind", "goods_listing")) {
                if (String.valueOf(a.get("store_id")).equals(String.valueOf(r.user.get("shop_id")))) {
                    Map<String, Object> g = State.find(State.goods, "key_id", a.get("target_id")).get(0);
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("key_id", a.get("target_id"));
                    m.put("application_id", a.get("key_id"));
                    m.put("title", g.get("title"));
                    m.put("status_msg", LISTING[((Number) a.get("status")).intValue()]);
                    m.put("refusal_msg", a.get("refusal_msg"));
                    m.put("update_time_format", time(a.get("update_time")));
                    rows.add(0, m);
                }
            }
            return ok(page(rows, r.getInt("page", 1)));
        });

        // account-book goods: GET gives the good's book number, or a new one for a good not yet
        // made (no goods_id); POST creates (no goods_id) or edits one
        route("yyshop/addaccountbook", r -> {
            Map<String, Object> g = r.get("goods_id").isEmpty() ? null : own(r, r.get("goods_id"));
            if (r.get("title").isEmpty() && r.get("content").isEmpty()) {
                if (g == null && !r.get("goods_id").isEmpty()) {
                    return fail("商品不存在");
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("key_id", g == null ? "" : g.get("key_id"));
                info.put("content", g == null ? newBook() : g.get("book_number"));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("goods_info", info);
                return ok(out);
            }
            if (r.get("title").isEmpty() || r.get("content").isEmpty()) {
                return fail("请填写账本名称");
            }
            if (g == null) {
                if (!r.get("goods_id").isEmpty()) {
                    return fail("商品不存在");
                }
                g = State.add(State.goods, "store_id", r.user.get("shop_id"), "goods_type", 2, "status", 1, "type", 1,
                        "price", "0", "sort", nextSort(String.valueOf(r.user.get("shop_id"))));
            }
            g.put("title", r.get("title"));
            g.put("book_number", r.get("content"));
            g.put("logo", r.get("logo"));
            return ok(null);
        });
        // the member's entries under a book number (content), or under the good's number
        route("yyshop/getaccountinfo", r -> ok(book(r, r.get("content").isEmpty() ? number(r, r.get("goods_id")) : r.get("content"))));
        // kid: the entry being edited (the entry screens send its key_id), none for a new entry
        route("yyshop/addaccountuser", r -> {
            if (r.get("account_book_num").isEmpty()) {
                return fail("账本不存在");
            }
            if (r.get("user_name").isEmpty() || r.get("tel").isEmpty()) {
                return fail("请填写姓名和电话");
            }
            Map<String, Object> e = null;
            for (Map<String, Object> o : State.find(entries, "key_id", r.get("kid"))) {
                e = mine(r, o) ? o : null;
            }
            if (e == null) {
                e = State.add(entries, "uid", r.user.get("key_id"), "status", "1", "status_msg", "未付款");
            }
            for (String k : Arrays.asList("account_book_num", "user_name", "type", "tel", "dates", "img", "quantity",
                    "money", "note", "timesd", "is_emphasis")) {
                e.put(k, r.get(k));
            }
            e.put("dates_format", r.get("dates"));
            e.put("type_msg", r.get("type"));
            e.put("is_emphasis_msg", "2".equals(r.get("is_emphasis")) ? "重点客户" : "普通客户");
            e.put("add_time_format", time(e.get("add_time")));
            return ok(new LinkedHashMap<>());
        });
        route("yyshop/delaccountuser", r -> {
            List<String> ids = Arrays.asList(r.get("goods_id").split(","));
            entries.removeIf(e -> ids.contains(String.valueOf(e.get("key_id"))) && mine(r, e));
            return ok(null);
        });
        // the shop's account-book goods, each with its entries
        route("yyshop/getgoodsbookslist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> g : shopGoods(r.user.get("shop_id"), 2)) {
                Map<String, Object> m = row(g);
                m.put("book_list", book(r, String.valueOf(g.get("book_number"))));
                rows.add(m);
            }
            return ok(page(rows, r.getInt("page", 1)));
        });
        // a customer's entries (by phone) in the chosen account-book goods (csv), or in all of them,
        // one group per customer
        route("yyshop/seekaccountgroupinfo", r -> {
            List<String> ids = Arrays.asList(r.get("goods_id").split(","));
            Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> g : shopGoods(r.user.get("shop_id"), 2)) {
                if (!r.get("goods_id").isEmpty() && !ids.contains(String.valueOf(g.get("key_id")))) {
                    continue;
                }
                for (Map<String, Object> e : book(r, String.valueOf(g.get("book_number")))) {
                    if (!r.get("tel").equals(e.get("tel"))) {
                        continue;
                    }
                    Map<String, Object> group = groups.computeIfAbsent(e.get("user_name") + "\t" + e.get("tel"), k -> {
                        Map<String, Object> title = new LinkedHashMap<>();
                        title.put("user_name", e.get("user_name"));
                        title.put("tel", e.get("tel"));
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("title", title);
                        m.put("list", new ArrayList<>());
                        return m;
                    });
                    ((List<Object>) group.get("list")).add(e);
                }
            }
            return ok(new ArrayList<>(groups.values()));
        });
    }

    /** Book numbers given out so far. */
    private static int books;

    static synchronized String newBook() {
        return "JZ" + (100000 + ++books);
    }

    private static boolean mine(StubServer.Req r, Map<String, Object> entry) {
        return String.valueOf(entry.get("uid")).equals(String.valueOf(r.user.get("key_id")));
    }

    /** The member's entries under a book number. */
    static List<Map<String, Object>> book(StubServer.Req r, String number) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> e : State.find(entries, "account_book_num", number)) {
            if (mine(r, e)) {
                rows.add(e);
            }
        }
        return rows;
    }

    private static String number(StubServer.Req r, String goodsId) {
        Map<String, Object> g = own(r, goodsId);
        return g == null ? "" : String.valueOf(g.get("book_number"));
    }

    /** The shop's goods of a kind (1 ordinary, 2 account-book) that are not deleted, in order. */
    private static List<Map<String, Object>> shopGoods(Object store, int kind) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> g : sorted()) {
            if (String.valueOf(g.get("store_id")).equals(String.valueOf(store)) && kind == ((Number) g.get("goods_type")).intValue()
                    && ((Number) g.get("status")).intValue() != 0) {
                list.add(g);
            }
        }
        return list;
    }

    /** The good with that id in the member's own shop, or null. */
    private static Map<String, Object> own(StubServer.Req r, String id) {
        for (Map<String, Object> g : State.find(State.goods, "key_id", id)) {
            if (String.valueOf(g.get("store_id")).equals(String.valueOf(r.user.get("shop_id")))) {
                return g;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> listings(Map<String, Object> g) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> a : State.find(State.applications, "target_id", g.get("key_id"))) {
            if ("goods_listing".equals(a.get("kind"))) {
                rows.add(a);
            }
        }
        return rows;
    }

    /** Every good in the server's order (by sort, then newest first). */
    private static List<Map<String, Object>> sorted() {
        List<Map<String, Object>> list = new ArrayList<>(State.goods);
        list.sort((a, b) -> {
            int c = Integer.compare(((Number) a.get("sort")).intValue(), ((Number) b.get("sort")).intValue());
            return c != 0 ? c : Integer.compare(((Number) b.get("key_id")).intValue(), ((Number) a.get("key_id")).intValue());
        });
        return list;
    }

    /** The shop's goods of the same kind as g, in order. */
    private static List<Map<String, Object>> shopGoods(Map<String, Object> g) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : sorted()) {
            if (String.valueOf(o.get("store_id")).equals(String.valueOf(g.get("store_id")))
                    && String.valueOf(o.get("goods_type")).equals(String.valueOf(g.get("goods_type")))) {
                list.add(o);
            }
        }
        return list;
    }

    private static void renumber(List<Map<String, Object>> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("sort", i);
        }
    }

    /** New goods go to the top of their shop's list. */
    private static int nextSort(String store) {
        int min = 0;
        for (Map<String, Object> g : State.find(State.goods, "store_id", store)) {
            min = Math.min(min, ((Number) g.get("sort")).intValue() - 1);
        }
        return min;
    }

    private static String className(String id) {
        for (JsonNode c : StubServer.data("goods_classes")) {
            if (c.get("key_id").asText().equals(id)) {
                return c.get("class_name").asText();
            }
        }
        return "";
    }

    /** A good as the lists read it. */
    private static Map<String, Object> row(Map<String, Object> g) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : Arrays.asList("key_id", "title", "price", "logo", "type", "status", "class_name", "store_id", "goods_type")) {
            m.put(k, g.get(k));
        }
        m.put("add_time_format", time(g.get("add_time")));
        return m;
    }
}
