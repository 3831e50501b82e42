package com.elvatra.mobilepay.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvatra.framework.member.UserInfoEntity;
import com.elvatra.framework.x;
import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailMouthActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyOrderActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyPayMoneyActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.RefundManagersActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.SearchShopsResultActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.ListActivity;
import com.elvatra.mobilepay.fragment.HomePageFragment;
import com.elvatra.mobilepay.fragment.UserPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LedgerJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * A new member, logged in. The shared register helper gives the SMS code's answer half a second;
     * on a loaded host the first registration of a run can miss it, so it is tried once more.
     */
    private static MainActivity member() {
        try {
            return Screens.member(Screens.newPhone());
        } catch (AssertionError e) {
            return Screens.member(Screens.newPhone());
        }
    }

    /** The bank's card top-up page (an outside party) credits the member's balance. */
    private static void topUp(String money) throws Exception {
        Backend.topUp(money);
    }

    /** The text view under the root that shows exactly this text, or null. */
    private static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void awaitShown(Activity activity, String text) {
        Screens.await(() -> find(activity.getWindow().getDecorView(), text) != null);
    }

    @Test
    public void theLedgerShowsTopUpsByMonthAndMoreOpensTheMonth() throws Exception {
        MainActivity main = member();
        topUp("50");
        topUp("20.5");
        View home = Screens.page(main, HomePageFragment.class);
        assertTrue(home.findViewById(R.id.fhp_tv_my_sure_details).performClick());
        MyDetailActivity detail = Screens.next(main, MyDetailActivity.class);
        awaitShown(detail, "+20.50");
        awaitShown(detail, "充值");
        assertTrue(find(detail.getWindow().getDecorView(), "+50.00") != null);
        // "more" on the month opens that month's lines
        View more = detail.findViewById(R.id.text_more);
        assertTrue(more.performClick());
        MyDetailMouthActivity month = Screens.next(detail, MyDetailMouthActivity.class);
        awaitShown(month, "+50.00");
        awaitShown(month, "+20.50");
    }

    @Test
    public void balanceRecordsListTheMovementsAndTheSpendingListStaysEmpty() throws Exception {
        MainActivity main = member();
        topUp("30");
        View me = Screens.page(main, UserPageFragment.class);
        assertTrue(me.findViewById(R.id.layout_already).performClick());
        ListActivity already = Screens.next(main, ListActivity.class);
        awaitShown(already, "￥+30.00");
        assertTrue(me.findViewById(R.id.layout_wait).performClick());
        ListActivity wait = Screens.next(main, ListActivity.class);
        Screens.settle();
        assertFalse(find(wait.getWindow().getDecorView(), "￥+30.00") != null);
    }

    /** Opens gu-buy (谷购) from Home's button. */
    private static SearchShopsResultActivity guBuy(MainActivity main) {
        View home = Screens.page(main, HomePageFragment.class);
        assertTrue(home.findViewById(R.id.fhp_tv_get_gu).performClick());
        return Screens.next(main, SearchShopsResultActivity.class);
    }

    @Test
    public void findingAMerchantNeedsWordsAndAPhoneOfAMemberWithAShop() {
        SearchShopsResultActivity search = guBuy(member());
        Screens.click(search, R.id.btn_search);
        Screens.awaitToast("请输入搜索内容");
        search.<android.widget.Spinner>findViewById(R.id.spinner).setSelection(1);
        Screens.type(search, R.id.edit_search, Screens.newPhone());
        Screens.click(search, R.id.btn_search);
        Screens.settle();
        // no shop answers that phone: the result stays hidden
        assertTrue(search.findViewById(R.id.view_result).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aNoGoodsPaymentShowsWhatTheShopGetsAndNeedsAnAmount() {
        SearchShopsResultActivity search = guBuy(member());
        Screens.type(search, R.id.edit_money, "100");
        Screens.await(() -> "99.40".equals(Screens.text(search.findViewById(android.R.id.content), R.id.text_money)));
        Screens.type(search, R.id.edit_money, "");
        Screens.click(search, R.id.btn_sure_pay);
        Screens.awaitToast("请输入价格");
    }

    @Test
    public void billsOrdersAndRefundsOpenFromGuBuyAndStartEmpty() {
        MainActivity main = member();
        SearchShopsResultActivity search = guBuy(main);
        Screens.click(search, R.id.btn_pay);
        MyPayMoneyActivity bills = Screens.next(search, MyPayMoneyActivity.class);
        awaitShown(bills, "￥0.00");
        Screens.click(search, R.id.btn_order);
        MyOrderActivity orders = Screens.next(search, MyOrderActivity.class);
        Screens.settle();
        assertTrue(find(orders.getWindow().getDecorView(), "未支付金额") == null);
        Screens.click(orders, R.id.btn_refund_manager);
        Screens.next(orders, RefundManagersActivity.class);
    }
}
