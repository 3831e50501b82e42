package com.elvatra.mobilepay;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elvatra.mobilepay.activity.modilepay.login.LoginActivity;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.login.RegisterActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingPayPasswordActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the real screens as a person would, against the stand-in backend.
 */
public final class Screens {

    /**
     * Seeded from the clock modulo one million, so runs against a server that keeps its data still
     * get unused numbers: a seed of 123456 gives 13900123457 first.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.currentTimeMillis() % 1000000));

    private Screens() {
    }

    /** A phone number no test has used yet. */
    public static String newPhone() {
        return String.format("139%08d", PHONES.incrementAndGet());
    }

    /** Runs the main thread until the condition holds (answers arrive from the backend meanwhile). */
    public static void await(BooleanSupplier condition) {
        // 400 rounds of 25 ms looper time plus 25 ms real sleep: about ten seconds of screen time
        // before timing out.
        for (int i = 0; i < 400; i++) {
            // the screen's clock runs on as the real one does, so animations and delayed posts run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // The real sleep gives the HTTP threads time to deliver answers, which idling the
                // looper alone does not do.
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting on the screen; last toast: " + toast());
    }

    /** Waits until the app has no request on its way (their answers come in any order), then shows the answers. */
    public static void quiet() {
        try {
            // The framework's private client is read by reflection. Renaming xHttp or
            // mOkHttpClient breaks this only at run time.
            java.lang.reflect.Field http = com.elvatra.framework.http.XHttpManagerImpl.class.getDeclaredField("xHttp");
            java.lang.reflect.Field client = com.elvatra.framework.http.XHttp.class.getDeclaredField("mOkHttpClient");
            http.setAccessible(true);
            client.setAccessible(true);
            okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) client.get(http.get(null))).dispatcher();
            // runningCallsCount counts only calls in flight, not ones still queued in the
            // dispatcher.
            await(() -> calls.runningCallsCount() == 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Runs the callbacks the finished calls posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread for a moment, so answers on their way arrive. */
    public static void settle() {
        // This goes by wall time, so answers keep arriving through await's sleeps for half a
        // second.
        long end = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > end);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        // Click handlers often post work, and idling runs it before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the last toast (the screens' own toasts show it in the view R.id.toast). */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // The screens' own toasts use a custom view, whose text getTextOfLatestToast does not see.
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.toast) != null) {
            return text(toast.getView(), R.id.toast);
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the toast to read so. */
    public static void awaitToast(String text) {
        await(() -> text.equals(toast()));
    }

    /** True once the activity has started a screen of the app (intents of other kinds are passed over). */
    public static boolean started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // An intent without a component is not one of the app's screens. Dropping it leaves the
        // app's next screen at the head of the queue.
        while (intent != null && intent.getComponent() == null) {
            // a permission request or an outside app (dialler, browser): not a screen of the app
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent != null;
    }

    /** Opens the screen that the activity started last, with the intent it started it with. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(from, type).get();
    }

    /** Like next, but keeps the controller so the test can pause and resume the screen. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        assertTrue("no screen was started", started(from));
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the very intent that was started, so the extras the screen reads reach it.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The page of a tab (or any fragment) the activity holds. */
    public static View page(Activity activity, Class<? extends android.app.Fragment> type) {
        // Only framework fragments are searched; support-library fragments sit in a different
        // manager.
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view in the tree (depth first) that passes the test, or null. */
    public static View find(View v, Predicate<View> test) {
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown text view in the tree that reads so, or null. */
    public static View view(View v, String text) {
        return find(v, t -> t instanceof TextView && text.equals(((TextView) t).getText().toString()) && t.isShown());
    }

    public static View view(Activity activity, String text) {
        return view(activity.getWindow().getDecorView(), text);
    }

    /** The first view of the type in the tree, or null. */
    public static <T extends View> T first(View v, Class<T> type) {
        return type.cast(find(v, type::isInstance));
    }

    /** The list row (a RecyclerView's child) holding the view. */
    public static View row(View v) {
        // v must sit inside a RecyclerView, or the climb passes the window root and fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /**
     * The list row (a RecyclerView's child) that shows the text, or the text view itself outside
     * lists; null if none. Lists are laid out tall, as a person would scroll through them.
     */
    public static View row(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            if (g instanceof RecyclerView) {
                // A RecyclerView binds only the rows that fit its height. Laying it out tall first
                // makes every row a child to search.
                tall(g);
            }
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = row(g.getChildAt(i), text);
                if (found != null) {
                    // Inside a list the whole row is returned, not the matching text view.
                    return g instanceof RecyclerView ? g.getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    /** Lays a list out tall enough for all its rows, as a person would scroll through them. */
    public static void tall(View list) {
        // Exactly 1080 by 20000 pixels: rows get a phone's width, and up to 20000 px of rows are
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    /** Every text the view and its children show, one a line. */
    public static String shown(View v) {
        StringBuilder out = new StringBuilder();
        // Only each view's own visibility is checked, so text under a hidden parent still shows up
        // here.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The text a page shows in the view with that id. */
    public static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the button that checks the typed SMS code against the one the screen got from the
     * backend; while that answer is still on its way the screen says the code is wrong, so a
     * person waits a moment and tries again.
     */
    public static void submitWithCode(Activity activity, int button, String wrongCode) {
        // Up to 20 tries about half a second apart, roughly ten seconds in all.
        for (int i = 0; i < 20; i++) {
            click(activity, button);
            if (!wrongCode.equals(toast())) {
                return;
            }
            // Clearing the toast lets the next try's toast be told apart from this one.
            ShadowToast.reset();
            settle();
        }
        throw new AssertionError("the screen never got the SMS code");
    }

    /** Registers a member through RegisterActivity with the SMS code the backend sends. */
    public static void register(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.al_tv_register);
        RegisterActivity register = next(login, RegisterActivity.class);
        type(register, R.id.register_phone, phone);
        click(register, R.id.ar_tv_get_verification_code);
        // The backend logs the code as it sends it. The settle then gives the screen time to get
        // the answer carrying the same code.
        await(() -> Backend.lastCode(phone) != null);
        settle();
        type(register, R.id.verification_code, Backend.lastCode(phone));
        type(register, R.id.password, password);
        type(register, R.id.confirm_password, password);
        register.<android.widget.CheckBox>findViewById(R.id.agreement).setChecked(true);
        // The screen's own wrong-code text marks a try that came before the code arrived.
        submitWithCode(register, R.id.register, register.getString(R.string.verification_code_error));
        await(register::isFinishing);
    }

    public static final String PASSWORD = "pass123";

    /** A new member, registered and logged in: MainActivity as the login leaves it. */
    public static MainActivity member(String phone) {
        register(phone, PASSWORD);
        return login(phone, PASSWORD);
    }

    /** Sets the first pay password through Me, Settings and SettingPayPasswordActivity. */
    public static void setPayPassword(MainActivity main, String password) {
        click(main, R.id.fup_iov_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.pay_password);
        SettingPayPasswordActivity pay = next(setting, SettingPayPasswordActivity.class);
        type(pay, R.id.first, password);
        type(pay, R.id.second, password);
        click(pay, R.id.sure);
        await(pay::isFinishing);
    }

    /** Types the pay password into the dialog the payment opens. */
    public static void payPassword(String password) {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.input) != null);
        // The input view is a container; its first EditText takes the password.
        first(ShadowDialog.getLatestDialog().findViewById(R.id.input), EditText.class).setText(password);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each test gets new app folders, but the support library's FileProvider keeps the folders it
     * first saw in a static cache: drop them so the camera's files are found.
     */
    private static void forgetFileProviderPaths() {
        try {
            java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in through LoginActivity and opens the screen it goes on to. */
    public static MainActivity login(String phone, String password) {
        // This must run before the first screen of the test uses FileProvider, or cached folders
        // from an earlier test are used.
        forgetFileProviderPaths();
        // animations (the news marquee's) end at once: the host's frames don't move its clock, so a
        // running one would keep a screen from ever settling
        android.animation.ValueAnimator.setDurationScale(0f);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edit_phone, phone);
        type(login, R.id.edit_password, password);
        click(login, R.id.al_tv_login);
        // The login answer arrives asynchronously, and started skips non-app intents, so a
        // permission request does not count as the next screen.
        await(() -> started(login));
        return next(login, MainActivity.class);
    }
}
