/*
 * Robolectric tests that drive the app's settings screens against a backend started once for the
 * class, checking each result on the screen, in toasts, in dialogs or in the server's request log.
 * Each test signs in a member with a new phone number, walks from the main screen through Settings
 * by clicking views, and waits with Screens.await wherever the app answers asynchronously. Private
 * helpers (settings, change, companyForm, sendChange, open) share the navigation steps, and
 * requests and logged count matching lines in the server log. The one test that changes
 * server-wide state, the published version, restores it in a finally block.
 */
package com.elvatra.mobilepay.jobs;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.BenefitActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.AboutActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.ModifyPayPasswordActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.ModifyDataActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.ModifyDataCompanyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.ModifyUserInfoActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.PictureActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.ServiceChargeActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.ChoiceBankCardActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingVoiceActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SuggestActivity;
import com.elvatra.mobilepay.model.UserEntity;
import com.elvatra.mobilepay.view.myview.SwitchButton;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Settings jobs: 50 pay password, 51 voice, 52 certification data, 53 about and version check,
 * 68 one key, 69 feedback,
 * and the superseded screens nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /**
     * Runs once before any test in the class, so every test talks to the same running backend.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Runs before every test, so the screens that check these permissions do not stop to ask for
     * them.
     */
    @Before
    public void camera() {
        // the member has let the app use the camera
        ShopJobsTest.grant(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void thePayPasswordIsSetThenChangedWithTheSmsCode() {
        // A new number for each test, so the SMS codes and the member's data do not mix with those
        // of other tests.
        String phone = Screens.newPhone();
        MainActivity main = Screens.member(phone);
        Screens.setPayPassword(main, "123456");
        // Setting the pay password must already update the UserEntity read back here, before any
        // settings screen is opened.
        assertEquals("123456", ((UserEntity) x.user().getUserInfo()).getPay_pwd());

        Screens.click(main, R.id.fup_iov_setting);
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        Screens.click(setting, R.id.pay_password);
        ModifyPayPasswordActivity modify = Screens.next(setting, ModifyPayPasswordActivity.class);
        Screens.type(modify, R.id.first, "654321");
        Screens.type(modify, R.id.second, "654321");
        // Types a code that cannot be the last one sent: if the last code was 000000 it types
        // 111111, otherwise 000000, which also covers the case where no code was sent yet (null).
        Screens.type(modify, R.id.et_code, "000000".equals(Backend.lastCode(phone)) ? "111111" : "000000");
        Screens.click(modify, R.id.sure);
        Screens.awaitToast("验证码错误");
        // A wrong code must leave the form open, so the member can send for a code and try again.
        assertFalse(modify.isFinishing());

        Screens.click(modify, R.id.tv_send);
        // The code arrives asynchronously, so the test waits until the backend records one for
        // this phone.
        Screens.await(() -> Backend.lastCode(phone) != null);
        Screens.type(modify, R.id.et_code, Backend.lastCode(phone));
        Screens.click(modify, R.id.sure);
        Screens.await(modify::isFinishing);
        // Once the form has closed, the stored entity carries the new password, 654321 in place of
        // 123456.
        assertEquals("654321", ((UserEntity) x.user().getUserInfo()).getPay_pwd());
    }

    /**
     * Clicks the settings entry on the main screen and returns the SettingActivity that the click
     * started.
     */
    private static SettingActivity settings(MainActivity main) {
        Screens.click(main, R.id.fup_iov_setting);
        return Screens.next(main, SettingActivity.class);
    }

    /** Whether the stand-in server's log holds a request line containing all the parts. */
    static boolean logged(String... parts) throws Exception {
        // True when at least one log line holds every part.
        return requests(parts) > 0;
    }

    /** How many request lines in the stand-in server's log contain all the parts. */
    static int requests(String... parts) throws Exception {
        int count = 0;
        // Reads the whole log on each call, relative to the working directory; if the file is
        // missing, Files.readAllLines throws and the test fails. With no parts given, every line
        // counts, because all stays true.
        for (String line : Files.readAllLines(new File("target/server/server.log").toPath(), StandardCharsets.UTF_8)) {
            boolean all = true;
            for (String part : parts) {
                // &= checks every part without stopping early; one missing part makes the line
                // fail.
                all &= line.contains(part);
            }
            if (all) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theVoiceSwitchIsWhatBenefitActivityReads() {
        MainActivity main = Screens.member(Screens.newPhone());
        SettingActivity setting = settings(main);
        Screens.click(setting, R.id.asm_iov_voi_off);
        SettingVoiceActivity voice = Screens.next(setting, SettingVoiceActivity.class);
        // The waiting switch starts off for a new member.
        SwitchButton wait = voice.findViewById(R.id.wait);
        assertFalse(wait.isChecked());
        wait.performClick();
        // A new BenefitActivity is built for each check, so it reads the stored setting afresh
        // rather than from a screen already open.
        Intent benefit = new Intent(main, BenefitActivity.class).putExtra("type", 1);
        assertTrue(Robolectric.buildActivity(BenefitActivity.class, benefit).setup().get()
                .query("setting_waiting_shared_benefit_or_profit", true));
        // Turning the switch back off and reopening the voice screen checks that the off state is
        // kept as well, both on the switch and in what BenefitActivity reads.
        wait.performClick();
        voice.finish();

        Screens.click(setting, R.id.asm_iov_voi_off);
        voice = Screens.next(setting, SettingVoiceActivity.class);
        assertFalse(((SwitchButton) voice.findViewById(R.id.wait)).isChecked());
        assertFalse(Robolectric.buildActivity(BenefitActivity.class, benefit).setup().get()
                .query("setting_waiting_shared_benefit_or_profit", true));
    }

    @Test
    public void aboutComparesTheServersVersionWithTheApps() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        SettingActivity setting = settings(main);
        Screens.click(setting, R.id.asm_iov_about);
        AboutActivity about = Screens.next(setting, AboutActivity.class);
        // The about screen shows the app's own version label before any check is made.
        assertEquals("当前版本 1.50", Screens.text(about.getWindow().getDecorView(), R.id.text_version));
        Screens.click(about, R.id.text_check_update);
        // While the server publishes version 18, the check must report that the app is up to date.
        Screens.awaitToast("已是最新版本");

        // Publishes version 19 with release notes, so the next check finds a newer version.
        Backend.call("platform/publishversion", "v_version", "19", "v_content", "1.51 新功能");
        // The finally block puts version 18 back, so later tests and other classes do not get an
        // update dialog.
        try {
            Screens.click(about, R.id.text_check_update);
            // The dialog appears only after the server answers, so the test waits until it is
            // showing.
            Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("1.51 新功能", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Screens.settle();
            Intent download = shadowOf(about).getNextStartedActivity();
            // Other activities may have been started first; the loop skips them until it reaches
            // the ACTION_VIEW intent that opens the download address.
            while (download != null && !Intent.ACTION_VIEW.equals(download.getAction())) {
                download = shadowOf(about).getNextStartedActivity();
            }
            assertEquals("http://app.payapp.example/yyapp/download", download.getData().toString());
            dialog.dismiss();

            // the main screen checks too when it opens (AutoUpdate)
            ShadowAlertDialog.reset();
            // Signing in a new member opens a main screen, which runs its own update check when it
            // starts.
            Screens.member(Screens.newPhone());
            Screens.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(((TextView) update.findViewById(android.R.id.message)).getText().toString().contains("1.51 新功能"));
            update.dismiss();
        } finally {
            Backend.call("platform/publishversion", "v_version", "18", "v_content", "1.50");
        }
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() throws Exception {
        Screens.member(Screens.newPhone());
        // Built directly after a member has signed in, rather than reached through a click.
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        // nanoTime makes the text unique, so the log search below can only match this run's
        // request and not one left in the log earlier.
        String content = "希望增加夜间模式 " + System.nanoTime();
        Screens.type(suggest, R.id.suggest, content);
        // The counter shows the number of characters typed, e.g. the 9-character prefix plus the
        // digits of the timestamp.
        assertEquals(String.valueOf(content.length()), Screens.text(suggest.getWindow().getDecorView(), R.id.number));
        Screens.click(suggest, R.id.send);
        Screens.await(suggest::isFinishing);
        // The success toast is read only after the screen has finished.
        assertEquals(suggest.getString(R.string.commit_successs), Screens.toast());
        // The request went to the feedback endpoint with the typed text in it.
        assertTrue(logged("submitfeedback", content));
    }

    /** Starts a screen nothing in the app opens, as its callers would, and checks it is up. */
    private static <T extends Activity> T open(MainActivity main, Class<T> type, android.os.Bundle extras) {
        // Extras are optional; with null the intent carries none.
        Intent intent = new Intent(main, type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup takes the screen through create, start and resume, as a real launch would.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Lets queued work on the main thread run, so a screen that finishes itself during
        // start-up is caught by the check below.
        Screens.settle();
        // The class's simple name is the failure message, so a failing screen is named in the
        // report.
        assertFalse(type.getSimpleName(), screen.isFinishing());
        return screen;
    }

    /**
     * Nothing opens these screens: a merchant makes an account book with BookActivity and
     * a key customer's entry; NewOneKeyActivity sends that entry, SearchUserActivity finds the
     * customer by phone and sends the chosen entry, auto one key is turned on and the book copied;
     * OneKeyActivity then sends both books.
     */
    @Test
    public void anAccountBookIsMadeAndItsBillsSentByOneKey() throws Exception {
        // A merchant, because only a merchant can make an account book.
        MainActivity main = ShopJobsTest.merchant(Screens.newPhone());
        String tel = Screens.newPhone();
        // Makes the book with a key customer's entry on the phone number kept in tel.
        ShopJobsTest.book(main, "物业账本", tel);

        com.elvatra.mobilepay.activity.modilepay.my.key.NewOneKeyActivity books =
                open(main, com.elvatra.mobilepay.activity.modilepay.my.key.NewOneKeyActivity.class, null);
        // The whole content view, so Screens.row finds rows wherever the lists sit on the page.
        android.view.View list = books.findViewById(android.R.id.content);
        // The book list loads asynchronously.
        Screens.await(() -> Screens.row(list, "物业账本") != null);
        // performClick returns true only when a click listener ran, so this also checks that the
        // row's check box responds.
        assertTrue(Screens.row(list, "物业账本").findViewById(R.id.iok_cb_choice).performClick());
        Screens.settle();
        // Auto one key is off before the member turns it on further below.
        assertFalse(((SwitchButton) books.findViewById(R.id.switch_btn)).isChecked());
        // the key customer's entry shows under the chosen book
        Screens.click(books, R.id.all_key);
        // The entry's row text is the customer's name, a tab and the phone number.
        Screens.await(() -> Screens.row(list, "张三\t" + tel) != null);
        Screens.click(books, R.id.one_key);
        // Only the one book was chosen, so one is reported sent.
        Screens.awaitToast("已发送1个账本");

        Screens.click(books, R.id.bt_iv_search);
        com.elvatra.mobilepay.activity.modilepay.my.key.SearchUserActivity search =
                Screens.next(books, com.elvatra.mobilepay.activity.modilepay.my.key.SearchUserActivity.class);
        Screens.click(search, R.id.btn_search);
        // Searching with an empty field only prompts for a phone number.
        assertEquals(search.getString(R.string.please_input_phone_number), Screens.toast());
        Screens.type(search, R.id.edit_search, tel);
        Screens.click(search, R.id.btn_search);
        android.view.View found = search.findViewById(android.R.id.content);
        Screens.await(() -> Screens.row(found, "张三\t" + tel) != null);
        // Sending is disabled until an entry has been chosen; check_all chooses the found entries.
        assertFalse(search.findViewById(R.id.btn_send).isEnabled());
        Screens.click(search, R.id.check_all);
        Screens.click(search, R.id.btn_send);
        Screens.awaitToast("已发送1个账本");

        // auto one key on; the book then reads as on
        Screens.click(books, R.id.switch_btn);
        Screens.settle();
        assertTrue(Screens.row(list, "物业账本").findViewById(R.id.iok_cb_choice).performClick());
        // Choosing the book again makes the switch read its auto state, which is now on.
        Screens.await(() -> ((SwitchButton) books.findViewById(R.id.switch_btn)).isChecked());
        assertTrue(Screens.row(list, "物业账本").findViewById(R.id.tv_copy).performClick());
        // Copying the book adds a second row, so two titles are expected.
        Screens.await(() -> ShopJobsTest.titles(list, R.id.iok_tv_time).size() == 2);

        com.elvatra.mobilepay.activity.modilepay.my.key.OneKeyActivity oneKey =
                open(main, com.elvatra.mobilepay.activity.modilepay.my.key.OneKeyActivity.class, null);
        android.view.View goods = oneKey.findViewById(android.R.id.content);
        // Both the book and its copy are listed under the same name.
        Screens.await(() -> ShopJobsTest.titles(goods, R.id.iok_tv_time).equals(java.util.Arrays.asList("物业账本", "物业账本")));
        oneKey.findViewById(R.id.choice_all).performClick();
        // Choosing all books turns the switch on, because both books now have auto one key on.
        Screens.await(() -> ((SwitchButton) oneKey.findViewById(R.id.switch_btn)).isChecked());
        oneKey.findViewById(R.id.all_key).performClick();
        Screens.click(oneKey, R.id.one_key);
        // Both books are sent, so the count is 2.
        Screens.awaitToast("已发送2个账本");
    }

    @Test
    public void theSupersededScreensOpenWithTheirCallersExtras() {
        MainActivity main = Screens.member(Screens.newPhone());
        // old withdrawal: the list's two rows open the withdrawal form as normal (1) or urgent (2)
        com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingActivity drawing =
                open(main, com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingActivity.class, null);
        ListView lv = drawing.findViewById(R.id.lv);
        // getView builds the row view for position 1, the second row, and the click passes 1 as
        // position and id, as a tap on that row would.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        Screens.next(drawing, com.elvatra.mobilepay.activity.modilepay.my.guku.DrawingTypeActivity.class);

        open(main, com.elvatra.mobilepay.activity.modilepay.my.bank.AddBankCardActivity.class, null);
        android.os.Bundle bank = new android.os.Bundle();
        // An empty entity is enough for these two screens to open.
        bank.putSerializable("bank", new com.elvatra.mobilepay.entity.my.bank.AddBankCardEntity());
        open(main, com.elvatra.mobilepay.activity.modilepay.my.bank.AddBankInformationActivity.class, bank);
        open(main, com.elvatra.mobilepay.activity.modilepay.my.bank.AddCardCardActivity.class, bank);
        // old top-up: the amount goes to the card-pay page
        com.elvatra.mobilepay.activity.modilepay.my.guku.news.NewRechargeActivity recharge =
                open(main, com.elvatra.mobilepay.activity.modilepay.my.guku.news.NewRechargeActivity.class, null);
        Screens.type(recharge, R.id.money, "12.5");
        Screens.click(recharge, R.id.sure);
        // The amount typed, 12.5, is carried into the query string of the card-pay address.
        assertTrue(Screens.next(recharge, com.elvatra.mobilepay.activity.modilepay.my.set.CardPayActivity.class)
                .getIntent().getStringExtra("url").contains("balanceprepaid?money=12.5&uid="));
        // old gu-buy entry: search, my orders, my payments
        com.elvatra.mobilepay.activity.modilepay.home.gubuy.GuGouActivity guGou =
                open(main, com.elvatra.mobilepay.activity.modilepay.home.gubuy.GuGouActivity.class, null);
        // Both clicks come from the same GuGouActivity, which stays open while each screen is
        // started.
        Screens.click(guGou, R.id.asd_tv_my_order);
        Screens.next(guGou, com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyOrderActivity.class);
        Screens.click(guGou, R.id.asd_tv_my_pay);
        Screens.next(guGou, com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyPayMoneyActivity.class);
        android.os.Bundle url = new android.os.Bundle();
        url.putString("url", "http://app.mobilepay.example/yyshop/htmlPay/shop_id/1");
        // This screen is opened with the address it is given in the url extra.
        open(main, com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCodeActivity.class, url);
        open(main, com.elvatra.mobilepay.activity.modilepay.my.set.ModifyDataPrivateActivity.class, null);
        open(main, com.elvatra.mobilepay.activity.modilepay.my.set.ModifyDataUserActivity.class, null);
        open(main, com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.SharedBenefitDetailsActivity.class, null);
        com.elvatra.mobilepay.activity.modilepay.home.UpdateServerChargeActivity charge =
                open(main, com.elvatra.mobilepay.activity.modilepay.home.UpdateServerChargeActivity.class, null);
        Screens.click(charge, R.id.btn_share_update);
        // The upgrade button on the charge screen starts UpdateShardActivity.
        Screens.next(charge, com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateShardActivity.class);

        // the area pickers
        open(main, com.elvatra.mobilepay.AreaAreaActivity.class, null);
        android.os.Bundle area = new android.os.Bundle();
        // One bundle serves all six pickers; empty ids and names stand for nothing chosen yet.
        area.putString("areaIds", "");
        area.putString("names", "");
        area.putString("parent_id", "0");
        area.putString("parent_name", "");
        area.putString("area", "北京市");
        area.putString("city", "北京市");
        area.putInt("type", 1);
        open(main, com.elvatra.mobilepay.activity.AreaActivity.class, area);
        open(main, com.elvatra.mobilepay.activity.AreaAreaActivity.class, area);
        open(main, com.elvatra.mobilepay.activity.modilepay.home.upgrade.AreaChoiceActivity.class, area);
        open(main, com.elvatra.mobilepay.activity.modilepay.home.upgrade.AreaChoiceCityActivity.class, area);
        open(main, com.elvatra.mobilepay.activity.modilepay.home.upgrade.AreaChoiceCityAreaActivity.class, area);
        open(main, com.elvatra.mobilepay.activity.modilepay.home.upgrade.OpenAreaCityActivity.class, area);
    }

    /** Settings' 修改资料 (it knows the member's certification once its refresh has answered). */
    private static void change(SettingActivity setting) {
        // Each attempt clicks again, until Screens.started reports that the settings screen
        // started another screen.
        Screens.await(() -> {
            Screens.click(setting, R.id.asm_iov_change);
            return Screens.started(setting);
        });
    }

    /** Me, Settings, 修改资料, 企业资料: the enterprise data form of an enterprise merchant. */
    private static ModifyDataCompanyActivity companyForm(MainActivity main) {
        // The member must already be an enterprise merchant, so that the company form is the one
        // that opens.
        SettingActivity setting = settings(main);
        change(setting);
        ModifyDataActivity modify = Screens.next(setting, ModifyDataActivity.class);
        ListView lv = modify.findViewById(R.id.lv);
        // The row at position 1, the second row, opens the company form.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        ModifyDataCompanyActivity company = Screens.next(modify, ModifyDataCompanyActivity.class);
        // the data held and the fee both arrive before the member goes on
        Screens.await(() -> company.<TextView>findViewById(R.id.enterprise_name).length() > 0);
        Screens.settle();
        return company;
    }

    /** The fee dialog confirmed: the change is sent and the fee screen opens. */
    private static ServiceChargeActivity sendChange(ModifyDataCompanyActivity company) {
        // Clears older dialogs, so the dialog read below is the one this click shows.
        ShadowAlertDialog.reset();
        assertTrue(company.findViewById(R.id.sure).isClickable());
        Screens.click(company, R.id.sure);
        // Read right after the click, with no wait, so the fee dialog must show during the click
        // itself.
        AlertDialog fee = ShadowAlertDialog.getLatestAlertDialog();
        // The fee is fixed at 50.00 in both the dialog and the charge screen.
        assertEquals("此次资料修改需要￥50.00元的手续费", ((TextView) fee.findViewById(android.R.id.message)).getText().toString());
        fee.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming sends the change, and the fee screen starts only after the server has
        // answered.
        Screens.await(() -> Screens.started(company));
        ServiceChargeActivity charge = Screens.next(company, ServiceChargeActivity.class);
        assertEquals("￥50.00", Screens.text(charge.getWindow().getDecorView(), R.id.service_charge));
        return charge;
    }

    // personal data: Settings sends a member not yet certified to real-name signing; afterwards the
    // form shows what that left on the server and sends nothing (its photos and button are locked)
    @Test
    public void thePersonalDataFormShowsTheRealNameDataTheServerHolds() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        SettingActivity setting = settings(main);
        change(setting);
        // Real-name signing runs first; until then the data entry sends the member to signing and
        // not to the form.
        UpgradeJobsTest.verify(setting);
        // Pausing and resuming the settings screen, as a return to it would, lets it take in the
        // certification before the second press.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(setting);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(setting);
        change(setting);
        ModifyUserInfoActivity user = Screens.next(setting, ModifyUserInfoActivity.class);
        View page = user.getWindow().getDecorView();
        Screens.await(() -> "张三".equals(Screens.text(page, R.id.edit_name)));
        // The card number shown is the one held for the member, not one typed into this form.
        assertEquals(((UserEntity) x.user().getUserInfo()).getCard_number(), Screens.text(page, R.id.edit_number));
        assertEquals("北京市公安局东城分局", Screens.text(page, R.id.text_address));
        assertEquals("2040-01-01", Screens.text(page, R.id.text_time));
        // The form only shows the data; its button takes no clicks.
        assertFalse(user.findViewById(R.id.btn_sure).isClickable());
        Screens.click(user, R.id.select_id);
        PictureActivity picture = Screens.next(user, PictureActivity.class);
        assertEquals("手持身份证", picture.getIntent().getStringExtra("title"));
        // The photo shown is one uploaded during signing, with a numeric file name.
        assertTrue(picture.getIntent().getStringExtra("data").matches("http://app.mobilepay.example/uploads/\\d+\\.jpg"));
        Screens.click(user, R.id.select_bank);
        assertEquals("谷收银行卡照", Screens.next(user, PictureActivity.class).getIntent().getStringExtra("title"));
    }

    // enterprise data: the change is sent, its fee paid from the balance, and the form shows it next time
    @Test
    public void theEnterpriseDataChangeIsKeptOnceItsFeeIsPaid() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = UpgradeJobsTest.enterprise(phone);
        // Tops up 80, more than the 50 fee.
        Backend.topUp("80");
        ModifyDataCompanyActivity company = companyForm(main);
        assertEquals("大连示例贸易有限公司", Screens.text(company.getWindow().getDecorView(), R.id.enterprise_name));
        Screens.type(company, R.id.enterprise_name, "大连新示例贸易有限公司");
        Screens.type(company, R.id.bank_account, "6222020200007654321");
        Screens.type(company, R.id.bank_account_again, "6222020200007654321");
        // Picks the bank from the choice screen, and the form takes the chosen text.
        UpgradeJobsTest.pick(company, R.id.select_bank, ChoiceBankCardActivity.class, "中国建设银行-建设银行-借记卡");
        ServiceChargeActivity charge = sendChange(company);
        Screens.click(charge, R.id.sure);
        Screens.payPassword(UpgradeJobsTest.PAY);
        Screens.awaitToast("申请成功");
        assertTrue(charge.isFinishing());
        // Robolectric does not deliver results by itself, so the fee screen's result is handed to
        // the company form, which then closes.
        shadowOf(company).receiveResult(charge.getIntent(), shadowOf(charge).getResultCode(), shadowOf(charge).getResultIntent());
        assertTrue(company.isFinishing());

        // Signing in again makes every screen load its data from the server anew.
        MainActivity again = Screens.login(phone, Screens.PASSWORD);
        // The 80 topped up less the 50 fee leaves 30; a delta of 0 demands exactly that.
        assertEquals(30, UpgradeJobsTest.balance(again), 0);
        View form = companyForm(again).getWindow().getDecorView();
        assertEquals("大连新示例贸易有限公司", Screens.text(form, R.id.enterprise_name));
        assertEquals("6222020200007654321", Screens.text(form, R.id.bank_account));
        assertEquals("中国建设银行-建设银行-借记卡", Screens.text(form, R.id.open_banks));
        // The license number, not changed by this test, is still the one held before.
        assertEquals("91210200MA0000000X", Screens.text(form, R.id.license_number));
    }

    @Test
    public void theEnterpriseChangeNeedsTheFormFilledTheFeeInTheBalanceAndThePayPassword() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = UpgradeJobsTest.enterprise(phone);
        ModifyDataCompanyActivity company = companyForm(main);
        // The loaded form is complete, so it can be sent straight away.
        assertTrue(company.findViewById(R.id.sure).isClickable());
        // an empty field or two card numbers that differ: nothing can be sent
        Screens.type(company, R.id.license_number, "");
        // Clearing any single field disables sending.
        assertFalse(company.findViewById(R.id.sure).isClickable());
        Screens.type(company, R.id.license_number, "91210200MA0000000X");
        Screens.type(company, R.id.enterprise_name, "大连另一贸易有限公司");
        Screens.type(company, R.id.bank_account_again, "6222020200000000000");
        // The repeated bank account no longer matches the first one, so sending stays disabled.
        assertFalse(company.findViewById(R.id.sure).isClickable());
        // Typing the matching number makes the form sendable again.
        Screens.type(company, R.id.bank_account_again, "6222020200001234567");

        // the fee is more than the balance: on to recharge
        ServiceChargeActivity charge = sendChange(company);
        Screens.click(charge, R.id.sure);
        Screens.payPassword(UpgradeJobsTest.PAY);
        Screens.awaitToast("余额不足");
        // A balance too low for the fee sends the member on to recharge.
        Screens.next(charge, RechargeActivity.class);
        // a wrong pay password
        Backend.topUp("80");
        Screens.click(charge, R.id.sure);
        Screens.payPassword("654321");
        Screens.awaitToast("支付密码错误");
        // A wrong pay password leaves the fee screen open for another try.
        assertFalse(charge.isFinishing());
        // unpaid, the change is not held
        MainActivity again = Screens.login(phone, Screens.PASSWORD);
        // The balance equals the 80 topped up, so nothing was charged.
        assertEquals(80, UpgradeJobsTest.balance(again), 0);
        // The name typed earlier was not kept, because the fee was never paid.
        assertEquals("大连示例贸易有限公司", Screens.text(companyForm(again).getWindow().getDecorView(), R.id.enterprise_name));
    }
}
