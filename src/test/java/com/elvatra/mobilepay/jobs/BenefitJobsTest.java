package com.elvatra.mobilepay.jobs;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.home.more.GuBaoActivity;
import com.elvatra.mobilepay.activity.modilepay.home.more.MoreActivity;
import com.elvatra.mobilepay.activity.modilepay.home.red.RedAcceptActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateUserActivity;
import com.elvatra.mobilepay.activity.modilepay.home.red.RedActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.BenefitActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.ShareDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop.SharedBenefitActivity;
import com.elvatra.mobilepay.activity.modilepay.home.sharebenefit.shop.SharedBenefitDetailsGuActivity;
import com.elvatra.mobilepay.activity.modilepay.login.LoginActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.login.RegisterActivity;
import com.elvatra.mobilepay.fragment.UserPageFragment;
import com.elvatra.mobilepay.fragment.home.detail.DetailRedsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BenefitJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * The invitee registers on the inviter's share page (/yyapp/regester?parentId=..., opened in a
     * browser outside the app), which sends the SMS code and registers with the inviter's phone.
     */
    private static void registerUnder(String phone, String parent) throws Exception {
        Backend.call("yycommon/sendphonecode", "phone", phone, "type", "1");
        Backend.call("yymember/memberregister", "userName", phone, "passWord", Screens.PASSWORD,
                "repeatPassWord", Screens.PASSWORD, "code", Backend.lastCode(phone), "parentTel", parent);
    }

    /**
     * Screens.member, waiting longer for the SMS code to reach the register screen: the first
     * request of the JVM can take longer than Screens.register's short wait.
     */
    private static MainActivity member(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.al_tv_register);
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        Screens.type(register, R.id.register_phone, phone);
        Screens.click(register, R.id.ar_tv_get_verification_code);
        Screens.await(() -> Backend.lastCode(phone) != null);
        for (int i = 0; i < 4; i++) {
            Screens.settle();
        }
        Screens.type(register, R.id.verification_code, Backend.lastCode(phone));
        Screens.type(register, R.id.password, Screens.PASSWORD);
        Screens.type(register, R.id.confirm_password, Screens.PASSWORD);
        register.<android.widget.CheckBox>findViewById(R.id.agreement).setChecked(true);
        Screens.click(register, R.id.register);
        Screens.await(register::isFinishing);
        return Screens.login(phone, Screens.PASSWORD);
    }

    /** The bank's card top-up page completing for the logged-in member (an outside call). */
    private static void topUp(String money) throws Exception {
        Backend.topUp(money);
    }

    private static RedActivity openRed(MainActivity main) {
        Screens.click(main, R.id.fhp_tv_send_to);
        return Screens.next(main, RedActivity.class);
    }

    /** Picks the receivers by the given group box and hands the choice back to RedActivity. */
    private static RedAcceptActivity pick(RedActivity red, int groupBox) {
        Screens.click(red, R.id.and_iv_add_red_recept);
        RedAcceptActivity accept = Screens.next(red, RedAcceptActivity.class);
        ListView list = accept.findViewById(R.id.aac_lv);
        Screens.await(() -> list.getAdapter().getCount() > 0);
        if (groupBox != 0) {
            accept.<android.widget.CheckBox>findViewById(groupBox).setChecked(true);
        }
        Screens.click(accept, R.id.btn_sure);
        if (accept.isFinishing()) {
            shadowOf(red).receiveResult(accept.getIntent(), shadowOf(accept).getResultCode(), shadowOf(accept).getResultIntent());
        }
        return accept;
    }

    /** The member's balance on the Me tab, after logging in. */
    private static String balanceOnMe(MainActivity main, String phone) {
        View me = Screens.page(main, UserPageFragment.class);
        Screens.await(() -> phone.equals(Screens.text(me, R.id.account)));
        return Screens.text(me, R.id.balance);
    }

    /** The first red-packet row of Home, my details, tab 红包: money and what it was. */
    private static String firstRedRow(MainActivity main) {
        Screens.click(main, R.id.fhp_tv_my_sure_details);
        MyDetailActivity detail = Screens.next(main, MyDetailActivity.class);
        android.support.v4.view.ViewPager pager = find(detail.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
        pager.setCurrentItem(3);
        Screens.settle();
        View reds = Screens.page(detail, DetailRedsFragment.class);
        Screens.await(() -> reds.findViewById(R.id.text_type1) != null && !Screens.text(reds, R.id.text_type1).isEmpty());
        return Screens.text(reds, R.id.text_money1) + " " + Screens.text(reds, R.id.text_type1);
    }

    @Test
    public void aRedPacketToAChosenGroupMovesMoneyFromSenderToEachReceiver() throws Exception {
        String sender = Screens.newPhone();
        String one = Screens.newPhone();
        String two = Screens.newPhone();
        MainActivity main = member(sender);
        registerUnder(one, sender);
        registerUnder(two, sender);
        topUp("100");

        RedActivity red = openRed(main);
        Screens.await(() -> "￥100.00".equals(Screens.text(red.getWindow().getDecorView(), R.id.text_balance)));
        pick(red, R.id.check_user);
        assertEquals("2", Screens.text(red.getWindow().getDecorView(), R.id.edit_number));
        Screens.type(red, R.id.edit_money, "5");
        Screens.type(red, R.id.edit_congratulations, "恭喜发财");
        Screens.click(red, R.id.btn_send);
        Screens.await(red::isFinishing);

        RedActivity again = openRed(main);
        Screens.await(() -> "￥90.00".equals(Screens.text(again.getWindow().getDecorView(), R.id.text_balance)));
        assertEquals("-10.00 发红包：恭喜发财", firstRedRow(main));
        MainActivity first = Screens.login(one, Screens.PASSWORD);
        assertEquals("￥5.00", balanceOnMe(first, one));
        assertEquals("+5.00 收红包：恭喜发财", firstRedRow(first));
        assertEquals("￥5.00", balanceOnMe(Screens.login(two, Screens.PASSWORD), two));
    }

    @Test
    public void aRedPacketNeedsMoneyWishesReceiversAndEnoughBalance() throws Exception {
        String sender = Screens.newPhone();
        MainActivity main = member(sender);
        registerUnder(Screens.newPhone(), sender);
        topUp("3");
        RedActivity red = openRed(main);

        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("请填写红包金额");
        Screens.type(red, R.id.edit_money, "5");
        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("请填写祝福语");
        Screens.type(red, R.id.edit_congratulations, "恭喜");
        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("请选择接收人");

        RedAcceptActivity accept = pick(red, 0);
        Screens.awaitToast("请选择至少一个接收人");
        assertFalse(accept.isFinishing());
        pick(red, R.id.check_all);
        Screens.click(red, R.id.btn_send);
        Screens.awaitToast("余额不足");
        assertFalse(red.isFinishing());
    }

    @Test
    public void couponBalancesShowAndApplyingWithoutCouponsIsRefused() {
        MainActivity main = member(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_get_profit);
        SharedBenefitActivity shared = Screens.next(main, SharedBenefitActivity.class);
        // the platform-fee coupon is only for members of type > 1
        assertEquals(View.GONE, shared.findViewById(R.id.asm_iov_platform_shared_benefit).getVisibility());
        Screens.click(shared, R.id.asm_iov_gu_gou_shared_benefit);
        BenefitActivity benefit = Screens.next(shared, BenefitActivity.class);
        View page = benefit.getWindow().getDecorView();
        Screens.await(() -> "￥0.0".equals(Screens.text(page, R.id.text_money_free)));
        assertEquals("￥0.0", Screens.text(page, R.id.text_money_lock));
        assertTrue(Screens.text(page, R.id.text_remind).contains("优惠券"));
        assertFalse(benefit.findViewById(R.id.edit_money).isEnabled());
        Screens.click(benefit, R.id.btn_sure);
        Screens.awaitToast("没有可优惠券金额");
    }

    @Test
    public void couponDetailListsOpenFromTheCouponScreen() {
        MainActivity main = member(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_get_profit);
        SharedBenefitActivity shared = Screens.next(main, SharedBenefitActivity.class);
        Screens.click(shared, R.id.asm_iov_gu_gou_shared_benefit);
        BenefitActivity benefit = Screens.next(shared, BenefitActivity.class);
        Screens.settle();

        Screens.click(benefit, R.id.tv_waiting_benefit);
        ShareDetailsActivity available = Screens.next(benefit, ShareDetailsActivity.class);
        assertEquals("可用劵", Screens.text(available.getWindow().getDecorView(), R.id.bt_tv_title));
        Screens.click(benefit, R.id.tv_wait_benefit);
        ShareDetailsActivity pending = Screens.next(benefit, ShareDetailsActivity.class);
        assertEquals("待用劵", Screens.text(pending.getWindow().getDecorView(), R.id.bt_tv_title));

        Screens.click(benefit, R.id.ab_tv_shared);
        SharedBenefitDetailsGuActivity details = Screens.next(benefit, SharedBenefitDetailsGuActivity.class);
        Screens.settle();
        android.support.design.widget.TabLayout tabs = find(details.getWindow().getDecorView(), android.support.design.widget.TabLayout.class);
        assertEquals(3, tabs.getTabCount());
        assertEquals("排队中", String.valueOf(tabs.getTabAt(1).getText()));
    }

    /** The first view of the type in the tree. */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    @Test
    public void theCardManagerAsksAMemberOfType1ToApplyAsMerchantFirst() {
        MainActivity main = member(Screens.newPhone());
        Screens.click(main, R.id.fhp_iv_more);
        MoreActivity more = Screens.next(main, MoreActivity.class);
        Screens.click(more, R.id.am_iov_cardman);
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("需申请为商户", String.valueOf(shadowOf(dialog).getMessage()));
        assertFalse(Screens.started(more));
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        assertTrue(Screens.started(more));
        assertEquals(UpdateUserActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notarisationShowsTheNotarySiteAndTheServersPreservationPage() throws Exception {
        MainActivity main = member(Screens.newPhone());
        Screens.click(main, R.id.fhp_iv_more);
        MoreActivity more = Screens.next(main, MoreActivity.class);
        Screens.click(more, R.id.am_iov_gubao);
        GuBaoActivity gubao = Screens.next(more, GuBaoActivity.class);
        WebView web = gubao.findViewById(R.id.web_view);
        Screens.await(() -> "http://www.yxgzc.com.cn/".equals(shadowOf(web).getLastLoadedUrl()));
        Screens.click(gubao, R.id.text_2);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals("https://app.paybill.example/index.php/app/yyapp/sujubaoquan", url);
        // what the WebView shows: the page the server serves there
        okhttp3.Request request = new okhttp3.Request.Builder().url(url.replace("https:", "http:")).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("司法数据保全"));
        }
        gubao.finish();
    }
}
