package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.money;
import static server.State.time;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.open;
import static server.StubServer.route;

/**
 * The stand-in backend's referrals, commissions, partners, keys, reviews and royalties.
 * <p>
 * Commissions sit in pools per member (share1, share2, r, sell, drawacut, receiving, promotion,
 * server_center): the platform settles earnings into a pool (pending or withdrawable), the member
 * withdraws the withdrawable part into the balance. Each pool's totals and detail list are
 * computed from the rows in {@link #commissions}.
 */
class Partner {

    /** Earnings ("earn") settled into a member's pool and the member's withdrawals ("draw"). */
    static final List<Map<String, Object>> commissions = new ArrayList<>();
    /** Keys a member bought (received). */
    static final List<Map<String, Object>> keys = new ArrayList<>();

    static final String[] PARTNER_TYPES = {"", "创客", "零售商", "批发商", "服务站"};

    static void register() {
        // the invite page the referral QR and link open, a register form with the inviter
        open("yyapp/regester", r -> "<html><head><meta charset=\"utf-8\"><title>注册</title></head><body>"
                + "<form method=\"post\" action=\"/index.php/app/yycommon/sendphonecode\">"
                + "<input name=\"phone\"><input type=\"hidden\" name=\"type\" value=\"1\">"
                + "<button>获取验证码</button></form>"
                + "<form method=\"post\" action=\"/index.php/app/yymember/memberregister\">"
                + "<input name=\"userName\"><input name=\"code\"><input type=\"password\" name=\"passWord\">"
                + "<input type=\"password\" name=\"repeatPassWord\">"
                + "<input type=\"hidden\" name=\"parentTel\" value=\"" + html(r.get("parentId")) + "\">"
                + "<button>注册</button></form></body></html>");

        // the referral overview
        route("yymember/getmyshareinfo", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", text(r.user.get("true_name")));
            m.put("username", r.user.get("username"));
            m.put("generalize_num", String.valueOf(children(r.user).size()));
            return ok(m);
        });
        route("yymember/getmyupgradeshare", r -> {
            int need = StubServer.data("partner").get("upgrade_share").asInt();
            int have = children(r.user).size();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("str", "已分享" + have + "人，分享满" + need + "人可升级商户");
            m.put("type", have >= need && "1".equals(String.valueOf(r.user.get("merchants_type"))) ? "2" : "1");
            return ok(m);
        });
        route("yymember/getsharemember", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : children(r.user)) {
                if (!String.valueOf(c.get("username")).contains(r.get("mobile"))) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("key_id", c.get("key_id"));
                m.put("username", c.get("username"));
                m.put("true_name", text(c.get("true_name")));
                m.put("is_true", String.valueOf(c.get("is_true")));
                m.put("is_true_msg", "2".equals(String.valueOf(c.get("is_true"))) ? "已认证" : "未认证");
                m.put("share_number", String.valueOf(children(c).size()));
                m.put("total_money", money(paid(c)));
                m.put("add_time_format", time(c.get("add_time")));
                rows.add(m);
            }
            return ok(page(rows));
        });

        // gu-buy (share1), sale (share2) and receipt (r) commissions
        route("yyorders/commissionwithdrawinfo", r -> {
            Map<String, Object> p = pool(r.user, "share" + r.get("type"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sum_money", p.get("total_money"));
            m.put("commissions_money_sum", p.get("yt_money"));
            m.put("commissions_money_lock", p.get("djs_money"));
            m.put("commissions_money", p.get("kt_money"));
            return ok(m);
        });
        route("yyorders/commissionwithdrawdeposit", r -> draw(r, "share" + r.get("type")));
        route("yymember/rcommissions", r -> {
            if ("2".equals(r.get("action"))) {
                return draw(r, "r");
            }
            Map<String, Object> p = pool(r.user, "r");
            p.put("commissions_money", p.get("kt_money"));
            return ok(p);
        });
        // type 1 and 2: the first- and second-level gu-buy commissions; 3: the sale royalty
        route("yyorders/getmycommission", r -> ok(page("3".equals(r.get("type")) ? rows(r.user, "sell", "earn", 0)
                : rows(r.user, "share1", "earn", r.getInt("type", 1)))));
        route("yyorders/getmyapplyforselllist", r -> ok(page(rows(r.user, "share2", "draw", 0))));
        route("yymember/rdetail", r -> ok(page(rows(r.user, "r", "earn", r.getInt("type", 1)))));

        // withdrawal, sale and receipt royalties; the service centre's share royalty
        pool("yymember/drawacut", "drawacut");
        route("yymember/getwithdrawalscommission", r -> ok(page(rows(r.user, "drawacut", null, 0))));
        route("yyorders/getmysellcommission", r -> {
            Map<String, Object> p = pool(r.user, "sell");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("sales_commission", p.get("kt_money"));
            m.put("sales_commission_sum", p.get("total_money"));
            m.put("lock_sales_commission", p.get("djs_money"));
            m.put("yt_money", p.get("yt_money"));
            return ok(m);
        });
        route("yyorders/applyforsellcommission", r -> draw(r, "sell"));
        pool("yymember/receivingcommissions", "receiving");
        route("yymember/receivingdetail", r -> ok(page(rows(r.user, "receiving", null, 0))));
        pool("yymember/sharedcommission", "server_center");
        route("yymember/sharedcommissiondetail", r -> ok(page(rows(r.user, "server_center", null, 0))));

        // investment royalty, partners and performance
        pool("yymember/promotioncommission", "promotion");
        route("yymember/promotioncommissiondetail", r -> ok(page(rows(r.user, "promotion", "earn", r.getInt("type", 1)))));
        route("yymember/businessmanagement", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("p_count", String.valueOf(partners(r.user, 6).size()));
            m.put("l_count", String.valueOf(partners(r.user, 5).size()));
            return ok(m);
        });
        route("yymember/businessdetails", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> c : partners(r.user, "2".equals(r.get("type")) ? 6 : 5)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("username", c.get("username"));
                m.put("area_name", text(c.get("partner_area")));
                m.put("add_time_format", time(c.get("add_time")));
                rows.add(m);
            }
            return ok(page(rows));
        });
        route("yymember/performancemanagement", r -> {
            // what the members I brought in paid, in my own area and in other areas
            double ben = 0, yi = 0;
            for (Map<String, Object> c : children(r.user)) {
                if (String.valueOf(c.get("partner_area")).equals(String.valueOf(r.user.get("partner_area")))) {
                    ben += paid(c);
                } else {
                    yi += paid(c);
                }
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ben", money(ben));
            m.put("yi", money(yi));
            return ok(m);
        });

        // keys
        route("yymember/secretkeymanage", r -> {
            String kind = "2".equals(r.get("type")) ? "bai" : "pu";
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("total_count", String.valueOf(count(r.user, "key_" + kind + "_total")));
            m.put("count", String.valueOf(count(r.user, "key_" + kind + "_left")));
            return ok(m);
        });
        route("yymember/memberapplykey", r -> {
            com.fasterxml.jackson.databind.JsonNode price = StubServer.data("keys");
            // an upline partner holding keys sells them; otherwise the platform does
            Map<String, Object> parent = parent(r.user);
            if (parent == null || ((Number) parent.get("type")).intValue() < 4
                    || count(parent, "key_pu_left") + count(parent, "key_bai_left") == 0) {
                parent = null;
            }
            if ("2".equals(r.get("action"))) {
                int pu = r.getInt("puNumber", 0);
                int bai = r.getInt("baiNumber", 0);
                double money = pu * price.get("pu_price").asDouble() + bai * price.get("bai_price").asDouble();
                if (pu < 0 || bai < 0 || money <= 0) {
                    return fail("请输入购买数量");
                }
                if (!"0".equals(r.get("parentId")) && (parent == null || !r.get("parentId").equals(String.valueOf(parent.get("key_id")))
                        || count(parent, "key_pu_left") < pu || count(parent, "key_bai_left") < bai)) {
                    return fail("上级密钥不足");
                }
                Map<String, Object> row = State.add(State.applications, "uid", r.user.get("key_id"), "kind", "key_purchase",
                        "pu_number", pu, "bai_number", bai, "pay_price", money(money),
                        "parent_id", "0".equals(r.get("parentId")) ? 0 : parent.get("key_id"), "s_status", "1");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("key_id", String.valueOf(row.get("key_id")));
                return ok(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            if (parent != null) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("key_id", String.valueOf(parent.get("key_id")));
                p.put("username", parent.get("username"));
                p.put("type", parent.get("type"));
                p.put("true_name", text(parent.get("true_name")));
                p.put("type_msg", typeMsg(parent));
                m.put("parent", p);
            }
            m.put("platform_secretkey", price);
            return ok(m);
        });
        route("yymember/paysecretapply", r -> {
            Map<String, Object> buy = null;
            for (Map<String, Object> a : State.find(State.applications, "key_id", r.get("purchaseId"))) {
                if ("key_purchase".equals(a.get("kind")) && String.valueOf(r.user.get("key_id")).equals(String.valueOf(a.get("uid")))
                        && "1".equals(a.get("s_status"))) {
                    buy = a;
                }
            }
            if (buy == null) {
                return fail("订单不存在");
            }
            int pu = ((Number) buy.get("pu_number")).intValue();
            int bai = ((Number) buy.get("bai_number")).intValue();
            List<Map<String, Object>> seller = State.find(State.users, "key_id", buy.get("parent_id"));
            if (!seller.isEmpty() && (count(seller.get(0), "key_pu_left") < pu || count(seller.get(0), "key_bai_left") < bai)) {
                return fail("上级密钥不足");
            }
            double money = Double.parseDouble((String) buy.get("pay_price"));
            String err = State.pay(r.user, r.get("payPass"), money, 2, "购买密钥",
                    seller.isEmpty() ? 0 : seller.get(0).get("key_id"));
            if (err != null) {
                return fail(err);
            }
            buy.put("s_status", "2");
            addKeys(r.user, "pu", 1, pu);
            addKeys(r.user, "bai", 2, bai);
            if (!seller.isEmpty()) {
                sellKeys(seller.get(0), "pu", 1, pu);
                sellKeys(seller.get(0), "bai", 2, bai);
                State.move(seller.get(0), money, 7, "密钥销售", r.user.get("key_id"));
            }
            return ok(null);
        });
        route("yymember/closedsourcepin", r -> {
            // the key record (type ""), or only the keys sold on to members (type "1")
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> k : State.find(keys, "uid", r.user.get("key_id"))) {
                if (String.valueOf(k.get("types")).equals(r.get("types").isEmpty() ? "1" : r.get("types"))
                        && (r.get("type").isEmpty() || "销售".equals(k.get("type_msg")))) {
                    rows.add(0, k);
                }
            }
            return ok(page(rows));
        });

        // partner applications and their review by the applicant's upline
        route("yymember/getpartnersupgrade", r -> {
            Map<String, Object> parent = parent(r.user);
            if (parent == null) {
                return fail("暂无上级，无法申请");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("key_id", String.valueOf(parent.get("key_id")));
            p.put("username", parent.get("username"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("parent", p);
            int type = r.getInt("type", 1);
            if (type > 1) {
                // what the partner type asks for (static), and what the member has towards it
                Map<String, Object> config = StubServer.JSON.convertValue(StubServer.data("partner").get("config").get(String.valueOf(type)), Map.class);
                Map<String, Object> area = new LinkedHashMap<>();
                area.put("conf_count", config.remove("conf_count"));
                area.put("count", State.find(State.find(State.applications, "kind", "partner"), "type", type).size());
                config.put("area", area);
                m.put("config", config);
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("area_ids", text(r.user.get("area_ids")));
                member.put("area_name", text(r.user.get("partner_area")));
                member.put("direct_action_p", partners(r.user, 6).size());
                member.put("direct_action_l", partners(r.user, 5).size());
                int p2 = 0, l2 = 0;
                for (Map<String, Object> c : children(r.user)) {
                    p2 += partners(c, 6).size();
                    l2 += partners(c, 5).size();
                }
                member.put("indirect_p", p2);
                member.put("indirect_l", l2);
                member.put("pu_number", count(r.user, "key_pu_total"));
                member.put("bai_number", count(r.user, "key_bai_total"));
                double paid = 0;
                for (Map<String, Object> a : State.find(State.find(State.applications, "uid", r.user.get("key_id")), "kind", "partner")) {
                    paid += Double.parseDouble(text(a.get("pay_price")).isEmpty() ? "0" : text(a.get("pay_price")));
                }
                member.put("money", paid);
                m.put("member", member);
            }
            return ok(m);
        });
        route("yymember/applypartners", r -> {
            int type = r.getInt("type", 1);
            if (r.get("areaIds").isEmpty()) {
                return fail("请选择地区");
            }
            Map<String, Object> reviewer = State.find(State.users, "key_id", r.get("pcId")).isEmpty() ? null
                    : State.find(State.users, "key_id", r.get("pcId")).get(0);
            State.add(State.applications, "uid", r.user.get("key_id"), "kind", "partner", "type", type,
                    "area_ids", r.get("areaIds"), "area_names", areaNames(r.get("areaIds")), "unit", r.get("unit"),
                    "name", r.get("name"), "reviewer_uid", reviewer == null ? 0 : reviewer.get("key_id"),
                    // a maker pays nothing; the others pay through paypartnersapply
                    "s_status", type == 1 ? "2" : "1", "pay_price", "0.00", "status", 1);
            r.user.put("business_cooperation_status", 1);
            return ok(null);
        });
        route("yymember/paypartnersapply", r -> {
            Map<String, Object> app = null;
            for (Map<String, Object> a : State.find(State.applications, "uid", r.user.get("key_id"))) {
                if ("partner".equals(a.get("kind")) && "1".equals(a.get("s_status"))) {
                    app = a;
                }
            }
            if (app == null) {
                return fail("没有待支付的申请");
            }
            double money = Double.parseDouble(r.get("payMoney").isEmpty() ? "0" : r.get("payMoney"));
            String err = State.pay(r.user, r.get("payPass"), money, 2, "合作商申请");
            if (err != null) {
                return fail(err);
            }
            app.put("s_status", "2");
            app.put("pay_price", money(money));
            return ok(null);
        });
        route("yymember/getreviewlist", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            boolean pending = !"2".equals(r.get("type"));
            for (Map<String, Object> a : State.applications) {
                Map<String, Object> applicant = State.find(State.users, "key_id", a.get("uid")).isEmpty() ? null
                        : State.find(State.users, "key_id", a.get("uid")).get(0);
                if (applicant == null || !review(a) || !String.valueOf(reviewer(a, applicant)).equals(String.valueOf(r.user.get("key_id")))
                        || pending != "1".equals(String.valueOf(a.get("status")))) {
                    continue;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                String id = String.valueOf(a.get("key_id"));
                m.put("username", applicant.get("username"));
                m.put("true_name", text(applicant.get("true_name")));
                m.put("is_true", String.valueOf(applicant.get("is_true")));
                m.put("area_names", text(a.get("area_names")));
                m.put("add_time_format", time(((Number) a.get("add_time")).longValue()));
                m.put("s_status", text(a.get("s_status")));
                m.put("pay_price", text(a.get("pay_price")));
                if ("partner".equals(a.get("kind"))) {
                    m.put("bc_class_type", String.valueOf(a.get("type")));
                    m.put("bc_type", String.valueOf(a.get("type")));
                    m.put("bc_name", text(a.get("name")));
                    m.put("unit", text(a.get("unit")));
                    m.put("business_cooperation_id", id);
                } else if ("company".equals(a.get("kind"))) {
                    m.put("cm_class_type", "1");
                    m.put("legal_person", text(a.get("legal_person")));
                    m.put("enterprise_name", text(a.get("enterprise_name")));
                    m.put("company_merchants_id", id);
                } else {
                    m.put("ms_type", text(a.get("ms_type")));
                    m.put("merchants_id", id);
                }
                rows.add(m);
            }
            return ok(rows);
        });
        route("yymember/reviewaction", r -> {
            List<Map<String, Object>> found = State.find(State.applications, "key_id", r.get("applyId"));
            if (found.isEmpty() || !review(found.get(0)) || !"1".equals(String.valueOf(found.get(0).get("status")))) {
                return fail("申请不存在或已审核");
            }
            Map<String, Object> a = found.get(0);
            Map<String, Object> applicant = State.find(State.users, "key_id", a.get("uid")).get(0);
            if (!String.valueOf(reviewer(a, applicant)).equals(String.valueOf(r.user.get("key_id")))) {
                return fail("无权审核");
            }
            boolean agree = "1".equals(r.get("action"));
            a.put("status", agree ? 2 : 3);
            String column = "partner".equals(a.get("kind")) ? "business_cooperation_status"
                    : "company".equals(a.get("kind")) ? "company_merchants_status" : "merchants_status";
            applicant.put(column, agree ? 4 : 3);
            if (agree && "partner".equals(a.get("kind"))) {
                // partner types 1-4 (maker, retailer, wholesaler, service centre) are member types 4-7
                applicant.put("type", 3 + ((Number) a.get("type")).intValue());
                applicant.put("business_cooperation_type", a.get("type"));
                applicant.put("partner_area", a.get("area_names"));
            }
            return ok(null);
        });

        // outside the app: the platform's back office
        open("yyplatform/setpartner", r -> {
            // appoints a member as partner type 1-4 in an area (the top of a partner line, which no upline reviews)
            Map<String, Object> u = State.byPhone(r.get("phone"));
            int type = r.getInt("type", 0);
            if (u == null || type < 1 || type > 4) {
                return fail("参数错误");
            }
            u.put("type", 3 + type);
            u.put("business_cooperation_type", type);
            u.put("partner_area", r.get("area"));
            return ok(null);
        });
        open("yyplatform/settlecommission", r -> {
            // the platform's settlement run credits a commission to a member's pool, earned from another member
            Map<String, Object> u = State.byPhone(r.get("phone"));
            Map<String, Object> from = State.byPhone(r.get("from"));
            double money = Double.parseDouble(r.get("money").isEmpty() ? "0" : r.get("money"));
            if (u == null || from == null || money <= 0 || r.get("pool").isEmpty()) {
                return fail("参数错误");
            }
            State.add(commissions, "uid", u.get("key_id"), "pool", r.get("pool"), "kind", "earn",
                    "level", r.getInt("level", 1), "status", "1".equals(r.get("status")) ? 1 : 2,
                    "money", money, "base", r.get("base").isEmpty() ? money : Double.parseDouble(r.get("base")),
                    "source", from.get("key_id"));
            return ok(null);
        });
    }

    /** An action=1 (totals) / action=2 (withdraw) pool endpoint. */
    private static void pool(String path, String pool) {
        route(path, r -> "2".equals(r.get("action")) ? draw(r, pool) : ok(pool(r.user, pool)));
    }

    /** The pool's totals: earned, pending, withdrawable and withdrawn. */
    static Map<String, Object> pool(Map<String, Object> u, String pool) {
        double total = 0, djs = 0, yt = 0;
        for (Map<String, Object> c : rows(u, pool)) {
            double money = ((Number) c.get("money")).doubleValue();
            if ("draw".equals(c.get("kind"))) {
                yt += money;
            } else {
                total += money;
                if (((Number) c.get("status")).intValue() == 1) {
                    djs += money;
                }
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("total_money", money(total));
        m.put("djs_money", money(djs));
        m.put("kt_money", money(total - djs - yt));
        m.put("yt_money", money(yt));
        return m;
    }

    /** Withdraws `money` from the pool's withdrawable part into the balance. */
    private static Map<String, Object> draw(StubServer.Req r, String pool) {
        double money;
        try {
            money = Double.parseDouble(r.get("money"));
        } catch (NumberFormatException e) {
            return fail("请输入提现金额");
        }
        if (money <= 0) {
            return fail("请输入提现金额");
        }
        if (money > Double.parseDouble((String) pool(r.user, pool).get("kt_money")) + 1e-9) {
            return fail("可提现金额不足");
        }
        State.add(commissions, "uid", r.user.get("key_id"), "pool", pool, "kind", "draw", "level", 0, "status", 3,
                "money", money, "base", money, "source", r.user.get("key_id"));
        State.move(r.user, money, 7, "佣金提现");
        return ok("申请成功");
    }

    private static List<Map<String, Object>> rows(Map<String, Object> u, String pool) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : State.find(commissions, "uid", u.get("key_id"))) {
            if (pool.equals(c.get("pool"))) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** A pool's rows as the detail lists read them, newest first (kind null: earnings and withdrawals). */
    private static List<Map<String, Object>> rows(Map<String, Object> u, String pool, String kind, int level) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : rows(u, pool)) {
            if (kind != null && !kind.equals(c.get("kind")) || level > 0 && level != ((Number) c.get("level")).intValue()) {
                continue;
            }
            Map<String, Object> source = State.find(State.users, "key_id", c.get("source")).get(0);
            int status = ((Number) c.get("status")).intValue();
            String money = money(((Number) c.get("money")).doubleValue());
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("username", source.get("username"));
            m.put("name", text(source.get("true_name")));
            m.put("applicant_username", source.get("username"));
            m.put("applicant_name", text(source.get("true_name")));
            m.put("money", money);
            m.put("commission", money);
            m.put("shop_money", money(((Number) c.get("base")).doubleValue()));
            m.put("t_money", money);
            m.put("s_money", money);
            m.put("status", String.valueOf(status));
            m.put("status_msg", status == 1 ? "待结算" : status == 2 ? "可提现" : "已提现");
            m.put("type_msg", "draw".equals(c.get("kind")) ? "提现" : "收入");
            m.put("merchants_type_msg", typeMsg(source));
            m.put("area_name", text(source.get("partner_area")));
            m.put("add_time_format", time(((Number) c.get("add_time")).longValue()));
            out.add(0, m);
        }
        return out;
    }

    private static void addKeys(Map<String, Object> u, String kind, int types, int number) {
        if (number <= 0) {
            return;
        }
        u.put("key_" + kind + "_total", count(u, "key_" + kind + "_total") + number);
        u.put("key_" + kind + "_left", count(u, "key_" + kind + "_left") + number);
        State.add(keys, "uid", u.get("key_id"), "types", types, "number", String.valueOf(number),
                "type_msg", types == 1 ? "普通密钥" : "白名单密钥", "add_time_format", time(System.currentTimeMillis()));
    }

    private static void sellKeys(Map<String, Object> u, String kind, int types, int number) {
        if (number <= 0) {
            return;
        }
        u.put("key_" + kind + "_left", count(u, "key_" + kind + "_left") - number);
        State.add(keys, "uid", u.get("key_id"), "types", types, "number", String.valueOf(number),
                "type_msg", "销售", "add_time_format", time(System.currentTimeMillis()));
    }

    private static int count(Map<String, Object> u, String column) {
        Object v = u.get(column);
        return v == null ? 0 : ((Number) v).intValue();
    }

    /** The members who registered through this member's referral. */
    static List<Map<String, Object>> children(Map<String, Object> u) {
        return State.find(State.users, "parent_id", u.get("key_id"));
    }

    /** The partners of a member type whom this member brought in. */
    private static List<Map<String, Object>> partners(Map<String, Object> u, int type) {
        return State.find(children(u), "type", type);
    }

    private static Map<String, Object> parent(Map<String, Object> u) {
        List<Map<String, Object>> p = State.find(State.users, "key_id", u.get("parent_id"));
        return p.isEmpty() ? null : p.get(0);
    }

    /** What the member paid from the balance (ledger expenses). */
    private static double paid(Map<String, Object> u) {
        double sum = 0;
        for (Map<String, Object> l : State.find(State.ledger, "uid", u.get("key_id"))) {
            if (((Number) l.get("type")).intValue() == 2) {
                sum += Double.parseDouble((String) l.get("money"));
            }
        }
        return sum;
    }

    /** Applications an upline reviews: merchants, companies and partners. */
    private static boolean review(Map<String, Object> a) {
        return "partner".equals(a.get("kind")) || "company".equals(a.get("kind")) || "merchant".equals(a.get("kind"));
    }

    private static Object reviewer(Map<String, Object> a, Map<String, Object> applicant) {
        Object r = a.get("reviewer_uid");
        return r == null || "0".equals(String.valueOf(r)) ? applicant.get("parent_id") : r;
    }

    private static String areaNames(String ids) {
        StringBuilder names = new StringBuilder();
        for (String id : ids.split(",")) {
            String name = areaName(StubServer.data("areas"), id.trim());
            if (name != null) {
                names.append(names.length() > 0 ? " " : "").append(name);
            }
        }
        return names.toString();
    }

    private static String areaName(com.fasterxml.jackson.databind.JsonNode list, String id) {
        if (list == null) {
            return null;
        }
        for (com.fasterxml.jackson.databind.JsonNode a : list) {
            if (a.path("key_id").asText().equals(id)) {
                return a.path("name").asText();
            }
            String name = areaName(a.get("children"), id);
            if (name != null) {
                return name;
            }
        }
        return null;
    }

    private static String typeMsg(Map<String, Object> u) {
        int type = ((Number) u.get("type")).intValue();
        return type > 3 ? PARTNER_TYPES[type - 3] : type > 1 ? "商户" : "会员";
    }

    private static Map<String, Object> page(List<Map<String, Object>> rows) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("page", 1);
        m.put("totalPages", 1);
        m.put("data", rows);
        return m;
    }

    private static String text(Object o) {
        return o == null ? "" : String.valueOf(o);
    }

    private static String html(String s) {
        return s.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }
}
