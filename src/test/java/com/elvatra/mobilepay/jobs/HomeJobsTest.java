package com.elvatra.mobilepay.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.MSAddressAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankAccountActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankNameActivity;
import com.elvatra.mobilepay.activity.modilepay.home.CustomServiceActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode3Activity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode4Activity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptMoneyActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.MyAcceptActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.SaleOrderActivity;
import com.elvatra.mobilepay.activity.modilepay.home.news.NewsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.news.NewsDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.fragment.home.accept.SaleOrderNotPayFragment;
import com.elvatra.mobilepay.fragment.home.news.NewsTotalFragment;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Every text the view shows, one after another. */
    private static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    private static void awaitText(View v, String part) {
        Screens.await(() -> texts(v).contains(part));
    }

    /** The first shown view in the tree with that id. */
    private static View find(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Screens.register, waiting until the screen itself holds the SMS code the server answered
     * (the server logs the code before its answer reaches the app, which the first time in a JVM
     * can take longer than Screens.register allows).
     */
    private static void register(String phone, String password) throws Exception {
        com.elvatra.mobilepay.activity.modilepay.login.LoginActivity login =
                Robolectric.buildActivity(com.elvatra.mobilepay.activity.modilepay.login.LoginActivity.class).setup().get();
        Screens.click(login, R.id.al_tv_register);
        com.elvatra.mobilepay.activity.modilepay.login.RegisterActivity register =
                Screens.next(login, com.elvatra.mobilepay.activity.modilepay.login.RegisterActivity.class);
        Screens.type(register, R.id.register_phone, phone);
        Screens.click(register, R.id.ar_tv_get_verification_code);
        java.lang.reflect.Field codeNum = com.elvatra.mobilepay.activity.modilepay.login.RegisterActivity.class.getDeclaredField("codeNum");
        codeNum.setAccessible(true);
        Screens.await(() -> {
            try {
                return codeNum.get(register) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        Screens.type(register, R.id.verification_code, Backend.lastCode(phone));
        Screens.type(register, R.id.password, password);
        Screens.type(register, R.id.confirm_password, password);
        register.<android.widget.CheckBox>findViewById(R.id.agreement).setChecked(true);
        Screens.click(register, R.id.register);
        Screens.await(register::isFinishing);
    }

    private static MainActivity member(String phone) throws Exception {
        register(phone, Screens.PASSWORD);
        return Screens.login(phone, Screens.PASSWORD);
    }

    /** A member the platform approved as a merchant, logged in again so the app reads it. */
    private static MainActivity merchant(String phone) throws Exception {
        register(phone, Screens.PASSWORD);
        Backend.call("yyadmin/approvemerchant", "phone", phone);
        return Screens.login(phone, Screens.PASSWORD);
    }

    /** Registers the collection sub-account through the screens; back on Home. */
    private static void subAccount(MainActivity main) {
        Screens.click(main, R.id.fhp_tv_get_money);
        MSBankAccountActivity ms = Screens.next(main, MSBankAccountActivity.class);
        Screens.await(() -> ((TextView) ms.findViewById(R.id.tel)).length() > 0);
        // submitting needs every field
        assertTrue(!ms.findViewById(R.id.btn_sure).isClickable());
        Screens.type(ms, R.id.ids, "110101199001011234");
        Screens.type(ms, R.id.name, "张三");
        Screens.type(ms, R.id.simple, "张记");
        Screens.type(ms, R.id.shop, "张记小店");
        Screens.click(ms, R.id.address);
        MSBankAddressActivity province = Screens.next(ms, MSBankAddressActivity.class);
        awaitText(province.getWindow().getDecorView(), "广东省");
        clickRow(province, "广东省");
        MSAddressAreaActivity area = Screens.next(province, MSAddressAreaActivity.class);
        awaitText(area.getWindow().getDecorView(), "深圳市南山区");
        clickRow(area, "深圳市南山区");
        assertTrue(area.isFinishing());
        Screens.click(ms, R.id.bank);
        MSBankNameActivity bank = Screens.next(ms, MSBankNameActivity.class);
        awaitText(bank.getWindow().getDecorView(), "招商银行");
        clickRow(bank, "招商银行");
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(ms);
        assertEquals("深圳市南山区", Screens.text(ms.getWindow().getDecorView(), R.id.address));
        assertEquals("招商银行", Screens.text(ms.getWindow().getDecorView(), R.id.bank));
        Screens.type(ms, R.id.edit_address, "科技园1号");
        Screens.type(ms, R.id.bank_name, "张三");
        Screens.type(ms, R.id.bank_number, "6214830000001234");
        assertTrue(ms.findViewById(R.id.btn_sure).isClickable());
        Screens.click(ms, R.id.btn_sure);
        Screens.settle();
        // back on Home, which reloads the member
        ms.onBackPressed();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Screens.await(() -> "1".equals(((com.elvatra.mobilepay.model.UserEntity) com.elvatra.framework.x.user().getUserInfo()).getUser_shop_num()));
    }

    /** Clicks the list row that shows the text. */
    private static void clickRow(Activity a, String text) {
        View row = row(a.getWindow().getDecorView(), text);
        assertNotNull("no row " + text, row);
        row.performClick();
        Screens.settle();
    }

    private static View row(View v, String text) {
        if (v.getParent() instanceof android.support.v7.widget.RecyclerView && texts(v).contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = row(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static MainActivity collector(String phone) throws Exception {
        MainActivity main = merchant(phone);
        subAccount(main);
        return main;
    }

    @Test
    public void customerServiceShowsTheServersContactsAndDials() throws Exception {
        MainActivity main = member(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_custom_service);
        CustomServiceActivity cs = Screens.next(main, CustomServiceActivity.class);
        Screens.await(() -> "4006001234".equals(Screens.text(cs.getWindow().getDecorView(), R.id.text_service)));
        assertEquals("800012345", Screens.text(cs.getWindow().getDecorView(), R.id.text_qq));
        Screens.click(cs, R.id.view_business_service);
        Intent dial = shadowOf(cs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001234", dial.getDataString());
    }

    @Test
    public void messagesListMoneyMovementsAndNewsAndOpenDetails() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = member(phone);
        Backend.call("yybank/topup", "phone", phone, "money", "30");
        Screens.click(main, R.id.fhp_iv_remind);
        NewsActivity news = Screens.next(main, NewsActivity.class);
        View all = Screens.page(news, NewsTotalFragment.class);
        awaitText(all, "银行卡充值 +30.00");
        assertTrue(texts(all).contains("平台收款服务升级公告"));
        clickRow(news, "银行卡充值 +30.00");
        NewsDetailsActivity details = Screens.next(news, NewsDetailsActivity.class);
        assertEquals("银行卡充值 +30.00", Screens.text(details.getWindow().getDecorView(), R.id.text_content));
    }

    @Test
    public void collectTapOpensTheSubAccountFormThenCollecting() throws Exception {
        String phone = Screens.newPhone();
        MainActivity member = member(phone);
        // not yet a merchant: the tap offers to apply and opens nothing
        Screens.click(member, R.id.fhp_tv_get_money);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!Screens.started(member));
        Backend.call("yyadmin/approvemerchant", "phone", phone);
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        subAccount(main);
        Screens.click(main, R.id.fhp_tv_get_money);
        Screens.next(main, AcceptMoneyActivity.class);
    }

    @Test
    public void collectByAmountQrThenReceiptsListIt() throws Exception {
        MainActivity main = collector(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        assertNotNull(((BitmapDrawable) ((ImageView) accept.findViewById(R.id.and_iv_accept_money_code)).getDrawable()).getBitmap());
        // the member lets the app save pictures
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(accept, R.id.and_iv_accept_money_code);
        AcceptCode4Activity fixed = Screens.next(accept, AcceptCode4Activity.class);
        assertTrue(fixed.getIntent().getStringExtra("url").endsWith("/shop_id/" + com.elvatra.framework.x.user().getUserInfo().uid));
        assertNotNull(((ImageView) fixed.findViewById(R.id.img_icon)).getDrawable());
        Screens.click(fixed, R.id.bt_tv_right);
        Screens.awaitToast("保存成功");
        Screens.click(fixed, R.id.wei_chat);
        assertTrue(shared(fixed).contains("/shop_id/"));

        Screens.click(accept, R.id.text_wx);
        Screens.awaitToast("需先选中“现场交易 货已签收”");
        accept.<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
        Screens.click(accept, R.id.text_wx);
        Screens.awaitToast("请填写金额");
        ((TextView) accept.findViewById(R.id.edit_money)).setText("12.5");
        ((TextView) accept.findViewById(R.id.text_note)).setText("苹果");
        Screens.click(accept, R.id.text_wx);
        Screens.await(() -> Screens.started(accept));
        AcceptCode3Activity code = Screens.next(accept, AcceptCode3Activity.class);
        assertEquals("￥12.5元", Screens.text(code.getWindow().getDecorView(), R.id.text_money));
        assertNotNull(((ImageView) code.findViewById(R.id.img_icon)).getDrawable());
        Screens.click(code, R.id.bt_tv_right);
        Screens.awaitToast("保存成功");
        Screens.click(code, R.id.friend_group);
        assertTrue(shared(code).contains("/shop_id/"));
        // to WeChat the picture goes up first, and its served address is shared
        Screens.click(code, R.id.wei_chat);
        assertTrue(shared(code).contains("http://app.payservice.example/uploads/"));
        Screens.click(code, R.id.image_help);
        Screens.next(code, com.elvatra.mobilepay.activity.modilepay.home.accept.HelpActivity.class);

        Screens.click(accept, R.id.asd_tv_my_accept);
        MyAcceptActivity mine = Screens.next(accept, MyAcceptActivity.class);
        View list = mine.getWindow().getDecorView();
        awaitText(list, "苹果");
        assertTrue(texts(list).contains("￥12.5"));
        assertTrue(texts(list).contains("微信(T0)"));
    }

    @Test
    public void scanningTheCustomersCodeCollectsFromTheirBalance() throws Exception {
        String payerPhone = Screens.newPhone();
        register(payerPhone, Screens.PASSWORD);
        Backend.call("yybank/topup", "phone", payerPhone, "money", "50");
        MainActivity main = collector(Screens.newPhone());
        String payerCode = String.valueOf(payerId(payerPhone));

        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        accept.<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
        ((TextView) accept.findViewById(R.id.edit_money)).setText("80");
        scan(accept, R.id.text_scan, payerCode);
        PayActivity pay = Screens.next(accept, PayActivity.class);
        Screens.awaitToast("付款方余额不足");

        ((TextView) accept.findViewById(R.id.edit_money)).setText("20");
        scan(accept, R.id.text_scan, payerCode);
        pay = Screens.next(accept, PayActivity.class);
        Screens.awaitToast("操作成功");
        PayActivity done = pay;
        Screens.await(done::isFinishing);

        Screens.click(accept, R.id.asd_tv_my_accept);
        MyAcceptActivity mine = Screens.next(accept, MyAcceptActivity.class);
        awaitText(mine.getWindow().getDecorView(), "扫码(T0)");
        assertTrue(texts(mine.getWindow().getDecorView()).contains("已支付") || texts(mine.getWindow().getDecorView()).contains("￥20.0"));
    }

    @Test
    public void scanOnHomeRoutesAPayCodeToPayWithAnAmount() throws Exception {
        String payerPhone = Screens.newPhone();
        register(payerPhone, Screens.PASSWORD);
        Backend.call("yybank/topup", "phone", payerPhone, "money", "10");
        MainActivity main = collector(Screens.newPhone());
        scan(main, R.id.fhp_tv_scan, String.valueOf(payerId(payerPhone)));
        PayActivity pay = Screens.next(main, PayActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.awaitToast("请输入金额");
        ((EditText) dialog.findViewById(R.id.edit_money)).setText("6");
        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.awaitToast("操作成功");
        Screens.await(pay::isFinishing);

        scan(main, R.id.fhp_tv_scan, "https://example.org/a");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/a", web.getDataString());

        scan(main, R.id.fhp_tv_scan, "http://app.paysite.example/ydsf_shop_id/17");
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(com.elvatra.mobilepay.activity.modilepay.gucity.SearchShopsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("17", shop.getStringExtra("data"));
    }

    @Test
    public void saleOrdersRemindTheBuyerAndKeepANote() throws Exception {
        MainActivity main = collector(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        accept.<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
        ((TextView) accept.findViewById(R.id.edit_money)).setText("9");
        Screens.click(accept, R.id.text_ali);
        Screens.await(() -> Screens.started(accept));
        Screens.next(accept, AcceptCode3Activity.class);

        Screens.click(accept, R.id.asd_tv_sale_order);
        SaleOrderActivity sale = Screens.next(accept, SaleOrderActivity.class);
        ((android.support.v4.view.ViewPager) sale.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.settle();
        View unpaid = Screens.page(sale, SaleOrderNotPayFragment.class);
        Screens.await(() -> find(unpaid, R.id.btn_remind_pay) != null);
        find(unpaid, R.id.btn_remind_pay).performClick();
        Screens.awaitToast("已提醒买家付款");

        find(unpaid, R.id.text_note).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_note)).setText("下午取货");
        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.awaitToast("备注成功");

        SaleOrderActivity again = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        ((android.support.v4.view.ViewPager) again.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.settle();
        View list = Screens.page(again, SaleOrderNotPayFragment.class);
        Screens.await(() -> find(list, R.id.text_note) != null);
        find(list, R.id.text_note).performClick();
        assertEquals("下午取货", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_note)).getText().toString());
    }

    @Test
    public void refundRequestsAreApprovedOrRefusedAndTheOrderFollows() throws Exception {
        String buyerPhone = Screens.newPhone();
        register(buyerPhone, Screens.PASSWORD);
        Backend.call("yybank/topup", "phone", buyerPhone, "money", "50");
        MainActivity main = collector(Screens.newPhone());
        String buyer = String.valueOf(payerId(buyerPhone));
        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        accept.<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
        for (String money : new String[]{"20", "15"}) {
            ((TextView) accept.findViewById(R.id.edit_money)).setText(money);
            scan(accept, R.id.text_scan, buyer);
            PayActivity pay = Screens.next(accept, PayActivity.class);
            Screens.await(pay::isFinishing);
        }
        // the buyer asks for refunds of both from their own phone
        org.json.JSONObject login = new org.json.JSONObject(Backend.call("yymember/memberlogin", "userName", buyerPhone, "passWord", Screens.PASSWORD)).getJSONObject("data");
        String uid = login.getString("key_id");
        String token = login.getString("token");
        org.json.JSONArray bought = new org.json.JSONObject(Backend.call("yyorders/getmyorderlist", "uid", uid, "token", token, "type", "3", "role", "1"))
                .getJSONObject("data").getJSONArray("data");
        for (int i = 0; i < bought.length(); i++) {
            Backend.call("yyorders/returnorder", "uid", uid, "token", token, "order_id", bought.getJSONObject(i).getString("key_id"),
                    "return_msg", "不想要了" + i, "credentials_img", "uploads/voucher.jpg");
        }

        Screens.click(accept, R.id.asd_tv_sale_order);
        SaleOrderActivity sale = Screens.next(accept, SaleOrderActivity.class);
        Screens.click(sale, R.id.text_refund_manager);
        com.elvatra.mobilepay.activity.modilepay.home.accept.RefundManagerActivity refunds =
                Screens.next(sale, com.elvatra.mobilepay.activity.modilepay.home.accept.RefundManagerActivity.class);
        ((android.support.v4.view.ViewPager) refunds.findViewById(R.id.view_pager)).setCurrentItem(1);
        View waiting = Screens.page(refunds, com.elvatra.mobilepay.fragment.home.accept.RefundWaitFragment.class);
        Screens.await(() -> texts(waiting).split("复核").length > 2);

        String[] decisions = {"退款成功", "已拒绝退款"};
        for (String decision : decisions) {
            find(waiting, R.id.text_state).performClick();
            com.elvatra.mobilepay.activity.modilepay.home.accept.RefundCheckActivity check =
                    Screens.next(refunds, com.elvatra.mobilepay.activity.modilepay.home.accept.RefundCheckActivity.class);
            Screens.await(() -> Screens.text(check.getWindow().getDecorView(), R.id.text_reason).startsWith("不想要了"));
            int button = decision.equals("退款成功") ? R.id.btn_agree : R.id.btn_disagree;
            Screens.click(check, button);
            Screens.awaitToast("请选中\"现场交易,退货已签收\"");
            check.<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
            Screens.click(check, button);
            Screens.awaitToast(decision);
            Screens.await(check::isFinishing);
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(refunds);
            ((com.elvatra.mobilepay.fragment.home.accept.RefundWaitFragment) refunds.getFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.elvatra.mobilepay.fragment.home.accept.RefundWaitFragment).findFirst().get()).onResume();
            Screens.settle();
        }
        // the reviewed tab shows both outcomes, the sale orders the refunded one, and the buyer has that money back
        com.elvatra.mobilepay.fragment.home.accept.RefundFragment reviewed = (com.elvatra.mobilepay.fragment.home.accept.RefundFragment)
                refunds.getFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.elvatra.mobilepay.fragment.home.accept.RefundFragment).findFirst().get();
        reviewed.onResume();
        Screens.await(() -> texts(reviewed.getView()).contains("已退款") && texts(reviewed.getView()).contains("已拒绝退款"));
        SaleOrderActivity again = Robolectric.buildActivity(SaleOrderActivity.class).setup().get();
        View all = Screens.page(again, com.elvatra.mobilepay.fragment.home.accept.SaleOrderAllFragment.class);
        awaitText(all, "已退款");
        org.json.JSONObject me = new org.json.JSONObject(Backend.call("yymember/getmemberinfo", "uid", uid, "token", token)).getJSONObject("data");
        assertEquals(50 - 20 - 15 + 15, me.getDouble("gk_balance"), 0.001);
    }

    /** The text the screen handed to the share panel. */
    private static String shared(Activity a) {
        Screens.await(() -> {
            Intent i = shadowOf(a).peekNextStartedActivity();
            while (i != null && !Intent.ACTION_CHOOSER.equals(i.getAction())) {
                // a permission request on the way
                shadowOf(a).getNextStartedActivity();
                i = shadowOf(a).peekNextStartedActivity();
            }
            return i != null;
        });
        return ((Intent) shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps the scan button and "scans" the text with the QR scanner stand-in. */
    private static void scan(Activity from, int button, String text) {
        // the member lets the app use the camera
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(from, button);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(text);
        layout.getChildAt(1).performClick();
        shadowOf(from).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Screens.settle();
    }

    private static int payerId(String phone) throws Exception {
        String json = Backend.call("yymember/memberlogin", "userName", phone, "passWord", Screens.PASSWORD);
        return new org.json.JSONObject(json).getJSONObject("data").getInt("key_id");
    }
}
