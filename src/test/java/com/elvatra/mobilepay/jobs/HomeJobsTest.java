/*
 * Drives the app's Home screens as a member would, under Robolectric, against the backend that
 * Backend.start brings up once per class. The areas covered are customer service, messages,
 * collecting money by code and by scanning a payer's code, sale orders, and refund review. Helpers
 * build the actors first: payer tops up a fresh member, and collector makes a merchant through
 * ShopJobsTest.merchant and registers its collection sub-account through the form. Each test then
 * taps through screens with Screens, takes every started screen with Screens.next, and hands
 * screen results back with receiveResult. Amounts and balances are checked at the end, after the
 * money has moved.
 */
package com.elvatra.mobilepay.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.activity.modilepay.MSAddressAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankAccountActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.MSBankNameActivity;
import com.elvatra.mobilepay.activity.modilepay.home.CustomServiceActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode3Activity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode4Activity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptMoneyActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.HelpActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.MyAcceptActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.RefundCheckActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.RefundManagerActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.SaleOrderActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.ShopListActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.ApplyRefundActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyOrderActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.SearchShopsResultActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.UpgradeActivity;
import com.elvatra.mobilepay.activity.modilepay.home.news.NewsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.news.NewsDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.login.ValidateMoneySureActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.fragment.home.accept.RefundFragment;
import com.elvatra.mobilepay.fragment.home.accept.RefundWaitFragment;
import com.elvatra.mobilepay.fragment.home.accept.SaleOrderAllFragment;
import com.elvatra.mobilepay.fragment.home.accept.SaleOrderNotPayFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderAllFragment;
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

