package server;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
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
 * The stand-in backend's upgrades: areas, real-name verification (with the face-check service's
 * page), merchant and enterprise certification, the upgrade fee, partner applications, the
 * service key and verification money. Applications go to State.applications by "kind".
 * The ID-card reading service (ocr/idcard) is an outside service that can't be had: a plain stand-in.
 */
class Upgrade {

    static void register() {
        // areas (endpoints.md 1.11): one level of the tree
        route("yycommon/getarealist", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String parent = r.get("parentId").isEmpty() ? "0" : r.get("parentId");
            for (JsonNode a : StubServer.data("areas")) {
                if (a.get("parent_id").asText().equals(parent)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("key_id", a.get("key_id").asText());
                    row.put("name", a.get("name").asText());
                    row.put("children", areaName(a.get("key_id").asText(), true) == null ? 0 : 1);
                    list.add(row);
                }
            }
            return ok(list);
        });
        route("yymember/getareamerchantsconfig", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            JsonNode conf = upgrade("area_conf_count").get(r.get("type"));
            m.put("conf_count", conf == null ? 0 : conf.asInt());
            m.put("count", areaCount(r.get("areaIds"), r.get("type")));
            return ok(m);
        });

        // real-name verification
        route("yymember/checkcardnumber", r -> {
            if (r.get("cardNumber").isEmpty()) {
                return fail("请输入身份证号");
            }
            for (Map<String, Object> u : State.users) {
                if (u != r.user && r.get("cardNumber").equals(u.get("card_number"))) {
                    return fail("该身份证号已认证");
                }
            }
            return ok(null);
        });
        route("yymember/facerecognition", r -> {
            if (r.get("cert_name").isEmpty() || r.get("cert_no").isEmpty()) {
                return fail("请输入姓名和身份证号");
            }
            String bizNo = State.newToken();
            State.add(State.applications, "uid", r.user.get("key_id"), "kind", "face", "biz_no", bizNo,
                    "true_name", r.get("cert_name"), "card_number", r.get("cert_no"), "passed", "false");
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("url", "http://app.payservice.example/index.php/app/facecheck/verify?biz_no=" + bizNo);
            m.put("biz_no", bizNo);
            return ok(m);
        });
        // the face-check service's own page, which the member opens in the browser: the check passes there
        open("facecheck/verify", r -> {
            Map<String, Object> face = face(r.get("biz_no"), null);
            if (face == null) {
                return "<html><body>认证已失效</body></html>";
            }
            face.put("passed", "true");
            return "<html><body>人脸认证通过，请返回应用</body></html>";
        });
        // the ID-card reading service (an outside service): it can't read photos here, so every card reads
        // as the same sample person; the number's last four digits come from the picture
        open("ocr/idcard", r -> {
            JsonNode input = StubServer.JSON.readTree(r.body).get("inputs").get(0);
            String side = StubServer.JSON.readTree(input.get("configure").get("dataValue").asText()).get("side").asText();
            Map<String, Object> reading = new LinkedHashMap<>();
            if ("face".equals(side)) {
                String image = input.get("image").get("dataValue").asText();
                reading.put("name", "张三");
                reading.put("sex", "男");
                reading.put("nationality", "汉");
                reading.put("birth", "19900101");
                reading.put("address", "北京市东城区示例路1号");
                reading.put("num", "11010119900101" + String.format("%04d", (image.hashCode() & 0x7fffffff) % 10000));
            } else {
                reading.put("issue", "北京市公安局东城分局");
                reading.put("start_date", "20200101");
                reading.put("end_date", "20400101");
            }
            reading.put("success", true);
            Map<String, Object> outputValue = new LinkedHashMap<>();
            outputValue.put("dataType", 50);
            outputValue.put("dataValue", StubServer.JSON.writeValueAsString(reading));
            return java.util.Collections.singletonMap("outputs",
                    java.util.Collections.singletonList(java.util.Collections.singletonMap("outputValue", outputValue)));
        });
        route("yymember/getzhimaresult", r -> {
            Map<String, Object> face = face(r.get("biz_no"), r.user);
            if (face == null) {
                return fail("认证记录不存在");
            }
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("passed", face.get("passed"));
            res.put("failed_reason", "true".equals(face.get("passed")) ? "" : "未完成人脸认证");
            return ok(java.util.Collections.singletonMap("result", res));
        });
        route("yymember/editmerchantscertification", r -> {
            Map<String, Object> u = r.user;
            if (!r.get("areaIds").isEmpty()) {
                // the older merchant form: an application for the area, under review
                if ("2".equals(String.valueOf(u.get("merchants_status"))) || "4".equals(String.valueOf(u.get("merchants_status")))) {
                    return fail("已提交申请");
                }
                if (r.get("trueName").isEmpty() || r.get("cardNumber").isEmpty()) {
                    return fail("请填写完整信息");
                }
                State.add(State.applications, "uid", u.get("key_id"), "kind", "merchant", "area_ids", r.get("areaIds"),
                        "area_type", "1", "status", 1, "payload", new LinkedHashMap<>(r.p));
                u.put("merchants_status", 2);
                u.put("true_name", r.get("trueName"));
                u.put("card_number", r.get("cardNumber"));
                u.put("card_address", r.get("cardAddress"));
                u.put("area_ids", r.get("areaIds"));
                return ok(null);
            }
            if (!"2".equals(String.valueOf(u.get("is_true")))) {
                boolean passed = false;
                for (Map<String, Object> a : State.find(State.applications, "uid", u.get("key_id"))) {
                    passed |= "face".equals(a.get("kind")) && "true".equals(a.get("passed"))
                            && r.get("cardNumber").equals(a.get("card_number")) && r.get("trueName").equals(a.get("true_name"));
                }
                if (!passed) {
                    return fail("请先完成人脸认证");
                }
                String[] idImg = (r.get("idCardImg") + ",").split(",");
                u.put("is_true", 2);
                u.put("is_true_msg", "已认证");
                u.put("true_name", r.get("trueName"));
                u.put("card_number", r.get("cardNumber"));
                u.put("issuing_authority", r.get("issuingAuthority"));
                u.put("start_time", r.get("startTime"));
                u.put("end_time", r.get("endTime"));
                u.put("card_img1", idImg[0]);
                u.put("card_img2", idImg.length > 1 ? idImg[1] : "");
                u.put("img_id", r.get("img_id"));
                u.put("img_bank", r.get("img_bank"));
                u.put("img_hand_bank", r.get("img_hand_bank"));
                State.add(State.applications, "uid", u.get("key_id"), "kind", "realname", "status", 4, "payload", new LinkedHashMap<>(r.p));
            }
            return result(0, "签约成功", null);
        });
        route("yymember/validationtruename", r -> {
            if (r.get("idcardImage").isEmpty() || r.get("faceImage").isEmpty()) {
                return fail("请上传身份证照和本人照片");
            }
            State.add(State.applications, "uid", r.user.get("key_id"), "kind", "face", "passed", "true",
                    "card_img1", r.get("idcardImage"), "face_img", r.get("faceImage"));
            return result(0, "验证通过", null);
        });
        route("yymember/getidchannel", r -> ok(upgrade("id_channels")));
        route("yymember/getenterprisetype", r -> ok(upgrade("enterprise_types")));

        // becoming a member (ordinary merchant) by the sharing quota or the fee
        route("yymember/getmerchantsupgrade", r -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("parent", parent(r.user));
            m.put("config", upgrade("member"));
            int members = 0;
            int merchants = 0;
            for (Map<String, Object> u : State.find(State.users, "parent_id", r.user.get("key_id"))) {
                members++;
                merchants += ((Number) u.get("merchants_type")).intValue() > 1 ? 1 : 0;
            }
            m.put("share_member_num", members);
            m.put("share_merchants_num", merchants);
            return ok(m);
        });
        route("yymember/submitupgrademerchantspay", r -> {
            Map<String, Object> u = r.user;
            if (((Number) u.get("merchants_type")).intValue() > 1) {
                return fail("您已是商户");
            }
            if (r.get("areaId").isEmpty()) {
                return fail("申请区域不能为空");
            }
            JsonNode conf = upgrade("member");
            if ("1".equals(r.get("type"))) {
                int members = State.find(State.users, "parent_id", u.get("key_id")).size();
                if (members < conf.get("shar_user_number").asInt()) {
                    return fail("分享用户数未达到要求");
                }
            } else {
                double money = conf.get("pay_money").asDouble();
                if (!"3".equals(r.get("payType"))) {
                    return prepay(r.get("payType"), money, "升级会员");
                }
                String err = State.pay(u, r.get("payPass"), money, 8, "升级会员");
                if (err != null) {
                    return fail(err);
                }
            }
            Map<String, Object> shop = State.add(State.shops, "uid", u.get("key_id"),
                    "shops_name", u.get("true_name") + "的店铺", "area_id", r.get("areaId"), "phone", u.get("username"));
            State.add(State.applications, "uid", u.get("key_id"), "kind", "member_upgrade", "area_ids", r.get("areaId"),
                    "area_type", "4", "status", 4, "s_status", "2");
            u.put("merchants_type", 2);
            u.put("merchants_status", 4);
            u.put("type", 2);
            u.put("shop_id", shop.get("key_id"));
            return result(0, "升级成功", null);
        });


        // enterprise certification
        route("yymember/vlidcertificationmoney", r ->
                "1".equals(String.valueOf(r.user.get("cert_fee_paid"))) ? ok(null) : fail("未缴纳认证费"));
        route("yymember/paycertificationmoney", r -> {
            double money = upgrade("certification_money").asDouble();
            if (!"2".equals(r.get("action"))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("money", upgrade("certification_money").asText());
                m.put("num", 1);
                return ok(m);
            }
            if ("1".equals(String.valueOf(r.user.get("cert_fee_paid")))) {
                return fail("认证费已缴纳");
            }
            if (!"3".equals(r.get("payType"))) {
                return prepay(r.get("payType"), money, "企业认证费");
            }
            String err = State.pay(r.user, r.get("payPass"), money, 8, "企业认证费");
            if (err != null) {
                return fail(err);
            }
            r.user.put("cert_fee_paid", 1);
            return result(0, "支付成功", null);
        });
        route("yymember/enterprisebusiness", r -> {
            // action 2 changes the data held: what the form leaves empty keeps its value
            boolean change = "2".equals(r.get("action"));
            Map<String, Object> held = change ? company(r.user) : null;
            if (change && held == null) {
                return fail("请先提交企业认证资料");
            }
            if (!r.get("bankCardNumber").equals(r.get("againBankCardNumber")) && !r.get("againBankCardNumber").isEmpty()) {
                return fail("两次银行卡号不一致");
            }
            Map<String, Object> p = new LinkedHashMap<>();
            String[][] names = {{"legal_person", "legalPerson"}, {"enterprise_name", "enterpriseName"},
                    {"license_number", "licenseNumber"}, {"enterprise_type", "enterpriseType"}, {"area_ids", "areaIds"},
                    {"bank_id", "bankId"}, {"bank_card_number", "bankCardNumber"}, {"acct_name", "acctName"},
                    {"cert_id", "certId"}, {"phone_num", "phoneNum"}, {"hand_card_img1", "handCardImg1"},
                    {"hand_license", "handLicense"}, {"hand_account_license", "handAccountLicense"},
                    {"license_chapter", "licenseChapter"}, {"other_certificates", "otherCertificates"}, {"scenario", "scenario"}};
            for (String[] n : names) {
                p.put(n[0], r.get(n[1]).isEmpty() && change ? held.get(n[0]) : r.get(n[1]));
            }
            for (String k : new String[]{"legal_person", "enterprise_name", "license_number", "enterprise_type", "area_ids", "bank_card_number"}) {
                if (String.valueOf(p.get(k)).isEmpty()) {
                    return fail("请填写完整信息");
                }
            }
            p.put("enterprise_type_msg", upgrade("enterprise_types").path(String.valueOf(p.get("enterprise_type"))).asText());
            p.put("area_names", areaName(String.valueOf(p.get("area_ids")), false));
            for (JsonNode b : StubServer.data("money_banks")) {
                if (b.get("key_id").asText().equals(p.get("bank_id"))) {
                    p.put("bank_name", b.get("name").asText());
                }
            }
            Map<String, Object> a = State.add(State.applications, "uid", r.user.get("key_id"), "kind", "company",
                    "status", 1, "area_ids", p.get("area_ids"), "payload", p);
            if (change) {
                // held once its fee is paid (yymember/updatemessagepay)
                a.put("s_status", "1");
            } else {
                r.user.put("company_merchants_status", 2);
            }
            return result(0, "提交成功", java.util.Collections.singletonMap("company_id", a.get("key_id")));
        });
        route("yymember/getcertificationmessage", r -> {
            if ("4".equals(r.get("type"))) {
                String type = "3".equals(r.get("partnersType")) ? "3" : "2";
                Map<String, Object> last = partnerApplication(r.user, type);
                return ok(java.util.Collections.singletonMap("pay_price", last == null ? "" : last.get("pay_price")));
            }
            if ("3".equals(r.get("type"))) {
                Map<String, Object> m = company(r.user);
                if (m == null) {
                    // nothing submitted yet: the form keeps what the member typed
                    return ok(null);
                }
                m.put("p_type_msg", "企业商户");
                m.put("class_type_msg", "服务商");
                return ok(m);
            }
            // the member's own real-name data
            Map<String, Object> u = r.user;
            Map<String, Object> m = new LinkedHashMap<>();
            for (String k : new String[]{"true_name", "card_number", "card_address", "card_img1", "card_img2", "area_ids",
                    "share_username", "username"}) {
                m.put(k, u.get(k) == null ? "" : u.get(k));
            }
            m.put("area_names", areaName(String.valueOf(u.get("area_ids")), false));
            return ok(m);
        });
        // the service key (the enterprise merchant's last step)
        route("yymember/paycertificationcecret", r -> {
            double money = upgrade("key_money").asDouble();
            if (!"2".equals(r.get("action"))) {
                return ok(java.util.Collections.singletonMap("money", upgrade("key_money").asText()));
            }
            if (!"2".equals(String.valueOf(r.user.get("company_merchants_status")))) {
                return fail("请先提交企业认证资料");
            }
            if ("2".equals(r.get("type")) && r.get("payType").isEmpty()) {
                // by shares: every member this one brought in must be a merchant
                int merchants = 0;
                for (Map<String, Object> u : State.find(State.users, "parent_id", r.user.get("key_id"))) {
                    merchants += ((Number) u.get("merchants_type")).intValue() > 1 ? 1 : 0;
                }
                if (merchants < upgrade("member").get("shar_user_number").asInt()) {
                    return fail("分享商户数未达到要求");
                }
            } else {
                String err = State.pay(r.user, r.get("payPass"), money, 8, "服务商密钥");
                if (err != null) {
                    return fail(err);
                }
            }
            State.add(State.applications, "uid", r.user.get("key_id"), "kind", "service_upgrade", "status", 4,
                    "pay_price", money(money), "s_status", "2");
            r.user.put("merchants_type", 3);
            r.user.put("type", 3);
            r.user.put("company_merchants_status", 4);
            return result(0, "购买成功", null);
        });


        // verification money: the members one brought in wait for one's confirmation
        route("yymember/getvalidationdetail", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> u : State.find(State.users, "parent_id", r.user.get("key_id"))) {
                String status = validationStatus(u);
                if ("1".equals(r.get("type")) == "1".equals(status)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("key_id", String.valueOf(u.get("key_id")));
                    row.put("username", u.get("username"));
                    row.put("p_pay_money", upgrade("validation_money").asText());
                    row.put("status", status);
                    row.put("status_msg", "1".equals(status) ? "待确认" : "2".equals(status) ? "已确认" : "已拒绝");
                    row.put("add_time_format", time(u.get("add_time")));
                    rows.add(0, row);
                }
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("page", 1);
            page.put("totalPages", 1);
            page.put("data", rows);
            return ok(page);
        });
        route("yymember/validationconfirm", r -> {
            Map<String, Object> u = downline(r);
            if (u == null) {
                return fail("记录不存在");
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("msg", u.get("username") + " 由您推荐注册，确认后支付验证金");
            m.put("money", upgrade("validation_money").asText());
            m.put("username", u.get("username"));
            return ok(m);
        });
        route("yymember/validationaction", r -> {
            Map<String, Object> u = downline(r);
            if (u == null || !"1".equals(validationStatus(u))) {
                return fail("记录不存在");
            }
            if ("2".equals(r.get("type"))) {
                u.put("p_status", 3);
                return result(0, "已拒绝", null);
            }
            double money = upgrade("validation_money").asDouble();
            if (State.balance(r.user) < money) {
                return fail("余额不足");
            }
            State.move(r.user, -money, 8, "验证金");
            u.put("p_status", 2);
            u.put("p_pay_money", upgrade("validation_money").asText());
            return result(0, "已确认", null);
        });
    }

    /** The member's enterprise data held (the last application, less changes whose fee is unpaid) with its key_id, or null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> company(Map<String, Object> u) {
        Map<String, Object> m = null;
        for (Map<String, Object> a : State.find(State.applications, "uid", u.get("key_id"))) {
            if ("company".equals(a.get("kind")) && !"1".equals(a.get("s_status"))) {
                m = new LinkedHashMap<>((Map<String, Object>) a.get("payload"));
                m.put("key_id", a.get("key_id"));
            }
        }
        return m;
    }

    private static JsonNode upgrade(String key) {
        return StubServer.data("upgrade").get(key);
    }

    /** The member who brought this one in, or the platform. */
    private static Map<String, Object> parent(Map<String, Object> u) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Map<String, Object>> p = State.find(State.users, "key_id", u.get("parent_id"));
        m.put("key_id", p.isEmpty() ? "0" : String.valueOf(p.get(0).get("key_id")));
        m.put("username", p.isEmpty() ? "平台" : p.get(0).get("username"));
        return m;
    }

    /** The area's name (ids "1,11,111" name the last one); with children, whether it has any (else null). */
    private static String areaName(String ids, boolean children) {
        String id = ids.substring(ids.lastIndexOf(',') + 1);
        for (JsonNode a : StubServer.data("areas")) {
            if ((children ? a.get("parent_id") : a.get("key_id")).asText().equals(id)) {
                return a.get("name").asText();
            }
        }
        return children ? null : "";
    }

    /** The area picker's "type" of each partner type (see CityActivity's callers). */
    private static String areaType(String partnerType) {
        return "1".equals(partnerType) ? "3" : "3".equals(partnerType) ? "5" : "4".equals(partnerType) ? "6" : "4";
    }

    private static int areaCount(String areaIds, String type) {
        int n = 0;
        for (Map<String, Object> a : State.applications) {
            n += areaIds.equals(a.get("area_ids")) && type.equals(a.get("area_type")) ? 1 : 0;
        }
        return n;
    }

    private static Map<String, Object> partnerApplication(Map<String, Object> u, String type) {
        Map<String, Object> last = null;
        for (Map<String, Object> a : State.find(State.applications, "uid", u.get("key_id"))) {
            if ("partner".equals(a.get("kind")) && type.equals(String.valueOf(a.get("type")))) {
                last = a;
            }
        }
        return last;
    }

    private static Map<String, Object> face(String bizNo, Map<String, Object> u) {
        for (Map<String, Object> a : State.find(State.applications, "biz_no", bizNo)) {
            if (u == null || a.get("uid").equals(u.get("key_id"))) {
                return a;
            }
        }
        return null;
    }

    private static String validationStatus(Map<String, Object> u) {
        return u.get("p_status") == null ? "1" : String.valueOf(u.get("p_status"));
    }

    private static Map<String, Object> downline(StubServer.Req r) {
        for (Map<String, Object> u : State.find(State.users, "key_id", r.get("memberId"))) {
            if (String.valueOf(u.get("parent_id")).equals(String.valueOf(r.user.get("key_id")))) {
                return u;
            }
        }
        return null;
    }

    /** An outside payment (1 WeChat, 2 Alipay): the order the payment app is started with; nothing is paid yet. */
    private static Map<String, Object> prepay(String payType, double money, String subject) {
        String no = State.newToken();
        if ("1".equals(payType)) {
            // Unlike a real WeChat Pay app payment request, this one carries no sign field and has
            // fixed appid and partnerid values.
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx-stand-in");
            wx.put("noncestr", no);
            wx.put("package", "Sign=WXPay");
            wx.put("partnerid", "stand-in");
            wx.put("prepayid", no);
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            return ok(java.util.Collections.singletonMap("data", wx));
        }
        if ("2".equals(payType)) {
            // A real Alipay app order string is signed (sign, sign_type) and puts the order fields
            // in biz_content next to app_id and method; this one has only three plain fields and
            // no signature.
            return ok("out_trade_no=" + no + "&subject=" + subject + "&total_amount=" + money(money));
        }
        return fail("请选择支付方式");
    }
}
