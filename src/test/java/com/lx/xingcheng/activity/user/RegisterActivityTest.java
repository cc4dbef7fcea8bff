/*
 * Opens the register screen from the login screen and drives it against the stub server: the
 * agreement page, asking for an SMS code and submitting. The code is read from the stub server
 * with TestSupport.smsCode once the send button turns disabled. One test checks a successful
 * registration by the stored record and a later login. The other checks that an empty password is
 * refused by the screen and a wrong code by the server, and that neither registers a user.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.utils.Md5Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Registering with an SMS code, from the login screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Before
    public void startServer() {
        // Starts the stub server before each test, so every screen talks to it.
        TestSupport.server();
    }

    private static RegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.userLogin_reg).performClick();
        return TestSupport.follow(login, RegisterActivity.class);
    }

    private static void set(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the mobile, asks for the code and waits until it is sent; returns the code. */
    private static String requestCode(RegisterActivity screen, String mobile) {
        set(screen, R.id.userReg_mobile, mobile);
        screen.findViewById(R.id.userReg_send).performClick();
        // The send button turns disabled once the code is sent; waiting for it keeps smsCode from
        // being read before the server has issued a code.
        TestSupport.waitUntil("the code is sent", () -> !screen.sendCodeText.isEnabled());
        return TestSupport.smsCode(mobile);
    }

    @Test
    public void userReadsTheAgreementAndRegistersWithTheSmsCode() {
        RegisterActivity screen = openFromLogin();
        screen.findViewById(R.id.userReg_agreement).performClick();
        UserAgreementActivity agreement = TestSupport.follow(screen, UserAgreementActivity.class);
        WebView page = (WebView) agreement.findViewById(R.id.user_agreement_webview);
        // The agreement is a page bundled in the app's assets, not fetched from the server.
        assertEquals("file:///android_asset/html/agreement.html", shadowOf(page).getLastLoadedUrl());
        agreement.findViewById(R.id.user_agreement_return).performClick();
        // The return button closes only the agreement, leaving the register screen to go on.
        assertTrue(agreement.isFinishing());

        String code = requestCode(screen, "13913000011");
        set(screen, R.id.userReg_code, code);
        set(screen, R.id.userReg_password, "secret11");
        set(screen, R.id.userReg_import, "13913000001");
        screen.findViewById(R.id.userReg_commoit).performClick();
        TestSupport.waitUntil("the register screen closes", screen::isFinishing);

        JSONObject user = TestSupport.server().store.find("user", "mobile", "13913000011");
        // The server keeps the MD5 of the password, not the password itself.
        assertEquals(Md5Utils.md5("secret11"), user.getString("password"));
        // The mobile typed into the import field is stored as the referrer.
        assertEquals("13913000001", user.getString("referees"));
        // A login with the MD5 of the same password succeeds, so the stored hash matches what
        // login sends.
        assertEquals("success", TestSupport.post("/user/login", "usersphone", "13913000011",
                "password", Md5Utils.md5("secret11")).getString("status"));
    }

    @Test
    public void emptyPasswordOrWrongCodeRegistersNobody() {
        RegisterActivity screen = openFromLogin();
        String code = requestCode(screen, "13913000012");
        set(screen, R.id.userReg_import, "13913000001");
        set(screen, R.id.userReg_code, code);
        screen.findViewById(R.id.userReg_commoit).performClick();
        // Asserted without waiting, so the empty password is refused on the screen before any
        // request.
        assertEquals("密码不合格", ShadowToast.getTextOfLatestToast());

        set(screen, R.id.userReg_password, "secret12");
        set(screen, R.id.userReg_code, "1111".equals(code) ? "2222" : "1111");
        screen.findViewById(R.id.userReg_commoit).performClick();
        TestSupport.waitUntil("the server refuses the code", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // Neither attempt left a user with this mobile in the store.
        assertNull(TestSupport.server().store.find("user", "mobile", "13913000012"));
    }
}
