/*
 * Changes a signed-in user's password from the settings screen and checks every place that keeps
 * it. The first test confirms that the stub server, the application's current user and the "user"
 * preferences all hold the MD5 of the new password, and that the chat server accepts it. The
 * second test shows that an empty new password is refused on the phone and that a wrong old
 * password is refused by the server, with the stored password left unchanged. Each test registers
 * its own mobile number and opens the screen through the main screen's side menu.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.activity.setting.UserCenterSettingActivity;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.Md5Utils;

import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.XMPPConnection;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Changing the password from the settings, against the stub server and the chat server. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {

    /**
     * The stub server is started before each test so that registering and signing in have
     * something to talk to.
     */
    @Before
    public void startServer() {
        TestSupport.server();
    }

    /** Side menu, settings, "general" (logged in): the change password screen. */
    private static ChangePasswordActivity openFromSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_settings).performClick();
        UserCenterSettingActivity settings = TestSupport.follow(main, UserCenterSettingActivity.class);
        // The "general" entry of the settings leads to the change password screen while a user is
        // logged in.
        settings.findViewById(R.id.setting_general).performClick();
        return TestSupport.follow(settings, ChangePasswordActivity.class);
    }

    /**
     * The new password is typed twice, into the two new password fields, before the form is
     * submitted.
     */
    private static void submit(ChangePasswordActivity screen, String old, String new1, String new2) {
        ((EditText) screen.findViewById(R.id.change_password_old)).setText(old);
        ((EditText) screen.findViewById(R.id.change_password_new1)).setText(new1);
        ((EditText) screen.findViewById(R.id.change_password_new2)).setText(new2);
        screen.findViewById(R.id.change_password_ok).performClick();
    }

    private static String serverPassword(YUser user) {
        // Reads the stored password, an MD5 hash, from the server's user row found by id.
        return TestSupport.server().store.find("user", "id", user.getId()).getString("password");
    }

    @Test
    public void userChangesThePasswordOfTheAccountAndOfTheChat() throws Exception {
        TestSupport.registerUser("13913000031", "secret31");
        YUser user = TestSupport.signIn("13913000031", "secret31");
        ChangePasswordActivity screen = openFromSettings();
        submit(screen, "secret31", "newsecret31", "newsecret31");
        TestSupport.waitUntil("the screen closes", screen::isFinishing);

        // The server, the application and the preferences all keep the MD5 of the password, not
        // the plain text.
        String hash = Md5Utils.md5("newsecret31");
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(hash, serverPassword(user));
        assertEquals(hash, TestSupport.app().getYUser().getPassword());
        assertEquals(hash, TestSupport.app().getSharedPreferences("user", 0).getString("password", null));

        // Connects to the chat server on the local machine at port 5222, using the service name
        // from the app's resources.
        ConnectionConfiguration config = new ConnectionConfiguration("127.0.0.1", 5222,
                TestSupport.app().getString(R.string.server));
        // Without TLS the login to the local chat server can go ahead.
        config.setSecurityMode(ConnectionConfiguration.SecurityMode.disabled);
        XMPPConnection chat = new XMPPConnection(config);
        chat.connect();
        // The chat account uses the user id as its name and the hashed password, so a successful
        // login shows the chat password was changed too.
        chat.login(String.valueOf(user.getId()), hash);
        assertTrue(chat.isAuthenticated());
        chat.disconnect();
    }

    @Test
    public void emptyNewPasswordOrWrongOldPasswordChangesNothing() {
        TestSupport.registerUser("13913000032", "secret32");
        YUser user = TestSupport.signIn("13913000032", "secret32");
        ChangePasswordActivity screen = openFromSettings();
        // An empty new password is refused on the phone, so the toast is checked at once, without
        // waiting.
        submit(screen, "secret32", "", "");
        assertEquals("新密码不合格", ShadowToast.getTextOfLatestToast());

        submit(screen, "notsecret32", "newsecret32", "newsecret32");
        // A wrong old password reaches the server and is refused there, which is why this check
        // waits for the toast.
        TestSupport.waitUntil("the server refuses", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        // The stored hash is still the one from registration.
        assertEquals(Md5Utils.md5("secret32"), serverPassword(user));
    }
}
