/*
 * Follows a signed-in provider from the provider centre into the certification screens and submits
 * an identity card and then a licence. Each submission needs a photo picked through
 * SelectServicePicActivity. Success is judged by the screen finishing and by the row the stub
 * server stores. The identity screen is first tried without a photo and must stay open.
 */
package com.lx.xingcheng.activity.auditing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.SelectServicePicActivity;
import com.lx.xingcheng.activity.provider.ProviderCenterActivity;
import com.lx.xingcheng.activity.provider.ProviderTestData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Certification centre -> identity card and licence, each with a photo, for review. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuditingAcitiivtyTest {

    /**
     * Finds the provider's row in a stub-store table by reference equality on "yProvider". This
     * relies on the store keeping the very provider object it was handed, and it returns null when
     * no row matches.
     */
    private static JSONObject certificate(String table, JSONObject provider) {
        for (JSONObject row : TestSupport.server().store.table(table)) {
            if (row.getJSONObject("yProvider") == provider) {
                return row;
            }
        }
        return null;
    }

    @Test
    public void sendsTheIdentityCardAndTheLicenceForReview() {
        // The returned object is the store's provider record, later used to match certificate rows
        // and to supply the id for the status query.
        JSONObject provider = ProviderTestData.signedInProvider("13916000041", "赵磊");
        ProviderCenterActivity providerCentre = ProviderTestData.openProviderCenter();
        providerCentre.findViewById(R.id.relativelayout_beservicer_qualification).performClick();
        Audtingmain centre = TestSupport.follow(providerCentre, Audtingmain.class);

        centre.findViewById(R.id.certicernter_identity).performClick();
        AuditingAcitiivty identity = TestSupport.follow(centre, AuditingAcitiivty.class);
        ((EditText) identity.findViewById(R.id.edittext_addservice_title)).setText("赵磊");
        ((EditText) identity.findViewById(R.id.edittext_addservice_content)).setText("440301199005030012");
        // no photo yet: nothing is sent
        identity.findViewById(R.id.button_pass).performClick();
        // Without a photo, the pass button must send nothing and the screen must stay open.
        assertFalse(identity.isFinishing());
        ProviderTestData.pickPicture(identity, R.id.relativelayout_servicebiz_item_icon3, SelectServicePicActivity.class, "card.png");
        TestSupport.screenshot(identity, "provider-identity");
        identity.findViewById(R.id.button_pass).performClick();
        // The screen closing is the sign that the submission finished, so the test polls for it
        // rather than asserting at once.
        TestSupport.waitUntil("identity sent", identity::isFinishing);

        JSONObject card = certificate("validcard", provider);
        assertEquals("赵磊", card.getString("realname"));
        assertEquals("440301199005030012", card.getString("idcardnumber"));
        // A new certificate is stored with ispass 0, not yet passed.
        assertEquals(0, card.getIntValue("ispass"));
        // The photo is stored as a server upload path, not the local file name.
        assertTrue(card.getString("frontimg").startsWith("/upload/"));
        // The server's own status query must now report "审核中" (under review) for this provider.
        assertEquals("审核中", TestSupport.post("/provider/findisrenzheng", "proid", provider.getString("id")).getString("message"));

        centre.findViewById(R.id.certicernter_qualification).performClick();
        // The same certification centre screen is reused, since it stays open under the finished
        // identity screen.
        AptitudeAcitiivty licence = TestSupport.follow(centre, AptitudeAcitiivty.class);
        ((EditText) licence.findViewById(R.id.edittext_addservice_title2)).setText("赵磊");
        ((EditText) licence.findViewById(R.id.edittext_addservice_content2)).setText("C1-440301");
        ProviderTestData.pickPicture(licence, R.id.relativelayout_servicebiz_item_icon4, SelectServicePicActivity.class, "licence.png");
        licence.findViewById(R.id.button_pass2).performClick();
        TestSupport.waitUntil("licence sent", licence::isFinishing);

        JSONObject license = certificate("vallicense", provider);
        assertEquals("C1-440301", license.getString("licensenumber"));
        assertTrue(license.getString("licenseimgone").startsWith("/upload/"));
    }
}
