/*
 * Checks under Robolectric that app start sets up the framework, with x.app() a MyApplication and
 * its http and user services present, and that LoginActivity builds with its phone field.
 */
package com.elvatra.mobilepay;

import android.widget.EditText;

import com.elvatra.framework.x;
import com.elvatra.mobilepay.activity.modilepay.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsTheFrameworkAndTheLauncherOpens() {
        assertTrue(x.app() instanceof MyApplication);
        assertNotNull(x.http());
        assertNotNull(x.user());
        // setup() takes the activity through create, start and resume, so its layout exists before
        // the lookup.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertNotNull((EditText) login.findViewById(R.id.edit_phone));
    }
}
