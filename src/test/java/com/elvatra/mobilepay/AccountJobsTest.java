package com.elvatra.mobilepay;

import android.view.View;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.fragment.UserPageFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void registerBySmsCodeThenLogInReachesMainWithTheMembersData() {
        String phone = Screens.newPhone();
        Screens.register(phone, "pass123");
        MainActivity main = Screens.login(phone, "pass123");
        assertTrue(x.user().getUserInfo().uid > 0);
        View me = Screens.page(main, UserPageFragment.class);
        Screens.await(() -> phone.equals(Screens.text(me, R.id.account)));
        assertEquals("￥0.00", Screens.text(me, R.id.balance));
    }

    @Test
    public void theFirstPayPasswordIsSetFromSettings() {
        MainActivity main = Screens.member(Screens.newPhone());
        Screens.setPayPassword(main, "123456");
        assertEquals("123456", x.user().getUserInfo() instanceof com.elvatra.mobilepay.model.UserEntity
                ? ((com.elvatra.mobilepay.model.UserEntity) x.user().getUserInfo()).getPay_pwd() : null);
    }
}
