/*
 * Covers the provider centre and the status and edit screens behind it. The first test goes from
 * the centre to the review status page and opens the edit screen through its confirmation dialog.
 * It fails and then passes the phone check, and verifies that the save puts ispass back to 0 on
 * the server row and updates the app's held provider. The other tests check that declining the
 * dialog closes the edit screen, and that a message posted to ProviderInfoActivity's static
 * handler after its activity reference is cleared shows no toast.
 */
package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.privatedoctor.ProviderDoctorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The provider centre, the review status page and the profile edit (reviewed again). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProviderCenterActivityTest {

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void centreShowsTheProfileAndTheEditIsSavedForReview() {
        JSONObject provider = ProviderTestData.signedInProvider("13916000011", "张伟");
        // Marked as passed first, so the ispass of 0 after saving proves the edit sent the profile
        // back for review.
        provider.put("ispass", 1);
        ProviderCenterActivity centre = ProviderTestData.openProviderCenter();
        assertEquals("张伟", text(centre, R.id.textView_center_name));
        assertEquals("高级代购", text(centre, R.id.textView_center_profisonal));
        TestSupport.screenshot(centre, "provider-centre");
        centre.findViewById(R.id.relativelayout_beservicer_customerbiz).performClick();
        // Only the started intent's target class is checked; that screen is not built here.
        assertEquals(ProviderDoctorActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        centre.findViewById(R.id.relativelayout1).performClick();
        ProviderStatueActivity status = TestSupport.follow(centre, ProviderStatueActivity.class);
        assertEquals("代购", text(status, R.id.becomeProvider_profession));
        assertEquals("北京市", text(status, R.id.becomeProvider_native));
        assertEquals("东城区", text(status, R.id.becomeProvider_address));
        // The status page shows the application data, with the birthday zero-padded.
        assertEquals("1990-05-03", text(status, R.id.becomeProvider_birth));
        assertEquals("13800138000", text(status, R.id.becomeProvider_phone));

        status.findViewById(R.id.becomeProvider_edit).performClick();
        ProviderInfoActivity edit = TestSupport.follow(status, ProviderInfoActivity.class);
        // Opening the edit screen first raises an alert; its positive button lets editing go
        // ahead.
        AlertDialog review = ShadowAlertDialog.getLatestAlertDialog();
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("张伟", text(edit, R.id.becomeProvider_name));
        ProviderTestData.type(edit, R.id.becomeProvider_phone, "12345");
        edit.findViewById(R.id.becomeProvider_commit).performClick();
        assertEquals("请填写联系电话", ShadowToast.getTextOfLatestToast());
        ProviderTestData.type(edit, R.id.becomeProvider_phone, "0755-86001234");
        ProviderTestData.type(edit, R.id.becomeProvider_introduce, "代购日韩化妆品");
        edit.findViewById(R.id.becomeProvider_commit).performClick();
        TestSupport.waitUntil("saved", edit::isFinishing);

        assertEquals("0755-86001234", provider.getString("serviceTelephone"));
        assertEquals("代购日韩化妆品", provider.getString("introduce"));
        assertEquals(0, provider.getIntValue("ispass"));
        // The native place on the user survives the edit unchanged.
        assertEquals("北京市", provider.getJSONObject("yUser").getJSONObject("yCityByNativePlace").getString("name"));
        assertEquals("0755-86001234", TestSupport.app().getProvider().getServiceTelephone());
    }

    @Test
    public void decliningTheReviewLeavesTheEdit() {
        ProviderTestData.signedInProvider("13916000012", "王强");
        ProviderStatueActivity status = org.robolectric.Robolectric.buildActivity(ProviderStatueActivity.class).setup().get();
        status.findViewById(R.id.becomeProvider_edit).performClick();
        ProviderInfoActivity edit = TestSupport.follow(status, ProviderInfoActivity.class);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so whatever the negative button posted runs before finishing is
        // checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aReplyAfterTheEditIsGoneChangesNothing() {
        ProviderTestData.signedInProvider("13916000013", "李娜");
        org.robolectric.Robolectric.buildActivity(ProviderInfoActivity.class).setup();
        // Clearing activityRef makes the screen look gone before the reply arrives.
        ProviderInfoActivity.activityRef.clear();
        // The message carries an error text, yet no toast may appear, since the handler finds no
        // screen to show it on.
        ProviderInfoActivity.handler.obtainMessage(2, "服务者不存在").sendToTarget();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
