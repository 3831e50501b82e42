/*
 * Exercises the money records and gu-buy flows through Robolectric against a backend started once
 * per class: the ledger and balance lists, shop search, payments to a shop, account-book goods,
 * orders and refunds. shop() builds one merchant shop with a priced good and an account-book good.
 * Both are listed on Gu City through the app and approved by a backend call, and the merchant's
 * phone is cached in shopPhone so later tests reuse the shop. Buyers are fresh members. findShop
 * and noGoodsOrder create an unpaid payment order, paidOrder pays it from the order list, and
 * orderTab waits for a given order number under a chosen order tab.
 */
package com.elvatra.mobilepay.jobs;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.gucity.GoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.GouPayActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.ShoppingCartActivity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.AcceptCode2Activity;
import com.elvatra.mobilepay.activity.modilepay.home.accept.RefundManagerActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.home.detail.MyDetailMouthActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.AlreadyAccountActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.ApplyRefundActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyOrderActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.MyPayMoneyActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.RefundManagersActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.SearchShopsResultActivity;
import com.elvatra.mobilepay.activity.modilepay.home.gubuy.UpgradeActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.ListActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.AddBookItemActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.BookActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.BookItemTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.pay.PayActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.ApplyAddGCActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.ChoiceGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.AccountIconActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.CertificateActivity;
import com.elvatra.mobilepay.fragment.HomePageFragment;
import com.elvatra.mobilepay.fragment.MyShopsPageFragment;
import com.elvatra.mobilepay.fragment.UserPageFragment;
import com.elvatra.mobilepay.fragment.home.accept.RefundWaitFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.AccountShopsFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.CommonShopsFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderAllFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderRefundFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderSuccessFragment;
import com.elvatra.mobilepay.fragment.home.gubuy.OrderWaitPayFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LedgerJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class, so the shop cached in shopPhone stays in this backend for every
        // test.
        Backend.start();
    }

    /**
     * Waits until some view in the activity shows this text.
     */
    private static void awaitShown(Activity activity, String text) {
        Screens.await(() -> Screens.view(activity, text) != null);
    }

    @Test
    public void theLedgerShowsTopUpsByMonthAndMoreOpensTheMonth() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        Backend.topUp("50");
        Backend.topUp("20.5");
        View home = Screens.page(main, HomePageFragment.class);
        assertTrue(home.findViewById(R.id.fhp_tv_my_sure_details).performClick());
        MyDetailActivity detail = Screens.next(main, MyDetailActivity.class);
        // Amounts show signed and with two decimals, so a 20.5 top-up appears as +20.50.
        awaitShown(detail, "+20.50");
        awaitShown(detail, "充值");
        // Once a row from the load is shown, the 50.00 row is checked without waiting.
        assertTrue(Screens.view(detail, "+50.00") != null);
        // "more" on the month opens that month's lines
        View more = detail.findViewById(R.id.text_more);
        assertTrue(more.performClick());
        MyDetailMouthActivity month = Screens.next(detail, MyDetailMouthActivity.class);
        awaitShown(month, "+50.00");
        awaitShown(month, "+20.50");
    }

    @Test
    public void balanceRecordsListTheMovementsAndTheSpendingListStaysEmpty() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        Backend.topUp("30");
        View me = Screens.page(main, UserPageFragment.class);
        assertTrue(me.findViewById(R.id.layout_already).performClick());
        ListActivity already = Screens.next(main, ListActivity.class);
        // This list holds the member's balance movements, so the 30.00 top-up appears as ￥+30.00.
        awaitShown(already, "￥+30.00");
        assertTrue(me.findViewById(R.id.layout_wait).performClick());
        ListActivity wait = Screens.next(main, ListActivity.class);
        // Nothing is awaited here; after settling, the top-up must be absent from this second
        // list.
        Screens.settle();
        assertFalse(Screens.view(wait, "￥+30.00") != null);
    }

    /** Opens gu-buy (谷购) from Home's button. */
    private static SearchShopsResultActivity guBuy(MainActivity main) {
        View home = Screens.page(main, HomePageFragment.class);
        assertTrue(home.findViewById(R.id.fhp_tv_get_gu).performClick());
        return Screens.next(main, SearchShopsResultActivity.class);
    }

    @Test
    public void findingAMerchantNeedsWordsAndAPhoneOfAMemberWithAShop() {
        SearchShopsResultActivity search = guBuy(Screens.member(Screens.newPhone()));
        Screens.click(search, R.id.btn_search);
        Screens.awaitToast("请输入搜索内容");
        // Index 1 of the spinner is the search by shop, the same kind findShop uses.
        search.<Spinner>findViewById(R.id.spinner).setSelection(1);
        Screens.settle();
        // A fresh number belongs to no member, and so to no shop.
        Screens.type(search, R.id.edit_search, Screens.newPhone());
        Screens.click(search, R.id.btn_search);
        Screens.settle();
        // no shop answers that phone: the result stays hidden
        assertTrue(search.findViewById(R.id.view_result).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aNoGoodsPaymentShowsWhatTheShopGetsAndNeedsAnAmount() {
        SearchShopsResultActivity search = guBuy(Screens.member(Screens.newPhone()));
        Screens.type(search, R.id.edit_money, "100");
        // For 100 the shop gets 99.40, which is 100 less the 0.6% fee (0.60) that the refund
        // screen also shows.
        Screens.await(() -> "99.40".equals(Screens.text(search.findViewById(android.R.id.content), R.id.text_money)));
        // Clearing the amount and paying is refused with a toast asking for a price.
        Screens.type(search, R.id.edit_money, "");
        Screens.click(search, R.id.btn_sure_pay);
        Screens.awaitToast("请输入价格");
    }

    private static final String GOODS = "谷购桂花糕";
    private static final String BOOK = "谷购水费账本";
    /** The customer whose water bill the account book holds. */
    private static final String CUSTOMER = "13700000001";
    /**
     * Stays null until shop() finishes. It is set only after the whole shop is built, so a failure
     * part way leaves it null and the next call builds a new shop under a new phone.
     */
    private static String shopPhone;

    /**
     * A merchant (approved by the platform, ShopJobsTest's way) whose shop sells GOODS at 12.50
     * and the account-book good BOOK with one entry for CUSTOMER, both put on Gu City (the gu-buy
     * lists show only listed goods). Made once; returns the merchant's phone.
     */
    private static String shop() throws Exception {
        if (shopPhone != null) {
            return shopPhone;
        }
        String phone = Screens.newPhone();
        MainActivity main = ShopJobsTest.merchant(phone);
        // The good is sold at 12.50 and must be listed on Gu City before any gu-buy list shows it.
        ShopJobsTest.addGoods(main, GOODS, "12.50");
        listOnGuCity(main, GOODS);

        // the account book: BookActivity, which nothing opens, started as its add button would
        ActivityController<BookActivity> bookC = Robolectric.buildActivity(BookActivity.class).setup();
        BookActivity book = bookC.get();
        // The book screen is ready once its number field shows a generated number beginning JZ.
        Screens.await(() -> Screens.text(book.findViewById(android.R.id.content), R.id.number).startsWith("JZ"));
        ShopJobsTest.pick(book, "添加");
        // Screens.open returns the item screen's controller, so that screen can be paused and
        // resumed later.
        ActivityController<AddBookItemActivity> itemC = Screens.open(book, AddBookItemActivity.class);
        AddBookItemActivity item = itemC.get();
        Screens.click(item, R.id.asm_iov_choice_type);
        ListView types = Screens.next(item, BookItemTypeActivity.class).findViewById(R.id.lv);
        // The first type is tapped through the adapter's own row view; the entry check later
        // expects that type in the entry's title.
        types.performItemClick(types.getAdapter().getView(0, null, types), 0, 0);
        // Pausing and resuming plays the item screen coming back to the front after the type list,
        // so it shows the chosen type as it would after a real return.
        itemC.pause().resume();
        Screens.click(item, R.id.date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting the date dialog as it opens keeps its preset date; the filled date field shows
        // the choice landed.
        Screens.await(() -> Screens.text(item.findViewById(android.R.id.content), R.id.date).length() > 0);
        Screens.type(item, R.id.name, "李四");
        // The entry is for CUSTOMER with amount 10 and money 30. The account-goods test later
        // reads these back as the 10 in the title and the price ￥30.
        Screens.type(item, R.id.phones, CUSTOMER);
        Screens.type(item, R.id.amount, "10");
        Screens.type(item, R.id.money, "30");
        Screens.click(item, R.id.btn_sure);
        ShopJobsTest.awaitShown("添加成功");
        Screens.type(book, R.id.name, BOOK);
        Screens.click(book, R.id.goods_icon);
        AccountIconActivity icon = Screens.next(book, AccountIconActivity.class);
        ShopJobsTest.pickImage(icon, R.id.icon);
        // The upload counts as done when the icon screen hides its text view; only then is the
        // book saved.
        Screens.await(() -> icon.findViewById(R.id.text).getVisibility() == View.GONE);
        // The book screen is brought back to the front again so it shows the chosen icon before
        // keeping.
        bookC.pause().resume();
        Screens.click(book, R.id.keeps);
        Screens.await(book::isFinishing);
        listOnGuCity(main, BOOK);
        // The phone is cached only after the book is listed as well.
        shopPhone = phone;
        return phone;
    }

    /** My Shop's Gu City application for the good, with a certificate; the platform approves it. */
    private static void listOnGuCity(MainActivity main, String title) throws Exception {
        // The My Shop page's button leads into the application; Screens.open keeps the
        // application's controller for the pause and resume steps below.
        ShopJobsTest.tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_into_gc);
        ActivityController<ApplyAddGCActivity> applyC = Screens.open(main, ApplyAddGCActivity.class);
        ApplyAddGCActivity apply = applyC.get();
        Screens.click(apply, R.id.asm_iov_apply_shop_name);
        ChoiceGoodsActivity choice = Screens.next(apply, ChoiceGoodsActivity.class);
        ShopJobsTest.pick(choice, title);
        Screens.click(choice, R.id.sure_add);
        // Each return from a chooser is played with pause and resume, so the application shows
        // first the chosen good and then the certificate.
        applyC.pause().resume();
        Screens.click(apply, R.id.asm_iov_certificates);
        CertificateActivity certificate = Screens.next(apply, CertificateActivity.class);
        ShopJobsTest.pickImage(certificate, R.id.icon);
        Screens.await(() -> certificate.findViewById(R.id.text).getVisibility() == View.GONE);
        applyC.pause().resume();
        Screens.click(apply, R.id.ar_btn_go_apply);
        Screens.await(apply::isFinishing);
        // Approval is done by title through a backend call, not through any screen.
        Backend.call("yyadmin/reviewlisting", "title", title, "status", "2");
    }

    /** Gu City's cart button: the cart screen. */
    private static ShoppingCartActivity cart(MainActivity main) {
        // Child 2 of the bottom bar is the Gu City tab, where the cart button is.
        LinearLayout tabs = main.findViewById(R.id.bottom_navigation_bar_item_container);
        assertTrue(tabs.getChildAt(2).performClick());
        Screens.click(main, R.id.image_buy_bus);
        return Screens.next(main, ShoppingCartActivity.class);
    }

    /** Gu-buy's shop search (the spinner's second kind) for the words; waits for the shop. */
    private static SearchShopsResultActivity findShop(MainActivity main, String words) {
        SearchShopsResultActivity search = guBuy(main);
        search.<Spinner>findViewById(R.id.spinner).setSelection(1);
        Screens.settle();
        Screens.type(search, R.id.edit_search, words);
        Screens.click(search, R.id.btn_search);
        // The result area turns visible once a shop answers the words.
        Screens.await(() -> search.findViewById(R.id.view_result).getVisibility() == View.VISIBLE);
        return search;
    }

    /** A no-goods payment by WeChat of the money to the shop found: its code screen. */
    private static AcceptCode2Activity noGoodsOrder(SearchShopsResultActivity search, String money) {
        // a shop with goods shows them first; 转 switches to the payment form
        Screens.click(search, R.id.text_ze);
        Screens.type(search, R.id.edit_money, money);
        search.<CheckBox>findViewById(R.id.check_box).setChecked(true);
        // The payment way is chosen before confirming; confirming starts the code screen for the
        // new order.
        Screens.click(search, R.id.text_wx);
        Screens.click(search, R.id.btn_sure_pay);
        // The code screen does not open at once, so its start is awaited before it is taken.
        Screens.await(() -> Screens.started(search));
        return Screens.next(search, AcceptCode2Activity.class);
    }

    /** The order screen's tab (0 all, 1 unpaid, 2 paid, 3 refunds), once it shows the order. */
    private static View orderTab(MyOrderActivity orders, int tab, String orderSn) {
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        // The fragment class is picked by the same index as the tab, so this array's order must
        // follow the tabs' order.
        Class<?>[] pages = {OrderAllFragment.class, OrderWaitPayFragment.class, OrderSuccessFragment.class, OrderRefundFragment.class};
        View page = Screens.page(orders, pages[tab].asSubclass(android.app.Fragment.class));
        // Waits for the row, because the selected tab's list loads after the switch.
        Screens.await(() -> Screens.row(page, orderSn) != null);
        return Screens.row(page, orderSn);
    }

    /** The order number a no-goods code carries. */
    private static String orderSn(AcceptCode2Activity code) throws Exception {
        // The code image is decoded back to the URL it encodes.
        String url = ShopJobsTest.decode(code.findViewById(R.id.img_icon));
        // The number runs to the next & or to the end of the URL: ...?order_sn=A1&x=2 gives A1.
        Matcher sn = Pattern.compile("order_sn=([^&]+)").matcher(url);
        // The URL is the failure message, so a failure shows what the code held.
        assertTrue(url, sn.find());
        return sn.group(1);
    }

    /**
     * The member (logged in after shop() was made) sets a pay password, gets 100.00 and orders a
     * no-goods payment of the money to the shop,
     * then pays it in 我的订单: the unpaid row's pay button, GouPayActivity, the balance and the
     * password pad. Returns the order screen; the order number is in ORDER[0].
     */
    private static ActivityController<MyOrderActivity> paidOrder(MainActivity main, String shop, String money, String[] order) throws Exception {
        // The pay password must be set before the pad below accepts it; 100.00 covers each amount
        // the tests pay.
        Screens.setPayPassword(main, "123456");
        Backend.topUp("100");
        SearchShopsResultActivity search = findShop(main, shop);
        // The order number leaves through order[0] because the method returns the controller.
        order[0] = orderSn(noGoodsOrder(search, money));
        Screens.click(search, R.id.btn_order);
        ActivityController<MyOrderActivity> ordersC = Screens.open(search, MyOrderActivity.class);
        MyOrderActivity orders = ordersC.get();
        // The unpaid tab's row carries the pay button, and paying from there starts
        // GouPayActivity.
        assertTrue(orderTab(orders, 1, order[0]).findViewById(R.id.btn_pay).performClick());
        GouPayActivity gou = Screens.next(orders, GouPayActivity.class);
        gou.<CheckBox>findViewById(R.id.check_box).setChecked(true);
        Screens.click(gou, R.id.btn_pay);
        PayActivity pay = Screens.next(gou, PayActivity.class);
        // Typing the six digits into the pad dialog's field is all it takes; no button is pressed
        // before the pay screen closes.
        Screens.first(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText("123456");
        Screens.await(pay::isFinishing);
        Screens.awaitToast("支付成功");
        // back on the order screen, which reloads its lists
        return ordersC.pause().resume();
    }

    @Test
    public void aShopFoundByNameShowsItsGoodsIsCollectedAndSellsIntoTheCart() throws Exception {
        // shop() builds the shop on first use; later tests get the cached phone.
        String shop = shop();
        MainActivity main = Screens.member(Screens.newPhone());
        SearchShopsResultActivity search = findShop(main, shop + "的店铺");
        // The shop's name is its owner's phone followed by 的店铺.
        assertEquals(shop + "的店铺", Screens.text(search.findViewById(android.R.id.content), R.id.text_name));
        View goods = Screens.page(search, CommonShopsFragment.class);
        Screens.await(() -> Screens.row(goods, GOODS) != null);
        assertEquals("￥12.50", Screens.text(Screens.row(goods, GOODS), R.id.text_price));

        Screens.click(search, R.id.text_collect);
        Screens.awaitToast("收藏成功");
        // the collected shop's phone is offered in the shop search
        AutoCompleteTextView words = search.findViewById(R.id.edit_search);
        // After collecting, the search field's suggestions hold exactly one entry, the shop's
        // phone.
        Screens.await(() -> words.getAdapter() != null && words.getAdapter().getCount() == 1 && shop.equals(words.getAdapter().getItem(0)));

        assertTrue(Screens.row(goods, GOODS).performClick());
        Screens.await(() -> Screens.started(search));
        GoodsActivity details = Screens.next(search, GoodsActivity.class);
        Screens.await(() -> Screens.text(details.getWindow().getDecorView(), R.id.text_content).contains("好吃不贵"));
        Screens.click(details, R.id.btn_buy);
        Screens.awaitToast("已加入购物车");
        // The bought good must reach the cart opened from the Gu City tab.
        awaitShown(cart(main), GOODS);
    }

    @Test
    public void accountGoodsAreBoughtForACustomersEntries() throws Exception {
        String shop = shop();
        // a second shop, with goods but no account goods
        String plainShop = Screens.newPhone();
        MainActivity seller = ShopJobsTest.merchant(plainShop);
        ShopJobsTest.addGoods(seller, "谷购绿豆糕", "8.00");
        listOnGuCity(seller, "谷购绿豆糕");
        MainActivity main = Screens.member(Screens.newPhone());
        SearchShopsResultActivity search = findShop(main, plainShop);
        ((ViewPager) search.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the result pager holds account goods; for the plain shop it has no BOOK row.
        View books = Screens.page(search, AccountShopsFragment.class);
        Screens.settle();
        assertNull(Screens.row(books, BOOK));
        // searching the book's shop in the same screen shows its account goods
        Screens.type(search, R.id.edit_search, shop);
        Screens.click(search, R.id.btn_search);
        Screens.await(() -> Screens.row(books, BOOK) != null);
        assertTrue(Screens.row(books, BOOK).performClick());
        AlreadyAccountActivity account = Screens.next(search, AlreadyAccountActivity.class);
        assertEquals(BOOK, Screens.text(account.findViewById(android.R.id.content), R.id.text_account));
        // The book's entries are searched by the customer's phone, and exactly one entry matches.
        Screens.type(account, R.id.edit_search, CUSTOMER);
        Screens.click(account, R.id.btn_search);
        ListView entries = account.findViewById(R.id.list_view);
        Screens.await(() -> entries.getAdapter().getCount() == 1);
        View entry = entries.getAdapter().getView(0, null, entries);
        // 10 and 30 are the amount and money the entry was saved with in shop().
        assertEquals("水费(10立方)", Screens.text(entry, R.id.text_title));
        assertEquals("￥30", Screens.text(entry, R.id.text_content));
        // Adding with no entry ticked is refused; ticking the entry's box then lets it into the
        // cart.
        Screens.click(account, R.id.btn_car);
        Screens.awaitToast("请选择至少一件商品");
        entry.<CheckBox>findViewById(R.id.check_box).setChecked(true);
        Screens.click(account, R.id.btn_car);
        Screens.awaitToast("已加入购物车");
        Screens.await(account::isFinishing);
        ShoppingCartActivity cart = cart(main);
        awaitShown(cart, BOOK);
        // the line costs the chosen entry's money
        assertEquals("￥30.0", Screens.text(Screens.row(Screens.view(cart, BOOK)), R.id.text_price));
    }

    @Test
    public void aNoGoodsPaymentToAShopMakesAnUnpaidOrderWhoseCodeShows() throws Exception {
        String shop = shop();
        MainActivity main = Screens.member(Screens.newPhone());
        SearchShopsResultActivity search = findShop(main, shop);
        AcceptCode2Activity code = noGoodsOrder(search, "88");
        String sn = orderSn(code);
        Screens.click(search, R.id.btn_order);
        MyOrderActivity orders = Screens.next(search, MyOrderActivity.class);
        // The 88 order shows on the unpaid tab as ￥88.0.
        assertEquals("￥88.0", Screens.text(orderTab(orders, 1, sn), R.id.text_money));
    }

    @Test
    public void billsListWhatTheMemberPaid() throws Exception {
        String shop = shop();
        MainActivity main = Screens.member(Screens.newPhone());
        // The order number is not needed, because the bill is found by amount, kind and payee.
        paidOrder(main, shop, "30", new String[1]);
        SearchShopsResultActivity search = guBuy(main);
        Screens.click(search, R.id.btn_pay);
        MyPayMoneyActivity bills = Screens.next(search, MyPayMoneyActivity.class);
        awaitShown(bills, "￥30.00");
        awaitShown(bills, "谷城购物");
        // the name column: the shop's owner who was paid
        awaitShown(bills, "张三 " + shop);
    }

    @Test
    public void aPendingOrderIsPaidFromTheOrderListAndMovesToPaid() throws Exception {
        String shop = shop();
        MainActivity main = Screens.member(Screens.newPhone());
        String[] sn = new String[1];
        // get() takes the order screen from the controller that paidOrder has already resumed.
        MyOrderActivity orders = paidOrder(main, shop, "40", sn).get();
        View row = orderTab(orders, 2, sn[0]);
        // The paid tab shows the 40 order as ￥40.0.
        assertEquals("￥40.0", Screens.text(row, R.id.text_money_bottom));
        // the list may still be reloading after the pay screen: wait for the row as it settles
        Screens.await(() -> {
            View refund = orderTab(orders, 2, sn[0]).findViewById(R.id.btn_refund);
            return refund.isShown() && refund.isEnabled();
        });
        // The paid order must be gone from the unpaid page.
        assertTrue(Screens.row(Screens.page(orders, OrderWaitPayFragment.class), sn[0]) == null);
    }

    @Test
    public void aRefundWithAPhotoVoucherShowsAsRefundingToBuyerAndSeller() throws Exception {
        String shop = shop();
        MainActivity main = Screens.member(Screens.newPhone());
        String[] sn = new String[1];
        MyOrderActivity orders = paidOrder(main, shop, "25", sn).get();
        assertTrue(orderTab(orders, 2, sn[0]).findViewById(R.id.btn_refund).performClick());
        ApplyRefundActivity apply = Screens.next(orders, ApplyRefundActivity.class);
        // Paying 25 gives the refund screen an amount to show: ￥25.0, next to the 0.6% fee.
        Screens.await(() -> "￥25.0".equals(Screens.text(apply.findViewById(android.R.id.content), R.id.text_money)));
        assertEquals("0.6%", Screens.text(apply.findViewById(android.R.id.content), R.id.text_free));
        Screens.type(apply, R.id.edit_reason, "不想要了");
        Screens.click(apply, R.id.btn_commit);
        // Committing without a voucher is refused first.
        Screens.awaitToast("请上传凭证");

        Screens.click(apply, R.id.view_upgrade);
        // Peeking leaves the intent in place for Screens.next; it is kept so the voucher screen's
        // result can be delivered against it.
        Intent asked = shadowOf(apply).peekNextStartedActivity();
        UpgradeActivity voucher = Screens.next(apply, UpgradeActivity.class);
        ShopJobsTest.pickImage(voucher, R.id.icon);
        Screens.await(() -> voucher.findViewById(R.id.text).getVisibility() == View.GONE);
        // The voucher screen's result is handed to the refund screen by hand, with RESULT_OK and
        // that screen's result intent.
        shadowOf(apply).receiveResult(asked, Activity.RESULT_OK, shadowOf(voucher).getResultIntent());
        assertEquals("已上传凭证", Screens.text(apply.findViewById(android.R.id.content), R.id.text_state));
        apply.<CheckBox>findViewById(R.id.check_box).setChecked(true);
        Screens.click(apply, R.id.btn_commit);
        Screens.awaitToast("退款申请已提交");
        Screens.await(apply::isFinishing);

        // A fresh order screen loads its lists again, and tab 3 now holds the refund request.
        MyOrderActivity again = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        assertEquals("已申请退款", Screens.text(orderTab(again, 3, sn[0]), R.id.btn_apply));
        Screens.click(again, R.id.btn_refund_manager);
        RefundManagersActivity mine = Screens.next(again, RefundManagersActivity.class);
        awaitShown(mine, sn[0]);

        // the seller's refund list (its way in, the collection screen, needs a collection
        // sub-account that the collection tests register, so it is opened as its button opens it)
        Screens.login(shop, Screens.PASSWORD);
        // Built after logging in as the shop's owner, so the lists it shows are the seller's.
        RefundManagerActivity seller = Robolectric.buildActivity(RefundManagerActivity.class).setup().get();
        ((ViewPager) seller.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the seller's pager is the waiting list, where the request shows in review
        // state.
        View waiting = Screens.page(seller, RefundWaitFragment.class);
        Screens.await(() -> Screens.row(waiting, sn[0]) != null);
        assertEquals("复核", Screens.text(Screens.row(waiting, sn[0]), R.id.text_state));
    }
}
