/*
 * Robolectric tests that drive the account screens through their views. Each test builds
 * activities, types and clicks through Screens helpers, and checks toasts, started activities and
 * dialogs against a Backend started once for the class. Checks that depend on a server answer use
 * Screens.await or awaitToast, while checks made right after a click read Screens.toast()
 * directly. Backend.lastCode gives the code sent to a phone, and Backend.call drives server
 * actions from outside the app. draw turns dot numbers into touch events on a lock pattern view.
 */
package com.elvatra.mobilepay;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.activity.function.widget.LockPatternView;
import com.elvatra.mobilepay.activity.modilepay.login.AuthenticationStateActivity;
import com.elvatra.mobilepay.activity.modilepay.login.GestureLoginActivity;
import com.elvatra.mobilepay.activity.modilepay.login.LoginActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.login.RegisterActivity;
import com.elvatra.mobilepay.activity.modilepay.login.RetrieveGesturePasswordActivity;
import com.elvatra.mobilepay.activity.modilepay.login.RetrievePasswordActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.GesturePasswordActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingActivity;
import com.elvatra.mobilepay.dialog.TimeDialog;
import com.elvatra.mobilepay.fragment.UserPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Log in, gesture login, register, reset the password, set/reset the gesture; a request
 * answered "not logged in" leads back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // No test resets it; each takes its own phone from Screens.newPhone, except for the fixed
        // referrer in the review test.
        Backend.start();
    }

    @Test
    public void registerBySmsCodeThenLogInReachesMainWithTheMembersData() {
        String phone = Screens.newPhone();
        Screens.register(phone, "pass123");
        MainActivity main = Screens.login(phone, "pass123");
        assertTrue(x.user().getUserInfo().uid > 0);
        View me = Screens.page(main, UserPageFragment.class);
        // The account text is awaited because it fills in after the page loads; the balance of a
        // new member is then expected to read ￥0.00.
        Screens.await(() -> phone.equals(Screens.text(me, R.id.account)));
        assertEquals("￥0.00", Screens.text(me, R.id.balance));
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPasswordAndRemembersThePassword() {
        String phone = Screens.newPhone();
        Screens.register(phone, "pass123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.al_tv_login);
        // Read without waiting: the empty-field checks show their toast at the click.
        assertEquals("请输入手机号", Screens.toast());
        Screens.type(login, R.id.edit_phone, phone);
        Screens.click(login, R.id.al_tv_login);
        assertEquals("请输入密码", Screens.toast());
        Screens.type(login, R.id.edit_password, "wrong1");
        Screens.click(login, R.id.al_tv_login);
        // The wrong password is known only once the backend answers, so the toast is awaited and
        // no next screen may have started.
        Screens.awaitToast("密码错误");
        assertFalse(Screens.started(login));

        Screens.login(phone, "pass123");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A later login screen is expected to come up with the last successful phone and password
        // filled in.
        assertEquals(phone, Screens.text(again.getWindow().getDecorView(), R.id.edit_phone));
        assertEquals("pass123", Screens.text(again.getWindow().getDecorView(), R.id.edit_password));
    }

    @Test
    public void registerRefusesAWrongCodeAndMismatchedPasswords() {
        String phone = Screens.newPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.al_tv_register);
        RegisterActivity register = Screens.next(login, RegisterActivity.class);
        Screens.type(register, R.id.register_phone, phone);
        Screens.click(register, R.id.ar_tv_get_verification_code);
        // Waits for the backend to hold a code for the phone, then settles before typing.
        Screens.await(() -> Backend.lastCode(phone) != null);
        Screens.settle();
        register.<CheckBox>findViewById(R.id.agreement).setChecked(true);
        Screens.type(register, R.id.password, "pass123");
        Screens.type(register, R.id.confirm_password, "pass123");
        // Types whichever of 000000 or 111111 differs from the real code, so the entry is wrong
        // for certain; if the code is 000000, 111111 is typed.
        Screens.type(register, R.id.verification_code, "000000".equals(Backend.lastCode(phone)) ? "111111" : "000000");
        Screens.click(register, R.id.register);
        // Expects the wrong-code toast straight after the click, with no await.
        assertEquals(register.getString(R.string.verification_code_error), Screens.toast());

        Screens.type(register, R.id.verification_code, Backend.lastCode(phone));
        // Now the code is right but the confirmation differs from the password, which must be
        // refused and keep the screen open.
        Screens.type(register, R.id.confirm_password, "other12");
        Screens.click(register, R.id.register);
        Screens.awaitToast("两次密码不一致");
        assertFalse(register.isFinishing());
    }

    @Test
    public void resetThePasswordBySmsCode() {
        String phone = Screens.newPhone();
        Screens.register(phone, "pass123");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.click(login, R.id.al_text_view_forget_password);
        RetrievePasswordActivity retrieve = Screens.next(login, RetrievePasswordActivity.class);
        Screens.type(retrieve, R.id.phone, phone);
        Screens.click(retrieve, R.id.btn_code);
        Screens.await(() -> Backend.lastCode(phone) != null);
        Screens.settle();
        Screens.type(retrieve, R.id.code, Backend.lastCode(phone));
        Screens.type(retrieve, R.id.password, "newpass1");
        Screens.type(retrieve, R.id.passwords, "newpass1");
        // Submits, passing the text of the wrong-code toast to the helper, then waits for the
        // screen to close as the sign of success.
        Screens.submitWithCode(retrieve, R.id.sure, retrieve.getString(R.string.verification_code_error));
        Screens.await(retrieve::isFinishing);

        LoginActivity old = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(old, R.id.edit_phone, phone);
        Screens.type(old, R.id.edit_password, "pass123");
        Screens.click(old, R.id.al_tv_login);
        // The old password must now fail, and the new one must log in.
        Screens.awaitToast("密码错误");
        Screens.login(phone, "newpass1");
    }

    @Test
    public void aGestureSetInSettingsLogsInAndFiveWrongTriesLockIt() {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.click(main, R.id.fup_iov_setting);
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        // Switching gesture login on is expected to open the gesture setup screen.
        setting.<android.widget.CompoundButton>findViewById(R.id.gusture_password).setChecked(true);
        GesturePasswordActivity gesture = Screens.next(setting, GesturePasswordActivity.class);
        // Dots are 0-8 row by row, so 0,1,2,5 is the top row, then the middle right dot; it is
        // drawn twice, to set and to confirm.
        draw(gesture, 0, 1, 2, 5);
        Screens.settle();
        draw(gesture, 0, 1, 2, 5);
        assertTrue(gesture.isFinishing());

        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With a gesture set, the launcher login screen is expected to hand over to gesture login.
        GestureLoginActivity gestureLogin = Screens.next(launcher, GestureLoginActivity.class);
        draw(gestureLogin, 0, 1, 2, 5);
        Screens.await(() -> Screens.started(gestureLogin));
        Screens.next(gestureLogin, MainActivity.class);

        GestureLoginActivity locked = Screens.next(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                GestureLoginActivity.class);
        // Four wrong draws down the left column (0,3,6); the toast then says one try is left, and
        // the fifth wrong draw leaves a TimeDialog showing.
        for (int i = 0; i < 4; i++) {
            draw(locked, 0, 3, 6);
            Screens.settle();
        }
        assertEquals("您还可以尝试1次", Screens.toast());
        draw(locked, 0, 3, 6);
        assertTrue(ShadowDialog.getLatestDialog() instanceof TimeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theGestureIsResetBySmsCode() {
        String phone = Screens.newPhone();
        MainActivity main = Screens.member(phone);
        Screens.click(main, R.id.fup_iov_setting);
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        setting.<android.widget.CompoundButton>findViewById(R.id.gusture_password).setChecked(true);
        GesturePasswordActivity first = Screens.next(setting, GesturePasswordActivity.class);
        draw(first, 0, 1, 2);
        Screens.settle();
        draw(first, 0, 1, 2);

        GestureLoginActivity gestureLogin = Screens.next(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                GestureLoginActivity.class);
        Screens.click(gestureLogin, R.id.forget_password);
        RetrieveGesturePasswordActivity retrieve = Screens.next(gestureLogin, RetrieveGesturePasswordActivity.class);
        Screens.click(retrieve, R.id.request);
        Screens.await(() -> Backend.lastCode(phone) != null);
        Screens.settle();
        Screens.type(retrieve, R.id.code, Backend.lastCode(phone));
        // Submits the code, giving the helper this screen's wrong-code toast text; a new gesture
        // setup screen must follow.
        Screens.submitWithCode(retrieve, R.id.sure, "验证码错误!");
        GesturePasswordActivity second = Screens.next(retrieve, GesturePasswordActivity.class);
        draw(second, 6, 7, 8);
        Screens.settle();
        draw(second, 6, 7, 8);

        GestureLoginActivity again = Screens.next(Robolectric.buildActivity(LoginActivity.class).setup().get(),
                GestureLoginActivity.class);
        // The old gesture 0,1,2 must no longer log in; the new bottom row 6,7,8 must.
        draw(again, 0, 1, 2);
        Screens.settle();
        assertFalse(Screens.started(again));
        draw(again, 6, 7, 8);
        Screens.await(() -> Screens.started(again));
    }

    @Test
    public void aRequestAnsweredNotLoggedInLeadsBackToTheLoginScreen() throws Exception {
        String phone = Screens.newPhone();
        MainActivity main = Screens.member(phone);
        // the member logs in on another phone: this one's token is no longer valid
        Backend.call("yymember/memberlogin", "userName", phone, "passWord", Screens.PASSWORD);
        // Opening settings runs with the now invalid token, and the answer is expected to bring up
        // an AlertDialog.
        Screens.click(main, R.id.fup_iov_setting);
        Screens.next(main, SettingActivity.class);
        Screens.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Screens.await(dialog::isShowing);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle();
        // Confirming the dialog must start LoginActivity and leave uid at 0.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, x.user().getUserInfo().uid);
    }

    @Test
    public void aMemberNotApprovedSeesTheReviewStatusCallsTheReferrerAndRegistersAgain() throws Exception {
        // The referrer is registered only when the backend has no code for it yet, so a second run
        // against the same backend skips it.
        if (Backend.lastCode("13000000000") == null) {
            Screens.register("13000000000", Screens.PASSWORD); // the referrer the register screen names
        }
        String phone = Screens.newPhone();
        Screens.register(phone, Screens.PASSWORD);
        // Sets the member's review status to 2 from outside, which the test name treats as not
        // approved.
        Backend.call("platform/reviewmember", "phone", phone, "status", "2");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(login, R.id.edit_phone, phone);
        Screens.type(login, R.id.edit_password, Screens.PASSWORD);
        Screens.click(login, R.id.al_tv_login);
        Screens.await(() -> Screens.started(login));
        AuthenticationStateActivity state = Screens.next(login, AuthenticationStateActivity.class);
        // In this state the bank card row is expected to be hidden.
        assertEquals(View.GONE, state.findViewById(R.id.fup_iov_bank_card).getVisibility());

        // The permission is granted before the tap so the call button can go ahead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        Screens.click(state, R.id.aas_cell_phone);
        // The dial intent must carry the referrer's number.
        assertEquals("tel:13000000000", shadowOf(state).getNextStartedActivity().getData().toString());

        Screens.click(state, R.id.repeat_register);
        RegisterActivity register = Screens.next(state, RegisterActivity.class);
        Screens.type(register, R.id.register_phone, phone);
        // The old code is kept so the wait below ends only when a new code has been sent.
        String used = Backend.lastCode(phone);
        Screens.click(register, R.id.ar_tv_get_verification_code);
        Screens.await(() -> !used.equals(Backend.lastCode(phone)));
        Screens.settle();
        Screens.type(register, R.id.verification_code, Backend.lastCode(phone));
        Screens.type(register, R.id.password, "again12");
        Screens.type(register, R.id.confirm_password, "again12");
        register.<CheckBox>findViewById(R.id.agreement).setChecked(true);
        Screens.submitWithCode(register, R.id.register, register.getString(R.string.verification_code_error));
        Screens.await(register::isFinishing);

        LoginActivity waiting = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Screens.type(waiting, R.id.edit_phone, phone);
        Screens.type(waiting, R.id.edit_password, "again12");
        Screens.click(waiting, R.id.al_tv_login);
        Screens.await(() -> Screens.started(waiting));
        AuthenticationStateActivity pending = Screens.next(waiting, AuthenticationStateActivity.class);
        // After registering again, the state screen is expected to show the bank card row and hide
        // rl.
        assertEquals(View.VISIBLE, pending.findViewById(R.id.fup_iov_bank_card).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.rl).getVisibility());
    }

    /** Draws the pattern through the dots (0-8, row by row) on the screen's pattern view. */
    static void draw(android.app.Activity activity, int... cells) {
        LockPatternView view = activity.findViewById(R.id.lock_pattern_view);
        // Cells form a square grid, each a third of the shorter side, centred in the view; e.g. a
        // 300 by 400 view gives cell 100, left 0, top 50, and dot 5 (row 1, column 2) lands at
        // 250, 200.
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        float left = (view.getWidth() - cell * 3) / 2;
        float top = (view.getHeight() - cell * 3) / 2;
        long now = SystemClock.uptimeMillis();
        // Declared outside the loop so ACTION_UP is sent at the last dot drawn; all events share
        // one time stamp.
        float x = 0;
        float y = 0;
        for (int i = 0; i < cells.length; i++) {
            x = left + cell * (cells[i] % 3) + cell / 2;
            y = top + cell * (cells[i] / 3) + cell / 2;
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        Screens.settle();
    }
}
