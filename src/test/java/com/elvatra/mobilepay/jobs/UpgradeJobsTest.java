package com.elvatra.mobilepay.jobs;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import android.support.v4.content.FileProvider;

import androidx.test.platform.app.InstrumentationRegistry;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.CityActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.BankIDActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.IDFormActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.UserIconActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.RealQualificationActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueNameActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.BuyKeyActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.CompanySceneActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.CompanyTypeActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.FreshChapterActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.HandleBusinessLicenseActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.HandleOpeningLicenseActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.IDIconActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.OtherDocumentsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.UpdateClassificationActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.UpdateShopsActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.shop.cooperative.UpdateStockistActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.TrueName2Activity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateShardActivity;
import com.elvatra.mobilepay.activity.modilepay.home.upgrade.user.UpdateUserActivity;
import com.elvatra.mobilepay.activity.modilepay.login.LoginActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.login.ValidateMoneyDetailsActivity;
import com.elvatra.mobilepay.activity.modilepay.login.ValidateMoneySureActivity;
import com.elvatra.mobilepay.activity.modilepay.my.guku.RechargeActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.CertificationStatusActivity;
import com.elvatra.mobilepay.activity.modilepay.my.key.TrueCompanyActivity;
import com.elvatra.mobilepay.activity.modilepay.shops.AddAddressAreaActivity;
import com.elvatra.mobilepay.activity.modilepay.wicon.HandIconActivity;
import com.elvatra.mobilepay.fragment.UserPageFragment;
import com.elvatra.mobilepay.model.UserEntity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UpgradeJobsTest {

    static final String PAY = "123456";
    /** RegisterActivity names this member as every new member's referrer. */
    private static final String REFERRER = "13000000000";

    /** The referrer the register screen names, registered once (members registered after it are its downline). */
    private static void referrer() {
        if (Backend.lastCode(REFERRER) == null) {
            Screens.register(REFERRER, Screens.PASSWORD);
        }
    }

    private static boolean warm;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // the host's part: FileProvider keeps the first test's data folder in a static cache,
        // while each test here has a folder of its own
        java.lang.reflect.Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        // the member has let the app use the camera
        ShopJobsTest.grant(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (!warm) {
            // the JVM's first request is slow, and RegisterActivity reads the SMS code from its
            // answer: one request first (a login with an unknown phone)
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            Screens.type(login, R.id.edit_phone, "13999999999");
            Screens.type(login, R.id.edit_password, "x");
            Screens.click(login, R.id.al_tv_login);
            Screens.await(() -> org.robolectric.shadows.ShadowToast.shownToastCount() > 0);
            warm = true;
        }
    }

    @Test
    public void theUpgradeButtonSendsAPlainMemberToRealNameVerification() {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.click(main, R.id.fhp_tv_update);
        UpdateUserActivity user = Screens.next(main, UpdateUserActivity.class);
        TrueName2Activity trueName = Screens.next(user, TrueName2Activity.class);
        assertTrue(user.isFinishing());
        assertEquals("确定签约", trueName.<TextView>findViewById(R.id.btn_sure).getText().toString());
    }

    @Test
    public void realNameVerificationByIdPhotosAndTheFaceCheckUnlocksTheMeButtons() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = Screens.member(phone);
        Screens.click(main, R.id.fup_tv_update);
        verify(main);
        MainActivity again = Screens.login(phone, Screens.PASSWORD);
        View me = Screens.page(again, UserPageFragment.class);
        Screens.await(() -> "已认证".equals(Screens.text(me, R.id.state)));
        Screens.click(again, R.id.fup_btn_recharge);
        Screens.next(again, RechargeActivity.class);
    }

    @Test
    public void realNameNeedsTheHandHeldPhotosAndAPassedFaceCheck() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.click(main, R.id.fup_tv_update);
        TrueName2Activity trueName = Screens.next(main, TrueName2Activity.class);
        idPhotos(trueName);
        Screens.click(trueName, R.id.btn_sure);
        Screens.awaitToast("请添加手持身份证照");
        handPhoto(trueName, R.id.select_id);
        Screens.click(trueName, R.id.btn_sure);
        Screens.awaitToast("请添加谷收银行卡照");
        handPhoto(trueName, R.id.select_bank);
        Screens.click(trueName, R.id.btn_sure);
        browser(trueName);
        // back from the browser without having done the check
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(trueName);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(trueName);
        Screens.awaitToast("未完成人脸认证");
        assertTrue(!trueName.isFinishing());
    }

    // SharedUpdateActivity's button is enabled only by data its request never reads,
    // so the form is started the way that button starts it
    @Test
    public void theOlderMerchantFormAppliesForAnArea() throws Exception {
        Screens.member(Screens.newPhone());
        TrueNameActivity form = Robolectric.buildActivity(TrueNameActivity.class).setup().get();
        View page = form.getWindow().getDecorView();
        Screens.type(form, R.id.edit_name, "李四");
        Screens.type(form, R.id.edit_number, "210202199001011234");
        pick(form, R.id.view_area, AddAddressAreaActivity.class, "辽宁省", "大连市", "沙河口区");
        Screens.await(() -> "沙河口区".equals(Screens.text(page, R.id.text_area)));
        // the street address: city picked, then the street typed
        Screens.click(form, R.id.view_address);
        // the pickers start another AddAddressActivity (no result), so the request is kept by its code
        int request = shadowOf(form).peekNextStartedActivityForResult().requestCode;
        AddAddressActivity address = Screens.next(form, AddAddressActivity.class);
        Screens.click(address, R.id.choice);
        AddAddressAreaActivity province = Screens.next(address, AddAddressAreaActivity.class);
        Screens.await(() -> row(province.getWindow().getDecorView(), "辽宁省") != null);
        row(province.getWindow().getDecorView(), "辽宁省").performClick();
        AddAddressAreaAreaActivity city = Screens.next(province, AddAddressAreaAreaActivity.class);
        Screens.await(() -> row(city.getWindow().getDecorView(), "大连市") != null);
        row(city.getWindow().getDecorView(), "大连市").performClick();
        AddAddressActivity street = Screens.next(city, AddAddressActivity.class);
        Screens.type(street, R.id.add, "黄河路1号");
        Screens.click(street, R.id.bt_tv_right);
        // back through the pickers to the first address screen
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(address);
        Screens.click(address, R.id.bt_tv_right);
        shadowOf(form).callOnActivityResult(request, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("辽宁省大连市黄河路1号", Screens.text(page, R.id.text_address));
        pick(form, R.id.view_id, IDFormActivity.class, "身份证");
        // both sides of the ID card on one screen
        Screens.click(form, R.id.view_id_card);
        Intent cardRequest = shadowOf(form).peekNextStartedActivity();
        UserIconActivity card = Screens.next(form, UserIconActivity.class);
        photo(card, R.id.icon);
        Screens.await(() -> card.findViewById(R.id.text).getVisibility() == View.GONE);
        photo(card, R.id.icons);
        Screens.await(() -> card.findViewById(R.id.texts).getVisibility() == View.GONE);
        card.finish();
        shadowOf(form).receiveResult(cardRequest, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        assertEquals("已上传", Screens.text(page, R.id.text_card_statue));
        doc(form, R.id.view_face_hand_id, IDIconActivity.class);
        doc(form, R.id.view_face_hand_bank, BankIDActivity.class);
        // the real-person check: ID card and face photos
        Screens.click(form, R.id.view_authentication);
        Intent realRequest = shadowOf(form).peekNextStartedActivity();
        RealQualificationActivity real = Screens.next(form, RealQualificationActivity.class);
        photo(real, R.id.icon);
        Screens.await(() -> real.findViewById(R.id.text).getVisibility() == View.GONE);
        photo(real, R.id.icons);
        Screens.await(() -> real.findViewById(R.id.texts).getVisibility() == View.GONE);
        Screens.click(real, R.id.btn_commit_authentication);
        Screens.await(real::isFinishing);
        shadowOf(form).receiveResult(realRequest, shadowOf(real).getResultCode(), shadowOf(real).getResultIntent());
        // the settlement card, verified by the bank, goes with the application
        Screens.type(form, R.id.edit_bank_phone, "13900001111");
        Screens.type(form, R.id.edit_bank_name, "李四");
        Screens.type(form, R.id.edit_bank_id_number, "210202199001011234");
        Screens.type(form, R.id.edit_bank_account, "6222020200009876543");
        Screens.click(form, R.id.btn_commit_authentication);
        Screens.await(() -> "已认证".equals(Screens.text(page, R.id.text_status)));
        org.robolectric.shadows.ShadowToast.reset();
        form.<CheckBox>findViewById(R.id.check_box).setChecked(true);
        assertTrue(form.findViewById(R.id.atn_btn_sures).isEnabled());
        Screens.click(form, R.id.atn_btn_sures);
        Screens.awaitToast("操作成功");
        assertTrue(SettingsJobsTest.logged("yymember/editmerchantscertification", "bankCardId=6222020200009876543", "certId=210202199001011234"));
        Screens.next(form, UpdateShardActivity.class);
        // the application is under review now
        TrueNameActivity again = Robolectric.buildActivity(TrueNameActivity.class).setup().get();
        Screens.await(() -> ((UserEntity) x.user().getUserInfo()).getMerchants_status() == 2);
        Screens.click(again, R.id.atn_btn_sures);
        Screens.awaitToast("已经在认证中，请等待");
    }

    @Test
    public void payingTheUpgradeFeeFromTheBalanceMakesTheMemberAMerchant() throws Exception {
        MainActivity again = merchant(Screens.newPhone(), 500);
        View me = Screens.page(again, UserPageFragment.class);
        Screens.await(() -> "普通商户".equals(Screens.text(me, R.id.state)));
        assertEquals("￥201.00", Screens.text(me, R.id.balance));
        // a merchant's upgrade button leads to the partner rows of its type
        UpdateClassificationActivity rows = partnerRows(again);
        assertEquals(View.VISIBLE, rows.findViewById(R.id.auc_iov_wholesaler).getVisibility());
        assertEquals(View.GONE, rows.findViewById(R.id.auc_iov_service_center).getVisibility());
    }

    @Test
    public void theUpgradeChecksTheShareQuotaThePayPasswordAndTheBalance() throws Exception {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.setPayPassword(main, PAY);
        Screens.click(main, R.id.fup_tv_update);
        UpdateShardActivity shard = verify(main);
        Screens.await(() -> "299.0".equals(Screens.text(shard.getWindow().getDecorView(), R.id.text_money)));
        Screens.click(shard, R.id.btn_sure);
        Screens.awaitToast("申请区域不能为空");
        pickArea(shard, R.id.text_area);
        shard.<RadioButton>findViewById(R.id.radio_share).setChecked(true);
        Screens.click(shard, R.id.btn_sure);
        Screens.awaitToast("您还需要分享5个用户才能申请");
        // too low a balance: on to recharge
        shard.<RadioButton>findViewById(R.id.radio_service).setChecked(true);
        Screens.click(shard, R.id.btn_sure);
        Screens.next(shard, RechargeActivity.class);
        topUp(300);
        refresh(main, "300.00");
        Screens.click(shard, R.id.btn_sure);
        Screens.payPassword("654321");
        Screens.awaitToast("支付密码错误");
        assertTrue(!shard.isFinishing());
    }

    // nothing starts these screens at runtime; each is started the way its callers start it
    @Test
    public void enterpriseCertificationFeeDocumentsAndServiceKey() throws Exception {
        MainActivity again = enterprise(Screens.newPhone());
        View me = Screens.page(again, UserPageFragment.class);
        Screens.await(() -> "企业商户".equals(Screens.text(me, R.id.state)));
        assertEquals("￥0.00", Screens.text(me, R.id.balance));
    }

    /** A member made an enterprise merchant (3000 topped up, all of it paid in fees); logged in again. */
    static MainActivity enterprise(String phone) throws Exception {
        MainActivity main = Screens.member(phone);
        Screens.setPayPassword(main, PAY);
        topUp(3000);
        Screens.click(main, R.id.fup_tv_update);
        verify(main);
        refresh(main, "3000.00");
        // the fee, as UserPageFragment.getCertificationFee opens it while unpaid
        CertificationStatusActivity fee = Robolectric.buildActivity(CertificationStatusActivity.class).setup().get();
        // the way picked is the way paid: the card opens the bank's page, the balance asks the password
        fee.<RadioButton>findViewById(R.id.radio_bank).setChecked(true);
        Screens.click(fee, R.id.btn_sure);
        assertTrue(shadowOf(fee).getNextStartedActivity().getStringExtra("url").contains("payType=4"));
        fee.<RadioButton>findViewById(R.id.radio_yue).setChecked(true);
        Screens.click(fee, R.id.btn_sure);
        Screens.payPassword(PAY);
        Screens.await(() -> Screens.started(fee));
        TrueCompanyActivity company = Screens.next(fee, TrueCompanyActivity.class);
        Screens.settle();
        Screens.type(company, R.id.edit_enterprise_name, "大连示例贸易有限公司");
        Screens.type(company, R.id.edit_license_number, "91210200MA0000000X");
        pick(company, R.id.atn_iov_type_of_enterprise, CompanyTypeActivity.class, "有限责任公司");
        pick(company, R.id.atn_iov_open_account_area, AddAddressAreaActivity.class, "辽宁省", "大连市", "中山区");
        Screens.type(company, R.id.edit_bank_phone, phone);
        Screens.type(company, R.id.edit_bank_name, "张三");
        Screens.type(company, R.id.edit_bank_id_number, "110101199001010011");
        Screens.type(company, R.id.edit_bank_account, "6222020200001234567");
        Screens.type(company, R.id.edit_bank_account_again, "6222020200001234567");
        Screens.click(company, R.id.btn_commit_authentication);
        Screens.await(() -> "已认证".equals(Screens.text(company.getWindow().getDecorView(), R.id.text_status)));
        doc(company, R.id.atn_iov_legal_person_holding_id_card, IDIconActivity.class);
        doc(company, R.id.atn_iov_handheld_business_license, HandleBusinessLicenseActivity.class);
        doc(company, R.id.atn_iov_handheld_account_opening_license, HandleOpeningLicenseActivity.class);
        doc(company, R.id.atn_iov_copy_of_the_license_a_copy_of_the_fresh_chapter, FreshChapterActivity.class);
        doc(company, R.id.atn_iov_other_documents, OtherDocumentsActivity.class);
        doc(company, R.id.atn_iov_true_authentication, CompanySceneActivity.class);
        company.<CheckBox>findViewById(R.id.check_box).setChecked(true);
        Screens.click(company, R.id.atn_btn_commit_authentication);
        Screens.awaitToast("提交成功");
        BuyKeyActivity key = Screens.next(company, BuyKeyActivity.class);
        Screens.await(() -> "服务商".equals(Screens.text(key.getWindow().getDecorView(), R.id.text_type)));
        key.<RadioButton>findViewById(R.id.radio_service).setChecked(true);
        Screens.click(key, R.id.btn_sure);
        Screens.payPassword(PAY);
        Screens.awaitToast("购买成功");
        return Screens.login(phone, Screens.PASSWORD);
    }

    @Test
    public void theReferrerConfirmsOrDeclinesVerificationMoney() throws Exception {
        referrer();
        String first = Screens.newPhone();
        String second = Screens.newPhone();
        Screens.register(first, Screens.PASSWORD);
        Screens.register(second, Screens.PASSWORD);
        MainActivity main = Screens.login(REFERRER, Screens.PASSWORD);
        topUp(15);

        Screens.click(main, R.id.verification);
        ValidateMoneyDetailsActivity list = Screens.next(main, ValidateMoneyDetailsActivity.class);
        ValidateMoneySureActivity sure = confirmScreen(list, second);
        Screens.await(() -> second.equals(Screens.text(sure.getWindow().getDecorView(), R.id.text_name)));
        assertEquals("10.00", Screens.text(sure.getWindow().getDecorView(), R.id.text_money));
        Screens.click(sure, R.id.text_agree);
        Screens.awaitToast("已确认");
        assertTrue(sure.isFinishing());

        ValidateMoneySureActivity refuse = confirmScreen(list, first);
        Screens.await(() -> first.equals(Screens.text(refuse.getWindow().getDecorView(), R.id.text_name)));
        Screens.click(refuse, R.id.text_disagree);
        Screens.awaitToast("已拒绝");

        MainActivity again = Screens.login(REFERRER, Screens.PASSWORD);
        Screens.await(() -> balance(again) == 5);
        // with nothing left to pay it with, a confirmation leads to recharge
        String third = Screens.newPhone();
        Screens.register(third, Screens.PASSWORD);
        MainActivity poor = Screens.login(REFERRER, Screens.PASSWORD);
        Screens.click(poor, R.id.verification);
        ValidateMoneySureActivity broke = confirmScreen(Screens.next(poor, ValidateMoneyDetailsActivity.class), third);
        Screens.await(() -> third.equals(Screens.text(broke.getWindow().getDecorView(), R.id.text_name)));
        Screens.click(broke, R.id.text_agree);
        Screens.await(() -> Screens.started(broke));
        Screens.next(broke, RechargeActivity.class);
    }

    /** A member made a merchant (balance topped up by money, 299 of it for the fee); logged in again. */
    static MainActivity merchant(String phone, double money) throws Exception {
        MainActivity main = Screens.member(phone);
        Screens.setPayPassword(main, PAY);
        topUp(money);
        Screens.click(main, R.id.fup_tv_update);
        UpdateShardActivity shard = verify(main);
        Screens.await(() -> "299.0".equals(Screens.text(shard.getWindow().getDecorView(), R.id.text_money)));
        payUpgrade(shard, PAY);
        Screens.awaitToast("升级成功");
        assertTrue(shard.isFinishing());
        return Screens.login(phone, Screens.PASSWORD);
    }

    /** Home's upgrade button, as a merchant: UpdateShopsActivity goes on to the partner rows. */
    static UpdateClassificationActivity partnerRows(MainActivity main) {
        Screens.click(main, R.id.fhp_tv_update);
        UpdateShopsActivity shops = Screens.next(main, UpdateShopsActivity.class);
        UpdateClassificationActivity rows = Screens.next(shops, UpdateClassificationActivity.class);
        Screens.await(() -> rows.findViewById(R.id.auc_iov_stockist).getVisibility() == View.VISIBLE);
        return rows;
    }

    /** Real-name signing from TrueName2Activity (started by from): photos, hand-held photos, face check; returns the screen it goes on to. */
    static UpdateShardActivity verify(Activity from) throws Exception {
        TrueName2Activity trueName = Screens.next(from, TrueName2Activity.class);
        idPhotos(trueName);
        handPhoto(trueName, R.id.select_id);
        handPhoto(trueName, R.id.select_bank);
        assertTrue(trueName.findViewById(R.id.btn_sure).isEnabled());
        Screens.click(trueName, R.id.btn_sure);
        Uri page = browser(trueName);
        // the member passes the face check on the service's page in the browser, then comes back
        Backend.call("facecheck/verify", "biz_no", page.getQueryParameter("biz_no"));
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(trueName);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(trueName);
        Screens.awaitToast("签约成功");
        Screens.await(trueName::isFinishing);
        return Screens.next(trueName, UpdateShardActivity.class);
    }

    /** Both sides of the ID card photographed, read, and the agreement ticked. */
    static void idPhotos(TrueName2Activity trueName) throws Exception {
        // each side once the last photo has been uploaded and read
        // the face side a small photo (under 312 KB, sent as it is), the back a large one (shrunk first)
        photo(trueName, R.id.img_face, 400, 300);
        Screens.await(() -> trueName.<TextView>findViewById(R.id.edit_number).length() > 0);
        assertEquals("张三", Screens.text(trueName.getWindow().getDecorView(), R.id.edit_name));
        photo(trueName, R.id.img_back);
        Screens.await(() -> trueName.<TextView>findViewById(R.id.edit_number).length() > 0
                && trueName.<TextView>findViewById(R.id.text_address).length() > 0);
        trueName.<CheckBox>findViewById(R.id.check_box).setChecked(true);
    }

    /** The phone's camera: a new picture where the screen asked for it, handed back. */
    static void photo(Activity activity, int id) throws Exception {
        photo(activity, id, 1200, 900);
    }

    static void photo(Activity activity, int id, int width, int height) throws Exception {
        Screens.click(activity, id);
        Intent camera = camera(activity);
        if (camera == null) {
            // some screens ask first: take a photo or pick one
            ShadowDialog.getLatestDialog().findViewById(R.id.photograph_btn).performClick();
            camera = camera(activity);
        }
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Random random = new Random();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                picture.setRGB(x, y, random.nextInt());
            }
        }
        ImageIO.write(picture, "jpg", new File(activity.getCacheDir(), "images/" + out.getLastPathSegment()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** The camera the screen started, past any permission request it made when it opened. */
    private static Intent camera(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !MediaStore.ACTION_IMAGE_CAPTURE.equals(next.getAction())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** A hand-held photo through HandIconActivity, handed back to the screen that asked. */
    static void handPhoto(Activity from, int button) throws Exception {
        Screens.click(from, button);
        Intent request = shadowOf(from).peekNextStartedActivity();
        HandIconActivity hand = Screens.next(from, HandIconActivity.class);
        photo(hand, R.id.icon);
        Screens.await(hand::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(hand).getResultCode(), shadowOf(hand).getResultIntent());
    }

    /** The page the screen opened in the browser. */
    static Uri browser(Activity activity) {
        Intent[] seen = new Intent[1];
        Screens.await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && Intent.ACTION_VIEW.equals(next.getAction())) {
                seen[0] = next;
            }
            return seen[0] != null;
        });
        return seen[0].getData();
    }

    /** A picker screen: the rows tapped in turn, the choice handed back. */
    static void pick(Activity from, int button, Class<? extends Activity> type, String... rows) {
        Screens.click(from, button);
        Intent request = shadowOf(from).peekNextStartedActivity();
        assertTrue(Screens.started(from));
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup();
        Activity picker = controller.get();
        for (String name : rows) {
            // a list that reloads in place must not be overtaken by an earlier load's answer
            Screens.quiet();
            Screens.await(() -> row(picker.getWindow().getDecorView(), name) != null);
            row(picker.getWindow().getDecorView(), name).performClick();
        }
        Screens.await(picker::isFinishing);
        shadowOf(from).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // the finished picker goes away (and leaves the event bus) as on a phone
        controller.pause().stop().destroy();
    }

    /** A document photo screen: the photo, uploaded, then back to the form with it. */
    static void doc(Activity from, int button, Class<? extends Activity> type) throws Exception {
        Screens.click(from, button);
        Intent request = shadowOf(from).peekNextStartedActivity();
        Activity screen = Screens.next(from, type);
        photo(screen, R.id.icon);
        Screens.await(() -> shadowOf(screen).getResultCode() == Activity.RESULT_OK);
        screen.finish();
        shadowOf(from).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** An area picked in CityActivity (Liaoning, Dalian, Zhongshan), handed back. */
    static void pickArea(Activity from, int button) {
        pick(from, button, CityActivity.class, "辽宁省", "大连市", "中山区");
    }

    /** Area, the fee path, the balance, then the pay password. */
    static void payUpgrade(UpdateShardActivity shard, String password) {
        pickArea(shard, R.id.text_area);
        assertEquals("中山区", Screens.text(shard.getWindow().getDecorView(), R.id.text_area));
        shard.<RadioButton>findViewById(R.id.radio_service).setChecked(true);
        shard.<RadioButton>findViewById(R.id.radio_yue).setChecked(true);
        Screens.click(shard, R.id.btn_sure);
        Screens.payPassword(password);
    }

    /** The member's pay-in on the bank's card page (outside the app), for the member logged in last. */
    static void topUp(double money) throws Exception {
        Backend.topUp(String.valueOf(money));
    }

    /** Back on the main screen for a moment, which fetches the member's data again. */
    static void refresh(MainActivity main, String balance) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(main);
        Screens.await(() -> balance.equals(((UserEntity) x.user().getUserInfo()).getGk_balance()));
    }

    static double balance(MainActivity main) {
        View me = Screens.page(main, UserPageFragment.class);
        Screens.await(() -> Screens.text(me, R.id.balance).startsWith("￥"));
        return Double.parseDouble(Screens.text(me, R.id.balance).substring(1));
    }

    /** Taps the pending row of that member and opens the confirmation screen. */
    static ValidateMoneySureActivity confirmScreen(ValidateMoneyDetailsActivity list, String phone) {
        Screens.await(() -> row(list.getWindow().getDecorView(), phone) != null);
        row(list.getWindow().getDecorView(), phone).performClick();
        return Screens.next(list, ValidateMoneySureActivity.class);
    }

    /** The clickable row that shows the text, or null. */
    static View row(View root, String text) {
        View v = Screens.view(root, text);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }
}
