/*
 * Binds another mobile for the signed-in user against the stub server, going from the main screen
 * through settings to the phone page and its bind screen. The bind screen asks for an SMS code,
 * read from the stub server once the send button turns disabled, and submits it. One test checks
 * that the server record, the saved preferences and the phone page all show the new number. The
 * other checks that an empty mobile is refused on the screen and a wrong code by the server,
 * leaving the stored mobile as it was.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.activity.setting.UserCenterSettingActivity;
import com.lx.xingcheng.entity.YUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Binding another phone from the settings' phone page, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class UserBindPhoneActivityTest {

    @Before
    public void startServer() {
        // Starts the stub server before each test, so sign-in and binding talk to it.
        TestSupport.server();
    }

    /** Side menu, settings, "phone" (logged in): the phone page, kept running. */
    private static ActivityController<UserPhoneActivity> openPhonePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_settings).performClick();
        UserCenterSettingActivity settings = TestSupport.follow(main, UserCenterSettingActivity.class);
        settings.findViewById(R.id.setting_phone).performClick();
        // The phone page is built from the intent settings started and returned as a controller,
        // so the test can later pause and resume it.
        return Robolectric.buildActivity(UserPhoneActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }

    private static UserBindPhoneActivity openBindScreen(UserPhoneActivity page) {
        page.findViewById(R.id.user_phone_bound_layout).performClick();
        return TestSupport.follow(page, UserBindPhoneActivity.class);
    }

    private static String requestCode(UserBindPhoneActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.userReg_mobile)).setText(mobile);
        screen.findViewById(R.id.userReg_send).performClick();
        // The send button turns disabled once the code is sent, so the code is only read after the
        // server has issued it.
        TestSupport.waitUntil("the code is sent", () -> !screen.sendCodeText.isEnabled());
        return TestSupport.smsCode(mobile);
    }

    private static String serverMobile(YUser user) {
        // Reads the mobile from the store's record with the signed-in user's id, not from the
        // app's copy of the user.
        return TestSupport.server().store.find("user", "id", user.getId()).getString("mobile");
    }

    @Test
    public void userBindsAnotherPhoneWithTheSmsCode() {
        TestSupport.registerUser("13913000041", "secret41");
        YUser user = TestSupport.signIn("13913000041", "secret41");
        ActivityController<UserPhoneActivity> page = openPhonePage();
        // The page masks the middle of the number: 13913000041 shows as 139****0041.
        assertEquals("139****0041", ((TextView) page.get().findViewById(R.id.user_phone_num)).getText().toString());

        UserBindPhoneActivity screen = openBindScreen(page.get());
        ((EditText) screen.findViewById(R.id.userReg_code)).setText(requestCode(screen, "13913000042"));
        screen.findViewById(R.id.user_bind_phone_ok).performClick();
        TestSupport.waitUntil("the bind screen closes", screen::isFinishing);

        assertEquals("13913000042", serverMobile(user));
        SharedPreferences prefs = TestSupport.app().getSharedPreferences("user", 0);
        // The "user" preferences hold the signed-in user as JSON and the login name, and both must
        // carry the new mobile.
        assertTrue(prefs.getString("user_json", "").contains("13913000042"));
        assertEquals("13913000042", prefs.getString("username", null));
        // The masked number is checked only after pause and resume, so the test relies on the page
        // refreshing it when it comes back.
        page.pause().resume();
        assertEquals("139****0042", ((TextView) page.get().findViewById(R.id.user_phone_num)).getText().toString());
    }

    @Test
    public void wrongCodeOrBadMobileBindsNothing() {
        TestSupport.registerUser("13913000043", "secret43");
        YUser user = TestSupport.signIn("13913000043", "secret43");
        UserBindPhoneActivity screen = openBindScreen(openPhonePage().get());
        ((EditText) screen.findViewById(R.id.userReg_mobile)).setText("");
        screen.findViewById(R.id.userReg_send).performClick();
        // Asserted without waiting, so the empty mobile is refused on the screen before any
        // request.
        assertEquals("号码格式不对", ShadowToast.getTextOfLatestToast());

        String code = requestCode(screen, "13913000044");
        ((EditText) screen.findViewById(R.id.userReg_code)).setText("1111".equals(code) ? "2222" : "1111");
        screen.findViewById(R.id.user_bind_phone_ok).performClick();
        TestSupport.waitUntil("the server refuses the code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // After the refused code the server still holds the first mobile.
        assertEquals("13913000043", serverMobile(user));
    }
}
