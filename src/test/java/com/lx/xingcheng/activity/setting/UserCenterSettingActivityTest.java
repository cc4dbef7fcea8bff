/*
 * Robolectric tests for the settings screen, opened from the main screen's side menu. The tests
 * cover the reminder switches, which persist and are read back on reopening, the privacy position
 * switch and its icon, and the about title. They also cover the version check against the test
 * server's version record, both up to date and newer, including the download of the served APK to
 * external storage. Logout must clear the signed-in user, the provider state, the stored
 * credentials and the chat connection.
 */
package com.lx.xingcheng.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.eim.xmpp.XmppConnectionManager;
import com.lx.xingcheng.utils.SettingsUtils;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen from the side menu: reminders, privacy, about, version check and update, log out. */
@RunWith(RobolectricTestRunner.class)
public class UserCenterSettingActivityTest {

    @Before
    public void startServer() {
        // Calling server() before each test makes sure the test server is running before any
        // screen sends requests.
        TestSupport.server();
    }

    private static UserCenterSettingActivity openFromSideMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_settings).performClick();
        // follow returns the settings activity that the side menu click started.
        return TestSupport.follow(main, UserCenterSettingActivity.class);
    }

    @Test
    public void remindersPrivacyAndAbout() {
        UserCenterSettingActivity settings = openFromSideMenu();

        settings.findViewById(R.id.setting_remind).performClick();
        SettingRemindActivity remind = TestSupport.follow(settings, SettingRemindActivity.class);
        ((ToggleButton) remind.findViewById(R.id.setting_remmind_music_switch)).performClick();
        assertFalse(SettingsUtils.getVoice(remind));
        assertTrue(SettingsUtils.getVibrate(remind));
        settings.findViewById(R.id.setting_remind).performClick();
        // Opening the reminder screen again shows that the switches are read back from the saved
        // settings.
        remind = TestSupport.follow(settings, SettingRemindActivity.class);
        assertFalse(((ToggleButton) remind.findViewById(R.id.setting_remmind_music_switch)).isChecked());
        assertTrue(((ToggleButton) remind.findViewById(R.id.setting_remmind_vibration_switch)).isChecked());

        settings.findViewById(R.id.setting_privacy).performClick();
        SettingPrivaryActivity privacy = TestSupport.follow(settings, SettingPrivaryActivity.class);
        ImageView position = (ImageView) privacy.findViewById(R.id.setting_position_switch);
        position.performClick();
        assertFalse(privacy.positionEnabled);
        // getCreatedFromResId tells which drawable resource the icon now shows, off after the
        // first click and on after the second.
        assertEquals(R.drawable.remind_off, shadowOf(position.getDrawable()).getCreatedFromResId());
        position.performClick();
        assertEquals(R.drawable.remind_on, shadowOf(position.getDrawable()).getCreatedFromResId());

        settings.findViewById(R.id.setting_about).performClick();
        AboutUsActivity about = TestSupport.follow(settings, AboutUsActivity.class);
        assertEquals("关于星橙", ((TextView) about.findViewById(R.id.activityTitle)).getText().toString());
    }

    @Test
    public void versionCheckFindsTheNewerAppAndDownloadsIt() throws Exception {
        UserCenterSettingActivity settings = openFromSideMenu();
        settings.findViewById(R.id.setting_version).performClick();
        // With the server's version record unchanged, the check reports that the app is up to
        // date.
        TestSupport.waitUntil("the up-to-date notice", () -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        JSONObject app = TestSupport.server().store.find("version", "type", 1);
        // Raising the server's version code to 2 makes the check find a newer app.
        app.put("code", 2);
        try {
            settings.findViewById(R.id.setting_version).performClick();
            TestSupport.waitUntil("the update prompt", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                    && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // After accepting the update, the latest dialog is the download progress dialog, which
            // closes when the download ends.
            AlertDialog progress = (AlertDialog) ShadowDialog.getLatestDialog();
            TestSupport.waitUntil("the download ends", () -> !progress.isShowing());
        } finally {
            // Restoring the code in finally keeps other tests seeing an up-to-date app, even if
            // this one fails.
            app.put("code", 1);
        }
        File apk = new File(Environment.getExternalStorageDirectory(), "xingcheng/down/XingCheng.apk");
        byte[] served = new URL(TestSupport.server().address() + "/download/app.apk").openStream().readAllBytes();
        // The size check keeps the comparison from passing on two empty or tiny files.
        assertTrue(served.length > 1024);
        // The downloaded file must match the served APK byte for byte.
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void logoutClearsTheUserTheProviderAndChat() {
        TestSupport.registerUser("13913000051", "secret51");
        TestSupport.signIn("13913000051", "secret51");
        MyApplication app = TestSupport.app();
        // Setting the provider flag and bringing chat online give logout provider state and a live
        // connection to clear.
        app.setProviderUser(true);
        XmppConnectionManager chat = XmppConnectionManager.getInstance();
        chat.connectAsync(app);
        TestSupport.waitUntil("chat is online", chat::isOnline);
        UserCenterSettingActivity settings = openFromSideMenu();
        settings.findViewById(R.id.setting_exit).performClick();

        assertTrue(settings.isFinishing());
        assertFalse(app.isLoggedIn());
        assertFalse(app.isProviderUser());
        assertNull(app.getProvider());
        assertNull(app.getYUser());
        // Logout must remove the username and password kept in the "user" preferences.
        SharedPreferences prefs = app.getSharedPreferences("user", 0);
        assertNull(prefs.getString("username", null));
        assertNull(prefs.getString("password", null));
        assertFalse(chat.isOnline());
        // Logout must also close the underlying connection, not just mark chat as offline.
        assertFalse(chat.getConnection().isConnected());
    }
}
