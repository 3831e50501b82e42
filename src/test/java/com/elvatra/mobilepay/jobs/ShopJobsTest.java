/*
 * Robolectric tests that drive the merchant side of the app through its screens against a shared
 * Backend: every test registers a fresh phone with merchant(), has the backend approve it, logs
 * in, and then works through the shop code, shop details, goods, Gu City applications or
 * account-book goods. The static helpers click views, idle the main looper, poll with
 * Screens.await, and hand activity results back by hand, because no screen returns a result on its
 * own here. Tests share process-wide state: the Backend started once per class, the default
 * EventBus with its sticky events, the shadow application's toast history and granted permissions,
 * and the app's folder on external storage. Helpers that open My Shop assume merchant() has
 * already logged in.
 */
package com.elvatra.mobilepay.jobs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.function.MyItemTouchHelper;
import com.elvatra.mobilepay.activity.function.MyItemTouchHelperCallBack;
import com.elvatra.mobilepay.activity.modilepay.gucity.ClassificationActivity;
import com.elvatra.mobilepay.activity.modilepay.gucity.SearchShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.AddBookItemActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.BookActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.BookItemTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.MyTypeItemActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAccountItemActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.EditAccountGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.AccountIconActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.AddImageActivity;
import com.elvatra.mobilepay.fragment.shops.AccountShopFragment;
import com.elvatra.mobilepay.activity.modilepay.shops.ApplyAddGCActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.ApplyAddGCDetailActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.ChoiceGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.CertificateActivity;
import com.elvatra.mobilepay.fragment.GuCityPageFragment;
import com.elvatra.mobilepay.activity.modilepay.shops.AddGoodsTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.EditGoodsActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.GoodsInformationActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.GoodsIntroductionActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.AddGoodsImageActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.GoodsImageActivity;
import com.elvatra.mobilepay.entity.shop.AddGoodsImageEntity;
import com.elvatra.mobilepay.activity.modilepay.shops.ShopCodeActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.ShopsInformationActivity;
import com.elvatra.mobilepay.fragment.HomePageFragment;
import com.elvatra.mobilepay.fragment.MyShopsPageFragment;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My Shop, as a merchant. */
@RunWith(RobolectricTestRunner.class)
public class ShopJobsTest {

    /**
     * Runs once, before any test in the class, so every test talks to the same Backend that
     * Backend.start brings up.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * A member whom the platform (an outside party) has approved as a merchant, logged in again so
     * the app holds the merchant data.
     */
    static MainActivity merchant(String phone) throws Exception {
        // Only an AssertionError is retried, and only once; any other exception, or a second
        // failure, ends the test.
        try {
            Screens.register(phone, Screens.PASSWORD);
        } catch (AssertionError e) {
            // the first register in a cold JVM may type the code before the app has its answer
            Screens.register(phone, Screens.PASSWORD);
        }
        // The approval is made before logging in so that the login below loads merchant data; the
        // true name given here is what the Gu City apply screen later shows in its apply_add
        // field.
        Backend.call("yyadmin/approvemerchant", "phone", phone, "true_name", "张三");
        return Screens.login(phone, Screens.PASSWORD);
    }

