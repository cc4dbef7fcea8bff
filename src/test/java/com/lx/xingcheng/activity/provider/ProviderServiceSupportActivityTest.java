/*
 * Opens the support options from the provider centre, flips two toggles, clicks the work option
 * and saves. It then checks the provider record on the server and the app's in-memory provider.
 * The server record returned by signedInProvider is the store's own object, so changes from the
 * save show up in it without a reload.
 */
package com.lx.xingcheng.activity.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The provider centre's support options -> /provider/providerService. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProviderServiceSupportActivityTest {

    @Test
    public void savesTheChosenOptions() {
        JSONObject provider = ProviderTestData.signedInProvider("13916000031", "陈静");
        // urgentHelp is set to 1 both in the server record and in the app's provider, so the two
        // agree before the screen opens; the screen then shows help checked.
        provider.put("urgentHelp", 1);
        TestSupport.app().getProvider().setUrgentHelp(1);
        ProviderCenterActivity centre = ProviderTestData.openProviderCenter();
        centre.findViewById(R.id.relativelayout_beservicer_service_support).performClick();
        ProviderServiceSupportActivity support = TestSupport.follow(centre, ProviderServiceSupportActivity.class);

        ToggleButton phone = (ToggleButton) support.findViewById(R.id.provider_service_support_phonecounsel);
        ToggleButton help = (ToggleButton) support.findViewById(R.id.provider_service_support_help);
        assertFalse(phone.isChecked());
        assertTrue(help.isChecked());
        // Each click inverts a toggle: phone goes from off to on and help from on to off, which
        // the stored freeCall 1 and urgentHelp 0 confirm.
        phone.performClick();
        help.performClick();
        support.findViewById(R.id.provider_service_support_work).performClick();
        TestSupport.screenshot(support, "provider-support");
        support.findViewById(R.id.textview_provider_biographical_data_ok).performClick();
        // The save runs asynchronously; the screen finishing is the sign that the reply has been
        // handled.
        TestSupport.waitUntil("saved", support::isFinishing);

        assertEquals(1, provider.getIntValue("freeCall"));
        assertEquals(0, provider.getIntValue("serviceSupport"));
        assertEquals(0, provider.getIntValue("urgentHelp"));
        assertEquals(1, provider.getIntValue("jobSearch"));
        // freeCall is also checked on the app's provider, so the saved choice is held in memory as
        // well as on the server.
        assertEquals(1, TestSupport.app().getProvider().getFreeCall().intValue());
    }
}
