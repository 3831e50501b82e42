/*
 * Drives the app's referral, partner-hub, key, review, royalty and investment screens under
 * Robolectric against a backend started once for the class. Each test checks what the screens show
 * after the platform or an invitee acts through Backend.call. Each test builds its own members
 * with numbers from Screens.newPhone. The private helpers chain into each other:
 * registerThroughInvitePage creates members, partner and settle set their role and money, and fund
 * turns a settled commission into balance through the commission screen. buyKeys, hub, manager and
 * keys walk from the main screen to the screen under test. Lists are reached by row index and
 * checked through their shown text, with phones compared in masked form.
 */
package com.elvatra.mobilepay.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative.UpdateCreateActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative.UpdateStockistActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.AcceptRoyaltyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.AcceptRoyaltyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.AlreadyUserActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeDetailsCompanyWActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeDetailsMarkActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CompositeManagerActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.CooperationActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.DrawingRoyaltyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.GetKeyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.InvestmentManagementActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.InvestmentRoyaltyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.InvestmentRoyaltyDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.KeyFromActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.KeyManagerActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.ManagementStockistActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.PartnerManagementActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.PerformanceManagementActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.RoyaltyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.SaleRoyaltyActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.SaleRoyaltyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.ServerCenterActivity;
import com.elvatra.mobilepay.activity.modilepay.my.cooperat.ShareRoyaltyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.IWantToSharedActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.SearchShareActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedAccountActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedCommissionActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedGuGouDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedManagerActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedSaleDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.my.share.SharedUpdateActivity;
import com.elvatra.mobilepay.fragment.UserPageFragment;
import com.elvatra.mobilepay.fragment.my.CommonKeyFragment;
import com.elvatra.mobilepay.fragment.my.WhiteKeyFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Referrals and commissions, the partner hub, keys, reviews, royalties, investment.
 * What the platform does (appointing a partner, settling commissions) and what an invitee does on
 * the invite web page go through Backend.call.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /**
     * Runs once before any test in the class, since every test calls the backend for registration
     * or settlement.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    // 42
    @Test
    public void theInviteQrLeadsToARegisterPageWhoseMembersAreReferredAndIsShared() throws Exception {
        String phone = Screens.newPhone();
        // An empty inviter registers a member with no referrer, so this member's referral count
        // starts from nothing.
        registerThroughInvitePage("", phone);
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        Screens.click(main, R.id.fup_iov_i_want_to_share);
        IWantToSharedActivity share = Screens.next(main, IWantToSharedActivity.class);

        // The invite link read back from the QR view must carry this member's phone as parentId.
        String url = ShopJobsTest.decode(share.findViewById(R.id.code));
        assertEquals("http://shop.example/index.php/app/yyapp/regester?parentId=" + phone, url);
        okhttp3.Request get = new okhttp3.Request.Builder().url(url).build();
        // Fetching the link checks that the register page it serves prefills the parentTel field
        // with the inviter.
        try (okhttp3.Response page = new okhttp3.OkHttpClient().newCall(get).execute()) {
            assertTrue(page.body().string().contains("name=\"parentTel\" value=\"" + phone + "\""));
        }
        String invitee = Screens.newPhone();
        // One invitee registered with this member as inviter; the referral row checked at the end
        // should then count 1.
        registerThroughInvitePage(phone, invitee);

        // The share button saves the QR image first, so storage permission is granted before the
        // click for the save toast to appear.
        ShopJobsTest.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Screens.click(share, R.id.wei_chat);
        assertTrue(ShopJobsTest.shown("保存成功"));
        // After the save, sharing goes through a chooser whose wrapped intent carries the link in
        // its text.
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertTrue(((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains(url));

        Screens.click(share, R.id.manager);
        SharedManagerActivity manager = Screens.next(share, SharedManagerActivity.class);
        // Waits for the referral row whose content is exactly 1, the invitee registered above.
        awaitRow(manager, "我的用户", "1");
    }

    // 43
    @Test
    public void theReferralOverviewListsAndSearchesReferredAccountsAndTheUpgradeShare() throws Exception {
        String phone = Screens.newPhone();
        registerThroughInvitePage("", phone);
        String first = Screens.newPhone();
        String second = Screens.newPhone();
        registerThroughInvitePage(phone, first);
        registerThroughInvitePage(phone, second);
        SharedManagerActivity manager = manager(Screens.login(phone, Screens.PASSWORD));

        // Row 2 of the overview is the referred-accounts list; it is kept as a controller so it
        // can be paused and resumed after the search.
        row(manager, 2);
        ActivityController<SharedAccountActivity> accounts = Screens.open(manager, SharedAccountActivity.class);
        // Accounts show phones masked, so both invitees are looked for in that form.
        awaitShown(accounts.get(), masked(first));
        assertTrue(shown(accounts.get()).contains(masked(second)));

        Screens.click(accounts.get(), R.id.content);
        SearchShareActivity search = Screens.next(accounts.get(), SearchShareActivity.class);
        Screens.type(search, R.id.edit_search, second);
        Screens.click(search, R.id.btn_search);
        // Searching finishes the search screen rather than opening a result; the filter shows only
        // after the accounts screen is paused and resumed.
        assertTrue(search.isFinishing());
        accounts.pause().resume();
        // Waiting for the first invitee to disappear proves the filter applied, not just that the
        // list loaded.
        Screens.await(() -> !shown(accounts.get()).contains(masked(first)));
        assertTrue(shown(accounts.get()).contains(masked(second)));

        row(manager, 1);
        SharedUpdateActivity update = Screens.next(manager, SharedUpdateActivity.class);
        // The upgrade-share screen's count should reflect the two invitees registered above.
        Screens.await(() -> Screens.text(update.getWindow().getDecorView(), R.id.asu_tv_update_shops).contains("已分享2人"));
    }

    // 44
    @Test
    public void aCommissionWithdrawalMovesItIntoTheBalanceAndTheListsShowIt() throws Exception {
        String phone = Screens.newPhone();
        registerThroughInvitePage("", phone);
        String buyer = Screens.newPhone();
        registerThroughInvitePage(phone, buyer);
        // Status 2 credits 50 as withdrawable and status 1 credits 20 as pending, both in the
        // share1 pool.
        settle(phone, "share1", "50", buyer, "2");
        settle(phone, "share1", "20", buyer, "1");
        SharedManagerActivity manager = manager(Screens.login(phone, Screens.PASSWORD));

        row(manager, 3);
        SharedCommissionActivity commission = Screens.next(manager, SharedCommissionActivity.class);
        // Withdrawable 50 shows in the wait field and pending 20 in the countdown field, each with
        // two decimals.
        Screens.await(() -> "￥50.00".equals(Screens.text(commission.getWindow().getDecorView(), R.id.wait)));
        assertEquals("￥20.00", Screens.text(commission.getWindow().getDecorView(), R.id.countdown));
        Screens.type(commission, R.id.apply, "30");
        // Clears earlier toasts so the toast checked next can only come from this withdrawal.
        ShadowToast.reset();
        Screens.click(commission, R.id.sure);
        ShopJobsTest.awaitShown("提款申请成功");
        // Withdrawing 30 of 50 leaves 50 - 30 = 20 withdrawable and 30 already withdrawn.
        Screens.await(() -> "￥20.00".equals(Screens.text(commission.getWindow().getDecorView(), R.id.wait)));
        assertEquals("￥30.00", Screens.text(commission.getWindow().getDecorView(), R.id.already));

        // a second-level commission, earned from a member the buyer brought in: the second tab lists it
        String second = Screens.newPhone();
        registerThroughInvitePage(buyer, second);
        // Settled directly rather than through settle so the call can pass level 2; the member is
        // credited 8 from an invitee of the buyer.
        Backend.call("yyplatform/settlecommission", "phone", phone, "pool", "share1", "money", "8", "from", second, "status", "1", "level", "2");
        Screens.click(commission, R.id.details);
        SharedGuGouDetailsActivity details = Screens.next(commission, SharedGuGouDetailsActivity.class);
        // The pager's tabs are found by the tag FragmentPagerAdapter gives them:
        // "android:switcher:" plus the pager id plus the tab position, 0 for level one and 1 for
        // level two.
        View levelOne = details.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.asgg_vp + ":0").getView();
        View levelTwo = details.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.asgg_vp + ":1").getView();
        Screens.await(() -> Screens.row(levelOne, buyer) != null && Screens.row(levelTwo, second) != null);
        // Each member appears only on its own level's tab.
        assertTrue(Screens.row(levelOne, second) == null && Screens.row(levelTwo, buyer) == null);

        View me = Screens.page(Screens.login(phone, Screens.PASSWORD), UserPageFragment.class);
        // The 30 withdrawn earlier now shows as the member's balance on the user page.
        Screens.await(() -> "￥30.00".equals(Screens.text(me, R.id.balance)));
    }

    // 44, error paths: an amount above the withdrawable one is cut to it; the sale commission's list
    @Test
    public void aWithdrawalIsCutToTheWithdrawableAmountAndSaleWithdrawalsAreListed() throws Exception {
        String phone = Screens.newPhone();
        registerThroughInvitePage("", phone);
        String buyer = Screens.newPhone();
        registerThroughInvitePage(phone, buyer);
        // 12.5 withdrawable in the share2 pool, reached through overview row 4 instead of row 3.
        settle(phone, "share2", "12.5", buyer, "2");
        SharedManagerActivity manager = manager(Screens.login(phone, Screens.PASSWORD));

        row(manager, 4);
        SharedCommissionActivity commission = Screens.next(manager, SharedCommissionActivity.class);
        Screens.await(() -> "￥12.50".equals(Screens.text(commission.getWindow().getDecorView(), R.id.wait)));
        Screens.type(commission, R.id.apply, "99");
        // Typing 99, above the withdrawable 12.5, leaves the field at 12.5.
        assertEquals("12.5", Screens.text(commission.getWindow().getDecorView(), R.id.apply));
        ShadowToast.reset();
        Screens.click(commission, R.id.sure);
        ShopJobsTest.awaitShown("提款申请成功");
        // Withdrawing the whole 12.5 leaves 0.00.
        Screens.await(() -> "￥0.00".equals(Screens.text(commission.getWindow().getDecorView(), R.id.wait)));
        Screens.click(commission, R.id.details);
        SharedSaleDetailsActivity sales = Screens.next(commission, SharedSaleDetailsActivity.class);
        // The sale withdrawal list reached from details shows the amount just withdrawn.
        awaitShown(sales, "12.50");
    }

    // 45
    @Test
    public void thePartnerHubShowsTheRowsOfTheMembersRoleAndOthersGetTheApplyDialog() throws Exception {
        String plainPhone = Screens.newPhone();
        registerThroughInvitePage("", plainPhone);
        MainActivity plain = Screens.login(plainPhone, Screens.PASSWORD);
        Screens.click(plain, R.id.fup_iov_my_is_cooperative_business);
        // A member with no partner role starts no screen from the hub entry; a dialog shows
        // instead.
        assertFalse(Screens.started(plain));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // A type 1 partner gets the maker title and a list of 5 rows.
        CooperationActivity maker = hub(Screens.login(partner(1, "大连"), Screens.PASSWORD));
        assertEquals("创客", titleOf(maker));
        assertEquals(5, ((ListView) maker.findViewById(R.id.lv)).getAdapter().getCount());

        CooperationActivity wholesaler = hub(Screens.login(partner(3, "大连"), Screens.PASSWORD));
        // Type 3 gets one row more than type 1, and its list includes the row awaited next.
        assertEquals(6, ((ListView) wholesaler.findViewById(R.id.lv)).getAdapter().getCount());
        awaitShown(wholesaler, "招商管理");
    }

    // 46
    @Test
    public void boughtKeysArePaidFromTheBalanceAndAppearInTheKeyLists() throws Exception {
        String phone = partner(1, "大连");
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        // A pay password is set first because paying from the balance asks for it.
        Screens.setPayPassword(main, "123456");
        // fund leaves 500 in the balance for the keys.
        fund(main, phone, "500");
        CooperationActivity hub = hub(main);
        row(hub, 0);
        ActivityController<KeyManagerActivity> keys = Screens.open(hub, KeyManagerActivity.class);

        Screens.click(keys.get(), R.id.akm_rl_bottom);
        GetKeyActivity get = Screens.next(keys.get(), GetKeyActivity.class);
        // The common key's price text must start with 100.0 before quantities are typed, so the
        // total is computed from loaded prices.
        Screens.await(() -> Screens.text(get.getWindow().getDecorView(), R.id.auc_get_common_key).startsWith("100.0元"));
        Screens.type(get, R.id.common, "2");
        Screens.type(get, R.id.white, "1");
        // 2 common keys and 1 white key total 400.00; with common keys at 100 each, the white key
        // accounts for the remaining 200.
        assertEquals("400.00", Screens.text(get.getWindow().getDecorView(), R.id.pay));
        get.findViewById(R.id.balance).performClick();
        assertTrue(((android.widget.RadioButton) get.findViewById(R.id.balance)).isChecked());
        Screens.click(get, R.id.apply);
        Screens.payPassword("123456");
        // The purchase is done when the buy screen finishes, leaving 500 - 400 = 100 in the
        // balance.
        Screens.await(get::isFinishing);

        // Pausing and resuming the key manager reloads its pages so the bought keys show.
        keys.pause().resume();
        View common = Screens.page(keys.get(), CommonKeyFragment.class);
        View white = Screens.page(keys.get(), WhiteKeyFragment.class);
        Screens.await(() -> "2".equals(Screens.text(common, R.id.balance)) && "1".equals(Screens.text(white, R.id.balance)));
        // The common page shows 2 held against a total of 2.
        assertEquals("/2", Screens.text(common, R.id.amount));
        // performClick returns true only when a click listener ran, so the assertion also checks
        // that the entry is wired.
        assertTrue(common.findViewById(R.id.fck_iov_key_form_user).performClick());
        KeyFromActivity from = Screens.next(keys.get(), KeyFromActivity.class);
        awaitShown(from, "普通密钥");

        // a maker this member brought in buys a common key from it
        String maker = Screens.newPhone();
        registerThroughInvitePage(phone, maker);
        // The new invitee is made a maker so it can buy keys, and it is referred by this member,
        // who then appears as the seller.
        Backend.call("yyplatform/setpartner", "phone", maker, "type", "1", "area", "大连");
        GetKeyActivity buy = buyKeys(maker, "100");
        // The seller field shows this member's phone in masked form.
        Screens.await(() -> Screens.text(buy.getWindow().getDecorView(), R.id.customer).contains(masked(phone)));
        Screens.type(buy, R.id.common, "1");
        Screens.click(buy, R.id.apply);
        Screens.payPassword("123456");
        Screens.await(buy::isFinishing);

        // Logs back in as the seller before its key pages are reloaded, since the last login was
        // the buyer's.
        Screens.login(phone, Screens.PASSWORD);
        keys.pause().resume();
        // Selling one common key leaves 1 held while the total stays at 2.
        Screens.await(() -> "1".equals(Screens.text(common, R.id.balance)));
        assertEquals("/2", Screens.text(common, R.id.amount));
        assertTrue(common.findViewById(R.id.fck_iov_already_user).performClick());
        // The already-used list shows an entry of -1 for the key that left.
        awaitShown(Screens.next(keys.get(), AlreadyUserActivity.class), "-1");
        View me = Screens.page(Screens.login(phone, Screens.PASSWORD), UserPageFragment.class);
        // 100 left after buying plus the key sold gives the expected 200.
        Screens.await(() -> "￥200.00".equals(Screens.text(me, R.id.balance)));
    }

    // 46, error paths: a wrong pay password, then a balance too low for the keys
    @Test
    public void aKeyPurchaseWithAWrongPayPasswordOrTooLittleBalanceIsRefused() throws Exception {
        // Funds 150: enough for one common key at 100 but not for two.
        GetKeyActivity get = buyKeys(partner(1, "大连"), "150");
        Screens.await(() -> Screens.text(get.getWindow().getDecorView(), R.id.auc_get_common_key).startsWith("100.0元"));
        Screens.type(get, R.id.common, "1");
        // the card picked opens the bank's page for the purchase, with no password asked
        get.<android.widget.RadioButton>findViewById(R.id.card).setChecked(true);
        Screens.click(get, R.id.apply);
        Screens.await(() -> Screens.started(get));
        // The started screen's url selects the card payment with payType=4.
        assertTrue(shadowOf(get).getNextStartedActivity().getStringExtra("url").contains("payType=4"));
        // Switching back to the balance makes the next apply ask for the pay password.
        get.<android.widget.RadioButton>findViewById(R.id.balance).setChecked(true);
        Screens.click(get, R.id.apply);
        ShadowToast.reset();
        // A wrong password shows its error toast and leaves the buy screen open for another try.
        Screens.payPassword("654321");
        ShopJobsTest.awaitShown("支付密码错误");
        assertFalse(get.isFinishing());

        // Two common keys cost 200, above the 150 funded, so the correct password now gets the
        // insufficient-balance toast.
        Screens.type(get, R.id.common, "2");
        Screens.click(get, R.id.apply);
        ShadowToast.reset();
        Screens.payPassword("123456");
        ShopJobsTest.awaitShown("余额不足");
        // After that toast the recharge screen opens.
        Screens.next(get, RechargeActivity.class);
    }

    // 47
    @Test
    public void aReviewDecisionChangesTheApplicationsState() throws Exception {
        String phone = partner(1, "大连");
        String agreed = Screens.newPhone();
        String refused = Screens.newPhone();
        // Both applicants are referred by this maker, so their applications reach its review list.
        registerThroughInvitePage(phone, agreed);
        registerThroughInvitePage(phone, refused);
        applyAsMaker(agreed);
        applyAsMaker(refused);

        CooperationActivity hub = hub(Screens.login(phone, Screens.PASSWORD));
        row(hub, 1);
        CompositeManagerActivity manager = Screens.next(hub, CompositeManagerActivity.class);
        // One application is agreed and one refused, each through the pending list.
        decide(manager, agreed, R.id.agree);
        decide(manager, refused, R.id.disagree);

        row(manager, 0);
        CompositeActivity pending = Screens.next(manager, CompositeActivity.class);
        // An absence can't be waited for, so the pending screen is let settle before checking that
        // the agreed applicant is gone.
        Screens.settle();
        assertFalse(shown(pending).contains(masked(agreed)));
        row(manager, 1);
        CompositeActivity done = Screens.next(manager, CompositeActivity.class);
        // Decided applications, agreed and refused alike, move to the done list.
        awaitShown(done, masked(agreed));
        assertTrue(shown(done).contains(masked(refused)));

        CooperationActivity makerHub = hub(Screens.login(agreed, Screens.PASSWORD));
        // The agreed applicant is now a maker, while the refused one still gets no hub screen.
        assertEquals("创客", titleOf(makerHub));
        MainActivity still = Screens.login(refused, Screens.PASSWORD);
        Screens.click(still, R.id.fup_iov_my_is_cooperative_business);
        assertFalse(Screens.started(still));
    }

    // 27: the retailer's fee paid from the balance shows on the form as already paid
    @Test
    public void aRetailerApplicationPaidFromTheBalanceShowsWhatWasPaid() throws Exception {
        // The type 3 partner brings in the applicant; the helper returns with the fee's
        // pay-password dialog open.
        UpdateStockistActivity stockist = retailerApplication(partner(3, "大连"), Screens.newPhone());
        Screens.payPassword("123456");
        Screens.await(stockist::isFinishing);
        // A newly built form shows the 900.00 fee as already paid.
        UpdateStockistActivity again = Robolectric.buildActivity(UpdateStockistActivity.class).setup().get();
        Screens.await(() -> "900.00".equals(Screens.text(again.getWindow().getDecorView(), R.id.text_already_pay_amount)));
    }

    // 47, error path: a retailer application whose fee is unpaid can't be reviewed
    @Test
    public void anUnpaidRetailerApplicationIsNotReviewed() throws Exception {
        String phone = partner(3, "大连");
        String applicant = Screens.newPhone();
        retailerApplication(phone, applicant);
        // the applicant leaves the fee's pay-password dialog without paying
        ShadowDialog.getLatestDialog().dismiss();

        CooperationActivity hub = hub(Screens.login(phone, Screens.PASSWORD));
        row(hub, 1);
        CompositeManagerActivity manager = Screens.next(hub, CompositeManagerActivity.class);
        row(manager, 0);
        CompositeActivity pending = Screens.next(manager, CompositeActivity.class);
        // Although unpaid, the application still lists as pending and is labelled as a retailer
        // one.
        awaitShown(pending, masked(applicant));
        assertTrue(shown(pending).contains("零售商"));
        clickRow(pending, masked(applicant));
        CompositeDetailsCompanyWActivity details = Screens.next(pending, CompositeDetailsCompanyWActivity.class);
        // Agreeing to an unpaid application only shows the pay-first toast and keeps the details
        // screen open.
        assertEquals("未支付", Screens.text(details.getWindow().getDecorView(), R.id.state));
        Screens.click(details, R.id.agree);
        assertTrue(ShopJobsTest.shown("还未支付,请先支付"));
        assertFalse(details.isFinishing());
    }

    // 48
    @Test
    public void royaltiesAreWithdrawnAndListed() throws Exception {
        // Type 4 partner; each of the four pools below is credited from the same invitee as
        // withdrawable.
        String phone = partner(4, "大连");
        String member = Screens.newPhone();
        registerThroughInvitePage(phone, member);
        settle(phone, "drawacut", "80", member, "2");
        settle(phone, "sell", "40", member, "2");
        settle(phone, "receiving", "30", member, "2");
        settle(phone, "server_center", "25", member, "2");
        CooperationActivity hub = hub(Screens.login(phone, Screens.PASSWORD));

        // Rows 2, 3 and 4 open the three royalty screens, and each withdrawal leaves available
        // minus withdrawn: 80 - 50 = 30, 40 - 40 = 0, 30 - 10 = 20.
        row(hub, 2);
        DrawingRoyaltyActivity drawing = Screens.next(hub, DrawingRoyaltyActivity.class);
        withdraw(drawing, "80", "50", "提款成功", "30");
        Screens.click(drawing, R.id.details);
        awaitShown(Screens.next(drawing, RoyaltyDetailsActivity.class), masked(member));

        row(hub, 3);
        SaleRoyaltyActivity sale = Screens.next(hub, SaleRoyaltyActivity.class);
        // The whole 40 is withdrawn here, so 0 is left.
        withdraw(sale, "40", "40", "申请成功", "0");
        Screens.click(sale, R.id.details);
        awaitShown(Screens.next(sale, SaleRoyaltyDetailsActivity.class), masked(member));

        row(hub, 4);
        AcceptRoyaltyActivity accept = Screens.next(hub, AcceptRoyaltyActivity.class);
        withdraw(accept, "30", "10", "申请成功", "20");
        Screens.click(accept, R.id.details);
        awaitShown(Screens.next(accept, AcceptRoyaltyDetailsActivity.class), masked(member));

        // the service centre's share royalty: its menu row is never added, the screen works when started
        ServerCenterActivity center = Robolectric.buildActivity(ServerCenterActivity.class,
                new Intent(hub, ServerCenterActivity.class).putExtra("my_type", 4)).setup().get();
        // The extra my_type 4 matches the partner type; withdrawing 5 of 25 leaves 20.
        withdraw(center, "25", "5", "申请成功", "20");
        Screens.click(center, R.id.details);
        awaitShown(Screens.next(center, ShareRoyaltyDetailsActivity.class), masked(member));
        View me = Screens.page(Screens.login(phone, Screens.PASSWORD), UserPageFragment.class);
        // The balance sums all four withdrawals: 50 + 40 + 10 + 5 = 105.
        Screens.await(() -> "￥105.00".equals(Screens.text(me, R.id.balance)));
    }

    // 49
    @Test
    public void investmentShowsPartnersRoyaltyAndPerformance() throws Exception {
        String phone = partner(3, "大连");
        String retailer = Screens.newPhone();
        registerThroughInvitePage(phone, retailer);
        // The retailer, type 2, is referred by the wholesaler and buys one key after 200 is
        // funded.
        Backend.call("yyplatform/setpartner", "phone", retailer, "type", "2", "area", "大连");
        GetKeyActivity get = buyKeys(retailer, "200");
        // the wholesaler holds no keys, so the platform sells them
        Screens.await(() -> "示例企业".equals(Screens.text(get.getWindow().getDecorView(), R.id.customer)));
        Screens.type(get, R.id.common, "1");
        Screens.click(get, R.id.apply);
        Screens.payPassword("123456");
        Screens.await(get::isFinishing);
        // 60 credited to the promotion pool as withdrawable is what the investment royalty screen
        // should show.
        settle(phone, "promotion", "60", retailer, "2");

        CooperationActivity hub = hub(Screens.login(phone, Screens.PASSWORD));
        row(hub, 5);
        InvestmentManagementActivity investment = Screens.next(hub, InvestmentManagementActivity.class);
        row(investment, 0);
        PartnerManagementActivity partners = Screens.next(investment, PartnerManagementActivity.class);
        // The partner count row for retailers should read 1, the one retailer brought in.
        awaitRow(partners, "零售商", "1");
        row(partners, 1);
        awaitShown(Screens.next(partners, ManagementStockistActivity.class), masked(retailer));

        row(investment, 1);
        InvestmentRoyaltyActivity royalty = Screens.next(investment, InvestmentRoyaltyActivity.class);
        Screens.await(() -> "￥60.00".equals(Screens.text(royalty.getWindow().getDecorView(), R.id.money)));
        Screens.type(royalty, R.id.apply, "60");
        Screens.click(royalty, R.id.sure);
        // Withdrawing the whole 60 shows 60 as already withdrawn.
        Screens.await(() -> "￥60.00".equals(Screens.text(royalty.getWindow().getDecorView(), R.id.already)));
        Screens.click(royalty, R.id.details);
        awaitShown(Screens.next(royalty, InvestmentRoyaltyDetailActivity.class), masked(retailer));

        row(investment, 2);
        PerformanceManagementActivity performance = Screens.next(investment, PerformanceManagementActivity.class);
        Screens.await(() -> "￥100.00".equals(Screens.text(performance.getWindow().getDecorView(), R.id.local)));
        assertEquals("￥0.00", Screens.text(performance.getWindow().getDecorView(), R.id.exotic));
    }

    // ---- helpers ----

    /** What an invitee does on the invite page: asks for the SMS code and registers with the inviter ("": none). */
    private static void registerThroughInvitePage(String inviter, String phone) throws Exception {
        // Registration needs the code this request produces, read back with Backend.lastCode, so
        // the request must come first.
        Backend.call("yycommon/sendphonecode", "phone", phone, "type", "1");
        String answer = Backend.call("yymember/memberregister", "userName", phone, "code", Backend.lastCode(phone),
                "passWord", Screens.PASSWORD, "repeatPassWord", Screens.PASSWORD, "parentTel", inviter);
        // A code of 0 in the JSON answer means success; on failure the whole answer becomes the
        // assertion message.
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    /**
     * The applicant, brought in by the partner and with 900 in the balance, fills in the retailer
     * form and submits it: the fee's pay-password dialog opens.
     */
    private static UpdateStockistActivity retailerApplication(String phone, String applicant) throws Exception {
        registerThroughInvitePage(phone, applicant);
        MainActivity main = Screens.login(applicant, Screens.PASSWORD);
        // The applicant gets a pay password and 900 in the balance, enough for the fee the form
        // charges.
        Screens.setPayPassword(main, "123456");
        fund(main, applicant, "900");
        Screens.login(applicant, Screens.PASSWORD);
        UpdateStockistActivity stockist = Robolectric.buildActivity(UpdateStockistActivity.class).setup().get();
        // The form shows the balance as 900.0, with one decimal, once it has loaded.
        Screens.await(() -> "900.0".equals(Screens.text(stockist.getWindow().getDecorView(), R.id.text_amount_money)));
        Screens.click(stockist, R.id.auc_rl_area);
        // The area picker is answered in place by handing its started intent a result with the
        // picked area's id list, name and count.
        shadowOf(stockist).receiveResult(shadowOf(stockist).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("pid_list", "2").putExtra("p_name", "大连").putExtra("count", 1));
        Screens.click(stockist, R.id.btn_sure);
        // Submitting opens the pay-password dialog; the wait ends when the latest dialog has the
        // input view.
        Screens.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.input) != null);
        return stockist;
    }

    /** A registered member whom the platform made a partner of type 1-4 (maker ... service centre). */
    private static String partner(int type, String area) throws Exception {
        String phone = Screens.newPhone();
        registerThroughInvitePage("", phone);
        // The role is set directly through the platform call, skipping the application and review
        // screens.
        Backend.call("yyplatform/setpartner", "phone", phone, "type", "" + type, "area", area);
        return phone;
    }

    /** The platform's settlement credits a commission to the member's pool (status 1 pending, 2 withdrawable). */
    private static void settle(String phone, String pool, String money, String from, String status) throws Exception {
        // The answer must hold code 0, else the test stops with the answer as message.
        String answer = Backend.call("yyplatform/settlecommission", "phone", phone, "pool", pool, "money", money,
                "from", from, "status", status);
        assertTrue(answer, answer.contains("\"code\":0"));
    }

    /** Money in the balance: a gu-buy commission the member withdraws through the commission screen. */
    private static void fund(MainActivity main, String phone, String money) throws Exception {
        // The commission comes from a fresh invitee of this member, settled as withdrawable in
        // share1, so the whole amount can be withdrawn at once.
        String buyer = Screens.newPhone();
        registerThroughInvitePage(phone, buyer);
        settle(phone, "share1", money, buyer, "2");
        // main must already be logged in as phone, since the commission screen shows the logged-in
        // member's pools.
        SharedManagerActivity manager = manager(main);
        row(manager, 3);
        SharedCommissionActivity commission = Screens.next(manager, SharedCommissionActivity.class);
        // Waits for the withdrawable text to hold more than one character, so the amount is typed
        // only after a value has loaded.
        Screens.await(() -> Screens.text(commission.getWindow().getDecorView(), R.id.wait).length() > 1);
        Screens.type(commission, R.id.apply, money);
        ShadowToast.reset();
        Screens.click(commission, R.id.sure);
        // The full amount is withdrawn, which the commission test shows reaching the balance.
        ShopJobsTest.awaitShown("提款申请成功");
    }

    /** The key purchase screen (KeyManagerActivity's buy button) of a member with a pay password and money in the balance. */
    private static GetKeyActivity buyKeys(String phone, String money) throws Exception {
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        Screens.setPayPassword(main, "123456");
        fund(main, phone, money);
        KeyManagerActivity keys = keys(main);
        Screens.click(keys, R.id.akm_rl_bottom);
        GetKeyActivity get = Screens.next(keys, GetKeyActivity.class);
        // Balance payment is preselected so an apply click asks for the pay password set above.
        get.<android.widget.RadioButton>findViewById(R.id.balance).setChecked(true);
        return get;
    }

    /** A maker application through UpdateCreateActivity; the area picker and the proof upload answer as they do. */
    private static void applyAsMaker(String phone) {
        Screens.login(phone, Screens.PASSWORD);
        UpdateCreateActivity create = Robolectric.buildActivity(UpdateCreateActivity.class).setup().get();
        // Waits for the customer field to load before filling in the form.
        Screens.await(() -> Screens.text(create.getWindow().getDecorView(), R.id.text_customer).length() > 0);
        Screens.type(create, R.id.edit_name, "张三");
        Screens.type(create, R.id.edit_company, "大连分部");
        Screens.click(create, R.id.auc_rl_area);
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("pid_list", "2").putExtra("p_name", "大连").putExtra("count", 1));
        Screens.click(create, R.id.auc_iov_certification);
        // The proof upload is answered with a stored path under the data extra.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", "uploads/proof.jpg"));
        Screens.click(create, R.id.btn_sure);
        // The application counts as sent once the form finishes.
        Screens.await(create::isFinishing);
    }

    /** Opens the pending applications, the applicant's maker application, and agrees or refuses. */
    private static void decide(CompositeManagerActivity manager, String applicant, int button) {
        row(manager, 0);
        CompositeActivity pending = Screens.next(manager, CompositeActivity.class);
        // The applicant is found by masked phone, matching how the list displays it.
        awaitShown(pending, masked(applicant));
        clickRow(pending, masked(applicant));
        CompositeDetailsMarkActivity details = Screens.next(pending, CompositeDetailsMarkActivity.class);
        Screens.click(details, button);
        Screens.await(details::isFinishing);
        // The review toast is checked only after the details screen finishes.
        assertTrue(ShopJobsTest.shown("审核成功"));
    }

    /** Withdraws on a royalty screen showing `available`, and waits for what is left. */
    private static void withdraw(Activity screen, String available, String money, String toast, String left) {
        View v = screen.getWindow().getDecorView();
        // Amounts must be whole numbers without decimals, since ".00" is appended: available 80 is
        // expected as ￥80.00, while 12.5 would give ￥12.5.00 and never match.
        Screens.await(() -> ("￥" + available + ".00").equals(Screens.text(v, R.id.wait)));
        Screens.type(screen, R.id.apply, money);
        ShadowToast.reset();
        Screens.click(screen, R.id.sure);
        ShopJobsTest.awaitShown(toast);
        // left is the amount the screen should show after the withdrawal, not the amount
        // withdrawn.
        Screens.await(() -> ("￥" + left + ".00").equals(Screens.text(v, R.id.wait)));
    }

    private static SharedManagerActivity manager(MainActivity main) {
        Screens.click(main, R.id.fup_iov_i_want_to_share);
        IWantToSharedActivity share = Screens.next(main, IWantToSharedActivity.class);
        Screens.click(share, R.id.manager);
        SharedManagerActivity manager = Screens.next(share, SharedManagerActivity.class);
        // A null content only requires a row with that title, so the overview has loaded before
        // any row is clicked.
        awaitRow(manager, "我的用户", null);
        return manager;
    }

    private static KeyManagerActivity keys(MainActivity main) {
        CooperationActivity hub = hub(main);
        // Row 0 of the hub opens the key manager.
        row(hub, 0);
        return Screens.next(hub, KeyManagerActivity.class);
    }

    private static CooperationActivity hub(MainActivity main) {
        Screens.click(main, R.id.fup_iov_my_is_cooperative_business);
        return Screens.next(main, CooperationActivity.class);
    }

    private static String titleOf(Activity a) {
        return Screens.text(a.getWindow().getDecorView(), R.id.bt_tv_title);
    }

    /** Clicks a row of a list screen (ListActivity). */
    private static void row(Activity a, int position) {
        ListView lv = (ListView) a.findViewById(R.id.lv);
        // Waits until the adapter holds more than position rows, so a click isn't made while the
        // list is still loading.
        Screens.await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > position);
        // No view is passed and the position doubles as the id; the main looper is then idled so
        // the work the click posts runs before the caller looks for the next screen.
        lv.performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the list row with that title, showing that content when one is given. */
    private static void awaitRow(Activity a, String title, String content) {
        ListView lv = (ListView) a.findViewById(R.id.lv);
        Screens.await(() -> {
            // The adapter is read again on each pass because it may still be null while the list
            // loads.
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                String row = Screens.shown(lv.getAdapter().getView(i, null, lv));
                // A row's shown text puts title and content on separate lines: title with content
                // 1 must start with title + "\n1\n", while a null content needs only title + "\n".
                if (row.startsWith(title + "\n" + (content == null ? "" : content + "\n"))) {
                    return true;
                }
            }
            return false;
        });
    }

    /** Clicks the row of a recycler list that shows the text. */
    private static void clickRow(Activity a, String text) {
        // Finds the first TextView containing the text, then clicks the row holding it; the
        // assertion fails if that row has no click listener.
        View v = Screens.find(a.getWindow().getDecorView(), t -> t instanceof TextView && ((TextView) t).getText().toString().contains(text));
        assertTrue(Screens.row(v).performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitShown(Activity a, String text) {
        Screens.await(() -> shown(a).contains(text));
    }

    private static String shown(Activity a) {
        return Screens.shown(a.getWindow().getDecorView());
    }

    private static String masked(String phone) {
        // Keeps the first three characters and everything from the eighth on, so 13812345678
        // becomes 138****5678; the phone needs at least 7 characters.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