    static void tap(View page, int id) {
        // performClick returns true only when a click listener ran, so a view without one fails
        // here rather than silently doing nothing.
        assertTrue(page.findViewById(id).performClick());
        // Idling the main looper runs work the click posted, such as dialogs or fragment changes,
        // before the caller reads the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void grant(String... permissions) {
        // Grants build up on the shadow application for the rest of the test, so later permission
        // checks by any screen pass.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Throws ClassCastException if the view holds a drawable other than a BitmapDrawable, and
     * zxing throws when no code is found; the shop code test treats both as not ready yet.
     */
    static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // The stride equals the width, so rows are packed with no gap: a 300 by 300 image fills
        // 90000 ints.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                // the code is the whole image: without this hint zxing misses the finder patterns of some codes
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    /** Waits until the toast was shown (later toasts may have come over it). */
    static void awaitShown(String text) {
        // Because shown() looks through every toast shown so far, a later toast covering this one
        // does not stop the wait from ending.
        Screens.await(() -> shown(text));
    }

    /** True once a toast showed the text, as plain text or in the screens' own toast view. */
    static boolean shown(String text) {
        // Toasts with a custom view are matched through its R.id.toast TextView; a toast with no
        // view, or whose view lacks that id, is skipped here.
        for (android.widget.Toast t : shadowOf((Application) RuntimeEnvironment.getApplication()).getShownToasts()) {
            View v = t.getView() == null ? null : t.getView().findViewById(R.id.toast);
            if (v != null && text.equals(((android.widget.TextView) v).getText().toString())) {
                return true;
            }
        }
        // Covers toasts that carry their text directly rather than in the custom view.
        return org.robolectric.shadows.ShadowToast.showedToast(text);
    }

    /**
     * Gives the image view a photo: from the gallery (a test file) when the screen offers the
     * choice, else from the camera, which writes the photo where the screen asked; it is uploaded.
     */
    static void pickImage(Activity screen, int iconId) throws Exception {
        // All three permissions are granted before the click, so the screen's own checks pass and
        // only permission request intents, if any, need skipping.
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        Screens.click(screen, iconId);
        // When the click opens the camera straight away an intent is waiting; when it opens the
        // choice dialog instead, nothing but permission requests was started and pick is null.
        Intent pick = camera(screen);
        if (pick == null) {
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            // The dialog's select_photo button starts the gallery pick, which is read again and
            // must be ACTION_PICK.
            assertTrue(dialog.findViewById(R.id.select_photo_btn).performClick());
            pick = camera(screen);
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            // The gallery answer carries a file Uri to a new temporary photo, as a picker would
            // return.
            shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo())));
            return;
        }
        // The camera path must be an image capture request, and the output Uri is the one the
        // screen put in EXTRA_OUTPUT.
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, pick.getAction());
        android.net.Uri out = pick.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // the file the screen's FileProvider link names (its cache folder's images)
        java.nio.file.Files.copy(photo().toPath(), new java.io.File(new java.io.File(screen.getCacheDir(), "images"),
                out.getLastPathSegment()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // The camera answer carries no data intent; the screen reads the file it named, which was
        // just filled.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, null);
    }

    /** The next screen started for a photo (camera or gallery), passing over permission requests. */
    static Intent camera(Activity screen) {
        // Started intents are taken off the shadow's queue one at a time, so each one read here is
        // no longer seen by later calls.
        Intent i = shadowOf(screen).getNextStartedActivity();
        // Permission request intents are skipped; the loop ends at the first other intent or at
        // null when the queue is empty.
        while (i != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(i.getAction())) {
            i = shadowOf(screen).getNextStartedActivity();
        }
        return i;
    }

    static java.io.File photo() throws Exception {
        // Each call makes a new temporary file, so every caller gets its own path.
        java.io.File f = java.io.File.createTempFile("photo", ".jpg");
        // The content is seven fixed bytes, enough for the upload paths exercised here to receive
        // a non-empty file.
        java.nio.file.Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    /** Adds a good through My Shop's add button and its sub-screens (category, introduction, images). */
    static void addGoods(MainActivity main, String title, String price) throws Exception {
        // All parts of the form are filled first, so the save button must be clickable by now.
        AddGoodsActivity add = fillGoods(main, title, price);
        assertTrue(add.findViewById(R.id.ar_btn_save).isClickable());
        Screens.click(add, R.id.ar_btn_save);
        // Waiting for the form to finish means the save completed before the next step runs.
        Screens.await(add::isFinishing);
    }

    /** Fills in every part of AddGoodsActivity, opened from My Shop's add button. */
    static AddGoodsActivity fillGoods(MainActivity main, String title, String price) throws Exception {
        // The More button on My Shop shows an alert dialog whose positive button leads to the
        // goods form.
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fhp_iv_more);
        org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Screens.open gives a controller, which is needed later to pause and resume the form
        // after each sub-screen.
        ActivityController<AddGoodsActivity> addC = Screens.open(main, AddGoodsActivity.class);
        AddGoodsActivity add = addC.get();
        View form = add.findViewById(android.R.id.content);
        // The share field is loaded with 10 before anything is typed, so the typed values go into
        // a form that has already shown its loaded data.
        Screens.await(() -> "10".equals(Screens.text(form, R.id.share)));
        Screens.type(add, R.id.goods_name, title);
        Screens.type(add, R.id.goods_price, price);
        Screens.type(add, R.id.goods_radio, "http://video.example/1.mp4");

        Screens.click(add, R.id.asm_iov_goods_style);
        // The category screen is taken from the form's started intents; picking a row finishes it.
        AddGoodsTypeActivity type = Screens.next(add, AddGoodsTypeActivity.class);
        pick(type, "食品饮料");
        assertTrue(type.isFinishing());
        // Pausing and resuming the form takes it through the lifecycle it would see when the
        // sub-screen closes, so it can show what was chosen.
        addC.pause().resume();

        Screens.click(add, R.id.asm_iov_goods_profiles);
        GoodsIntroductionActivity intro = Screens.next(add, GoodsIntroductionActivity.class);
        // The introduction is the title plus a fixed suffix, and bt_tv_right submits it.
        Screens.type(intro, R.id.et_suggest, title + "，好吃不贵");
        Screens.click(intro, R.id.bt_tv_right);
        addC.pause().resume();

        Screens.click(add, R.id.asm_iov_my_shared_account);
        AddGoodsImageActivity logo = Screens.next(add, AddGoodsImageActivity.class);
        // The logo goes through pickImage, camera or gallery depending on what the screen offers.
        pickImage(logo, R.id.icon);
        // The hint text disappearing is what the test treats as the photo being in place.
        Screens.await(() -> logo.findViewById(R.id.text).getVisibility() == View.GONE);
        addC.pause().resume();

        Screens.click(add, R.id.iov_goods_icon);
        GoodsImageActivity images = Screens.next(add, GoodsImageActivity.class);
        // RxGalleryFinal is handed one MediaBean pointing at a new photo file as the selection the
        // image grid will receive.
        MediaBean bean = new MediaBean();
        bean.setOriginalPath(photo().getPath());
        RxGalleryFinal.setPicks(java.util.Collections.singletonList(bean));
        android.support.v7.widget.RecyclerView grid = images.findViewById(R.id.multiple_choice_view);
        // Measuring and laying out the grid at 1000 by 1000 creates its child views; without
        // layout getChildCount would be zero.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        // The last child of the grid is clicked to bring in the preset pick.
        assertTrue(grid.getChildAt(grid.getChildCount() - 1).performClick());
        // Pressing back is what hands the images over; the wait below ends when an
        // AddGoodsImageEntity is sticky on the default EventBus.
        images.onBackPressed();
        // A sticky event stays on the default EventBus between tests, so this wait can end early
        // if one is left from before; the edit test removes it first for that reason.
        Screens.await(() -> EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class) != null);
        addC.pause().resume();
        return add;
    }

    /** Waits for the goods manager's list to show these titles in this order. */
    static void awaitTitles(View page, String... titles) {
        try {
            // The list must match the titles exactly, in order and count.
            Screens.await(() -> titles(page, R.id.igi_tv_introduction).equals(java.util.Arrays.asList(titles)));
        } catch (AssertionError e) {
            // The rethrow names what the list showed at the end and keeps the timeout as its
            // cause.
            throw new AssertionError("list shows " + titles(page, R.id.igi_tv_introduction), e);
        }
    }

    /** The list rows' titles, top to bottom, of a goods list in the page. */
    static java.util.List<String> titles(View page, int titleId) {
        // Only the first RecyclerView in the page is read.
        android.support.v7.widget.RecyclerView list = Screens.first(page, android.support.v7.widget.RecyclerView.class);
        // Screens.tall is called before reading children so that more rows are laid out as child
        // views.
        Screens.tall(list);
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without the title view, such as headers, are left out; order follows the child
            // index, top to bottom.
            if (list.getChildAt(i).findViewById(titleId) != null) {
                out.add(Screens.text(list.getChildAt(i), titleId));
            }
        }
        return out;
    }

    /** The shop QR holds the shop link, is saved, and the Home scan reads it as a shop. */
    @Test
    public void shopCodeIsSavedAndHomeScanReadsItAsTheShop() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = merchant(phone);
        View shop = Screens.page(main, MyShopsPageFragment.class);
        // A new merchant's shop sign is the phone number followed by a fixed suffix.
        Screens.await(() -> (phone + "的店铺").equals(Screens.text(shop, R.id.fmsp_tv_shop_sign)));
        // codes an earlier test saved on this host's shared storage are not this phone's
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStorageDirectory(), main.getString(R.string.app_name));
        java.io.File[] files = saved.listFiles();
        // listFiles returns null when the folder does not exist, and the loop condition ends at
        // once in that case.
        for (int i = 0; files != null && i < files.length; i++) {
            files[i].delete();
        }
        tap(shop, R.id.fmsp_tv_shop_sign);
        ShopCodeActivity code = Screens.next(main, ShopCodeActivity.class);
        // A one-element array lets the lambda pass the decoded text out, since a lambda cannot
        // assign a local.
        String[] shown = new String[1];
        Screens.await(() -> {
            try {
                // Decoding is retried until it works; any exception means the image is missing or
                // not yet a readable code.
                shown[0] = decode((ImageView) code.findViewById(R.id.img_icon));
                return true;
            } catch (Exception notYet) {
                return false;
            }
        });
        String link = shown[0];
        // The link must end with /yyapp/down/uid/, a number, /ydsf_shop_id/ and this phone, so the
        // shop id in the code is the phone.
        assertTrue(link, link.matches(".*/yyapp/down/uid/\\d+/ydsf_shop_id/" + phone));

        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Screens.click(code, R.id.bt_tv_right);
        // bt_tv_right saves the code, and the success toast must appear.
        awaitShown("保存成功");
        Screens.click(code, R.id.wei_chat);
        Intent share = shadowOf(code).getNextStartedActivity();
        // The share may be a chooser wrapping the real intent in EXTRA_INTENT; it is unwrapped
        // once.
        if (share.getParcelableExtra(Intent.EXTRA_INTENT) != null) {
            share = share.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(link));

        tap(Screens.page(main, HomePageFragment.class), R.id.fhp_tv_scan);
        Intent scan = shadowOf(main).getNextStartedActivity();
        // The capture screen is built with the intent Home started, so its result goes back to the
        // same request.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        ((android.widget.EditText) ((android.view.ViewGroup) ((android.view.ViewGroup) capture
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).setText(link);
        ((android.view.ViewGroup) ((android.view.ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(1).performClick();
        // The capture screen's result is handed to Home by hand, as if the scan had returned.
        shadowOf(main).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchShopsActivity.class.getName(), search.getComponent().getClassName());
        // Home must open shop search with the phone, the last segment of the link, as its data
        // extra.
        assertEquals(phone, search.getStringExtra("data"));
    }

    /** The shop's name and address are edited through the area pickers and kept. */
    @Test
    public void shopInformationAndAddressAreEditedAndKept() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = merchant(phone);
        View shop = Screens.page(main, MyShopsPageFragment.class);
        tap(shop, R.id.fmsp_tv_shop_manager);
        GoodsInformationActivity manager = Screens.next(main, GoodsInformationActivity.class);
        Screens.click(manager, R.id.shop_info);
        ActivityController<ShopsInformationActivity> infoC = Screens.open(manager, ShopsInformationActivity.class);
        ShopsInformationActivity info = infoC.get();
        // The shop screen first shows the default name, phone plus suffix.
        Screens.await(() -> (phone + "的店铺").equals(Screens.text(info.findViewById(android.R.id.content), R.id.name)));
        // A new shop starts with zero goods.
        assertEquals("0件", Screens.text(info.findViewById(android.R.id.content), R.id.number));

        // bt_tv_right is pressed once before typing and once more after the address, which the
        // test expects to keep the changes.
        Screens.click(info, R.id.bt_tv_right);
        Screens.type(info, R.id.name, "张三小店");
        Screens.click(info, R.id.asi_rl_address);
        AddAddressActivity address = Screens.next(info, AddAddressActivity.class);
        Screens.click(address, R.id.choice);
        AddAddressAreaActivity provinces = Screens.next(address, AddAddressAreaActivity.class);
        // Choosing a province opens the city list, and choosing a city opens a new address screen
        // for the street.
        pick(provinces, "广东省");
        AddAddressAreaAreaActivity cities = Screens.next(provinces, AddAddressAreaAreaActivity.class);
        pick(cities, "深圳市");
        AddAddressActivity detail = Screens.next(cities, AddAddressActivity.class);
        Screens.type(detail, R.id.add, "科技园1号");
        Screens.click(detail, R.id.bt_tv_right);
        // Resuming the shop screen takes it through the lifecycle of a return from the address
        // screens.
        infoC.pause().resume();
        // The address shown is province, city and street joined with no separator.
        assertEquals("广东省深圳市科技园1号", Screens.text(info.findViewById(android.R.id.content), R.id.address));
        Screens.click(info, R.id.bt_tv_right);
        // Screens.settle lets the save finish before a new screen asks the server again.
        Screens.settle();

        // A new ShopsInformationActivity built from scratch has to load from the server, so
        // matching values show they were kept.
        ShopsInformationActivity again = Robolectric.buildActivity(ShopsInformationActivity.class).setup().get();
        View page = again.findViewById(android.R.id.content);
        Screens.await(() -> "张三小店".equals(Screens.text(page, R.id.name)));
        assertEquals("广东省深圳市科技园1号", Screens.text(page, R.id.address));
    }

    /** A good added with its category, introduction and images shows in the shop's lists. */
    @Test
    public void goodsAddedShowInTheShopsLists() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = merchant(phone);
        addGoods(main, "桂花糕", "12.50");
        // The add is confirmed by the success toast, found in the full toast history.
        awaitShown("操作成功");
        // A fresh login gives a new main screen whose My Shop list is loaded after the add.
        View mine = Screens.page(Screens.login(phone, Screens.PASSWORD), MyShopsPageFragment.class);
        Screens.await(() -> Screens.row(mine, "桂花糕") != null);
        // The price keeps the two decimals typed, behind a currency sign.
        assertEquals("￥12.50", Screens.text(Screens.row(mine, "桂花糕"), R.id.ifgv_tv_shop_price));
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_shop_manager);
        GoodsInformationActivity manager = Screens.next(main, GoodsInformationActivity.class);
        View page = manager.findViewById(android.R.id.content);
        Screens.await(() -> titles(page, R.id.igi_tv_introduction).contains("桂花糕"));
        View row = Screens.row(page, "桂花糕");
        assertEquals("￥12.50", Screens.text(row, R.id.igi_tv_price));
        // The category is the one picked in fillGoods.
        assertEquals("食品饮料", Screens.text(row, R.id.igi_tv_type));
        assertEquals("俺店", Screens.text(row, R.id.igi_tv_belong));
    }

    /** Goods are stuck to the top, dragged and deleted; the server keeps the order. */
    @Test
    public void goodsAreStuckDraggedAndDeleted() throws Exception {
        MainActivity main = merchant(Screens.newPhone());
        // Three goods are added one after another; the manager lists the newest first.
        addGoods(main, "甲商品", "10");
        addGoods(main, "乙商品", "20");
        addGoods(main, "丙商品", "30");
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_shop_manager);
        GoodsInformationActivity manager = Screens.next(main, GoodsInformationActivity.class);
        View page = manager.findViewById(android.R.id.content);
        awaitTitles(page, "丙商品", "乙商品", "甲商品");

        // Sticking the last row to the top moves it first while the others keep their order.
        assertTrue(Screens.row(page, "甲商品").findViewById(R.id.btn_set_to_top).performClick());
        awaitTitles(page, "甲商品", "丙商品", "乙商品");

        // drag the first row down onto the last
        android.support.v7.widget.RecyclerView list = Screens.first(page, android.support.v7.widget.RecyclerView.class);
        MyItemTouchHelperCallBack drag = null;
        // The drag callback is a private field of MyItemTouchHelper, read by reflection from the
        // list's item decoration.
        for (int i = 0; i < list.getItemDecorationCount(); i++) {
            if (list.getItemDecorationAt(i) instanceof MyItemTouchHelper) {
                java.lang.reflect.Field f = MyItemTouchHelper.class.getDeclaredField("itemTouchHelpCallback");
                f.setAccessible(true);
                // If no decoration is a MyItemTouchHelper, drag stays null and the onMove call
                // below throws.
                drag = (MyItemTouchHelperCallBack) f.get(list.getItemDecorationAt(i));
            }
        }
        // Moving row 0 onto row 2 turns the order 甲, 丙, 乙 into 丙, 乙, 甲.
        drag.onMove(list, list.getChildViewHolder(list.getChildAt(0)), list.getChildViewHolder(list.getChildAt(2)));
        awaitTitles(page, "丙商品", "乙商品", "甲商品");

        assertTrue(Screens.row(page, "乙商品").findViewById(R.id.igi_btn_delete).performClick());
        // Deleting the middle row leaves the other two in their order.
        awaitTitles(page, "丙商品", "甲商品");

        // A fresh manager loads from the server, so the same order there shows the server kept it.
        GoodsInformationActivity again = Robolectric.buildActivity(GoodsInformationActivity.class).setup().get();
        View page2 = again.findViewById(android.R.id.content);
        awaitTitles(page2, "丙商品", "甲商品");
    }

    /** An edited good shows its new title and price in the list and its details. */
    @Test
    public void editedGoodsShowTheirChanges() throws Exception {
        MainActivity main = merchant(Screens.newPhone());
        addGoods(main, "旧名字", "15");
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_shop_manager);
        GoodsInformationActivity manager = Screens.next(main, GoodsInformationActivity.class);
        View page = manager.findViewById(android.R.id.content);
        // The manager's list must load the good before its edit button can be pressed.
        Screens.await(() -> Screens.row(page, "旧名字") != null);
        assertTrue(Screens.row(page, "旧名字").findViewById(R.id.igi_btn_edits).performClick());
        EditGoodsActivity edit = Screens.next(manager, EditGoodsActivity.class);
        View form = edit.findViewById(android.R.id.content);
        // The edit form shows the loaded title before new values are typed over it.
        Screens.await(() -> "旧名字".equals(Screens.text(form, R.id.goods_name)));
        Screens.type(edit, R.id.goods_name, "新名字");
        Screens.type(edit, R.id.goods_price, "18.80");
        // the good's images are shown, and leaving them unchanged hands them back
        EventBus.getDefault().removeStickyEvent(AddGoodsImageEntity.class);
        Screens.click(edit, R.id.iov_goods_icon);
        Screens.next(edit, GoodsImageActivity.class).onBackPressed();
        // The images handed back are an upload path such as uploads/17.jpg, the form the server
        // gave the earlier upload.
        assertTrue(EventBus.getDefault().getStickyEvent(AddGoodsImageEntity.class).getImgs().matches("uploads/\\d+\\.jpg"));
        Screens.click(edit, R.id.ar_btn_save);
        // Finishing the edit screen marks the save as done.
        Screens.await(edit::isFinishing);

        // A fresh manager shows what the server now holds, not what the old screen kept.
        GoodsInformationActivity again = Robolectric.buildActivity(GoodsInformationActivity.class).setup().get();
        View page2 = again.findViewById(android.R.id.content);
        Screens.await(() -> Screens.row(page2, "新名字") != null);
        assertEquals("￥18.80", Screens.text(Screens.row(page2, "新名字"), R.id.igi_tv_price));
        assertTrue(Screens.row(page2, "新名字").findViewById(R.id.igi_btn_edits).performClick());
        EditGoodsActivity details = Screens.next(again, EditGoodsActivity.class);
        // The edit screen loads the good again, and its price field holds the new value.
        Screens.await(() -> "18.80".equals(Screens.text(details.findViewById(android.R.id.content), R.id.goods_price)));
    }

    /** The goods form's checks: a short name, too high a commission and a price under 5 save nothing. */
    @Test
    public void addGoodsRefusesShortNamesHighCommissionsAndLowPrices() throws Exception {
        MainActivity main = merchant(Screens.newPhone());
        // fillGoods types a one-character name, which the form refuses with the short_name toast.
        AddGoodsActivity add = fillGoods(main, "糕", "12");
        assertTrue(shown(add.getString(R.string.short_name)));
        // The save button stays off while the name is too short.
        assertTrue(!add.findViewById(R.id.ar_btn_save).isClickable());
        Screens.type(add, R.id.goods_name, "桂花糕");
        // A commission of 61 is refused with a toast, while 10, the loaded value, is taken.
        Screens.type(add, R.id.share, "61");
        assertTrue(shown(add.getString(R.string.yong_jing_guo_gao)));
        assertTrue(!add.findViewById(R.id.ar_btn_save).isClickable());
        Screens.type(add, R.id.share, "10");
        // A price of 3 is allowed in the field but refused on save with an alert, and the form
        // stays open.
        Screens.type(add, R.id.goods_price, "3");
        Screens.click(add, R.id.ar_btn_save);
        assertEquals("5元起", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Settling lets any late save work run, so the check after it sees the final state.
        Screens.settle();
        assertTrue(!add.isFinishing());
    }

    /**
     * A good is applied for Gu City with a certificate; the platform's approval lists it
     * in Gu City; deleting the application takes it off.
     */
    @Test
    public void goodsAppliedForGuCityAreListedOnApprovalAndTheApplicationDeleted() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = merchant(phone);
        addGoods(main, "进驻好物", "66");
        // The Gu City button on My Shop opens the application form, held by a controller so it can
        // be resumed.
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_into_gc);
        ActivityController<ApplyAddGCActivity> applyC = Screens.open(main, ApplyAddGCActivity.class);
        ApplyAddGCActivity apply = applyC.get();
        // The applicant shown is the true name given when the merchant was approved.
        assertEquals("张三", Screens.text(apply.findViewById(android.R.id.content), R.id.apply_add));
        Screens.click(apply, R.id.asm_iov_apply_shop_name);
        ChoiceGoodsActivity choice = Screens.next(apply, ChoiceGoodsActivity.class);
        // The good added above is picked, and sure_add confirms the choice.
        pick(choice, "进驻好物");
        Screens.click(choice, R.id.sure_add);
        applyC.pause().resume();
        Screens.click(apply, R.id.asm_iov_certificates);
        CertificateActivity certificate = Screens.next(apply, CertificateActivity.class);
        // The certificate photo is picked, and the hint hiding marks it as in place.
        pickImage(certificate, R.id.icon);
        Screens.await(() -> certificate.findViewById(R.id.text).getVisibility() == View.GONE);
        applyC.pause().resume();
        Screens.click(apply, R.id.ar_btn_go_apply);
        awaitShown("申请成功");
        // A successful application closes the form.
        assertTrue(apply.isFinishing());

        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_into_gc);
        ApplyAddGCActivity again = Screens.next(main, ApplyAddGCActivity.class);
        // bt_iv_right on a new form opens the list of applications, where the good shows as
        // awaiting review.
        Screens.click(again, R.id.bt_iv_right);
        ApplyAddGCDetailActivity detail = Screens.next(again, ApplyAddGCDetailActivity.class);
        View list = detail.findViewById(android.R.id.content);
        Screens.await(() -> Screens.row(list, "进驻好物") != null);
        assertEquals("已申请待审核", Screens.text(Screens.row(list, "进驻好物"), R.id.asd_tv_input_stytle));

        // The backend reviews the listing by title with the status the test passes, after which
        // the good shows in Gu City.
        Backend.call("yyadmin/reviewlisting", "title", "进驻好物", "status", "2");
        tap(Screens.page(main, GuCityPageFragment.class), R.id.image_class);
        ClassificationActivity classes = Screens.next(main, ClassificationActivity.class);
        View city = classes.findViewById(android.R.id.content);
        Screens.await(() -> Screens.row(city, "进驻好物") != null);
        // A fresh detail screen loads the changed status from the server.
        ApplyAddGCDetailActivity detail2 = Robolectric.buildActivity(ApplyAddGCDetailActivity.class).setup().get();
        View list2 = detail2.findViewById(android.R.id.content);
        Screens.await(() -> Screens.row(list2, "进驻好物") != null);
        assertEquals("同意上线", Screens.text(Screens.row(list2, "进驻好物"), R.id.asd_tv_input_stytle));

        assertTrue(Screens.row(list2, "进驻好物").findViewById(R.id.delete).performClick());
        // Deleting the application shows the delete_success toast and takes the row off the list.
        awaitShown(detail2.getString(R.string.delete_success));
        Screens.await(() -> Screens.row(list2, "进驻好物") == null);
        tap(Screens.page(main, GuCityPageFragment.class), R.id.image_class);
        View city2 = Screens.next(main, ClassificationActivity.class).findViewById(android.R.id.content);
        // Settling first, so the assertion sees the loaded Gu City list rather than an empty one
        // still loading.
        Screens.settle();
        assertTrue(Screens.row(city2, "进驻好物") == null);
    }

    /** The Gu City application's checks: no good chosen is refused, and without a certificate the apply button stays off. */
    @Test
    public void applyingForGuCityNeedsAGoodAndACertificate() throws Exception {
        MainActivity main = merchant(Screens.newPhone());
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_into_gc);
        ApplyAddGCActivity apply = Screens.next(main, ApplyAddGCActivity.class);
        Screens.click(apply, R.id.asm_iov_apply_shop_name);
        ChoiceGoodsActivity choice = Screens.next(apply, ChoiceGoodsActivity.class);
        // Confirming with no good chosen shows a toast and keeps the choice screen open.
        Screens.click(choice, R.id.sure_add);
        awaitShown("您未选择商品");
        assertTrue(!choice.isFinishing());
        // With no good and no certificate the apply button stays off.
        assertTrue(!apply.findViewById(R.id.ar_btn_go_apply).isClickable());
    }

    /** The shop form's check: a shop name under two characters is refused. */
    @Test
    public void aShopNameUnderTwoCharactersIsRefused() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = merchant(phone);
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_shop_manager);
        GoodsInformationActivity manager = Screens.next(main, GoodsInformationActivity.class);
        Screens.click(manager, R.id.shop_info);
        ShopsInformationActivity info = Screens.next(manager, ShopsInformationActivity.class);
        Screens.await(() -> (phone + "的店铺").equals(Screens.text(info.findViewById(android.R.id.content), R.id.name)));
        Screens.click(info, R.id.bt_tv_right);
        // A one-character name is refused on save with a toast.
        Screens.type(info, R.id.name, "店");
        Screens.click(info, R.id.bt_tv_right);
        awaitShown("店铺名不能小于两位");
    }

    /**
     * Makes an account-book good as BookActivity does (nothing in the app opens it): its
     * name, its icon (AccountIconActivity), a key customer's entry (AddBookItemActivity) when a
     * phone is given, and saves it. Returns the book number it shows.
     */
    static String book(MainActivity main, String title, String tel) throws Exception {
        // BookActivity is built directly with a controller so it can be resumed after each
        // sub-screen.
        ActivityController<BookActivity> c = Robolectric.buildActivity(BookActivity.class, new Intent(main, BookActivity.class)).setup();
        BookActivity book = c.get();
        // The book number is filled in from the backend before anything is typed.
        Screens.await(() -> !Screens.text(book.findViewById(android.R.id.content), R.id.number).isEmpty());
        Screens.type(book, R.id.name, title);
        // A name alone does not turn on the keeps button.
        assertTrue(!book.findViewById(R.id.keeps).isClickable());
        Screens.click(book, R.id.goods_icon);
        AccountIconActivity icon = Screens.next(book, AccountIconActivity.class);
        pickImage(icon, R.id.icon);
        Screens.await(() -> icon.findViewById(R.id.text).getVisibility() == View.GONE);
        c.pause().resume();
        View page = book.findViewById(android.R.id.content);
        if (tel != null) {
            // The add row shows only once the entry list has loaded.
            Screens.await(() -> Screens.row(page, "添加") != null);
            assertTrue(Screens.row(page, "添加").performClick());
            ActivityController<AddBookItemActivity> addC = Screens.open(book, AddBookItemActivity.class);
            // The entry uses one of the four listed types and is marked as a key customer.
            fillEntry(addC, "物业管理", "张三", tel, true);
            // A listed type like this one shows the unit 元.
            assertEquals("元", Screens.text(addC.get().findViewById(android.R.id.content), R.id.company));
            Screens.click(addC.get(), R.id.btn_sure);
            Screens.await(addC.get()::isFinishing);
            c.pause().resume();
            // The new entry's row is found by its phone number.
            Screens.await(() -> Screens.row(page, tel) != null);
        }
        Screens.click(book, R.id.keeps);
        Screens.await(book::isFinishing);
        // Screens.toast is compared with the add_successful_book string, so that toast must be the
        // one it returns.
        assertEquals(book.getString(R.string.add_successful_book), Screens.toast());
        // The book number read from the screen is what later tests look for in the edit screen.
        return Screens.text(page, R.id.number);
    }

    /**
     * Fills an account entry form (AddAccountItemActivity, AddBookItemActivity): today's date, the
     * type from BookItemTypeActivity (a name not listed through MyTypeItemActivity), the customer,
     * the amount, the money and a photo (AddImageActivity); a key customer when asked.
     */
    static void fillEntry(ActivityController<? extends Activity> c, String type, String name, String tel, boolean key) throws Exception {
        Activity form = c.get();
        // The date dialog's positive button keeps the date it opens with, today's.
        Screens.click(form, R.id.date);
        ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.click(form, R.id.asm_iov_choice_type);
        BookItemTypeActivity types = Screens.next(form, BookItemTypeActivity.class);
        android.widget.ListView lv = types.findViewById(R.id.lv);
        // The four listed types map to rows 0 to 3; any other name maps to row 4, so 物业管理 picks
        // row 3 and 宽带费 gives -1 and then 4.
        int at = java.util.Arrays.asList("水费", "电费", "燃气费", "物业管理").indexOf(type);
        at = at < 0 ? 4 : at;
        // performItemClick is given the row's view, position and id, the same number for both.
        lv.performItemClick(lv.getAdapter().getView(at, null, lv), at, at);
        if (at == 4) {
            // Row 4 opens MyTypeItemActivity for a typed name.
            MyTypeItemActivity mine = Screens.next(types, MyTypeItemActivity.class);
            Screens.click(mine, R.id.bt_tv_right);
            // Submitting an empty name shows the please_input_content toast.
            assertEquals(mine.getString(R.string.please_input_content), Screens.toast());
            Screens.type(mine, R.id.et_type_item, type);
            Screens.click(mine, R.id.bt_tv_right);
            // The typed type's result is handed back to the type screen by hand, which then
            // finishes.
            shadowOf(types).receiveResult(mine.getIntent(), shadowOf(mine).getResultCode(), null);
        }
        assertTrue(types.isFinishing());
        c.pause().resume();
        Screens.type(form, R.id.name, name);
        Screens.type(form, R.id.phones, tel);
        Screens.type(form, R.id.amount, "3");
        // With amount but no money the save button stays off.
        assertTrue(!form.findViewById(R.id.btn_sure).isClickable());
        Screens.type(form, R.id.money, "45.5");
        Screens.click(form, R.id.icon);
        AddImageActivity photo = Screens.next(form, AddImageActivity.class);
        // The entry photo goes through pickImage like the goods images.
        pickImage(photo, R.id.icon);
        Screens.await(() -> photo.findViewById(R.id.text).getVisibility() == View.GONE);
        c.pause().resume();
        if (key) {
            // Only key customers have the switch turned on.
            form.findViewById(R.id.switch_btn).performClick();
        }
        // All parts filled, the save button must be on.
        assertTrue(form.findViewById(R.id.btn_sure).isClickable());
    }

    /**
     * An account-book good (made with BookActivity) is opened from My Shop's goods
     * manager, account-goods tab; an entry is added, shows in its list, is edited, and is deleted
     * from its swiped row.
     */
    @Test
    public void accountGoodsEntriesAreAddedEditedAndDeleted() throws Exception {
        MainActivity main = merchant(Screens.newPhone());
        // The book is made without entries, so the edit screen starts with only the add row.
        String number = book(main, "水电账本", null);
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_shop_manager);
        GoodsInformationActivity manager = Screens.next(main, GoodsInformationActivity.class);
        // The account tab of the manager lists account-book goods.
        Screens.click(manager, R.id.account);
        View goods = Screens.page(manager, AccountShopFragment.class);
        Screens.await(() -> Screens.row(goods, "水电账本") != null);
        assertTrue(Screens.row(goods, "水电账本").findViewById(R.id.igi_btn_edits).performClick());
        ActivityController<EditAccountGoodsActivity> editC = Screens.open(manager, EditAccountGoodsActivity.class);
        EditAccountGoodsActivity edit = editC.get();
        View page = edit.findViewById(android.R.id.content);
        // The edit screen must show the book number and its add row before the test goes on.
        Screens.await(() -> number.equals(Screens.text(page, R.id.number)) && Screens.row(page, "添加") != null);
        assertEquals("水电账本", Screens.text(page, R.id.name));

        String tel = Screens.newPhone();
        assertTrue(Screens.row(page, "添加").performClick());
        ActivityController<AddAccountItemActivity> addC = Screens.open(edit, AddAccountItemActivity.class);
        // A new entry carries the book number as its sequence.
        assertEquals(number, Screens.text(addC.get().findViewById(android.R.id.content), R.id.sequence));
        // A type name outside the four listed goes through MyTypeItemActivity.
        fillEntry(addC, "宽带费", "李四", tel, false);
        // A typed type shows a different unit from the listed one in book().
        assertEquals("个", Screens.text(addC.get().findViewById(android.R.id.content), R.id.company));
        Screens.click(addC.get(), R.id.btn_sure);
        Screens.await(addC.get()::isFinishing);
        assertEquals("添加成功", Screens.toast());
        editC.pause().resume();
        // The new entry's row is found by its phone number.
        Screens.await(() -> Screens.row(page, tel) != null);

        // Clicking the entry opens AddBookItemActivity filled with its stored values.
        assertTrue(Screens.row(page, tel).findViewById(R.id.item).performClick());
        AddBookItemActivity change = Screens.next(edit, AddBookItemActivity.class);
        View form = change.findViewById(android.R.id.content);
        assertEquals("李四", Screens.text(form, R.id.name));
        assertEquals("3", Screens.text(form, R.id.amount));
        String newTel = Screens.newPhone();
        Screens.type(change, R.id.phones, newTel);
        Screens.click(change, R.id.btn_sure);
        Screens.await(change::isFinishing);
        editC.pause().resume();
        // After the edit the row under the new phone exists and the row under the old one is gone.
        Screens.await(() -> Screens.row(page, newTel) != null && Screens.row(page, tel) == null);

        // a left swipe on the row shows its delete button
        View swipe = Screens.row(page, newTel).findViewById(R.id.mSwipeLayout);
        // The row must scroll to the side, revealing its delete button.
        swipe(swipe);
        assertTrue(swipe.getScrollX() > 0);
        assertTrue(swipe.findViewById(R.id.tv_delete).performClick());
        // Pressing delete removes the row from the list.
        Screens.await(() -> Screens.row(page, newTel) == null);

        // the good renamed (not saved while the name is empty) shows so in the account-goods tab
        Screens.type(edit, R.id.name, "");
        // An empty name turns the keeps button off, so the good cannot be saved nameless.
        assertTrue(!edit.findViewById(R.id.keeps).isClickable());
        Screens.type(edit, R.id.name, "水电燃气账本");
        Screens.click(edit, R.id.keeps);
        Screens.await(edit::isFinishing);
        tap(Screens.page(main, MyShopsPageFragment.class), R.id.fmsp_tv_shop_manager);
        GoodsInformationActivity again = Screens.next(main, GoodsInformationActivity.class);
        Screens.click(again, R.id.account);
        View goods2 = Screens.page(again, AccountShopFragment.class);
        // A new manager shows the new name and no longer the old one.
        Screens.await(() -> Screens.row(goods2, "水电燃气账本") != null && Screens.row(goods2, "水电账本") == null);
    }

    /** Drags a finger leftwards across the row. */
    static void swipe(View row) {
        // Every event shares the same down time t, so the view sees one gesture.
        long t = android.os.SystemClock.uptimeMillis();
        // Touches run along the middle of the row's height.
        int y = row.getHeight() / 2;
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 900, y, 0));
        // The finger moves from 850 down to 300 in steps of 50, twelve moves, after a down at 900.
        for (int x = 850; x >= 300; x -= 50) {
            row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at 300 ends a drag of 600 pixels to the left.
        row.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 300, y, 0));
        // Idling runs any scroll the release started before the caller checks the offset.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the row of a list screen that shows the text. */
    static void pick(Activity list, String text) {
        // Screens.quiet is called before waiting on the list.
        Screens.quiet();
        Screens.await(() -> Screens.row(list.findViewById(android.R.id.content), text) != null);
        // The row is looked up again rather than kept from the wait, so the click goes to the
        // current view.
        assertTrue(Screens.row(list.findViewById(android.R.id.content), text).performClick());
        // Idling lets the click's work run before the caller reads the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