/**
 * Robolectric builds and runs the activities inside the JVM, so started screens are not launched;
 * each one is read from the shadow's queue of started intents.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Runs once before the first test of the class, ahead of every registration, login and payment
     * the tests make.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Used for lists that fill in after a load, where a plain assert could run before the text
     * appears.
     */
    private static void awaitText(View v, String part) {
        Screens.await(() -> Screens.shown(v).contains(part));
    }

    /** The first shown view in the tree with that id. */
    private static View find(View v, int id) {
        // Checks both the id and isShown, so hidden views on other pages or tabs that share the id
        // are passed over; callers compare with null while rows have not yet loaded.
        return Screens.find(v, f -> f.getId() == id && f.isShown());
    }

    /** The referrer the register screen names: members registered after it are its downline. */
    private static final String REFERRER = "13000000000";

    /** A new member with money on their balance from the bank's top-up page: their pay code (member id) and phone. */
    private static String[] payer(String money) throws Exception {
        // A fresh phone number on each call keeps members from clashing across tests and repeated
        // runs.
        String phone = Screens.newPhone();
        Screens.member(phone);
        Backend.topUp(money);
        // The uid is read after the top-up and returned first, with the phone second, so callers
        // scan payer[0] and later log in again with payer[1].
        return new String[]{String.valueOf(com.elvatra.framework.x.user().getUserInfo().uid), phone};
    }

    /** Ticks the screen's "on-site trade, goods signed for" box. */
    private static void tick(Activity a) {
        // Clicks the box instead of calling setChecked, so the screen's own click handling runs; a
        // second call on the same screen would untick the box and fail the assert below.
        a.findViewById(R.id.check_box).performClick();
        assertTrue(((android.widget.CheckBox) a.findViewById(R.id.check_box)).isChecked());
    }

    /** Types the amount on the collect screen's keypad, after deleting what it shows. */
    private static void amount(Activity accept, String money) {
        // Clears the field by pressing delete until it is empty, one press per character: with
        // "20" shown it takes two presses, and typing "5" then leaves exactly "5".
        while (Screens.text(accept.getWindow().getDecorView(), R.id.edit_money).length() > 0) {
            Screens.click(accept, R.id.text_delete);
        }
        // Each character is entered by clicking the keypad row whose text is that character, so
        // money may only hold characters the keypad shows, such as the digits and the dot in
        // "12.5".
        for (char c : money.toCharArray()) {
            Screens.row(accept.findViewById(R.id.input_view), String.valueOf(c)).performClick();
        }
        // Fails here if the screen ignored a key or reformatted the amount, rather than later at
        // payment.
        assertEquals(money, Screens.text(accept.getWindow().getDecorView(), R.id.edit_money));
    }

    /** Registers the collection sub-account through the screens; back on Home. */
    private static void subAccount(MainActivity main) {
        // On an approved merchant without a sub-account, Home's collect button opens this form;
        // collectTapOpensTheSubAccountFormThenCollecting covers the other two cases.
        Screens.click(main, R.id.fhp_tv_get_money);
        MSBankAccountActivity ms = Screens.next(main, MSBankAccountActivity.class);
        // The phone field is never typed into, so it fills from a load; waiting for it keeps the
        // typing below from racing that load.
        Screens.await(() -> ((TextView) ms.findViewById(R.id.tel)).length() > 0);
        // submitting needs every field
        assertTrue(!ms.findViewById(R.id.btn_sure).isClickable());
        Screens.type(ms, R.id.ids, "110101199001011234");
        Screens.type(ms, R.id.name, "张三");
        Screens.type(ms, R.id.simple, "张记");
        Screens.type(ms, R.id.shop, "张记小店");
        Screens.click(ms, R.id.address);
        MSBankAddressActivity province = Screens.next(ms, MSBankAddressActivity.class);
        // Province and area come from two picker screens in turn; picking the area closes the area
        // screen, which the isFinishing check confirms.
        ShopJobsTest.pick(province, "广东省");
        MSAddressAreaActivity area = Screens.next(province, MSAddressAreaActivity.class);
        ShopJobsTest.pick(area, "深圳市南山区");
        assertTrue(area.isFinishing());
        Screens.click(ms, R.id.bank);
        MSBankNameActivity bank = Screens.next(ms, MSBankNameActivity.class);
        ShopJobsTest.pick(bank, "招商银行");
        // The pickers return without the lifecycle bringing the form back, so its onResume is
        // called by hand; only after that do the address and bank fields read the picked values.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(ms);
        assertEquals("深圳市南山区", Screens.text(ms.getWindow().getDecorView(), R.id.address));
        assertEquals("招商银行", Screens.text(ms.getWindow().getDecorView(), R.id.bank));
        Screens.type(ms, R.id.edit_address, "科技园1号");
        Screens.type(ms, R.id.bank_name, "张三");
        Screens.type(ms, R.id.bank_number, "6214830000001234");
        // The button turns clickable only once every field is typed and both picks are made, which
        // mirrors the check made before typing.
        assertTrue(ms.findViewById(R.id.btn_sure).isClickable());
        Screens.click(ms, R.id.btn_sure);
        // registered: the form closes, back on Home, which reloads the member
        Screens.await(ms::isFinishing);
        // Home is resumed by hand in the same way, so that it loads the member again.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        // The shop count is compared as the string "1". The cast to UserEntity gives access to the
        // getter, and the await passes once the reloaded member reports the registered shop.
        Screens.await(() -> "1".equals(((com.elvatra.mobilepay.model.UserEntity) com.elvatra.framework.x.user().getUserInfo()).getUser_shop_num()));
    }

    /**
     * Gives a merchant with a registered collection sub-account, left on Home. The collecting,
     * scanning, sale-order and refund tests start from it.
     */
    private static MainActivity collector(String phone) throws Exception {
        MainActivity main = ShopJobsTest.merchant(phone);
        subAccount(main);
        return main;
    }

    @Test
    public void customerServiceShowsTheServersContactsAndDials() throws Exception {
        // A plain member is enough here; no merchant steps are needed.
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_custom_service);
        CustomServiceActivity cs = Screens.next(main, CustomServiceActivity.class);
        // The numbers come from the server, so the first one is awaited; the second is then
        // already loaded.
        Screens.await(() -> "4006001234".equals(Screens.text(cs.getWindow().getDecorView(), R.id.text_service)));
        assertEquals("800012345", Screens.text(cs.getWindow().getDecorView(), R.id.text_qq));
        Screens.click(cs, R.id.view_business_service);
        // getNextStartedActivity also takes the intent off the queue. ACTION_DIAL with a tel: URI
        // opens the dialer with the number filled in, without placing the call.
        Intent dial = shadowOf(cs).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4006001234", dial.getDataString());
    }

    @Test
    public void messagesListMoneyNewsAndVerificationMoneyAndOpenThem() throws Exception {
        // Registers REFERRER only when the backend has never sent it a code, so this test can run
        // after another one that already created it.
        if (Backend.lastCode(REFERRER) == null) {
            Screens.register(REFERRER, Screens.PASSWORD);
        }
        String downline = Screens.newPhone();
        // The member registered after REFERRER becomes its downline, which produces the pending
        // verification-money message checked below.
        Screens.register(downline, Screens.PASSWORD);
        MainActivity main = Screens.login(REFERRER, Screens.PASSWORD);
        // The top-up made after this login produces the "充值 +30.00" entry that the list is awaited
        // for.
        Backend.topUp("30");
        Screens.click(main, R.id.fhp_iv_remind);
        NewsActivity news = Screens.next(main, NewsActivity.class);
        View all = Screens.page(news, NewsTotalFragment.class);
        // Three kinds of entry share the one list: the top-up, a platform notice, and the
        // downline's pending verification money.
        awaitText(all, "充值 +30.00");
        assertTrue(Screens.shown(all).contains("平台收款服务升级公告"));
        assertTrue(Screens.shown(all).contains(downline + " 的验证金待确认"));
        ShopJobsTest.pick(news, "充值 +30.00");
        NewsDetailsActivity details = Screens.next(news, NewsDetailsActivity.class);
        // The details screen shows the entry's own text as its content.
        assertEquals("充值 +30.00", Screens.text(details.getWindow().getDecorView(), R.id.text_content));

        // the verification money of the member one brought in: confirmed from the message
        ShopJobsTest.pick(news, downline + " 的验证金待确认");
        ValidateMoneySureActivity sure = Screens.next(news, ValidateMoneySureActivity.class);
        // The confirm screen names the downline by phone and asks for 10.00.
        Screens.await(() -> downline.equals(Screens.text(sure.getWindow().getDecorView(), R.id.text_name)));
        assertEquals("10.00", Screens.text(sure.getWindow().getDecorView(), R.id.text_money));
        // Agreeing shows the toast and closes the screen; the messages are then opened afresh from
        // Home.
        Screens.click(sure, R.id.text_agree);
        Screens.awaitToast("已确认");
        assertTrue(sure.isFinishing());
        Screens.click(main, R.id.fhp_iv_remind);
        View again = Screens.page(Screens.next(main, NewsActivity.class), NewsTotalFragment.class);
        // After confirming, the list gains the 10.00 deduction and drops the pending line.
        awaitText(again, "验证金 -10.00");
        assertTrue(!Screens.shown(again).contains(downline + " 的验证金待确认"));
    }

    @Test
    public void collectTapOpensTheSubAccountFormThenCollecting() throws Exception {
        String phone = Screens.newPhone();
        MainActivity member = Screens.member(phone);
        // not yet a merchant: the tap offers to apply and opens nothing
        Screens.click(member, R.id.fhp_tv_get_money);
        // A showing dialog and no started screen: for a non-merchant the tap stops at the offer to
        // apply.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!Screens.started(member));
        // The merchant is approved on the backend; the steps after it log in again before opening
        // the sub-account form.
        Backend.call("yyadmin/approvemerchant", "phone", phone);
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        subAccount(main);
        Screens.click(main, R.id.fhp_tv_get_money);
        Screens.next(main, AcceptMoneyActivity.class);
    }

    @Test
    public void collectByAmountQrForAGoodThenReceiptsListIt() throws Exception {
        // The new merchant is the logged-in user from here on, so every uid read below is the
        // merchant's.
        MainActivity main = collector(Screens.newPhone());
        ShopJobsTest.addGoods(main, "苹果", "12.5");
        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        // replaceAll drops everything before /shop_id/, so only the path tail is compared:
        // /shop_id/ followed by the merchant's uid, whatever the host.
        assertEquals("/shop_id/" + com.elvatra.framework.x.user().getUserInfo().uid,
                ShopJobsTest.decode(accept.findViewById(R.id.and_iv_accept_money_code)).replaceAll(".*(/shop_id/)", "$1"));
        // the member lets the app save pictures
        ShopJobsTest.grant(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the fixed code opens a larger view of the same code, which can be saved and
        // shared.
        Screens.click(accept, R.id.and_iv_accept_money_code);
        AcceptCode4Activity fixed = Screens.next(accept, AcceptCode4Activity.class);
        assertTrue(ShopJobsTest.decode(fixed.findViewById(R.id.img_icon)).endsWith("/shop_id/" + com.elvatra.framework.x.user().getUserInfo().uid));
        // Saving needs the storage permission granted just above.
        Screens.click(fixed, R.id.bt_tv_right);
        Screens.awaitToast("保存成功");
        Screens.click(fixed, R.id.wei_chat);
        // The fixed code's share text carries the shop path.
        assertTrue(shared(fixed).contains("/shop_id/"));

        // the fee notes: the platform's page with the fees as they are charged
        Screens.click(accept, R.id.view_explain);
        // The page's markup is compared, not the rendered text, so the heading tags are part of
        // the expected string.
        assertTrue(BenefitJobsTest.page(Screens.next(accept, WebActivity.class)).contains("<h3>费用说明</h3><p>扫码收款不收取手续费。谷购收款手续费 0.6%"));
        // Two refusals come in a fixed order before any code is made: first the unticked on-site
        // box, then the empty amount.
        Screens.click(accept, R.id.text_wx);
        Screens.awaitToast("需先选中“现场交易 货已签收”");
        tick(accept);
        Screens.click(accept, R.id.text_wx);
        Screens.awaitToast("请填写金额");
        // the note and the amount come from one of the shop's goods
        Screens.click(accept, R.id.text_note);
        Screens.await(() -> Screens.started(accept));
        // The goods list is started for a result, so the intent is only peeked and kept in the
        // queue for Screens.next; the same intent later routes the result back.
        Intent pick = shadowOf(accept).peekNextStartedActivity();
        ShopListActivity goods = Screens.next(accept, ShopListActivity.class);
        ShopJobsTest.pick(goods, "苹果");
        assertTrue(goods.isFinishing());
        // Robolectric does not deliver a finished screen's result to the screen that started it,
        // so the list's result code and intent are handed over by hand.
        shadowOf(accept).receiveResult(pick, shadowOf(goods).getResultCode(), shadowOf(goods).getResultIntent());
        // The picked good fills in both the note and the amount: "苹果" at 12.5, the same values
        // addGoods created earlier.
        assertEquals("苹果", Screens.text(accept.getWindow().getDecorView(), R.id.text_note));
        assertEquals("12.5", Screens.text(accept.getWindow().getDecorView(), R.id.edit_money));
        Screens.click(accept, R.id.text_wx);
        Screens.await(() -> Screens.started(accept));
        // An amount code differs from the fixed one; its screen shows "￥12.5元".
        AcceptCode3Activity code = Screens.next(accept, AcceptCode3Activity.class);
        assertEquals("￥12.5元", Screens.text(code.getWindow().getDecorView(), R.id.text_money));
        String url = ShopJobsTest.decode(code.findViewById(R.id.img_icon));
        // The URL adds /order/ and digits after the shop path, so each amount code is tied to an
        // order of its own.
        assertTrue(url, url.matches(".*/shop_id/" + com.elvatra.framework.x.user().getUserInfo().uid + "/order/\\d+"));
        Screens.click(code, R.id.bt_tv_right);
        Screens.awaitToast("保存成功");
        Screens.click(code, R.id.friend_group);
        // The friend_group share sends the decoded URL itself as text.
        assertTrue(shared(code).contains(url));
        // to WeChat the picture goes up first, and its served address is shared
        Screens.click(code, R.id.wei_chat);
        assertTrue(shared(code).contains("http://app.payservice.example/uploads/"));
        Screens.click(code, R.id.image_help);
        HelpActivity help = Screens.next(code, HelpActivity.class);
        // The help screen shows the channel's help picture, identified by the resource it was
        // created from.
        assertEquals(R.mipmap.pic_weixin, shadowOf(((ImageView) help.findViewById(R.id.image_help)).getDrawable()).getCreatedFromResId());
        // A tap on the picture closes the help screen.
        Screens.click(help, R.id.image_help);
        assertTrue(help.isFinishing());
        // UnionPay's amount opens its pay page
        Screens.click(accept, R.id.text_yl);
        Screens.await(() -> Screens.started(accept));
        WebActivity union = Screens.next(accept, WebActivity.class);
        // Only the pay page's URL is checked, and it must end in an order number; the page itself
        // is never fetched.
        assertTrue(shadowOf((android.webkit.WebView) union.findViewById(R.id.web_view)).getLastLoadedUrl().matches(".*/order/\\d+"));

        Screens.click(accept, R.id.asd_tv_my_accept);
        MyAcceptActivity mine = Screens.next(accept, MyAcceptActivity.class);
        View list = mine.getWindow().getDecorView();
        Screens.await(() -> {
            // The RecyclerView is laid out tall on every check, so rows past the first screenful
            // bind and their text can be seen.
            Screens.tall(Screens.first(list, android.support.v7.widget.RecyclerView.class));
            // The list has one receipt per channel used, each labelled with its settlement type
            // "(T0)".
            return Screens.shown(list).contains("微信(T0)") && Screens.shown(list).contains("银联(T0)");
        });
        // The trailing newlines pin the note and the amount to the ends of shown lines, so "￥12.5"
        // cannot match inside a longer figure.
        assertTrue(Screens.shown(list).contains("苹果\n"));
        assertTrue(Screens.shown(list).contains("￥12.5\n"));
    }

    @Test
    public void scanningTheCustomersCodeCollectsFromTheirBalance() throws Exception {
        // The payer holds 50. The 80 charge is refused, then 20 and 5 go through: 50 − 20 − 5 =
        // 25, the balance checked at the end.
        String[] payer = payer("50");
        MainActivity main = collector(Screens.newPhone());

        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        tick(accept);
        amount(accept, "80");
        // The scanned text is the payer's uid, which serves as the pay code.
        scan(accept, R.id.text_scan, payer[0]);
        Screens.next(accept, PayActivity.class);
        // An insufficient balance still opens PayActivity, which then reports the refusal.
        Screens.awaitToast("付款方余额不足");

        for (String money : new String[]{"20", "5"}) {
            // amount clears the previous figure first, so each pass starts from an empty field.
            amount(accept, money);
            scan(accept, R.id.text_scan, payer[0]);
            PayActivity pay = Screens.next(accept, PayActivity.class);
            Screens.awaitToast("操作成功");
            // A successful payment closes the pay screen and returns to the collect screen for the
            // next pass.
            Screens.await(pay::isFinishing);
        }

        // the receipts, newest first; the refused one is not among them
        Screens.click(accept, R.id.asd_tv_my_accept);
        View list = Screens.next(accept, MyAcceptActivity.class).getWindow().getDecorView();
        Screens.await(() -> {
            Screens.tall(Screens.first(list, android.support.v7.widget.RecyclerView.class));
            return Screens.shown(list).contains("￥20.0") && Screens.shown(list).contains("￥5.0");
        });
        // indexOf compares positions in the shown text: the later 5 receipt must come above the
        // earlier 20.
        assertTrue(Screens.shown(list).indexOf("￥5.0") < Screens.shown(list).indexOf("￥20.0"));
        // A collection made by scanning is labelled as such in the receipts.
        assertTrue(Screens.shown(list).contains("扫码(T0)"));
        // The refused 80 made no receipt.
        assertTrue(!Screens.shown(list).contains("￥80.0"));
        // the payer's balance on their Me page
        assertEquals(25, UpgradeJobsTest.balance(Screens.login(payer[1], Screens.PASSWORD)), 0.001);
    }

    @Test
    public void scanOnHomeRoutesAPayCodeToPayWithAnAmount() throws Exception {
        // The payer holds 10 and pays 6 below, so 4 must remain; that is the figure checked at the
        // end.
        String[] payer = payer("10");
        MainActivity main = collector(Screens.newPhone());
        // Scanning from Home gives no amount, so PayActivity asks for one in a dialog; an empty
        // submit is refused first.
        scan(main, R.id.fhp_tv_scan, payer[0]);
        PayActivity pay = Screens.next(main, PayActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.awaitToast("请输入金额");
        ((EditText) dialog.findViewById(R.id.edit_money)).setText("6");
        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.awaitToast("操作成功");
        Screens.await(pay::isFinishing);

        // A text that is neither a pay code nor a shop link is handed on as ACTION_VIEW, to
        // whatever app views that URL.
        scan(main, R.id.fhp_tv_scan, "https://example.org/a");
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.org/a", web.getDataString());

        // A shop link opens SearchShopsActivity and passes the trailing number, here "17", as the
        // "data" extra.
        scan(main, R.id.fhp_tv_scan, "http://app.paysite.example/ydsf_shop_id/17");
        Intent shop = shadowOf(main).getNextStartedActivity();
        assertEquals(com.elvatra.mobilepay.activity.modilepay.gucity.SearchShopsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("17", shop.getStringExtra("data"));
        assertEquals(4, UpgradeJobsTest.balance(Screens.login(payer[1], Screens.PASSWORD)), 0.001);
    }

    @Test
    public void saleOrdersRemindTheBuyerAndKeepANote() throws Exception {
        MainActivity main = collector(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        tick(accept);
        amount(accept, "9");
        // An amount code made for 9 creates an unpaid order, which the unpaid tab then lists.
        Screens.click(accept, R.id.text_ali);
        Screens.await(() -> Screens.started(accept));
        Screens.next(accept, AcceptCode3Activity.class);

        Screens.click(accept, R.id.asd_tv_sale_order);
        View unpaid = unpaid(Screens.next(accept, SaleOrderActivity.class));
        // The remind button only appears once the order rows load, hence the null check.
        Screens.await(() -> find(unpaid, R.id.btn_remind_pay) != null);
        find(unpaid, R.id.btn_remind_pay).performClick();
        Screens.awaitToast("已提醒买家付款");

        // Tapping the order's note opens a dialog; the text saved there must come back later.
        find(unpaid, R.id.text_note).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_note)).setText("下午取货");
        dialog.findViewById(R.id.btn_sure).performClick();
        Screens.awaitToast("备注成功");

        // A new sale-orders screen is opened, so reading the note again shows it outlived the
        // first screen.
        Screens.click(accept, R.id.asd_tv_sale_order);
        View list = unpaid(Screens.next(accept, SaleOrderActivity.class));
        Screens.await(() -> find(list, R.id.text_note) != null);
        find(list, R.id.text_note).performClick();
        assertEquals("下午取货", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_note)).getText().toString());
    }

    /** The sale orders' unpaid tab, opened. */
    private static View unpaid(SaleOrderActivity sale) {
        // Switching tabs comes first, so the fragment looked up next is the unpaid page.
        secondTab(sale);
        return Screens.page(sale, SaleOrderNotPayFragment.class);
    }

    /** Taps the screen's second tab. */
    private static void secondTab(Activity a) {
        // Reaches the tab strip's first child and clicks its second entry; performClick returns
        // false when no click listener ran, which fails the assert. settle lets the page switch
        // finish.
        assertTrue(((ViewGroup) ((ViewGroup) a.findViewById(R.id.tab_layout)).getChildAt(0)).getChildAt(1).performClick());
        Screens.settle();
    }

    @Test
    public void refundRequestsAreApprovedOrRefusedAndTheOrderFollows() throws Exception {
        // The buyer holds 50 and pays 20 and then 15. One refund is approved and one refused, and
        // the final check expects the 15 back: 50 − 20 − 15 + 15 = 30.
        String[] buyer = payer("50");
        String seller = Screens.newPhone();
        MainActivity sold = collector(seller);
        Screens.click(sold, R.id.fhp_tv_get_money);
        AcceptMoneyActivity collect = Screens.next(sold, AcceptMoneyActivity.class);
        tick(collect);
        for (String money : new String[]{"20", "15"}) {
            amount(collect, money);
            scan(collect, R.id.text_scan, buyer[0]);
            PayActivity pay = Screens.next(collect, PayActivity.class);
            Screens.await(pay::isFinishing);
        }
        // Both refunds are asked for under the buyer's login, so the seller logs in again before
        // reviewing.
        askRefunds(buyer[1], 2);

        MainActivity main = Screens.login(seller, Screens.PASSWORD);
        Screens.click(main, R.id.fhp_tv_get_money);
        AcceptMoneyActivity accept = Screens.next(main, AcceptMoneyActivity.class);
        Screens.click(accept, R.id.asd_tv_sale_order);
        SaleOrderActivity sale = Screens.next(accept, SaleOrderActivity.class);
        Screens.click(sale, R.id.text_refund_manager);
        // Screens.open returns the controller, so the refund manager can later be paused and
        // resumed to reload its lists.
        org.robolectric.android.controller.ActivityController<RefundManagerActivity> refundsC = Screens.open(sale, RefundManagerActivity.class);
        RefundManagerActivity refunds = refundsC.get();
        secondTab(refunds);
        View waiting = Screens.page(refunds, RefundWaitFragment.class);
        // split gives more than two parts only when "复核" appears at least twice: two waiting
        // requests give three parts.
        Screens.await(() -> Screens.shown(waiting).split("复核").length > 2);
        // The first request's time must start with today's date in yyyy-MM-dd, taken from the
        // JVM's clock and time zone.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(((TextView) find(waiting, R.id.text_time)).getText().toString().startsWith(today));

        // Each pass takes the first waiting request, approving it on the first pass and refusing
        // it on the second; the decision's text is also the toast that is awaited.
        for (String decision : new String[]{"退款成功", "已拒绝退款"}) {
            find(waiting, R.id.text_state).performClick();
            RefundCheckActivity check = Screens.next(refunds, RefundCheckActivity.class);
            // Both reasons start with "不想要了", since askRefunds adds only the index after it.
            Screens.await(() -> Screens.text(check.getWindow().getDecorView(), R.id.text_reason).startsWith("不想要了"));
            int button = decision.equals("退款成功") ? R.id.btn_agree : R.id.btn_disagree;
            Screens.click(check, button);
            // Without the box ticked the decision is refused; ticking it lets the same button go
            // through.
            Screens.awaitToast("请选中\"现场交易,退货已签收\"");
            tick(check);
            Screens.click(check, button);
            Screens.awaitToast(decision);
            Screens.await(check::isFinishing);
            // back on the refund manager, whose lists load again
            refundsC.pause().resume();
            Screens.settle();
        }
        // the reviewed tab shows both outcomes, the sale orders the refunded one, and the buyer has that money back
        View reviewed = Screens.page(refunds, RefundFragment.class);
        // Both outcomes appear on the reviewed tab, the refused one under its own label.
        Screens.await(() -> Screens.shown(reviewed).contains("已退款") && Screens.shown(reviewed).contains("已拒绝退款"));
        Screens.click(accept, R.id.asd_tv_sale_order);
        View all = Screens.page(Screens.next(accept, SaleOrderActivity.class), SaleOrderAllFragment.class);
        // The refunded payment also shows as refunded among all the sale orders.
        awaitText(all, "已退款");
        // 50 topped up, 20 and 15 paid, 15 refunded: 30 left.
        assertEquals(50 - 20 - 15 + 15, UpgradeJobsTest.balance(Screens.login(buyer[1], Screens.PASSWORD)), 0.001);
    }

    /**
     * The buyer asks for refunds of that many paid orders from their own phone: Home's
     * gu-buy, my orders, apply with a reason and a photo voucher.
     */
    private static void askRefunds(String phone, int count) throws Exception {
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        // The buy entry opens the shop search, whose order button leads to the member's orders.
        Screens.click(main, R.id.fhp_tv_get_gu);
        SearchShopsResultActivity search = Screens.next(main, SearchShopsResultActivity.class);
        // Each pass reopens the orders and asks a refund for the first order still showing a
        // refund button.
        for (int i = 0; i < count; i++) {
            Screens.click(search, R.id.btn_order);
            MyOrderActivity orders = Screens.next(search, MyOrderActivity.class);
            View all = Screens.page(orders, OrderAllFragment.class);
            // the list laid out tall enough for every order, as a person scrolls
            Screens.await(() -> {
                Screens.tall(Screens.first(all, android.support.v7.widget.RecyclerView.class));
                return find(all, R.id.btn_refund) != null;
            });
            // The first shown refund button is tapped, so each pass takes the order listed first
            // that can still be refunded.
            find(all, R.id.btn_refund).performClick();
            ApplyRefundActivity apply = Screens.next(orders, ApplyRefundActivity.class);
            Screens.click(apply, R.id.view_upgrade);
            // The intent is peeked so that Screens.next can still take it; the same intent then
            // routes the upload result back to the apply screen.
            Intent voucher = shadowOf(apply).peekNextStartedActivity();
            UpgradeActivity upload = Screens.next(apply, UpgradeActivity.class);
            // ShopJobsTest.pickImage picks the voucher photo on the upload screen; the await after
            // it holds until the upload screen has hidden its text view.
            ShopJobsTest.pickImage(upload, R.id.icon);
            Screens.await(() -> upload.findViewById(R.id.text).getVisibility() == View.GONE);
            // The result is handed back by hand, after which the apply screen reports the voucher
            // as uploaded.
            shadowOf(apply).receiveResult(voucher, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
            assertEquals("已上传凭证", Screens.text(apply.getWindow().getDecorView(), R.id.text_state));
            // The index makes each reason distinct; the seller's check matches only its prefix.
            Screens.type(apply, R.id.edit_reason, "不想要了" + i);
            tick(apply);
            Screens.click(apply, R.id.btn_commit);
            Screens.await(apply::isFinishing);
            // The toast is read after the screen has closed, so the confirmation must outlive the
            // screen.
            assertEquals("退款申请已提交", Screens.toast());
        }
    }

    /** The text the screen handed to the share panel. */
    private static String shared(Activity a) {
        Screens.await(() -> {
            // Started intents are skipped until the chooser appears, and each skipped one is taken
            // off the queue. The chooser itself is only peeked, so the return line can take it.
            Intent i = shadowOf(a).peekNextStartedActivity();
            while (i != null && !Intent.ACTION_CHOOSER.equals(i.getAction())) {
                // a permission request on the way
                shadowOf(a).getNextStartedActivity();
                i = shadowOf(a).peekNextStartedActivity();
            }
            // The await ends once a chooser is queued; any intents that came before it have
            // already been taken off.
            return i != null;
        });
        // The chooser wraps the actual share intent in EXTRA_INTENT, and its EXTRA_TEXT is what
        // the screen shared.
        return ((Intent) shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Taps the scan button and "scans" the text with the QR scanner stand-in. */
    private static void scan(Activity from, int button, String text) {
        // the member lets the app use the camera
        ShopJobsTest.grant(
                android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The scan button must start CaptureActivity, and the capture screen is built with that
        // same intent.
        Screens.click(from, button);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), intent.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // The capture screen's layout holds a text field first and a button second; setting the
        // text and clicking the button sets the result.
        ViewGroup layout = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) layout.getChildAt(0)).setText(text);
        layout.getChildAt(1).performClick();
        // The capture result is delivered to the scanning screen by hand, just as with the other
        // screen results here.
        shadowOf(from).receiveResult(intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        // settle lets the scanning screen act on the result, for example by starting PayActivity,
        // before the caller looks for it.
        Screens.settle();
    }

}
