/*
 * Starts LoginService the way the splash does after an earlier stored login, and follows its
 * effects on the stub HTTP server and the local XMPP server. earlierLoginThenStart signs in and
 * clears the logged-in flag, and splashStarts runs the splash to capture the intent it sends; the
 * service built from that intent is then driven by hand. The tests cover three cases: a successful
 * login that uploads coordinates, loads a provider record and brings chat online; a refused login
 * that erases the stored username and password; and the main screen's double back press that
 * closes the chat connection.
 */
package com.lx.xingcheng.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.AppStartActivity;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.utils.SettingsUtils;
import com.lx.xingcheng.utils.SharedPrefsHelper;

import java.time.Duration;

import org.jivesoftware.smack.Connection;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Auto-login as the splash starts it with the credentials an earlier login stored: the login, the
 * coordinates, the provider record, chat on the local prosody (stubs/prosody/start.sh).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginServiceTest {

    @Before
    @After
    public void dropChat() {
        TestSupport.server(); // before the chat manager reads its host setting
        // Runs both before and after, so no test inherits a chat connection.
        XmppConnectionManager.getInstance().disconnect();
    }

    @Test
    public void autoLoginLogsInUploadsTheCoordinatesAndLoadsTheProviderRecord() {
        JSONObject user = TestSupport.registerUser("13812000601", "secret1");
        JSONObject provider = new JSONObject();
        provider.put("yUser", user);
        provider.put("realname", "张师傅");
        provider.put("isonline", 0);
        // A provider row whose yUser is this user is what the login loads, marking the app as a
        // provider user.
        TestSupport.server().store.insert("provider", provider);
        MyApplication app = earlierLoginThenStart("13812000601", "secret1");
        app.setLongitude(30.25); // the location service's fix, stored swapped
        app.setLatitude(120.16);
        // Sets up the state the location service would leave behind, so the login has coordinates
        // to upload.
        app.setCityReady(true);

        Intent intent = splashStarts();
        // The intent carries the stored mobile number as its username extra.
        assertEquals("13812000601", intent.getStringExtra("username"));
        LoginService service = Robolectric.buildService(LoginService.class, intent).create().startCommand(0, 1).get();
        // Polling for the self-stop waits until the service's work, including loading the provider
        // record, is done.
        TestSupport.waitUntil("provider record", () -> shadowOf(service).isStoppedBySelf());
        assertTrue(app.isLoggedIn());
        assertTrue(app.isProviderUser());
        assertEquals("张师傅", app.getProvider().getRealname());
        // The first broadcast the app sent is the login announcement.
        assertEquals("com.lx.yunque.service.login", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // The coordinates are polled for separately from the service's stop.
        TestSupport.waitUntil("coordinates", () -> user.get("latitude") != null);
        assertEquals(30.25, user.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.16, user.getDoubleValue("longitude"), 1e-9);
        // Chat comes online too, and is polled for separately.
        TestSupport.waitUntil("chat", () -> XmppConnectionManager.getInstance().isOnline());
    }

    @Test
    public void aRefusedAutoLoginForgetsTheStoredCredentials() {
        JSONObject user = TestSupport.registerUser("13812000602", "secret1");
        MyApplication app = earlierLoginThenStart("13812000602", "secret1");
        // Changing the password on the server makes the stored credentials fail at the next login.
        user.put("password", "changed elsewhere");

        LoginService service = Robolectric.buildService(LoginService.class, splashStarts()).create()
                .startCommand(0, 1).get();
        TestSupport.waitUntil("refusal", () -> shadowOf(service).isStoppedBySelf());
        assertFalse(app.isLoggedIn());
        // Both keys are gone from the user preferences, so the next start has nothing to
        // auto-login with.
        assertNull(new SharedPrefsHelper(app, "user").getString2("username"));
        assertNull(new SharedPrefsHelper(app, "user").getString2("password"));
    }

    @Test
    public void autoLoginConnectsChatAndTheMainScreensExitDropsIt() {
        JSONObject user = TestSupport.registerUser("13812000901", "secret1");
        MyApplication app = earlierLoginThenStart("13812000901", "secret1");
        SettingsUtils.setFirstStart(app, false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // The service is run before the splash delay elapses, while the splash is still on screen.
        Robolectric.buildService(LoginService.class, TestSupport.startedService(LoginService.class)).create()
                .startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MainActivity main = TestSupport.follow(splash, MainActivity.class);

        XmppConnectionManager chat = XmppConnectionManager.getInstance();
        TestSupport.waitUntil("chat", chat::isOnline);
        Connection connection = chat.getConnection();
        assertTrue(connection.isAuthenticated());
        // The chat address is the user's id at localhost followed by a resource, hence startsWith;
        // the message shows the actual address if the check fails.
        assertTrue(connection.getUser(), connection.getUser().startsWith(user.getString("id") + "@localhost"));
        // No provider row exists for this user, so the login leaves the provider flag off.
        assertFalse(app.isProviderUser());

        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        // Two back presses are sent, and together they must finish the activity, which then drops
        // chat.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
        // The disconnect is asynchronous, so the captured connection is polled.
        TestSupport.waitUntil("chat dropped", () -> !connection.isConnected());
        assertFalse(chat.isOnline());
    }

    /** A user who logged in on an earlier run: his credentials are stored, he is not logged in yet. */
    private static MyApplication earlierLoginThenStart(String mobile, String password) {
        TestSupport.signIn(mobile, password);
        MyApplication app = TestSupport.app();
        // signIn leaves the app logged in with the credentials stored; clearing only the flag
        // mimics a new run of the app.
        app.setLoggedIn(false);
        return app;
    }

    /** The auto-login intent the splash sent. */
    private static Intent splashStarts() {
        // No looper idling follows, so the login service start has already been requested by the
        // time setup returns.
        Robolectric.buildActivity(AppStartActivity.class).setup();
        return TestSupport.startedService(LoginService.class);
    }
}
