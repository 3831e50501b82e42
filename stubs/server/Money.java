/*
 * Registers the balance, bank-card, recharge, withdrawal, transfer and unlimited-pay handlers.
 * Recharges and withdrawal records are kept in memory in the two static collections. Balance
 * changes go through State.pay and State.move. A recharge stays pending in recharges until a post
 * to yypay/cardnotify credits it, and that can happen only once.
 */
package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static server.State.money;
import static server.State.time;
import static server.StubServer.fail;
import static server.StubServer.ok;
import static server.StubServer.open;
import static server.StubServer.result;
import static server.StubServer.route;

/**
 * The stand-in backend's balance and bank cards: avatar, real-name approval, cards, recharge by the
 * bank's card page, withdrawals, transfers and unlimited pay.
 * The bank-card reading service (ocr/bankcard) is an outside service that can't be had: a plain stand-in.
 */
class Money {

    /** Recharges the bank's card page was opened for: order_sn → {uid, money, paid}. */
    static final Map<String, Map<String, Object>> recharges = new LinkedHashMap<>();
    /** Withdrawal records (NormalDrawingEntity). */
    static final List<Map<String, Object>> drawings = new ArrayList<>();

    static double number(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register() {
        // the platform's review passing a member's real-name check, and with `type` its merchant
        // application (an outside party: its back office)
        open("platform/approvetruename", r -> {
            Map<String, Object> u = State.byPhone(r.get("phone"));
            if (u == null) {
                return fail("该手机号未注册");
            }
            if (r.getInt("type", 0) > 1) {
                u.put("type", r.getInt("type", 0));
                u.put("merchants_type", 2);
            }
            u.put("is_true", 2);
            u.put("is_true_msg", "已实名");
            u.put("true_name", r.get("trueName"));
            u.put("card_number", r.get("cardNumber"));
            return ok(null);
        });
        route("yymember/updateheardimg", r -> {
            if (r.get("img").isEmpty()) {
                return fail("请上传头像");
            }
            r.user.put("heard_img", r.get("img"));
            return ok(Collections.singletonList(r.get("img")));
        });
        // also served by Account: needed by the SMS check before a withdrawal
        route("yymember/validationmobile", r ->
                State.checkCode(r.get("tel"), r.get("code")) ? ok(null) : fail("验证码错误"));
        bankCards();
        recharge();
        withdraw();
        route("yymember/membertransfer", r -> {
            Map<String, Object> payee = State.byPhone(r.get("accepterTel"));
            double m = number(r.get("money"));
            if (payee == null || payee == r.user) {
                return result(403, "收款人不存在", null);
            }
            if (m <= 0) {
                return fail("请输入转账金额");
            }
            String error = State.pay(r.user, r.get("payPass"), m, 4, "转账给" + payee.get("username"), payee.get("key_id"));
            if (error != null) {
                return "支付密码错误".equals(error) ? result(403, error, null) : fail(error);
            }
            State.move(payee, m, 4, "收到" + r.user.get("username") + "转账", r.user.get("key_id"));
            return ok(null);
        });
        route("yymember/infinitepay", r -> {
            JsonNode conf = StubServer.data("money_infinite_pay");
            if (!"2".equals(r.get("type"))) {
                return ok(conf);
            }
            String error = State.pay(r.user, r.get("payPass"), number(conf.get("money").asText()), 8, "申请无限付");
            if (error != null) {
                return fail(error);
            }
            long end = System.currentTimeMillis() + conf.get("tx_day").asLong() * 86400000L;
            r.user.put("is_infinite_pay", 1);
            r.user.put("p_end_time", String.valueOf(end / 1000));
            r.user.put("p_end_time_format", time(end));
            return ok(null);
        });
    }

    static void bankCards() {
        route("yycommon/getbanklist", r -> ok(StubServer.data("money_banks")));
        // the bank-card reading service (an outside service): it can't read photos here, so the card's
        // number and bank come from the picture's hash
        open("ocr/bankcard", r -> {
            int hash = r.get("image").hashCode() & 0x7fffffff;
            Map<String, Object> card = new LinkedHashMap<>();
            card.put("cardno", "6222" + String.format("%012d", hash));
            JsonNode banks = StubServer.data("money_banks");
            card.put("bankname", banks.get(hash % banks.size()).get("name").asText().split("-")[0]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "0");
            m.put("bankCard", card);
            return m;
        });
        // the bank's card check (an outside service): only the form of what is sent can be checked here
        route("yymember/verifybankcard", r -> r.get("cardNumber").length() < 12 || r.get("acctName").isEmpty()
                || r.get("certId").isEmpty() ? fail("请填写正确的银行卡信息") : ok(null));
        route("yymember/addmemberbankcard", r -> {
            if (r.get("cardNumber").isEmpty() || r.get("bankId").isEmpty() || r.get("tel").isEmpty()) {
                return fail("请填写完整的银行卡信息");
            }
            if (!State.checkCode(r.get("tel"), r.get("code"))) {
                return fail("验证码错误");
            }
            for (Map<String, Object> c : State.find(State.bankCards, "uid", r.user.get("key_id"))) {
                if (r.get("cardNumber").equals(c.get("card_number"))) {
                    return fail("该银行卡已添加");
                }
            }
            String type = "2".equals(r.get("cardType")) ? "2" : "1";
            String bank = r.get("bankId");
            String icon = "";
            String bg = "";
            for (JsonNode b : StubServer.data("money_banks")) {
                if (b.get("name").asText().startsWith(bank) || bank.startsWith(b.get("name").asText().split("-")[0])) {
                    icon = b.get("icon").asText();
                    bg = b.get("bg_img").asText();
                }
            }
            boolean first = State.find(State.bankCards, "uid", r.user.get("key_id")).isEmpty();
            State.add(State.bankCards, "uid", r.user.get("key_id"), "card_number", r.get("cardNumber"),
                    "bank_name", bank, "true_name", r.get("trueName"), "tel", r.get("tel"), "type", type,
                    "card_type", "2".equals(type) ? "信用卡" : "储蓄卡", "type_msg", bank + ("2".equals(type) ? "信用卡" : "储蓄卡"),
                    "is_default", first ? "2" : "1", "icon", icon, "bg_img", bg, "cert_num", r.get("cert_num"),
                    "credit_num", r.get("credit_num"), "validity", r.get("validity"), "bank_img", r.get("bankImge"));
            return ok(null);
        });
        route("yymember/getwithdrawalscard", r -> {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (Map<String, Object> c : State.find(State.bankCards, "uid", r.user.get("key_id"))) {
                Map<String, Object> card = new LinkedHashMap<>(c);
                card.put("key_id", String.valueOf(c.get("key_id")));
                if ("2".equals(c.get("is_default"))) {
                    cards.add(0, card);
                } else {
                    cards.add(card);
                }
            }
            return ok(cards);
        });
        route("yymember/setdefaultcard", r -> {
            List<Map<String, Object>> cards = State.find(State.bankCards, "uid", r.user.get("key_id"));
            if (State.find(cards, "key_id", r.get("cardId")).isEmpty()) {
                return fail("银行卡不存在");
            }
            for (Map<String, Object> c : cards) {
                c.put("is_default", String.valueOf(c.get("key_id")).equals(r.get("cardId")) ? "2" : "1");
            }
            return ok(null);
        });
        route("yymember/delmybankcard", r -> {
            List<Map<String, Object>> cards = State.find(State.bankCards, "uid", r.user.get("key_id"));
            List<Map<String, Object>> card = State.find(cards, "key_id", r.get("bank_id"));
            if (card.isEmpty()) {
                return fail("银行卡不存在");
            }
            State.bankCards.remove(card.get(0));
            cards.remove(card.get(0));
            if ("2".equals(card.get(0).get("is_default")) && !cards.isEmpty()) {
                cards.get(0).put("is_default", "2");
            }
            return ok(null);
        });
    }

    static void recharge() {
        route("yycommon/servicefeerate", r -> {
            JsonNode fee = StubServer.data("money_fee_rates").get(r.get("type"));
            if (fee == null) {
                return fail("无此费用");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("money", fee.asDouble());
            return ok(m);
        });
        // the bank's card page, opened in CardPayActivity: a pending recharge until the bank completes it
        route("yymember/balanceprepaid", r -> {
            double m = number(r.get("money"));
            if (m <= 0) {
                return "<html><body><p>充值金额错误</p></body></html>";
            }
            String sn = "CZ" + System.nanoTime();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("uid", r.user.get("key_id"));
            order.put("money", m);
            order.put("paid", false);
            recharges.put(sn, order);
            // The form posts back to this server's cardnotify, which reads only order_sn. The card
            // number and SMS code typed here are never checked.
            return "<html><body><h3>银行卡支付</h3><p>充值金额 ￥" + money(m) + "</p>"
                    + "<form method=\"post\" action=\"/index.php/app/yypay/cardnotify\">"
                    + "<input type=\"hidden\" name=\"order_sn\" value=\"" + sn + "\"/>"
                    + "<p>卡号 <input name=\"card\"/></p><p>短信验证码 <input name=\"code\"/></p>"
                    + "<button type=\"submit\">确认支付</button></form></body></html>";
        });
        // the bank's notice that the card page's payment went through (an outside party)
        open("yypay/cardnotify", r -> {
            Map<String, Object> order = recharges.get(r.get("order_sn"));
            if (order == null || (Boolean) order.get("paid")) {
                return fail("订单不存在或已支付");
            }
            order.put("paid", true);
            State.move(State.find(State.users, "key_id", order.get("uid")).get(0), (Double) order.get("money"), 1, "充值");
            return ok(null);
        });
    }

    static void withdraw() {
        route("yymember/submitwithdrawals", r -> {
            JsonNode conf = StubServer.data("money_withdraw");
            if (!"2".equals(r.get("action"))) {
                return ok(conf);
            }
            double m = number(r.get("money"));
            double limit = Math.min(conf.get("max_money").asDouble(), conf.get("day_money").asDouble());
            String type = "2".equals(r.get("type")) ? "2" : "1";
            List<Map<String, Object>> card = State.find(State.find(State.bankCards, "uid", r.user.get("key_id")),
                    "card_number", r.get("bankCard"));
            if (card.isEmpty()) {
                return fail("请选择银行卡");
            }
            if (m < 1 || m > limit) {
                return fail("提现金额超出限额");
            }
            // the fee as the screen works it out: percent of the amount (rounded up to the cent) plus the fixed part
            String p = "1".equals(type) ? "pt_" : "tj_";
            double fee = Math.round((conf.get(p + "proportion").asDouble() * m / 100 + 0.005) * 100) / 100.0
                    + conf.get(p + "w_proportion").asDouble();
            String error = State.pay(r.user, r.get("payPass"), m, 5, "提现");
            if (error != null) {
                return fail(error);
            }
            long now = System.currentTimeMillis();
            Map<String, Object> row = State.add(drawings, "uid", r.user.get("key_id"),
                    "bank_card_id", card.get(0).get("key_id"), "total_money", money(m), "service_money", money(fee),
                    "actual_money", money(m - fee), "add_time", now, "type", type, "status", "1",
                    "dispose_time", "", "parent_id", r.user.get("parent_id"), "commission", "0.00",
                    "card_number", r.get("bankCard"), "bank_name", card.get(0).get("bank_name"),
                    "add_time_format", time(now), "type_msg", "1".equals(type) ? "普通提现" : "快速提现",
                    "status_msg", "审核中", "dispose_time_format", "");
            State.ledger.get(State.ledger.size() - 1).put("extra", row);
            return ok(new ArrayList<>());
        });
        route("yymember/drawthedetail", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> d : State.find(drawings, "uid", r.user.get("key_id"))) {
                if (d.get("type").equals(r.get("type"))) {
                    rows.add(0, d);
                }
            }
            int page = Math.max(1, r.getInt("page", 1));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("page", page);
            m.put("totalPages", Math.max(1, (rows.size() + 9) / 10));
            m.put("data", rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
            return ok(m);
        });
    }
}
