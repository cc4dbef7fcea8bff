/*
 * Walks the profile editor against the stub server: open it from the side menu, fill name,
 * introduction and sex, pick a birthplace from a popup list, a home city through the city chooser
 * and an avatar through the picker, camera and crop screens, then save. Robolectric only records
 * activities started for a result. The test builds each one from its recorded intent with open and
 * hands its result back with receiveResult, following the chain the app starts. A second test
 * checks that a refused save leaves the editor open with the server's message. signedInUser is
 * also used by the homepage test.
 */
package com.lx.xingcheng.activity.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.ChooseCityActivity;
import com.lx.xingcheng.activity.CutPicActivity;
import com.lx.xingcheng.activity.SelectRoundPicActivity;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.utils.SettingsUtils;

import java.io.File;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Side menu "info" -> MyInfoActivity, with the avatar pickers and the city chooser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyInfoActivityTest {

    /** A registered user, signed in, the phone's card mounted; the app starts at its main screen. */
    public static JSONObject signedInUser(String mobile) {
        JSONObject user = TestSupport.registerUser(mobile, "secret1");
        TestSupport.signIn(mobile, "secret1");
        SettingsUtils.setFirstStart(TestSupport.app(), false);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the phone's card
        return user;
    }

    /**
     * Fails unless the app started the expected class, then builds that activity from the same
     * intent so its extras reach it.
     */
    static <T extends Activity> T open(IntentForResult started, Class<T> expected) {
        assertEquals(expected.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, started.intent).setup().get();
    }

    /** Drags a wheel of the city chooser up by whole rows (40dp each, city_picker), slowly, as a finger does. */
    static void dragUp(View wheel, int rows) throws InterruptedException {
        // Row height in pixels: at density 1.0 a row is 40 px, at 2.0 it is 80 px.
        int row = (int) (40 * wheel.getResources().getDisplayMetrics().density);
        long time = SystemClock.uptimeMillis();
        // The touch starts at the wheel's vertical middle, and the move goes up by whole rows,
        // e.g. 7 rows at density 1.0 is 280 px.
        int y = wheel.getHeight() / 2;
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        // The pause is real time, since all three events carry the same timestamp.
        Thread.sleep(250);
        wheel.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 10, y - rows * row, 0));
        // Runs the main looper's queued work so the wheel has settled before the test reads it or
        // presses confirm.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editsInfoWithAvatarAndCitiesAndSavesThem() throws InterruptedException {
        StubServer server = TestSupport.server();
        JSONObject user = signedInUser("13914000001");
        user.put("birthday", new Date(90, 4, 4));
        // Signs in again after the birthday is set, so the editor opens with the record that has
        // it and shows 1990-05-04.
        TestSupport.signIn("13914000001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_info).performClick();
        MyInfoActivity info = TestSupport.follow(main, MyInfoActivity.class);

        assertEquals("1990-05-04", ((TextView) info.findViewById(R.id.textView_myinfo_birthday)).getText().toString());
        ((EditText) info.findViewById(R.id.editText_myinfo_name)).setText("小橙");
        ((EditText) info.findViewById(R.id.editText_myinfo_introduction)).setText("喜欢爬山");
        // The woman button is what later makes the saved sex 1.
        info.findViewById(R.id.button_myinfo_woman).performClick();

        // birthplace: the province list from the city database, first entry
        info.findViewById(R.id.editText_myinfo_birthplace).performClick();
        // The province popup is filled from the city database asynchronously, so its showing is
        // awaited before the first entry is clicked.
        TestSupport.waitUntil("province list", () -> info.listPopup.isShowing());
        info.listPopup.getContentView().findViewById(R.id.select_activity_qd).performClick();
        assertEquals("北京市", ((EditText) info.findViewById(R.id.editText_myinfo_birthplace)).getText().toString());

        // home: the city chooser returns 304 with the address and the county's id
        info.findViewById(R.id.editText_myinfo_place).performClick();
        IntentForResult cityRequest = shadowOf(info).getNextStartedActivityForResult();
        ChooseCityActivity chooser = open(cityRequest, ChooseCityActivity.class);
        dragUp(chooser.findViewById(R.id.province), 7); // 广东省
        dragUp(chooser.findViewById(R.id.city), 2); // 东莞市, a city without counties
        chooser.findViewById(R.id.chooseCity_confirm).performClick();
        // 304 is the result code the chooser sets on confirm; the editor is handed the same code
        // and the chooser's result intent.
        assertEquals(304, shadowOf(chooser).getResultCode());
        shadowOf(info).receiveResult(cityRequest.intent, 304, shadowOf(chooser).getResultIntent());

        // avatar: camera -> crop -> back with the cropped file
        info.findViewById(R.id.relativelayout_myinfo_icon).performClick();
        IntentForResult picRequest = shadowOf(info).getNextStartedActivityForResult();
        SelectRoundPicActivity picker = open(picRequest, SelectRoundPicActivity.class);
        picker.findViewById(R.id.btn_take_photo).performClick();
        IntentForResult camera = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera intent names the file it should write to; no camera runs here, so a picture
        // is written there by hand.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        TestSupport.writePicture(new File(output.getPath()));
        // The camera result carries no data, so the picker goes on from the file at the output
        // path and starts the crop screen.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult cropRequest = shadowOf(picker).getNextStartedActivityForResult();
        CutPicActivity cut = open(cropRequest, CutPicActivity.class);
        cut.findViewById(R.id.cutPic_ok).performClick();
        // The crop screen's own result code and intent are forwarded, so the picker reports
        // RESULT_OK only if cropping did.
        shadowOf(picker).receiveResult(cropRequest.intent, shadowOf(cut).getResultCode(), shadowOf(cut).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        shadowOf(info).receiveResult(picRequest.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.screenshot(info, "myinfo-filled");

        info.findViewById(R.id.button_myinfo_save).performClick();
        // The editor finishes only after the save reply, so finishing marks the end of the round
        // trip.
        TestSupport.waitUntil("saved", info::isFinishing);

        assertEquals("小橙", user.getString("nickname"));
        assertEquals(1, user.getIntValue("sex"));
        assertEquals("喜欢爬山", user.getString("personalProfile"));
        assertEquals(new Date(90, 4, 4), user.getDate("birthday"));
        // 24 is the city id of 北京市, the popup's first entry, and 15 that of 东莞市, chosen in the
        // wheels.
        assertEquals(24, user.getJSONObject("yCityByNativePlace").getIntValue("id"));
        assertEquals(15, user.getJSONObject("yCityByHome").getIntValue("id"));
        // The avatar was uploaded, so the stored image path is a server path under /upload/, not
        // the local crop file.
        assertTrue(user.getString("image").startsWith("/upload/"));
        // the app keeps the user the server returned
        assertEquals("小橙", TestSupport.app().getYUser().getNickname());
        assertEquals("东莞市", TestSupport.app().getYUser().getYCityByHome().getName());
        assertEquals(user.getString("image"), TestSupport.app().getYUser().getImage());
        // The table still holds the same record object, so the save updated it rather than adding
        // another.
        assertTrue(server.store.table("user").contains(user));
    }

    @Test
    public void staysOpenWithTheServersMessageWhenSavingFails() {
        JSONObject user = signedInUser("13914000002");
        // The stored password no longer matches the signed-in session, so the server refuses the
        // save with "请先登录".
        user.put("password", "changed on another phone");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.relativelayout_info).performClick();
        MyInfoActivity info = TestSupport.follow(main, MyInfoActivity.class);
        // no profile yet: an empty field, not the text "null" that saving would store
        assertEquals("", ((EditText) info.findViewById(R.id.editText_myinfo_introduction)).getText().toString());
        info.findViewById(R.id.button_myinfo_save).performClick();
        TestSupport.waitUntil("error reply", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // On a refused save the editor stays open and the latest dialog, the one shown while
        // saving, is closed.
        assertFalse(info.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
