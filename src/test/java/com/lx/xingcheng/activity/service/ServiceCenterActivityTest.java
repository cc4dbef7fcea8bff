/*
 * Robolectric tests for the older provider hub. For a signed-in provider it shows the provider's
 * name and workplace, and each row starts its own screen. The last link returns to the main screen
 * and finishes the hub. For a user who is not a provider, the profile row leads to the application
 * screen, business rows start nothing, and the back button finishes the hub.
 */
package com.lx.xingcheng.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.auditing.Audtingmain;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.activity.privatedoctor.ProviderDoctorActivity;
import com.lx.xingcheng.activity.provider.BecomeProvicerActivity;
import com.lx.xingcheng.activity.provider.ProviderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older provider hub, opened from its intent, and where each of its links leads. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCenterActivityTest {

    @Test
    public void showsTheProviderAndOpensEachBusinessScreen() {
        ServiceTestData.signedInProvider("13917000061");
        ServiceCenterActivity centre = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        // Name and workplace come from the provider application sent by signedInProvider.
        assertEquals("王芳", ((TextView) centre.findViewById(R.id.textView_beservicer_name)).getText().toString());
        assertEquals("北京协和医院", ((TextView) centre.findViewById(R.id.textView_beservicer_address)).getText().toString());
        opens(centre, R.id.relativelayout_beservicer, ProviderInfoActivity.class);
        opens(centre, R.id.relativelayout_beservicer_qualification, Audtingmain.class);
        opens(centre, R.id.relativelayout_beservicer_servicebiz, ServiceBizActivity.class);
        opens(centre, R.id.relativelayout_beservicer_consultbiz, ConsultBizActivity.class);
        opens(centre, R.id.relativelayout_beservicer_customerbiz, ProviderDoctorActivity.class);
        // This link goes back to the main screen and also finishes the hub.
        opens(centre, R.id.textView1, MainActivity.class);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void offersUsersWhoAreNoProviderToBecomeOne() {
        TestSupport.registerUser("13917000062", "secret2");
        TestSupport.signIn("13917000062", "secret2");
        ServiceCenterActivity centre = Robolectric.buildActivity(ServiceCenterActivity.class).setup().get();
        opens(centre, R.id.relativelayout_beservicer, BecomeProvicerActivity.class);
        // A non-provider's tap on a business row starts no activity at all.
        centre.findViewById(R.id.relativelayout_beservicer_servicebiz).performClick();
        assertNull(shadowOf(centre).getNextStartedActivity());
        centre.findViewById(R.id.imageView_servicecenter_back).performClick();
        assertTrue(centre.isFinishing());
    }

    private static void opens(ServiceCenterActivity centre, int id, Class<?> screen) {
        centre.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each check sees only the intent
        // from its own click.
        assertEquals(screen.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
