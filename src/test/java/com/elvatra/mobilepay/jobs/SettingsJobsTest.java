package com.elvatra.mobilepay.jobs;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.Backend;
import com.elvatra.mobilepay.R;
import com.elvatra.mobilepay.Screens;
import com.elvatra.mobilepay.activity.modilepay.login.MainActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.ModifyPayPasswordActivity;
import com.elvatra.mobilepay.activity.modilepay.my.set.SettingActivity;
import com.elvatra.mobilepay.model.UserEntity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * Job 50: the pay password, set in Settings and changed with an SMS code.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void thePayPasswordIsSetThenChangedWithTheSmsCode() {
        String phone = Screens.newPhone();
        MainActivity main = Screens.member(phone);
        Screens.setPayPassword(main, "123456");
        assertEquals("123456", ((UserEntity) x.user().getUserInfo()).getPay_pwd());

        Screens.click(main, R.id.fup_iov_setting);
        SettingActivity setting = Screens.next(main, SettingActivity.class);
        Screens.click(setting, R.id.pay_password);
        ModifyPayPasswordActivity modify = Screens.next(setting, ModifyPayPasswordActivity.class);
        Screens.type(modify, R.id.first, "654321");
        Screens.type(modify, R.id.second, "654321");
        Screens.type(modify, R.id.et_code, "000000".equals(Backend.lastCode(phone)) ? "111111" : "000000");
        Screens.click(modify, R.id.sure);
        Screens.awaitToast("验证码错误");
        assertFalse(modify.isFinishing());

        Screens.click(modify, R.id.tv_send);
        Screens.await(() -> Backend.lastCode(phone) != null);
        Screens.type(modify, R.id.et_code, Backend.lastCode(phone));
        Screens.click(modify, R.id.sure);
        Screens.await(modify::isFinishing);
        assertEquals("654321", ((UserEntity) x.user().getUserInfo()).getPay_pwd());
    }
}
