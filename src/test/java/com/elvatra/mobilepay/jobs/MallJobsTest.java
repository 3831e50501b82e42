/*
 * End-to-end Robolectric tests drive the app's mall flows against a backend started once for the
 * whole class: the Gu City tab, category and search screens, goods details, both cart screens,
 * shared pay-for-me codes, order payment, and the certification fee screens. Every test starts
 * from a newly registered member (Screens.member(Screens.newPhone())), so carts, balances and
 * orders do not carry over between tests. Most flows follow the same chain: the category screen
 * adds goods, the Cart tab checks them out into GouPayActivity, and that screen hands payment to
 * PayActivity. The helpers at the bottom open each screen in that chain, and order and payWith are
 * package-visible for use elsewhere.
 */
package com.elvatra.mobilepay.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import android.support.design.widget.TabLayout;

import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.input.WebActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.ClassificationActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.GoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.GouPayActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.HotActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.RecommendActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.SearchShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.ShoppingCartActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode2Activity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyOrderActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.SearchShopsResultActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateShardActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.user.ApplyUnlimitedPayActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.fragment.GuCityPageFragment;
import com.elvatra.mobilepay.fragment.HomePageFragment;
import com.elvatra.mobilepay.fragment.ShoppingCartFragment;
import com.elvatra.mobilepay.entity.gucity.goodscar.OrderEntity;
import com.elvatra.mobilepay.fragment.UserPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Gu City mall, search, goods details, the cart, shared pay, order pay and fee pay.
 * The mall's goods are the platform shop's (谷城自营店): 大米 39.90 and 小米 25.00 (食品), 毛巾 12.50
 * (日用), 耳机 99.00 (数码); hot: 大米, 毛巾, 耳机; recommended: 大米, 小米.
 */
@RunWith(RobolectricTestRunner.class)
public class MallJobsTest {

    /**
     * Rows are found by exact visible text through Screens.view, so these titles must match the
     * backend's goods titles character for character.
     */
    private static final String RICE = "谷城大米5kg";
    private static final String MILLET = "有机小米2kg";
    private static final String TOWEL = "竹纤维毛巾";

