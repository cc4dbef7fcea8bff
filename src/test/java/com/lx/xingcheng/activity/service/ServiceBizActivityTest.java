/*
 * Robolectric test that opens the provider's business screen from the provider centre. It checks
 * that the on-sale and off-sale tabs split services by shelf state, and that each row's state
 * button offers the opposite action. Taking a service off sale goes through a confirmation dialog.
 * That changes the store record, empties the on-sale list, and moves the service to the off-sale
 * tab. The share link starts a chooser intent.
 */
package com.lx.xingcheng.activity.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The provider's services from the provider centre, by shelf; take one off sale; share. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBizActivityTest {

    @Test
    public void providerCentreListsServicesByShelfAndTakesOneOffSale() {
        JSONObject provider = ServiceTestData.signedInProvider("13917000001");
        // Shelf state 2 is on sale, and the 陪诊 service's state 1 is off sale.
        JSONObject care = ServiceTestData.service(provider, "上门护理", 2);
        ServiceTestData.service(provider, "陪诊", 1);
        ProviderCenterActivity centre = Robolectric.buildActivity(ProviderCenterActivity.class).setup().get();
        centre.findViewById(R.id.relativelayout_beservicer_servicebiz).performClick();
        ServiceBizActivity biz = TestSupport.follow(centre, ServiceBizActivity.class);

        ListView list = (ListView) biz.findViewById(R.id.listView_servicebiz);
        // The screen opens on the on-sale tab, so only the on-sale service is listed.
        TestSupport.waitUntil("on-sale services", () -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("上门护理", ((TextView) row.findViewById(R.id.textView_servicebiz_name)).getText().toString());
        // The state button names the action available, which is taking an on-sale service off
        // sale.
        assertEquals("下架", ((TextView) row.findViewById(R.id.textView_servicebiz_state)).getText().toString());

        row.findViewById(R.id.linearlayout_servicebiz_share).performClick();
        // The chooser is started through the application context, so it is read from the
        // application's shadow rather than the activity's.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(TestSupport.app()).getNextStartedActivity().getAction());

        row.findViewById(R.id.linearlayout_servicebiz_state).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming updates the stored record to state 1; the test waits until the server has
        // written it.
        TestSupport.waitUntil("taken off sale", () -> care.getIntValue("isshelves") == 1);
        assertEquals(0, list.getAdapter().getCount());

        biz.findViewById(R.id.relativelayout_servicebiz_soldcommodity).performClick();
        // Both services are now off sale, so the off-sale tab lists two rows.
        TestSupport.waitUntil("off-sale services", () -> list.getAdapter().getCount() == 2);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("陪诊", ((TextView) first.findViewById(R.id.textView_servicebiz_name)).getText().toString());
        // Off-sale rows offer putting the service back on sale.
        assertEquals("上架", ((TextView) first.findViewById(R.id.textView_servicebiz_state)).getText().toString());
    }
}
