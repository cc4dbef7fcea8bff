/*
 * Signs a user in, opens the main screen and sends feedback through two screens, then reads the
 * test server's feedback table to see what arrived. The first test goes from the side menu to
 * PutCommentsActivity, then to SelectServicePicActivity and on to the gallery, handing each result
 * back by hand with receiveResult, and finally fetches the uploaded image over HTTP. The second
 * goes from settings to BackView and sends text and a contact number with no picture.
 * signInAndOpenTheMainScreen sets user and main, and feedback() needs user to be set first. Native
 * graphics mode gives real bitmap handling for the picture and the screenshot.
 */
package com.lx.xingcheng.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.SelectServicePicActivity;
import com.lx.xingcheng.activity.setting.UserCenterSettingActivity;
import com.lx.xingcheng.activity.user.BackView;
import com.lx.xingcheng.activity.user.MyInfoActivityTest;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/** Side menu "feedback" -> PutCommentsActivity with a picture; the settings' BackView. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PutCommentsActivityTest {
    private JSONObject user;
    private MainActivity main;

    /**
     * Each test passes its own mobile number, so each gets its own user, and feedback() sees only
     * that test's rows.
     */
    private void signInAndOpenTheMainScreen(String mobile) {
        user = MyInfoActivityTest.signedInUser(mobile);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The feedback records of the user. */
    private List<JSONObject> feedback() {
        // Scans the whole table and keeps rows whose userid equals the signed-in user's id; with
        // no match the list is empty, and get(0) then throws.
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : TestSupport.server().store.table("feedback")) {
            if (row.getIntValue("userid") == user.getIntValue("id")) {
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void sendsFeedbackWithAPictureFromTheGallery() throws Exception {
        signInAndOpenTheMainScreen("13914000031");
        main.findViewById(R.id.relativelayout_yijian).performClick();
        PutCommentsActivity screen = TestSupport.follow(main, PutCommentsActivity.class);

        // without text (or without a picture) nothing is sent and no loading dialog stays up
        screen.findViewById(R.id.yijianbang_ok).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        ((EditText) screen.findViewById(R.id.yijianbang_content)).setText("希望增加夜间服务");
        // Adding a picture starts the picker for a result under request code 100, which the result
        // is later sent back with.
        screen.findViewById(R.id.yijianbang_add_pic).performClick();
        IntentForResult picRequest = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(100, picRequest.requestCode);
        // Robolectric does not launch started activities, so the picker is built by hand from the
        // recorded intent.
        SelectServicePicActivity picker = Robolectric.buildActivity(SelectServicePicActivity.class, picRequest.intent)
                .setup().get();
        picker.findViewById(R.id.btn_pick_photo).performClick();
        IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // The test writes the picture file itself at the output path the picker asked for, then
        // returns RESULT_OK with an empty intent, so the picker must read the file from that path
        // and not from result data.
        Uri output = gallery.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        TestSupport.writePicture(new File(output.getPath()));
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's own result intent is passed back to the feedback screen under the original
        // request.
        shadowOf(screen).receiveResult(picRequest.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.screenshot(screen, "feedback-filled");

        screen.findViewById(R.id.yijianbang_ok).performClick();
        // The screen finishing is the sign that the send, picture upload included, got its reply.
        TestSupport.waitUntil("feedback sent", screen::isFinishing);
        JSONObject row = feedback().get(0);
        assertEquals("希望增加夜间服务", row.getString("content"));
        // The image column holds a path relative to the server address; the first two bytes, FF
        // and D8, are the JPEG start-of-image marker.
        try (InputStream in = new URL(TestSupport.server().address() + row.getString("image")).openStream()) {
            assertEquals(0xFF, in.read()); // the JPEG the picker saved
            assertEquals(0xD8, in.read());
        }
    }

    /** BackView, the other version's feedback screen, is what the settings' feedback item opens. */
    @Test
    public void settingsFeedbackItemSendsTextAndContact() {
        signInAndOpenTheMainScreen("13914000032");
        main.findViewById(R.id.relativelayout_settings).performClick();
        UserCenterSettingActivity settings = TestSupport.follow(main, UserCenterSettingActivity.class);
        // The setting_creator item is the one that opens BackView.
        settings.findViewById(R.id.setting_creator).performClick();
        BackView screen = TestSupport.follow(settings, BackView.class);
        ((EditText) screen.findViewById(R.id.viewback)).setText("地图定位不准");
        ((EditText) screen.findViewById(R.id.viewback2)).setText("13914000099");
        // BackView's send button has the id back.
        screen.findViewById(R.id.back).performClick();
        TestSupport.waitUntil("feedback sent", screen::isFinishing);
        assertEquals("地图定位不准", feedback().get(0).getString("content"));
        // Without a picture the stored row has no image value.
        assertNull(feedback().get(0).get("image"));
    }
}
