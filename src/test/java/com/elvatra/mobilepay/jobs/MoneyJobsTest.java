/*
 * Drives the money features of the Me tab under Robolectric against the backend: balance and
 * certification state, avatar upload, bank cards, recharge, withdrawal, transfer and the
 * unlimited-pay purchase. Each test makes its own member on a fresh phone. certified registers
 * that member, has the platform pass the real-name check through Backend.call, logs in again, and
 * sets the pay password PAY that later screens ask for through Screens.payPassword. addCard walks
 * through the add-card screens. recharge fetches the bank's card page itself and then completes
 * the order with the card-notify backend call, so the balance changes only after that call.
 */
package com.elvatra.mobilepay.jobs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.AddFinishActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.BankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.HolderBankActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.addbank.SamplePhotoActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.BankIDActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.addbank.AddBankActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.addbank.AddPINActivity;
import com.elvatra.mobilepay.activity.modilepay.my.bank.addbank.BankTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingDetailsDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.SuccessfulApplyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.TransferAccountsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.VerificationPhoneActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.news.NewDrawingActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.CardPayActivity;
import com.elvatra.mobilepay.activity.modilepay.my.user.AddHeadActivity;
import com.elvatra.mobilepay.activity.modilepay.my.user.ApplyUnlimitedPayActivity;
import com.elvatra.mobilepay.fragment.UserPageFragment;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.widget.referesh.MaterialRefreshLayout;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {

    /**
     * The pay password every certified member gets; other six-digit values are typed to draw the
     * wrong-password toast.
     */
    private static final String PAY = "123456";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** A member whose real-name check the platform has passed, logged in again so the app knows it. */
    private static MainActivity certified(String phone) throws Exception {
        // Type "1" is the plain certified member.
        return certified(phone, "1");
    }

    /** A certified member of that type (2: the platform has also passed its merchant application). */
    private static MainActivity certified(String phone, String type) throws Exception {
        Screens.register(phone, Screens.PASSWORD);
        // The approval is made on the backend after registering; the new login that follows it
        // gives the app the approved member.
        Backend.call("platform/approvetruename", "phone", phone, "trueName", "张三", "cardNumber", "110101199001011234",
                "type", type);
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        // The pay password is set on the logged-in Home, and every later payment is checked
        // against it.
        Screens.setPayPassword(main, PAY);
        return main;
    }

    /** The list row (the recycler's item view) that shows the text. */
    private static View row(Activity activity, String text) {
        ViewGroup recycler = (ViewGroup) activity.findViewById(R.id.recycler);
        // Waits for the row and then looks it up again, so the view returned is the one bound when
        // the wait ended.
        Screens.await(() -> Screens.row(recycler, text) != null);
        return Screens.row(recycler, text);
    }

    /** The balance the Me tab shows after a pull to refresh. */
    private static String balance(MainActivity main) {
        // The page is settled, refreshed and settled again before reading, so the balance shown
        // comes from the refresh and not from an earlier load.
        View me = Screens.page(main, UserPageFragment.class);
        Screens.settle();
        ((MaterialRefreshLayout) me.findViewById(R.id.material_refresh_layout)).autoRefresh();
        Screens.settle();
        return Screens.text(me, R.id.balance);
    }

    /** Adds a card through BankCardActivity → AddBankActivity → AddPINActivity; returns the card list. */
    private static BankCardActivity addCard(MainActivity main, String cardNumber, String code) throws Exception {
        // code null types the real SMS code and returns the card list; a given code is typed as it
        // stands and null comes back, leaving the caller to check the refusal.
        return addCard(main, cardNumber, code, false, false);
    }

    /** The camera app: writes the photo where the screen asked for it and answers OK. */
    private static void takePhoto(Activity screen, byte[] photo) throws Exception {
        // Takes the capture intent and checks its action before writing anything.
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The photo goes into the app cache's images directory under the last segment of the
        // EXTRA_OUTPUT URI, the file the screen asked the camera to write.
        java.nio.file.Files.write(new java.io.File(new java.io.File(screen.getCacheDir(), "images"),
                out.getLastPathSegment()).toPath(), photo);
        // RESULT_OK comes back with no data, as a camera gives when it has written to
        // EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** As above; with no card number the card is photographed, and a hand-held photo is added when asked. */
    private static BankCardActivity addCard(MainActivity main, String cardNumber, String code, boolean photo, boolean credit)
            throws Exception {
        Screens.click(main, R.id.fup_iov_bank_card);
        BankCardActivity cards = Screens.next(main, BankCardActivity.class);
        Screens.click(cards, R.id.bt_iv_right);
        // open is used instead of next because the add screen is paused and resumed after the card
        // type is picked.
        ActivityController<AddBankActivity> add = Screens.open(cards, AddBankActivity.class);
        // A fresh reserved phone for the card keeps Backend.lastCode(tel) free of codes sent
        // earlier.
        String tel = Screens.newPhone();
        Screens.type(add.get(), R.id.phone_number, tel);
        if (cardNumber == null) {
            // the card photographed: the card-reading service fills in its number and bank
            ShopJobsTest.grant(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            UpgradeJobsTest.photo(add.get(), R.id.card_img);
            // The bank field fills once the photographed card has been read, and the steps below
            // go on only after that.
            Screens.await(() -> Screens.text(add.get().getWindow().getDecorView(), R.id.bank).length() > 0);
        } else {
            Screens.type(add.get(), R.id.card_number, cardNumber);
            Screens.type(add.get(), R.id.bank, "中国工商银行");
        }
        if (photo) {
            // the banks that take cards, a sample of the hand-held photo, then the member's own
            Screens.click(add.get(), R.id.bt_tv_right);
            HolderBankActivity banks = Screens.next(add.get(), HolderBankActivity.class);
            // The card's bank row must show its per-transaction limit text.
            assertNotNull(Screens.view(row(banks, "中国工商银行"), "单笔50000元"));
            Screens.click(add.get(), R.id.input_hand_card);
            Screens.next(add.get(), SamplePhotoActivity.class);
            Screens.click(add.get(), R.id.hand_card_img);
            BankIDActivity hand = Screens.next(add.get(), BankIDActivity.class);
            ShopJobsTest.grant(android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            Screens.click(hand, R.id.icon);
            takePhoto(hand, "the member holding the card".getBytes("UTF-8"));
            // The upload screen hides its text view once the hand-held photo is up.
            Screens.await(() -> hand.findViewById(R.id.text).getVisibility() == View.GONE);
        }
        Screens.click(add.get(), R.id.card_type);
        BankTypeActivity type = Screens.next(add.get(), BankTypeActivity.class);
        // extra marks a credit card and keep a debit card, as the check after the resume shows.
        Screens.click(type, credit ? R.id.extra : R.id.keep);
        // The type shows on the add screen only after a resume, so the screen is paused and
        // resumed before the field is read.
        add.pause().resume();
        assertEquals(credit ? "信用卡" : "储蓄卡", Screens.text(add.get().getWindow().getDecorView(), R.id.card_type));
        Screens.click(add.get(), R.id.next);
        AddPINActivity pin = Screens.next(add.get(), AddPINActivity.class);
        Screens.click(pin, R.id.code);
        // Waits for the SMS code even when a fixed code is typed, so the request has been sent
        // before the code is entered.
        Screens.await(() -> Backend.lastCode(tel) != null);
        Screens.type(pin, R.id.input_code, code == null ? Backend.lastCode(tel) : code);
        Screens.click(pin, R.id.ar_btn_next);
        // After a given code the PIN screen stays open and nothing is returned.
        if (code != null) {
            return null;
        }
        Screens.await(() -> Screens.started(pin));
        // Success goes through AddFinishActivity, whose finish button opens the card list that is
        // returned.
        AddFinishActivity finish = Screens.next(pin, AddFinishActivity.class);
        Screens.click(finish, R.id.btn_finish);
        return Screens.next(finish, BankCardActivity.class);
    }

    /** Recharges through Me → RechargeActivity → the bank's card page, which the bank then completes. */
    private static void recharge(MainActivity main, String money) throws Exception {
        Screens.click(main, R.id.fup_btn_recharge);
        RechargeActivity recharge = Screens.next(main, RechargeActivity.class);
        Screens.type(recharge, R.id.money, money);
        Screens.click(recharge, R.id.sure);
        CardPayActivity page = Screens.next(recharge, CardPayActivity.class);
        WebView web = Screens.first(page.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        // The card page URL carries the amount and the member's uid; that exact URL is then
        // fetched.
        assertTrue(url, url.contains("balanceprepaid?money=" + money + "&uid="));
        // the WebView's engine: fetch the bank's page and let the screen see it finish
        okhttp3.Request get = new okhttp3.Request.Builder().url(url).build();
        String html;
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(get).execute()) {
            html = response.body().string();
        }
        // The WebView client's onPageFinished is called by hand with the URL, since no page really
        // loads in the test.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        // The order number sits in the order_sn input of the fetched page, and the notify call
        // needs it.
        Matcher sn = Pattern.compile("name=\"order_sn\" value=\"([^\"]+)\"").matcher(html);
        assertTrue(html, sn.find());
        // until the bank completes the page nothing is paid
        assertEquals("￥0.00", balance(main));
        // The notify call with that order number and a card completes the payment; "code":0 in the
        // JSON reply marks success.
        assertTrue(Backend.call("yypay/cardnotify", "order_sn", sn.group(1), "card", "6222020200112233445").contains("\"code\":0"));
    }

    @Test
    public void theSummaryShowsBalanceAndTypeAndANewAvatarComesBackFromTheServer() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = Screens.member(phone);
        // A fresh member shows a zero balance and the uncertified state.
        assertEquals("￥0.00", balance(main));
        View me = Screens.page(main, UserPageFragment.class);
        assertEquals("未认证", Screens.text(me, R.id.state));

        Screens.click(main, R.id.head);
        AddHeadActivity head = Screens.next(main, AddHeadActivity.class);
        // the member allows the camera and storage when asked
        ShopJobsTest.grant(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.click(head, R.id.head);
        // The photo dialog's select button starts ACTION_PICK for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.select_photo_btn).performClick();
        Intent pick = shadowOf(head).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // the gallery hands back a photo
        byte[] photo = "a photo from the gallery".getBytes("UTF-8");
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // The shadow content resolver returns these bytes for the URI, so the screen reads exactly
        // this photo when it loads the pick.
        shadowOf(head.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(head).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Screens.awaitToast("头像修改成功");

        // The stored path is read before and after a Me refresh: it must change and point under
        // uploads/.
        String path = ((UserEntity) x.user().getUserInfo()).getHeard_img();
        balance(main);
        String stored = ((UserEntity) x.user().getUserInfo()).getHeard_img();
        assertTrue(stored, stored.startsWith("uploads/") && !stored.equals(path));
        okhttp3.Request get = new okhttp3.Request.Builder().url("http://app.example/" + stored).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(get).execute()) {
            // Fetching the new path from the server returns the gallery photo byte for byte, so
            // the upload was stored unchanged.
            assertArrayEquals(photo, response.body().bytes());
        }
    }

    @Test
    public void cardsAreListedTheDefaultChangesAndOneIsDeleted() throws Exception {
        MainActivity main = certified(Screens.newPhone());
        // finish closes the card list, so the next addCard starts again from Home.
        addCard(main, "6222020200110000001", null).finish();
        BankCardActivity cards = addCard(main, "6222020200110000002", null);
        View first = row(cards, "6222020200110000001");
        // The first card added becomes the default, and the second does not.
        assertEquals(View.VISIBLE, first.findViewById(R.id.default_card).getVisibility());
        View second = row(cards, "6222020200110000002");
        assertEquals(View.GONE, second.findViewById(R.id.default_card).getVisibility());

        // Tapping a row and confirming the dialog makes that card the default; the await covers
        // the list reload.
        second.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        Screens.await(() -> row(cards, "6222020200110000002").findViewById(R.id.default_card).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(cards, "6222020200110000001").findViewById(R.id.default_card).getVisibility());

        // Deleting removes the row of the first card while the second card stays in the list.
        row(cards, "6222020200110000001").findViewById(R.id.delete).performClick();
        Screens.await(() -> Screens.row(cards.findViewById(R.id.recycler), "6222020200110000001") == null);
        assertNotNull(Screens.view(cards.findViewById(R.id.recycler), "6222020200110000002"));

        // pulled down, the list asks for its first page once
        String token = "token=" + com.elvatra.framework.x.user().getUserInfo().token;
        // The request count is taken after a quiet point, so calls still in flight don't change
        // it.
        Screens.quiet();
        int asked = SettingsJobsTest.requests("yymember/getwithdrawalscard", token);
        // SwipeRefreshLayout keeps its listener in the private mListener field; reflection fetches
        // it from the recycler view, and calling onRefresh stands for a pull.
        java.lang.reflect.Field pull = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) pull.get(cards.findViewById(R.id.recycler))).onRefresh();
        Screens.quiet();
        // Exactly one more card-list request with this token is expected: if 3 were made before, 4
        // afterwards.
        assertEquals(asked + 1, SettingsJobsTest.requests("yymember/getwithdrawalscard", token));
    }

    @Test
    public void aCardIsAddedWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        MainActivity main = certified(Screens.newPhone());
        // "000000" does not match the SMS just sent, so addCard returns null after the refusal.
        assertNull(addCard(main, "6222020200113333333", "000000"));
        Screens.awaitToast("验证码错误");
        // this time the card is photographed and read
        BankCardActivity cards = addCard(main, null, null, true, false);
        // The photographed card's number is not known beforehand, so its row is found by the
        // holder's name.
        View card = row(cards, "张三");
        // The read number must be 16 digits starting 6222, a debit card with the type shown.
        assertTrue(Screens.text(card, R.id.abc_number).matches("6222\\d{12}"));
        assertEquals("储蓄卡", ((TextView) card.findViewById(R.id.abc_type)).getText().toString());
    }

    @Test
    public void rechargeOpensTheBanksCardPageAndOnlyTheBankCompletingItRaisesTheBalance() throws Exception {
        MainActivity main = certified(Screens.newPhone());
        // Three cards: a debit card that becomes the default, a credit card, and a second debit
        // card.
        addCard(main, "6222020200115555555", null).finish();
        addCard(main, "4392250012345678", null, false, true).finish();
        addCard(main, "6222020200116666666", null).finish();
        // the default card is offered; a credit card can't be picked for a recharge, another debit card can
        Screens.click(main, R.id.fup_btn_recharge);
        RechargeActivity screen = Screens.next(main, RechargeActivity.class);
        // The offered card shows its bank and last four digits; ****5555 is the first card, the
        // default.
        Screens.await(() -> "中国工商银行(****5555)".equals(Screens.text(screen.getWindow().getDecorView(), R.id.card)));
        Screens.click(screen, R.id.card);
        BankCardActivity picker = Screens.next(screen, BankCardActivity.class);
        row(picker, "4392250012345678").performClick();
        Screens.awaitToast("信用卡不能用于充值!");
        row(picker, "6222020200116666666").performClick();
        // Picking the second debit card asks for confirmation; the positive button sends it back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(picker::isFinishing);
        // The recharge screen is paused and resumed so that it shows the returned card, ****6666.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        assertEquals("中国工商银行(****6666)", Screens.text(screen.getWindow().getDecorView(), R.id.card));
        screen.finish();

        recharge(main, "200");
        // 200 recharged on a zero balance gives 200.00, and the state then reads as certified.
        assertEquals("￥200.00", balance(main));
        View me = Screens.page(main, UserPageFragment.class);
        assertEquals("已认证", Screens.text(me, R.id.state));
        assertEquals("已实名", Screens.text(me, R.id.certified));
    }

    @Test
    public void withdrawAfterTheSmsCheckTakesTheAmountAndIsListed() throws Exception {
        // Certified with type "2" for the withdrawal test.
        MainActivity main = certified(Screens.newPhone(), "2");
        addCard(main, "6222020200114444444", null);
        recharge(main, "1000");
        assertEquals("￥1000.00", balance(main));

        Screens.click(main, R.id.fup_btn_drawing);
        VerificationPhoneActivity check = Screens.next(main, VerificationPhoneActivity.class);
        String phone = ((UserEntity) x.user().getUserInfo()).getUsername();
        // The last code is kept before asking, so the await only passes for a newly sent one.
        String before = Backend.lastCode(phone);
        Screens.click(check, R.id.request);
        Screens.await(() -> Backend.lastCode(phone) != null && !Backend.lastCode(phone).equals(before));
        Screens.settle();
        Screens.type(check, R.id.code, Backend.lastCode(phone));
        Screens.click(check, R.id.sure);
        Screens.await(() -> Screens.started(check));
        ActivityController<NewDrawingActivity> drawing = Screens.open(check, NewDrawingActivity.class);
        Screens.settle();
        // no tap before a card is chosen; the card picker returns the chosen card
        Screens.type(drawing.get(), R.id.drawing_money, "100");
        // With an amount typed but no card chosen, the button stays unclickable.
        assertFalse(drawing.get().findViewById(R.id.sure).isClickable());
        Screens.click(drawing.get(), R.id.bank_card);
        BankCardActivity picker = Screens.next(drawing.get(), BankCardActivity.class);
        row(picker, "6222020200114444444").performClick();
        // Confirming the picker returns the card; pausing and resuming the drawing screen makes it
        // show the card.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        drawing.pause().resume();

        Screens.type(drawing.get(), R.id.drawing_money, "6000");
        // Typing 6000 is cut to 5000.0, the cap the screen enforces.
        assertEquals("5000.0", ((EditText) drawing.get().findViewById(R.id.drawing_money)).getText().toString());
        // 1200 is under the cap but over the 1000 balance. The wrong password is refused first;
        // with the right one, the balance check refuses the amount.
        Screens.type(drawing.get(), R.id.drawing_money, "1200");
        Screens.click(drawing.get(), R.id.sure);
        Screens.payPassword("654321");
        Screens.awaitToast("支付密码错误");
        Screens.click(drawing.get(), R.id.sure);
        Screens.payPassword(PAY);
        Screens.awaitToast("余额不足");

        Screens.type(drawing.get(), R.id.drawing_money, "500");
        // At 500 the screen shows a 5.01 fee and 494.99 paid out: 500 − 5.01 = 494.99.
        assertEquals("5.01", Screens.text(drawing.get().getWindow().getDecorView(), R.id.service));
        assertEquals("494.99", Screens.text(drawing.get().getWindow().getDecorView(), R.id.actual));
        Screens.click(drawing.get(), R.id.sure);
        Screens.payPassword(PAY);
        Screens.await(() -> Screens.started(drawing.get()));
        Screens.next(drawing.get(), SuccessfulApplyActivity.class);
        // 1000 − 500 leaves 500.00.
        assertEquals("￥500.00", balance(main));

        // the records: Home, 我的明细, the tab that shows 提现明细, then the withdrawal's details
        Screens.click(main, R.id.fhp_tv_my_sure_details);
        MyDetailsActivity details = Screens.next(main, MyDetailsActivity.class);
        // Page index 3 of the details pager is the withdrawal tab, whose right button opens the
        // records.
        Screens.first(details.getWindow().getDecorView(), ViewPager.class).setCurrentItem(3);
        Screens.settle();
        Screens.click(details, R.id.bt_tv_right);
        DrawingDetailsActivity records = Screens.next(details, DrawingDetailsActivity.class);
        row(records, "500.00").performClick();
        DrawingDetailsDetailsActivity record = Screens.next(records, DrawingDetailsDetailsActivity.class);
        // The record's details repeat the fee and the paid-out amount shown before submitting.
        assertEquals("￥5.01", Screens.text(record.getWindow().getDecorView(), R.id.service));
        assertEquals("￥494.99", Screens.text(record.getWindow().getDecorView(), R.id.actual));
    }

    @Test
    public void transferMovesMoneyToTheOtherMemberAndRefusesAWrongPasswordOrPayee() throws Exception {
        String payee = Screens.newPhone();
        Screens.register(payee, Screens.PASSWORD);
        MainActivity main = certified(Screens.newPhone());
        recharge(main, "300");
        assertEquals("￥300.00", balance(main));

        Screens.click(main, R.id.fup_btn_transfer_accounts);
        TransferAccountsActivity transfer = Screens.next(main, TransferAccountsActivity.class);
        assertEquals("￥300.00", Screens.text(transfer.getWindow().getDecorView(), R.id.balance));
        // the button takes no tap until payee, amount and the agreement are given
        Screens.type(transfer, R.id.receiver, "13000000000");
        transfer.<android.widget.CheckBox>findViewById(R.id.agreement).setChecked(true);
        assertFalse(transfer.findViewById(R.id.sure).isClickable());
        Screens.type(transfer, R.id.much, "120");
        // Payee, amount and agreement together make the button clickable.
        assertTrue(transfer.findViewById(R.id.sure).isClickable());
        Screens.click(transfer, R.id.sure);
        Screens.payPassword(PAY);
        // The backend refuses this payee after the pay password, with the wrong-phone toast.
        Screens.awaitToast("转账手机号错误");

        Screens.type(transfer, R.id.receiver, payee);
        Screens.click(transfer, R.id.sure);
        Screens.payPassword("111111");
        Screens.awaitToast("支付密码错误");
        // A wrong password keeps the transfer screen open.
        assertFalse(transfer.isFinishing());

        Screens.click(transfer, R.id.sure);
        Screens.payPassword(PAY);
        // "转账成功" is shown in the screen's own toast view
        Screens.await(transfer::isFinishing);
        // 300 − 120 = 180 for the payer and 120 for the payee, read after logging in as the payee.
        assertEquals("￥180.00", balance(main));
        assertEquals("￥120.00", balance(Screens.login(payee, Screens.PASSWORD)));
    }

    @Test
    public void unlimitedPayIsPaidFromTheBalanceWithThePayPassword() throws Exception {
        MainActivity main = certified(Screens.newPhone());
        Screens.click(main, R.id.fup_tv_update);
        ApplyUnlimitedPayActivity apply = Screens.next(main, ApplyUnlimitedPayActivity.class);
        // The 99.00 price loads from the server, and the first tap waits for it.
        Screens.await(() -> "99.00".equals(Screens.text(apply.getWindow().getDecorView(), R.id.money)));
        Screens.click(apply, R.id.sure);
        Screens.payPassword(PAY);
        Screens.awaitToast("余额不足");
        // With a zero balance the insufficient-balance toast is shown and RechargeActivity is
        // started.
        assertTrue(Screens.started(apply));
        assertEquals(RechargeActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

        recharge(main, "150");
        // The screen is opened again from Me after the 150 recharge.
        ApplyUnlimitedPayActivity again = reopen(main);
        Screens.click(again, R.id.sure);
        Screens.payPassword("000000");
        Screens.awaitToast("支付密码错误");
        Screens.click(again, R.id.sure);
        Screens.payPassword(PAY);
        // "支付成功" is shown in the screen's own toast view
        Screens.await(again::isFinishing);
        // 150 − 99 = 51, and the member is then marked with is_infinite_pay 1.
        assertEquals("￥51.00", balance(main));
        assertEquals(1, ((UserEntity) x.user().getUserInfo()).getIs_infinite_pay());
    }

    /**
     * Opens the unlimited-pay screen from Me and waits for its price, so taps come only after it
     * has loaded.
     */
    private static ApplyUnlimitedPayActivity reopen(MainActivity main) {
        Screens.click(main, R.id.fup_tv_update);
        ApplyUnlimitedPayActivity apply = Screens.next(main, ApplyUnlimitedPayActivity.class);
        Screens.await(() -> "99.00".equals(Screens.text(apply.getWindow().getDecorView(), R.id.money)));
        return apply;
    }
}
