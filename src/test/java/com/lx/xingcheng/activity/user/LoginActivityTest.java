/*
 * Logs in through the login screen that the main screen's side menu opens, against the stub
 * server. The first test also checks that the coordinates the app holds are uploaded after login,
 * and that the application keeps the user and the hashed password. The second test adds a provider
 * row for the user, so the login marks the application as a provider user with that provider. The
 * third test shows that a too-short password is refused on the phone and a wrong one by the
 * server.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.application.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in from the side menu of the main screen, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    /** The side menu's avatar opens the login screen while logged out. */
    private static LoginActivity openFromSideMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // While logged out, tapping the avatar in the side menu opens the login screen.
        main.findViewById(R.id.imageView_center_icon).performClick();
        return TestSupport.follow(main, LoginActivity.class);
    }

    private static void submit(LoginActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.userLogin_mobile)).setText(mobile);
        ((EditText) login.findViewById(R.id.userLogin_password)).setText(password);
        login.findViewById(R.id.button_login).performClick();
    }

    @Test
    public void userLogsInFromTheSideMenu() {
        JSONObject user = TestSupport.registerUser("13913000001", "secret1");
        MyApplication app = TestSupport.app();
        LoginActivity login = openFromSideMenu();
        // a fix as the location service keeps it (latitude and longitude stored swapped)
        app.setCityReady(true);
        app.setLongitude(22.54);
        app.setLatitude(114.05);
        submit(login, "13913000001", "secret1");
        TestSupport.waitUntil("the login screen closes", login::isFinishing);
        // The upload happens after the screen closes; the user object is the server's live row, so
        // the wait ends once the server has saved the coordinates.
        TestSupport.waitUntil("the coordinates are uploaded", () -> user.containsKey("latitude"));

        // The server holds latitude 22.54 and longitude 114.05, the reverse of how they were set
        // on the application.
        assertEquals(22.54, user.getDoubleValue("latitude"), 1e-9);
        assertEquals(114.05, user.getDoubleValue("longitude"), 1e-9);
        assertTrue(app.isLoggedIn());
        assertFalse(app.isProviderUser());
        assertEquals(user.getInteger("id"), app.getYUser().getId());
        // The password saved in the preferences is the same value the server stores for the user.
        assertEquals(user.getString("password"), app.getSharedPreferences("user", 0).getString("password", null));
    }

    @Test
    public void providerLogsInAsProvider() {
        JSONObject user = TestSupport.registerUser("13913000002", "secret2");
        // A provider row pointing at the user is enough for the login to be treated as a
        // provider's login.
        JSONObject provider = new JSONObject();
        provider.put("yUser", user);
        provider.put("name", "provider of 13913000002");
        provider.put("isonline", 0);
        TestSupport.server().store.insert("provider", provider);

        LoginActivity login = openFromSideMenu();
        submit(login, "13913000002", "secret2");
        TestSupport.waitUntil("the login screen closes", login::isFinishing);

        MyApplication app = TestSupport.app();
        assertTrue(app.isLoggedIn());
        assertTrue(app.isProviderUser());
        // The provider's id is filled in when the row is inserted into the store, and the
        // application keeps that same provider.
        assertEquals(provider.getInteger("id"), app.getProvider().getId());
    }

    @Test
    public void wrongOrShortPasswordKeepsTheUserLoggedOut() {
        TestSupport.registerUser("13913000003", "secret3");
        LoginActivity login = openFromSideMenu();
        // A five-character password is refused on the phone, so the toast is checked at once.
        submit(login, "13913000003", "12345");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());

        submit(login, "13913000003", "wrong-password");
        // A password of valid length but wrong value is refused by the server, so this check waits
        // for the server's answer.
        TestSupport.waitUntil("the server's answer", () -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(TestSupport.app().isLoggedIn());
    }
}
