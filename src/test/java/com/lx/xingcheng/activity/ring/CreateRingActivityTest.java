/*
 * Fills in the loop application form end to end. It first runs the dictionary sync service so that
 * the type wheels have local plates. It then submits the form to walk its checks in order: title,
 * then type, then logo. The type is picked through ChooseRingTypeActivity's result and the logo
 * through the picture picker. Finally it checks the stored loop and downloads its logo to compare
 * the bytes. A second form with the same name must show the server's refusal and stay open.
 */
package com.lx.xingcheng.activity.ring;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.ChooseRingTypeActivity;
import com.lx.xingcheng.activity.SelectServiceIconActivity;
import com.lx.xingcheng.activity.provider.ProviderTestData;
import com.lx.xingcheng.service.VersionService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Apply for a loop from the screen's intent: the form's checks, the type wheel, the logo, the application. */
@RunWith(RobolectricTestRunner.class)
public class CreateRingActivityTest {

    @Test
    public void applyForALoopWithATypeAndALogo() throws Exception {
        JSONObject me = RingTestData.member("13920000401", "申请人", true);
        // Starting the service once syncs the plates; the service stops itself when done, which is
        // what the next line waits for.
        VersionService sync = Robolectric.buildService(VersionService.class).create().startCommand(0, 1).get();
        TestSupport.waitUntil("plates synced", () -> shadowOf(sync).isStoppedBySelf());
        CreateRingActivity create = Robolectric.buildActivity(CreateRingActivity.class,
                new Intent(TestSupport.app(), CreateRingActivity.class)).setup().get();

        // the form's checks, in order
        create.findViewById(R.id.createRing_commit).performClick();
        // An empty name fails first, with the "title not acceptable" toast, before any other field
        // is checked.
        assertEquals("标题不合格", ShadowToast.getTextOfLatestToast());
        ((EditText) create.findViewById(R.id.createRing_name)).setText("深圳夜跑团");
        ((EditText) create.findViewById(R.id.createRing_introduce)).setText("每周三晚上深圳湾跑步");
        create.findViewById(R.id.createRing_commit).performClick();
        // With name and introduction filled, the missing type is the next check to fail.
        assertEquals("请选择圈子类型", ShadowToast.getTextOfLatestToast());

        // the type: the two wheels of the local plates, their first entries
        create.findViewById(R.id.createRing_type).performClick();
        // The click starts the type chooser for a result. It is built here from that intent,
        // because Robolectric does not run the started activity by itself.
        IntentForResult started = shadowOf(create).getNextStartedActivityForResult();
        ChooseRingTypeActivity types = Robolectric.buildActivity(ChooseRingTypeActivity.class, started.intent).setup().get();
        types.findViewById(R.id.chooseType_commit).performClick();
        // The chooser finishes with result code 1, and that code is passed back to the form
        // unchanged.
        assertEquals(1, shadowOf(types).getResultCode());
        shadowOf(create).receiveResult(started.intent, 1, shadowOf(types).getResultIntent());
        // The chooser's defaults are the first entry of each wheel: the parent plate, then its
        // first child, joined by a space.
        assertEquals("生活 美食", ((TextView) create.findViewById(R.id.createRing_typeText)).getText().toString());
        create.findViewById(R.id.createRing_commit).performClick();
        assertEquals("请选择logo", ShadowToast.getTextOfLatestToast());

        // pickPicture writes a real picture file and answers the picker with its path, so the
        // upload sends actual bytes.
        File logo = ProviderTestData.pickPicture(create, R.id.createRing_logo, SelectServiceIconActivity.class, "run-logo.png");
        create.findViewById(R.id.createRing_commit).performClick();
        TestSupport.waitUntil("applied", create::isFinishing);
        JSONObject loop = TestSupport.server().store.find("loop", "titlename", "深圳夜跑团");
        assertEquals("每周三晚上深圳湾跑步", loop.getString("introduce"));
        assertEquals("美食", loop.getJSONObject("yPlate").getString("name"));
        assertEquals(me.getString("id"), loop.getJSONObject("yUser").getString("id"));
        // A new loop is stored with state 0.
        assertEquals(0, loop.getIntValue("state")); // open once reviewed
        // The stored logo is a server-relative path; prefixing the server address and reading it
        // back proves the uploaded bytes arrived unchanged.
        try (InputStream in = new URL(TestSupport.server().address() + loop.getString("logo")).openStream()) {
            assertArrayEquals(Files.readAllBytes(logo.toPath()), in.readAllBytes());
        }

        // the same name again: the server's refusal is shown and the form stays
        CreateRingActivity again = Robolectric.buildActivity(CreateRingActivity.class,
                new Intent(TestSupport.app(), CreateRingActivity.class)).setup().get();
        ((EditText) again.findViewById(R.id.createRing_name)).setText("深圳夜跑团");
        ((EditText) again.findViewById(R.id.createRing_introduce)).setText("另一个");
        // The first chooser's result is reused, so the second form gets the same type without
        // opening the chooser again.
        shadowOf(again).receiveResult(started.intent, 1, shadowOf(types).getResultIntent());
        ProviderTestData.pickPicture(again, R.id.createRing_logo, SelectServiceIconActivity.class, "run-logo-2.png");
        again.findViewById(R.id.createRing_commit).performClick();
        // The refusal arrives asynchronously, so the test waits for the server's "loop already
        // exists" toast.
        TestSupport.waitUntil("refused", () -> "该圈子已存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        // After the refusal the progress dialog is closed and the form stays open for editing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
