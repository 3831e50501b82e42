/*
 * Drives the red-packet, coupon, card-manager and notarisation screens through Robolectric against
 * a backend started once per class, and asserts on what the screens show. Helpers build the
 * accounts first: registerUnder signs invitees up under a sender through direct backend calls, and
 * buyer and merchant make members who have already paid. openRed, pick, coupons and apply then
 * walk the screens in the order a member would tap. Every test makes its members from fresh
 * numbers from Screens.newPhone, so tests share only the backend's data. Results passed between
 * activities are handed over by hand through Robolectric's shadows, which do not deliver them on
 * their own.
 */
package com.elvatra.mobilepay.jobs;

import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.GouPayActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.home.more.CanonActivity;
import com.elvatra.mobilepay.activity.modilepay.home.more.cardman.CardManActivity;
import com.elvatra.mobilepay.activity.modilepay.home.more.GuBaoActivity;
import com.elvatra.mobilepay.activity.modilepay.home.more.MoreActivity;
import com.elvatra.mobilepay.activity.modilepay.home.red.RedAcceptActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateUserActivity;
import com.elvatra.mobilepay.activity.modilepay.home.red.RedActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.BenefitActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.ShareDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop.SharedBenefitActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop.SharedBenefitDetailsGuActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingVoiceActivity;
import com.elvatra.mobilepay.fragment.UserPageFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAllGuFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitAlreadyGuFragment;
import com.elvatra.mobilepay.fragment.home.benefit.BenefitLineGuFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailRedsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BenefitJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend serves every test in the class; tests keep apart by using new phone numbers
        // rather than by resetting it.
        Backend.start();
    }

    /**
     * The invitee registers on the inviter's share page (/yyapp/regester?parentId=..., opened in a
     * browser outside the app), which sends the SMS code and registers with the inviter's phone.
     */
    private static void registerUnder(String phone, String parent) throws Exception {
        // The code must be sent first, because the registration below reads it back with
        // Backend.lastCode for the same phone. parentTel ties the invitee to the sender, which is
        // how the red-packet tests get receivers to pick.
        Backend.call("yycommon/sendphonecode", "phone", phone, "type", "1");
        Backend.call("yymember/memberregister", "userName", phone, "passWord", Screens.PASSWORD,
                "repeatPassWord", Screens.PASSWORD, "code", Backend.lastCode(phone), "parentTel", parent);
    }

    /**
     * Opens the red-packet screen from Home's send button and returns the instance Robolectric
     * started.
     */
    private static RedActivity openRed(MainActivity main) {
        Screens.click(main, R.id.fhp_tv_send_to);
        return Screens.next(main, RedActivity.class);
    }

    /** Picks the receivers by the given group box and hands the choice back to RedActivity. */
    private static RedAcceptActivity pick(RedActivity red, int groupBox) {
        Screens.click(red, R.id.and_iv_add_red_recept);
        RedAcceptActivity accept = Screens.next(red, RedAcceptActivity.class);
        ListView list = accept.findViewById(R.id.aac_lv);
        // Waits for rows before ticking anything; a group box ticked before the list has loaded
        // would choose nobody.
        Screens.await(() -> list.getAdapter().getCount() > 0);
        // 0 ticks nothing, which the refusal test uses to confirm an empty choice.
        if (groupBox != 0) {
            accept.<android.widget.CheckBox>findViewById(groupBox).setChecked(true);
        }
        Screens.click(accept, R.id.btn_sure);
        // The finished picker's result is delivered to RedActivity by hand. When the picker
        // refused the choice and stayed open, nothing is delivered and the caller can check the
        // open screen it gets back.
        if (accept.isFinishing()) {
            shadowOf(red).receiveResult(accept.getIntent(), shadowOf(accept).getResultCode(), shadowOf(accept).getResultIntent());
        }
        return accept;
    }

    /** The member's balance on the Me tab, after logging in. */
    private static String balanceOnMe(MainActivity main, String phone) {
        View me = Screens.page(main, UserPageFragment.class);
        // Waiting until the account field shows this phone makes sure the page belongs to the
        // member just logged in, not the previous one, before the balance is read.
        Screens.await(() -> phone.equals(Screens.text(me, R.id.account)));
        return Screens.text(me, R.id.balance);
    }

    /** The first red-packet row of Home, my details, tab 红包: money and what it was. */
    private static String firstRedRow(MainActivity main) {
        Screens.click(main, R.id.fhp_tv_my_sure_details);
        MyDetailActivity detail = Screens.next(main, MyDetailActivity.class);
        android.support.v4.view.ViewPager pager = Screens.first(detail.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
        // Page 3 of the detail pager is the red-packet tab.
        pager.setCurrentItem(3);
        Screens.settle();
        View reds = Screens.page(detail, DetailRedsFragment.class);
        // The row's views may not exist until the tab's list loads, hence the null check before
        // reading. The result joins money and kind, for example -10.00 and a send with a wish give
        // "-10.00 发红包：恭喜发财".
        Screens.await(() -> reds.findViewById(R.id.text_type1) != null && !Screens.text(reds, R.id.text_type1).isEmpty());
        return Screens.text(reds, R.id.text_money1) + " " + Screens.text(reds, R.id.text_type1);
    }

    @Test
    public void aRedPacketToAChosenGroupMovesMoneyFromSenderToEachReceiver() throws Exception {
        String sender = Screens.newPhone();
        String one = Screens.newPhone();
        String two = Screens.newPhone();
        MainActivity main = Screens.member(sender);
        registerUnder(one, sender);
        registerUnder(two, sender);
        // The top-up follows the sender's account, and the red screen must then show ￥100.00 for
        // the sender.
        Backend.topUp("100");

        RedActivity red = openRed(main);
        Screens.await(() -> "￥100.00".equals(Screens.text(red.getWindow().getDecorView(), R.id.text_balance)));
        // Choosing the invitee group sets the count to the two members registered under the
        // sender.
        pick(red, R.id.check_user);
        assertEquals("2", Screens.text(red.getWindow().getDecorView(), R.id.edit_number));
        // 5 is the amount per receiver: two receivers take 10.00 together. That leaves 90.00 and a
        // -10.00 row for the sender, and +5.00 for each receiver, as checked below.
        Screens.type(red, R.id.edit_money, "5");
        Screens.type(red, R.id.edit_congratulations, "恭喜发财");
        Screens.click(red, R.id.btn_send);
        // The screen finishing marks the send as done; opening it again below reloads the balance.
        Screens.await(red::isFinishing);

        RedActivity again = openRed(main);
        Screens.await(() -> "￥90.00".equals(Screens.text(again.getWindow().getDecorView(), R.id.text_balance)));
        assertEquals("-10.00 发红包：恭喜发财", firstRedRow(main));
        // After this login the Me tab and the details belong to the first receiver.
        MainActivity first = Screens.login(one, Screens.PASSWORD);
        assertEquals("￥5.00", balanceOnMe(first, one));
        assertEquals("+5.00 收红包：恭喜发财", firstRedRow(first));
        assertEquals("￥5.00", balanceOnMe(Screens.login(two, Screens.PASSWORD), two));
    }

    @Test
    public void aRedPacketNeedsMoneyWishesReceiversAndEnoughBalance() throws Exception {
        String sender = Screens.newPhone();
        MainActivity main = Screens.member(sender);
        registerUnder(Screens.newPhone(), sender);
        // 3.00 is less than the 5.00 a single receiver would get, so the last send must fail on
        // balance.
        Backend.topUp("3");
        RedActivity red = openRed(main);

        // The missing fields are reported in a fixed order: money, then wishes, then receivers.
        // Each toast appears only after the earlier field has been filled.
        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("请填写红包金额");
        Screens.type(red, R.id.edit_money, "5");
        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("请填写祝福语");
        Screens.type(red, R.id.edit_congratulations, "恭喜");
        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("请选择接收人");

        // Confirming with nothing ticked is refused and the picker stays open, so no result
        // reaches the red screen.
        RedAcceptActivity accept = pick(red, 0);
        Screens.awaitToast("请选择至少一个接收人");
        assertFalse(accept.isFinishing());
        // The all box takes the one invitee; the send then fails on balance and the red screen
        // stays open.
        pick(red, R.id.check_all);
        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("余额不足");
        assertFalse(red.isFinishing());
    }

    private static final String SOUND = "http://app.example/public/ueditor/php/benefit.mp3";

    /** A member who paid a Gu City order of rice (39.90) from the balance: a gu-buy coupon of 3.99. */
    private static MainActivity buyer() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        // The pay password must exist before paying from the balance. The 50.00 top-up covers the
        // 39.90 rice, and the 3.99 coupon is a tenth of that price.
        Screens.setPayPassword(main, "123456");
        Backend.topUp("50");
        GouPayActivity gou = MallJobsTest.order(main, "谷城大米5kg");
        Screens.type(gou, R.id.edit_name, "张三");
        Screens.type(gou, R.id.edit_phone, "13800000000");
        Screens.type(gou, R.id.edit_address, "谷城路2号");
        gou.<android.widget.CheckBox>findViewById(R.id.check_box).setChecked(true);
        MallJobsTest.payWith(gou, "123456");
        Screens.awaitToast("支付成功");
        // back to the Home tab
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_navigation_bar_item_container)).getChildAt(0).performClick();
        // Home's buttons are what coupons() clicks, so the helper returns with the Home tab
        // showing.
        Screens.settle();
        return main;
    }

    /** Home's 分润 button, then the gu-buy coupons; waits for the balances. */
    private static BenefitActivity coupons(MainActivity main, String free) {
        Screens.click(main, R.id.fhp_tv_get_profit);
        SharedBenefitActivity shared = Screens.next(main, SharedBenefitActivity.class);
        Screens.click(shared, R.id.asm_iov_gu_gou_shared_benefit);
        BenefitActivity benefit = Screens.next(shared, BenefitActivity.class);
        // Returns only after the free amount shows the expected value, so callers read settled
        // figures rather than a screen still loading.
        Screens.await(() -> free.equals(Screens.text(benefit.getWindow().getDecorView(), R.id.text_money_free)));
        return benefit;
    }

    private static void apply(BenefitActivity benefit, String money) {
        Screens.type(benefit, R.id.edit_money, money);
        Screens.click(benefit, R.id.btn_sure);
        // Success shows the queued toast and closes the screen, so the helper suits only amounts
        // the screen accepts.
        Screens.awaitToast("申请成功，排队中");
        Screens.await(benefit::isFinishing);
    }

    @Test
    public void aGuBuyPurchaseGivesCouponsWhichTheMemberAppliesToUse() throws Exception {
        MainActivity main = buyer();
        // the voice setting (Me, 设置, 语音开关) on, and the phone's player able to play the clip
        Screens.click(main, R.id.fup_iov_setting);
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        Screens.click(setting, R.id.asm_iov_voi_off);
        Screens.next(setting, SettingVoiceActivity.class).<android.widget.CompoundButton>findViewById(R.id.wait).setChecked(true);
        // ShadowMediaPlayer needs media info for a data source before a player using it can
        // prepare and start. Here that is a 60000 ms clip with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SOUND), new ShadowMediaPlayer.MediaInfo(60000, 0));

        BenefitActivity benefit = coupons(main, "￥3.99");
        View page = benefit.getWindow().getDecorView();
        // Nothing has been applied yet, so the locked amount is zero while the whole 3.99 is free.
        assertEquals("￥0.0", Screens.text(page, R.id.text_money_lock));
        Screens.await(() -> Screens.text(page, R.id.text_marquee).contains("获得分润3.99元"));
        // The player is read from the activity's private field by reflection, so renaming that
        // field breaks this test.
        MediaPlayer player = ReflectionHelpers.getField(benefit, "mediaPlayer");
        Screens.await(() -> shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED);
        assertEquals(DataSource.toDataSource(SOUND), shadowOf(player).getDataSource());

        // An empty amount and then 5.00, which is more than the 3.99 free, are both refused before
        // 2.00 goes through.
        Screens.click(benefit, R.id.btn_sure);
        Screens.awaitToast("请输入申请的金额");
        Screens.type(benefit, R.id.edit_money, "5");
        Screens.click(benefit, R.id.btn_sure);
        Screens.awaitToast("可用优惠券不足");
        apply(benefit, "2");

        // Reopened after applying 2.00, the screen shows 3.99 - 2.00 = 1.99 free and 2.0 locked.
        View again = coupons(main, "￥1.99").getWindow().getDecorView();
        assertEquals("￥2.0", Screens.text(again, R.id.text_money_lock));
    }

    @Test
    public void aMerchantsUpgradeFeeGivesPlatformFeeCoupons() throws Exception {
        // The merchant paid the 299.00 upgrade fee. Its platform-fee coupon is a tenth of that,
        // 29.9, which the header shows with one decimal and the detail list shows as ￥29.90.
        MainActivity main = merchant();
        Screens.click(main, R.id.fhp_tv_get_profit);
        SharedBenefitActivity shared = Screens.next(main, SharedBenefitActivity.class);
        Screens.click(shared, R.id.asm_iov_platform_shared_benefit);
        BenefitActivity benefit = Screens.next(shared, BenefitActivity.class);
        Screens.await(() -> "￥29.9".equals(Screens.text(benefit.getWindow().getDecorView(), R.id.text_money_free)));
        Screens.click(benefit, R.id.tv_waiting_benefit);
        ShareDetailsActivity available = Screens.next(benefit, ShareDetailsActivity.class);
        Screens.await(() -> Screens.view(available, "￥29.90") != null);
    }

    @Test
    public void withoutCouponsApplyingIsRefusedAndThePlatformFeeCouponsAreHidden() {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_get_profit);
        SharedBenefitActivity shared = Screens.next(main, SharedBenefitActivity.class);
        // the platform-fee coupon is only for members of type > 1
        assertEquals(View.GONE, shared.findViewById(R.id.asm_iov_platform_shared_benefit).getVisibility());
        Screens.click(shared, R.id.asm_iov_gu_gou_shared_benefit);
        BenefitActivity benefit = Screens.next(shared, BenefitActivity.class);
        View page = benefit.getWindow().getDecorView();
        Screens.await(() -> "￥0.0".equals(Screens.text(page, R.id.text_money_free)));
        // With nothing free the amount field is disabled, yet the button still answers with a
        // toast.
        assertFalse(benefit.findViewById(R.id.edit_money).isEnabled());
        Screens.click(benefit, R.id.btn_sure);
        Screens.awaitToast("没有可优惠券金额");
    }

    @Test
    public void theCouponDetailListsShowThePurchasesCouponAndTheQueuedApplication() throws Exception {
        MainActivity main = buyer();
        // Applying 2.00 of the 3.99 gives the lists both an available coupon and a queued
        // application.
        apply(coupons(main, "￥3.99"), "2");
        BenefitActivity benefit = coupons(main, "￥1.99");

        Screens.click(benefit, R.id.tv_waiting_benefit);
        ShareDetailsActivity available = Screens.next(benefit, ShareDetailsActivity.class);
        assertEquals("可用劵", Screens.text(available.getWindow().getDecorView(), R.id.bt_tv_title));
        // The available list still shows the purchase's 3.99 coupon after 2.00 of it was applied.
        Screens.await(() -> Screens.view(available, "￥3.99") != null);
        // Each detail button starts its own ShareDetailsActivity from the same benefit screen.
        Screens.click(benefit, R.id.tv_wait_benefit);
        ShareDetailsActivity pending = Screens.next(benefit, ShareDetailsActivity.class);
        Screens.await(() -> Screens.view(pending, "￥2.00") != null);

        Screens.click(benefit, R.id.ab_tv_shared);
        SharedBenefitDetailsGuActivity details = Screens.next(benefit, SharedBenefitDetailsGuActivity.class);
        android.support.design.widget.TabLayout tabs = Screens.first(details.getWindow().getDecorView(), android.support.design.widget.TabLayout.class);
        assertEquals("排队中", String.valueOf(tabs.getTabAt(1).getText()));
        // Tabs 0 (all) and 1 (queued) must both show the 2.00 application with a number beginning
        // FR; tab 2 must not show it.
        for (int i = 0; i < 2; i++) {
            tabs.getTabAt(i).select();
            View tab = Screens.page(details, i == 0 ? BenefitAllGuFragment.class : BenefitLineGuFragment.class);
            Screens.await(() -> Screens.view(tab, "￥2.00") != null);
            View row = Screens.row(Screens.view(tab, "￥2.00"));
            assertEquals("排队中", Screens.text(row, R.id.text_state));
            assertTrue(Screens.text(row, R.id.text_number).startsWith("FR"));
        }
        tabs.getTabAt(2).select();
        Screens.settle();
        assertEquals(null, Screens.view(Screens.page(details, BenefitAlreadyGuFragment.class), "￥2.00"));
    }

    @Test
    public void theCardManagerAsksAMemberOfType1ToApplyAsMerchantFirst() {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.click(main, R.id.fhp_iv_more);
        MoreActivity more = Screens.next(main, MoreActivity.class);
        Screens.click(more, R.id.am_iov_cardman);
        // The card-manager screen is not started while the dialog is open. Only the positive
        // button starts a screen, and that screen is the upgrade screen.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("需申请为商户", String.valueOf(shadowOf(dialog).getMessage()));
        assertFalse(Screens.started(more));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(Screens.started(more));
        assertEquals(UpdateUserActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    /** A merchant (type 2), made by paying the 299.00 upgrade fee from the balance. */
    private static MainActivity merchant() throws Exception {
        // the member lets the app use the camera for the ID photos of the upgrade
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The permissions are granted before the upgrade flow runs, so its photo steps do not stop
        // at a permission request.
        return UpgradeJobsTest.merchant(Screens.newPhone(), 500);
    }

    @Test
    public void aMerchantsCardManagerListsTheBanksAndTheirLimitPages() throws Exception {
        MainActivity main = merchant();
        Screens.click(main, R.id.fhp_iv_more);
        MoreActivity more = Screens.next(main, MoreActivity.class);
        Screens.click(more, R.id.am_iov_cardman);
        CardManActivity cards = Screens.next(more, CardManActivity.class);
        String bank = "中国建设银行-建设银行-借记卡";
        Screens.await(() -> Screens.view(cards, bank) != null);
        // Screens.row finds the row around the matched bank text; clicking that row opens the
        // bank's page.
        assertTrue(Screens.row(Screens.view(cards, bank)).performClick());
        CanonActivity canon = Screens.next(cards, CanonActivity.class);
        // Both options open a WebActivity. page() fetches what each one loaded, to check that the
        // bank's name reached the server's page.
        Screens.click(canon, R.id.ac_iov_mention_way);
        WebActivity way = Screens.next(canon, WebActivity.class);
        assertTrue(page(way).contains(bank + " 提额方法"));
        Screens.click(canon, R.id.ac_iov_one_key_repair);
        assertTrue(page(Screens.next(canon, WebActivity.class)).contains(bank + " 一键修复可用额度"));
    }

    /** The page the screen's WebView loaded last, as the server serves it. */
    static String page(android.app.Activity web) throws Exception {
        // Robolectric's WebView records URLs but does not fetch or render them, so the page text
        // is fetched here with OkHttp from the last URL the screen loaded.
        String url = shadowOf(Screens.first(web.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
        // Replacing https: with http: makes the request go to the backend over plain HTTP.
        okhttp3.Request request = new okhttp3.Request.Builder().url(url.replace("https:", "http:")).build();
        // try-with-resources closes the response after its body has been read.
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            return response.body().string();
        }
    }

    @Test
    public void notarisationShowsTheNotarySiteAndTheServersPreservationPage() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.click(main, R.id.fhp_iv_more);
        MoreActivity more = Screens.next(main, MoreActivity.class);
        Screens.click(more, R.id.am_iov_gubao);
        GuBaoActivity gubao = Screens.next(more, GuBaoActivity.class);
        WebView web = gubao.findViewById(R.id.web_view);
        // The notary site loads first; the second text then switches the same WebView to the
        // server's preservation page.
        Screens.await(() -> "http://www.yxgzc.com.cn/".equals(shadowOf(web).getLastLoadedUrl()));
        Screens.click(gubao, R.id.text_2);
        // The app asks for https, while page() fetches the same path over http.
        assertEquals("https://app.paybill.example/index.php/app/yyapp/sujubaoquan", shadowOf(web).getLastLoadedUrl());
        assertTrue(page(gubao).contains("司法数据保全"));
        gubao.finish();
    }
}