    /**
     * Runs once before any test; every test below relies on the mall goods, news and prices this
     * backend serves.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void theGuCityTabShowsNewsRecommendedAndHotGoods() {
        // A fresh member, so the cart starts empty and the balance is 0.00.
        MainActivity main = Screens.member(Screens.newPhone());
        // Index 2 of the bottom bar's item container is the Gu City tab; the classification and
        // recommended helpers use the same index before looking up GuCityPageFragment.
        tab(main, 2);
        View city = Screens.page(main, GuCityPageFragment.class);
        // The banner text arrives asynchronously, so the test waits for it before reading any
        // list.
        Screens.await(() -> "谷城新品上架：东北新米".equals(Screens.text(city, R.id.tv_banner1)));
        ListView recommended = (ListView) city.findViewById(R.id.my_list);
        // Two recommended goods are expected: the rice and the millet.
        Screens.await(() -> recommended.getAdapter().getCount() == 2);

        click(city.findViewById(R.id.tv_banner1));
        WebActivity news = Screens.next(main, WebActivity.class);
        // The news screen receives the article through the "data" extra rather than loading it by
        // itself.
        assertTrue(news.getIntent().getStringExtra("data").contains("东北新米上架"));

        click(city.findViewById(R.id.text_hot_more));
        HotActivity hot = Screens.next(main, HotActivity.class);
        // The hot list loads asynchronously, so the test waits on the earphones first and then
        // checks the other hot goods; the millet is recommended but not hot, so it must be
        // missing.
        Screens.await(() -> Screens.view(hot, "蓝牙耳机") != null);
        assertNotNull(Screens.view(hot, RICE));
        assertNotNull(Screens.view(hot, TOWEL));
        assertNull(Screens.view(hot, MILLET));

        // The Gu City page's views stay reachable after a screen is opened over it, so the next
        // link is clicked on the same page view.
        click(city.findViewById(R.id.text_comment_more));
        RecommendActivity more = Screens.next(main, RecommendActivity.class);
        // its cells show the goods' pictures; the first opens the rice
        android.support.v7.widget.RecyclerView cells = Screens.first(more.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // The adapter count alone is not enough: getChildAt(0) needs a laid-out child, so the test
        // also waits for one.
        Screens.await(() -> cells.getAdapter().getItemCount() == 2 && cells.getChildCount() > 0);
        click(cells.getChildAt(0));
        // The recommend screen starts the goods screen, so the next activity is taken from 'more'
        // and not from main.
        GoodsActivity rice = Screens.next(more, GoodsActivity.class);
        assertEquals(RICE, Screens.text(rice.getWindow().getDecorView(), R.id.text_title));
    }

    @Test
    public void aCategoryListsItsGoodsWhichGoIntoTheCartAndItsBadge() {
        MainActivity main = Screens.member(Screens.newPhone());
        ClassificationActivity classes = classification(main);
        // The category screen opens on the food category, so the rice and millet show and the
        // towel does not.
        Screens.await(() -> Screens.view(classes, RICE) != null);
        assertNotNull(Screens.view(classes, MILLET));
        assertNull(Screens.view(classes, TOWEL));

        ListView left = (ListView) classes.findViewById(R.id.left_listView);
        assertEquals("食品饮料", Screens.text(left.getChildAt(0), R.id.text_name));
        // Position 1 of the left list is the household category; performItemClick runs the list's
        // item listener without a touch event.
        left.performItemClick(left.getChildAt(1), 1, 1);
        // The test waits for both the towel to appear and the rice to disappear, so the old food
        // list is not mistaken for the new one.
        Screens.await(() -> Screens.view(classes, TOWEL) != null && Screens.view(classes, RICE) == null);
        assertEquals("家居日用", Screens.text(left.getChildAt(1), R.id.text_name));
        // The same towel is added twice, and the badge is expected to read 2 afterwards.
        buy(classes, TOWEL);
        buy(classes, TOWEL);

        // Returning to the main screen triggers its resume, which refreshes the badge.
        back(main);
        // the bottom bar's badge (the Gu City page has a text_number of its own)
        ViewGroup screen = (ViewGroup) main.findViewById(R.id.bottom_navigation_bar).getParent();
        // The badge is the last child of the bottom bar's parent; the id check on the next line
        // makes sure the Gu City page's own text_number was not picked by mistake.
        TextView badge = (TextView) screen.getChildAt(screen.getChildCount() - 1);
        assertEquals(R.id.text_number, badge.getId());
        Screens.await(() -> badge.getVisibility() == View.VISIBLE && "2".equals(badge.getText().toString()));
    }

    @Test
    public void searchFindsGoodsAndTheShopByItsPhoneWhichIsCollected() {
        MainActivity main = Screens.member(Screens.newPhone());
        tab(main, 2);
        click(Screens.page(main, GuCityPageFragment.class).findViewById(R.id.text_search));
        SearchShopsActivity search = Screens.next(main, SearchShopsActivity.class);

        // An empty search must be refused with a toast before any request is made.
        Screens.click(search, R.id.btn_search);
        Screens.awaitToast("请输入搜索内容");
        // "小米" matches the millet's title but not the rice's, so only the millet should be listed.
        Screens.type(search, R.id.edit_search, "小米");
        Screens.click(search, R.id.btn_search);
        Screens.await(() -> Screens.view(search, MILLET) != null);
        assertNull(Screens.view(search, RICE));

        ((android.widget.Spinner) search.findViewById(R.id.spinner)).setSelection(1);
        // Settling lets the spinner's selection listener run before the new query is typed.
        Screens.settle();
        Screens.type(search, R.id.edit_search, "4000000000");
        Screens.click(search, R.id.btn_search);
        // A shop result lists the shop together with its goods, so the rice appears under the shop
        // row.
        Screens.await(() -> Screens.view(search, "谷城自营店") != null && Screens.view(search, RICE) != null);
        // Screens.row climbs from the matched text view to its list row, so the collect button of
        // that particular shop is clicked.
        click(Screens.row(Screens.view(search, "谷城自营店")).findViewById(R.id.text_collect));
        Screens.awaitToast("收藏成功");

        // the collected shop is offered when searching again
        click(Screens.page(main, GuCityPageFragment.class).findViewById(R.id.text_search));
        SearchShopsActivity again = Screens.next(main, SearchShopsActivity.class);
        ((android.widget.Spinner) again.findViewById(R.id.spinner)).setSelection(1);
        Screens.settle();
        android.widget.ListAdapter offered = ((android.widget.AutoCompleteTextView) again.findViewById(R.id.edit_search)).getAdapter();
        // After switching to shop search, the field's autocomplete adapter is expected to offer
        // the collected shop's phone as its first item.
        assertEquals("4000000000", offered.getItem(0));
    }

    @Test
    public void goodsDetailsAddToCartAndBuyNowOpensTheCart() {
        MainActivity main = Screens.member(Screens.newPhone());
        // Recommended index 0 is the rice, as the first test also shows.
        GoodsActivity goods = recommended(main, 0);
        assertEquals(RICE, Screens.text(goods.getWindow().getDecorView(), R.id.text_title));
        // The detail text loads after the screen opens, so the buttons are used only once it is
        // present.
        Screens.await(() -> Screens.text(goods.getWindow().getDecorView(), R.id.text_content).contains("东北新米"));
        // btn_buy adds the goods to the cart, shows a toast and closes the goods screen.
        Screens.click(goods, R.id.btn_buy);
        Screens.awaitToast("已加入购物车");
        Screens.await(goods::isFinishing);

        GoodsActivity again = recommended(main, 0);
        Screens.await(() -> Screens.text(again.getWindow().getDecorView(), R.id.text_content).contains("东北新米"));
        // btn_buy2 is buy-now: it also adds the goods, then finishes with a result meant for the
        // main screen.
        Screens.click(again, R.id.btn_buy2);
        Screens.await(again::isFinishing);
        // The finished screen's result code and intent are passed to main by hand, so main's
        // result handling runs as it would on a device.
        shadowOf(main).receiveResult(again.getIntent(), shadowOf(again).getResultCode(), shadowOf(again).getResultIntent());
        back(main);
        // Buy-now must switch the main pager to page 1, the cart, without starting any further
        // screen.
        Screens.await(() -> shadowOf(main).getNextStartedActivity() == null
                && ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem() == 1);
        View cart = Screens.page(main, ShoppingCartFragment.class);
        Screens.await(() -> Screens.view(cart, RICE) != null);
        // The quantity is 2: one unit came from btn_buy and one from btn_buy2.
        assertEquals("2", Screens.text(Screens.row(Screens.view(cart, RICE)), R.id.text_number));
    }

    @Test
    public void theCartChangesQuantitiesDeletesAndChecksOutIntoAnOrder() {
        MainActivity main = Screens.member(Screens.newPhone());
        ClassificationActivity classes = classification(main);
        Screens.await(() -> Screens.view(classes, RICE) != null);
        buy(classes, RICE);
        buy(classes, MILLET);
        View cart = cart(main);
        Screens.await(() -> Screens.view(cart, RICE) != null && Screens.view(cart, MILLET) != null);

        // Checking out with no line selected is refused with a toast.
        Screens.click(main, R.id.asc_tv_go_settlement);
        Screens.awaitToast("未选择商品");

        // text_add raises the rice line from 1 to 2.
        click(Screens.row(Screens.view(cart, RICE)).findViewById(R.id.text_add));
        Screens.await(() -> "2".equals(Screens.text(Screens.row(Screens.view(cart, RICE)), R.id.text_number)));
        // select all counts every line, then nothing is chosen again
        click(cart.findViewById(R.id.check_box));
        // With every line selected, the total is 2 × 39.90 + 25.00 = 104.80, shown as "￥104.8".
        Screens.await(() -> "￥104.8".equals(Screens.text(cart, R.id.text_price)));
        click(cart.findViewById(R.id.check_box));
        // After clearing all selections, selecting only the rice gives 2 × 39.90 = 79.80, shown as
        // "￥79.8".
        click(Screens.row(Screens.view(cart, RICE)).findViewById(R.id.check_box));
        Screens.await(() -> "￥79.8".equals(Screens.text(cart, R.id.text_price)));
        click(Screens.row(Screens.view(cart, MILLET)).findViewById(R.id.check_box));
        // Selecting the millet as well brings the total back to 104.8, and once every line is
        // selected the select-all box checks itself.
        Screens.await(() -> "￥104.8".equals(Screens.text(cart, R.id.text_price)));
        assertTrue(((android.widget.CheckBox) cart.findViewById(R.id.check_box)).isChecked());

        click(Screens.row(Screens.view(cart, RICE)).findViewById(R.id.check_box));
        // With only the millet selected, the total is 25.00, shown as "￥25.0".
        Screens.await(() -> "￥25.0".equals(Screens.text(cart, R.id.text_price)));
        // Delete removes the selected lines only, so the millet goes and the rice stays.
        click(cart.findViewById(R.id.text_delete));
        Screens.await(() -> Screens.view(cart, MILLET) == null && Screens.view(cart, RICE) != null);

        click(Screens.row(Screens.view(cart, RICE)).findViewById(R.id.check_box));
        click(cart.findViewById(R.id.asc_tv_go_settlement));
        Screens.await(() -> Screens.started(main));
        GouPayActivity pay = Screens.next(main, GouPayActivity.class);
        // The pay screen shows the 79.80 total without the currency sign.
        assertEquals("79.8", Screens.text(pay.getWindow().getDecorView(), R.id.text_price));
        // On resume the cart reloads, and the rice that was checked out is no longer in it.
        back(main);
        Screens.await(() -> Screens.view(cart, RICE) == null);
    }

    @Test
    public void theCartPageFromGuCityChecksOutAndSavesAPayForMeCode() {
        MainActivity main = Screens.member(Screens.newPhone());
        ClassificationActivity classes = classification(main);
        Screens.await(() -> Screens.view(classes, RICE) != null);
        buy(classes, RICE);
        buy(classes, MILLET);
        // The cart icon on the Gu City page opens ShoppingCartActivity, a separate screen from the
        // Cart tab's fragment.
        click(Screens.page(main, GuCityPageFragment.class).findViewById(R.id.image_buy_bus));
        ShoppingCartActivity cart = Screens.next(main, ShoppingCartActivity.class);
        Screens.await(() -> Screens.view(cart, RICE) != null && Screens.view(cart, MILLET) != null);

        // the rice goes to someone else's pay-for-me code, saved to the gallery
        click(Screens.row(Screens.view(cart, RICE)).findViewById(R.id.check_box));
        // Only the rice is selected, at quantity 1, so the total is 39.9.
        Screens.await(() -> "￥39.9".equals(Screens.text(cart.getWindow().getDecorView(), R.id.text_price)));
        // asc_tv_keep saves the pay-for-me code for the selected rice, and the toast confirms the
        // save.
        Screens.click(cart, R.id.asc_tv_keep);
        Screens.awaitToast("保存成功");

        // the page keeps showing the rice (now in the shared order) until it is opened again
        click(Screens.row(Screens.view(cart, RICE)).findViewById(R.id.check_box));
        click(Screens.row(Screens.view(cart, MILLET)).findViewById(R.id.check_box));
        Screens.click(cart, R.id.asc_tv_go_settlement);
        Screens.await(() -> Screens.started(cart));
        GouPayActivity pay = Screens.next(cart, GouPayActivity.class);
        // The pay screen total is the millet's 25.00, shown as "25.0".
        assertEquals("25.0", Screens.text(pay.getWindow().getDecorView(), R.id.text_price));
    }

    @Test
    public void someoneElsePaysTheCartThroughASharedQrCode() {
        MainActivity main = Screens.member(Screens.newPhone());
        ClassificationActivity classes = classification(main);
        Screens.await(() -> Screens.view(classes, RICE) != null);
        buy(classes, RICE);
        View cart = cart(main);
        Screens.await(() -> Screens.view(cart, RICE) != null);

        // asc_tv_keep with nothing selected only reveals the pay-mode panel; choosing a mode is
        // what checks the selection.
        click(cart.findViewById(R.id.asc_tv_keep));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.view_pay_mode).getVisibility());
        click(cart.findViewById(R.id.text_wx));
        // Choosing a mode with no line selected is refused with the same toast as checkout.
        Screens.awaitToast("未选择商品");
        // Select-all is set first, then the panel is reopened and the mode is chosen, which starts
        // the code screen.
        click(cart.findViewById(R.id.check_box));
        click(cart.findViewById(R.id.asc_tv_keep));
        click(cart.findViewById(R.id.text_wx));
        Screens.await(() -> Screens.started(main));
        AcceptCode2Activity code = Screens.next(main, AcceptCode2Activity.class);
        // The code screen receives a URL for the shared order, which carries share_type=1.
        assertTrue(code.getIntent().getStringExtra("url").contains("share_type=1"));
        // the cart's total goes along: the price row shows
        assertEquals(View.VISIBLE, code.findViewById(R.id.view_price).getVisibility());
        assertNotNull(((android.widget.ImageView) code.findViewById(R.id.img_icon)).getDrawable());
    }

    @Test
    public void anOrderIsPaidFromTheBalanceWithThePayPassword() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        // A pay password is needed, because payWith types it into the pad.
        Screens.setPayPassword(main, "123456");
        // the bank's top-up page credits 100.00
        Backend.topUp("100");

        GouPayActivity gou = order(main, RICE, MILLET);
        Screens.type(gou, R.id.edit_name, "张三");
        Screens.type(gou, R.id.edit_phone, "13800000000");
        Screens.type(gou, R.id.edit_address, "谷城路2号");
        ((android.widget.CheckBox) gou.findViewById(R.id.check_box)).setChecked(true);
        PayActivity pay = payWith(gou, "123456");
        Screens.awaitToast("支付成功");
        // A successful payment finishes the pay screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());

        back(main);
        View me = Screens.page(main, UserPageFragment.class);
        // The balance is now 100.00 − 64.90 = 35.10.
        Screens.await(() -> "￥35.10".equals(Screens.text(me, R.id.balance)));
        // the order is under 待收货 (paid) in 我的订单
        MyOrderActivity orders = orders(main);
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(2).select();
        Screens.await(() -> Screens.view(orders, "￥64.9") != null);
        assertEquals(View.VISIBLE, Screens.row(Screens.view(orders, "￥64.9")).findViewById(R.id.btn_refund).getVisibility());
    }

    @Test
    public void anOrderIsNotPaidWithoutAPayPasswordWithAWrongOneFromTooLowABalanceOrByCardUncertified() {
        MainActivity main = Screens.member(Screens.newPhone());
        GouPayActivity gou = order(main, TOWEL);
        // With the signed-for box unchecked, the pay button only shows a toast.
        Screens.click(gou, R.id.btn_pay);
        Screens.awaitToast("请选择\"货已签收（或商家包邮）\"");
        ((android.widget.CheckBox) gou.findViewById(R.id.check_box)).setChecked(true);
        Screens.click(gou, R.id.btn_pay);
        // The pay screen opens, but with no pay password set it shows a dialog instead of the pad.
        Screens.next(gou, PayActivity.class);
        Screens.settle();
        // The dialog text is read from the platform message view by the message helper.
        assertEquals("您未设置支付密码", message(ShadowDialog.getLatestDialog()));

        // bank card (融) needs a certified member
        Screens.click(gou, R.id.text_rong);
        Screens.click(gou, R.id.btn_pay);
        Screens.settle();
        assertEquals("需申请为商户", message(ShadowDialog.getLatestDialog()));

        // a wrong pay password, then a balance of 0.00 for 12.50: the order stays to be paid
        Screens.setPayPassword(main, "123456");
        // text_xiaofei switches back to paying from the balance.
        Screens.click(gou, R.id.text_xiaofei);
        payWith(gou, "654321");
        Screens.awaitToast("支付密码错误");
        // The password is correct this time, but the balance of 0.00 is below the towel's 12.50.
        PayActivity low = payWith(gou, "123456");
        Screens.awaitToast("余额不足");
        // The refused payment finishes the pay screen with RESULT_CANCELED, and the order screen
        // stays open so the order can still be paid.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(low).getResultCode());
        assertFalse(gou.isFinishing());
    }

    @Test
    public void aCardPaymentOpensTheOrdersCardPageAndTheOrderWaitsForTheBank() throws Exception {
        // The phone is kept so the test can log in again after certification.
        String phone = Screens.newPhone();
        certify(Screens.member(phone));
        // Logging in again gives a main screen whose session comes from after certification.
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        GouPayActivity gou = order(main, TOWEL);
        ((android.widget.CheckBox) gou.findViewById(R.id.check_box)).setChecked(true);
        // Card payment, which a certified member may use.
        Screens.click(gou, R.id.text_rong);
        Screens.click(gou, R.id.btn_pay);
        PayActivity pay = Screens.next(gou, PayActivity.class);
        Screens.await(() -> Screens.started(pay));
        WebActivity page = Screens.next(pay, WebActivity.class);
        // The URL last loaded into the web screen's WebView is the card page it opened.
        String url = shadowOf(Screens.first(page.getWindow().getDecorView(), android.webkit.WebView.class)).getLastLoadedUrl();
        // The order's group serial comes from the "data" extra that GouPayActivity was started
        // with.
        String sn = ((OrderEntity) gou.getIntent().getSerializableExtra("data")).getOrder_group_sn();
        // The URL is passed as the assertion message, so a failure shows what was actually loaded.
        assertTrue(url, url.endsWith("orderpage?order_group_sn=" + sn));
        // the WebView's engine fetches the bank's page: the order's amount, not yet paid
        okhttp3.Request get = new okhttp3.Request.Builder().url(url).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(get).execute()) {
            String html = response.body().string();
            // The card page shows the 12.50 amount and that the order is still pending payment.
            assertTrue(html, html.contains("￥12.50") && html.contains("待支付"));
        }
        MyOrderActivity orders = orders(main);
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        Screens.await(() -> Screens.view(orders, "￥12.5") != null);
    }

    @Test
    public void aFeeByWeChatOrAlipayStaysUnpaidAndTheBalanceNeedsAPayPassword() throws Exception {
        String phone = Screens.newPhone();
        // the real-name check goes on to the upgrade fee screen (pay/PayActivity type 2)
        UpdateShardActivity shard = certify(Screens.member(phone));
        // An area and a service option must be chosen before the confirm button goes on to
        // payment.
        UpgradeJobsTest.pickArea(shard, R.id.text_area);
        shard.<android.widget.RadioButton>findViewById(R.id.radio_service).setChecked(true);
        // WeChat's stand-in is not installed
        shard.<android.widget.RadioButton>findViewById(R.id.radio_wx).setChecked(true);
        Screens.click(shard, R.id.btn_sure);
        Screens.await(() -> Screens.started(shard));
        PayActivity weChat = Screens.next(shard, PayActivity.class);
        Screens.awaitToast("调取微信支付失败");
        assertFalse(weChat.isFinishing());
        // Alipay's stand-in answers that the member cancelled
        shard.<android.widget.RadioButton>findViewById(R.id.radio_ali).setChecked(true);
        Screens.click(shard, R.id.btn_sure);
        Screens.await(() -> Screens.started(shard));
        PayActivity ali = Screens.next(shard, PayActivity.class);
        Screens.await(ali::isFinishing);
        assertEquals("支付失败", Screens.toast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(ali).getResultCode());

        // now certified, Me's 升级 opens the 无限付 fee (reusable/PayActivity), paid from the balance only
        MainActivity main = Screens.login(phone, Screens.PASSWORD);
        Screens.click(main, R.id.fup_tv_update);
        ApplyUnlimitedPayActivity fee = Screens.next(main, ApplyUnlimitedPayActivity.class);
        // The fee amount loads asynchronously; 99.00 is expected.
        Screens.await(() -> "99.00".equals(Screens.text(fee.getWindow().getDecorView(), R.id.money)));
        // This fee can only be paid from the balance, so without a pay password the dialog appears
        // straight away.
        Screens.click(fee, R.id.sure);
        assertEquals("您未设置支付密码", message(ShadowDialog.getLatestDialog()));
    }

    // ------------------------------------------------------------------ helpers

    /** Real-name verification from Me's 升级; returns the upgrade fee screen it goes on to. */
    private static UpdateShardActivity certify(MainActivity main) throws Exception {
        // Verification uses the camera and storage, so these permissions are granted before it
        // starts.
        ShopJobsTest.grant(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.click(main, R.id.fup_tv_update);
        // UpgradeJobsTest.verify carries out the verification steps and returns the screen that
        // follows.
        return UpgradeJobsTest.verify(main);
    }

    /** 我的订单 through Home's 谷购 page. */
    private static MyOrderActivity orders(MainActivity main) {
        // The order list is reached through Home's 谷购 entry, whose screen has the order button.
        click(Screens.page(main, HomePageFragment.class).findViewById(R.id.fhp_tv_get_gu));
        SearchShopsResultActivity guBuy = Screens.next(main, SearchShopsResultActivity.class);
        Screens.click(guBuy, R.id.btn_order);
        return Screens.next(guBuy, MyOrderActivity.class);
    }

    /** Clicks the bottom bar's tab. */
    private static void tab(MainActivity main, int index) {
        // Tabs are the children of the bar's item container, in the order they are shown.
        LinearLayout tabs = (LinearLayout) main.findViewById(R.id.bottom_navigation_bar_item_container);
        click(tabs.getChildAt(index));
    }

    /**
     * performClick returns false when no click listener handled the click, which fails the test; a
     * CheckBox is let through even when it returns false.
     */
    private static void click(View v) {
        assertTrue(v.performClick() || v instanceof android.widget.CheckBox);
        // Idling the main looper runs any work the click posted, so the next statement sees its
        // effects.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Comes back to the main screen from the screens opened over it (it pauses and resumes). */
    private static void back(MainActivity main) {
        // Pause and resume are driven through reflection, so main's resume-time refresh runs as if
        // the screens opened over it had closed.
        ReflectionHelpers.callInstanceMethod(main, "performPause");
        ReflectionHelpers.callInstanceMethod(main, "performResume",
                ReflectionHelpers.ClassParameter.from(boolean.class, false),
                ReflectionHelpers.ClassParameter.from(String.class, "back"));
        // Settling lets the loads started on resume finish before the caller reads the views.
        Screens.settle();
    }

    private static ClassificationActivity classification(MainActivity main) {
        // The Gu City tab must be active before its page and its class button can be found.
        tab(main, 2);
        click(Screens.page(main, GuCityPageFragment.class).findViewById(R.id.image_class));
        return Screens.next(main, ClassificationActivity.class);
    }

    /** Opens the Gu City tab's recommended goods at the index. */
    private static GoodsActivity recommended(MainActivity main, int index) {
        tab(main, 2);
        View city = Screens.page(main, GuCityPageFragment.class);
        ListView list = (ListView) city.findViewById(R.id.my_list);
        // The test waits until the adapter holds the requested position, because the list loads
        // asynchronously.
        Screens.await(() -> list.getAdapter().getCount() > index);
        // The row view is made fresh by the adapter rather than taken from the laid-out list, so
        // the list need not be laid out. The click assertion passes only when that returned row
        // carries a click handler.
        click(list.getAdapter().getView(index, null, list));
        Screens.await(() -> Screens.started(main));
        return Screens.next(main, GoodsActivity.class);
    }

    /** The category screen's buy button of the goods row; waits for its toast. */
    private static void buy(ClassificationActivity classes, String title) {
        // The toast count is recorded first, so a new toast is detected even when its text matches
        // an earlier one.
        int toasts = ShadowToast.shownToastCount();
        click(Screens.row(Screens.view(classes, title)).findViewById(R.id.btn_buy));
        Screens.await(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("已加入购物车", Screens.toast());
    }

    /** The Cart tab, refreshed as on coming back to the main screen. */
    private static View cart(MainActivity main) {
        // back triggers the cart's reload on resume before the Cart tab (index 1) is shown.
        back(main);
        tab(main, 1);
        return Screens.page(main, ShoppingCartFragment.class);
    }

    /** Puts the goods (food category, or the first with the towel) in the cart and checks them out. */
    static GouPayActivity order(MainActivity main, String... titles) {
        ClassificationActivity classes = classification(main);
        // The category screen starts on food, so the rice shows once the goods have loaded.
        Screens.await(() -> Screens.view(classes, RICE) != null);
        for (String title : titles) {
            // The towel is in the household category, so the list is switched first. After the
            // switch, food titles that come later are no longer listed, which is why the towel may
            // only come first.
            if (title.equals(TOWEL)) {
                ListView left = (ListView) classes.findViewById(R.id.left_listView);
                left.performItemClick(left.getChildAt(1), 1, 1);
                Screens.await(() -> Screens.view(classes, TOWEL) != null);
            }
            buy(classes, title);
        }
        View cart = cart(main);
        // The test waits for the first title, as a sign that the reloaded cart holds the goods
        // just added.
        Screens.await(() -> Screens.view(cart, titles[0]) != null);
        // Select-all marks every cart line, so everything that was bought goes into one order.
        click(cart.findViewById(R.id.check_box));
        click(cart.findViewById(R.id.asc_tv_go_settlement));
        Screens.await(() -> Screens.started(main));
        return Screens.next(main, GouPayActivity.class);
    }

    /** Pays from GouPayActivity by balance: PayActivity's password pad gets the six digits. */
    static PayActivity payWith(GouPayActivity gou, String password) {
        // The pay button on GouPayActivity opens PayActivity, whose password pad is the newest
        // dialog.
        Screens.click(gou, R.id.btn_pay);
        PayActivity pay = Screens.next(gou, PayActivity.class);
        Dialog pad = ShadowDialog.getLatestDialog();
        EditText input = Screens.first(pad.getWindow().getDecorView(), EditText.class);
        // Nothing is clicked after typing, so the pad is expected to act once it holds the digits.
        input.setText(password);
        // The pay screen finishes on both success and refusal; callers tell the two apart by the
        // toast and the result code.
        Screens.await(pay::isFinishing);
        return pay;
    }

    private static String message(Dialog dialog) {
        // android.R.id.message is the message view used by the platform's alert dialogs.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
