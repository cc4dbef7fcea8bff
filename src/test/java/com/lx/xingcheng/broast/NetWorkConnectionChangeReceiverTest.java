/*
 * Drives the app-wide connectivity broadcast through one full cycle with a registered user who
 * signed in on an earlier run. While the app is logged out, a connectivity change must show the
 * connected toast and start both the location and login services. Running the login service must
 * then bring the user and the chat manager online. Clearing the active network and broadcasting
 * again must show the unavailable toast and close that same chat connection.
 */
package com.lx.xingcheng.broast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.service.LocationService;
import com.lx.xingcheng.service.LoginService;

import org.jivesoftware.smack.Connection;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The connectivity receiver of the manifest: the network back restarts location and auto-login, its loss drops chat. */
@RunWith(RobolectricTestRunner.class)
public class NetWorkConnectionChangeReceiverTest {

    @After
    public void dropChat() {
        // The chat manager is a singleton that outlives the test, so its connection is closed here
        // to keep it out of the next test.
        XmppConnectionManager.getInstance().disconnect();
    }

    @Test
    public void networkBackRestartsLocationAndAutoLoginAndItsLossDropsChat() {
        TestSupport.registerUser("13812000701", "secret1");
        TestSupport.signIn("13812000701", "secret1");
        MyApplication app = TestSupport.app();
        // signIn leaves the app logged in, so the flag is cleared here; this is the state in which
        // the connected broadcast is expected to start auto-login, as the next assertions check.
        app.setLoggedIn(false); // a later run of the app, offline at its start

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // sendBroadcast only queues delivery on the paused main looper, so the looper is idled to
        // run the receiver before the toast and started services are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("网络已连接，正在自动登录", ShadowToast.getTextOfLatestToast());
        Intent location = TestSupport.startedService(LocationService.class);
        assertEquals("com.lx.yunque.service.LOCATIONSERVICE", location.getAction());
        Intent login = TestSupport.startedService(LoginService.class);
        assertEquals("com.lx.yunque.service.LOGINSERVICE", login.getAction());
        // The receiver only asks Android to start the service and Robolectric does not run it, so
        // the test builds the service from the recorded intent and drives create and startCommand
        // itself.
        Robolectric.buildService(LoginService.class, login).create().startCommand(0, 1);
        XmppConnectionManager chat = XmppConnectionManager.getInstance();
        TestSupport.waitUntil("logged in, chat online", () -> app.isLoggedIn() && chat.isOnline());
        // The connection is captured while online so its own state can still be checked after the
        // manager drops it.
        Connection connection = chat.getConnection();

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connectivity, which sends the
        // receiver into its loss branch.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("当前网络不可用", ShadowToast.getTextOfLatestToast());
        assertFalse(chat.isOnline());
        assertFalse(connection.isConnected());
    }
}
