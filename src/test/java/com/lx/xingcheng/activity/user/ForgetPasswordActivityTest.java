/*
 * Resets a forgotten password from the login screen with an SMS code that the stub server issues
 * and lets the test read. requestCode types the mobile number, taps send, waits until the send
 * button is disabled and then reads the code the server issued. The first test submits the code
 * with a new password and checks the stored hash. The second test runs through an unknown mobile
 * number, an empty password and a wrong code, each refused, and checks that the stored password is
 * unchanged.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.utils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Resetting a forgotten password with an SMS code, from the login screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    private static ForgetPasswordActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.button_login_forgetPassword).performClick();
        return TestSupport.follow(login, ForgetPasswordActivity.class);
    }

    private static void set(ForgetPasswordActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String requestCode(ForgetPasswordActivity screen, String mobile) {
        set(screen, R.id.forget_mobile, mobile);
        screen.findViewById(R.id.forget_send).performClick();
        // The send button is disabled once the server has sent the code, so that signals the code
        // can be read.
        TestSupport.waitUntil("the code is sent", () -> !screen.sendCodeView.isEnabled());
        // The code is taken from the stub server's record of the SMS for this mobile number.
        return TestSupport.smsCode(mobile);
    }

    private static String passwordOf(String mobile) {
        return TestSupport.server().store.find("user", "mobile", mobile).getString("password");
    }

    @Test
    public void userResetsThePasswordWithTheSmsCode() {
        TestSupport.registerUser("13913000021", "secret21");
        ForgetPasswordActivity screen = openFromLogin();
        set(screen, R.id.forget_code, requestCode(screen, "13913000021"));
        set(screen, R.id.forget_password, "newsecret21");
        screen.findViewById(R.id.forget_commoit).performClick();
        TestSupport.waitUntil("the screen closes", screen::isFinishing);

        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Md5Utils.md5("newsecret21"), passwordOf("13913000021"));
    }

    @Test
    public void unknownMobileEmptyPasswordOrWrongCodeChangesNothing() {
        ForgetPasswordActivity screen = openFromLogin();
        set(screen, R.id.forget_mobile, "13913000029");
        screen.findViewById(R.id.forget_send).performClick();
        // An unregistered number is refused by the server, so the test waits for that toast.
        TestSupport.waitUntil("the server refuses the mobile", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        TestSupport.registerUser("13913000022", "secret22");
        String code = requestCode(screen, "13913000022");
        set(screen, R.id.forget_code, code);
        screen.findViewById(R.id.forget_commoit).performClick();
        // An empty new password is refused on the phone, so the toast is checked without waiting.
        assertEquals("密码不合格", ShadowToast.getTextOfLatestToast());

        set(screen, R.id.forget_password, "newsecret22");
        set(screen, R.id.forget_code, "1111".equals(code) ? "2222" : "1111");
        screen.findViewById(R.id.forget_commoit).performClick();
        TestSupport.waitUntil("the server refuses the code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The stored hash is still that of the registration password.
        assertEquals(Md5Utils.md5("secret22"), passwordOf("13913000022"));
    }
}
