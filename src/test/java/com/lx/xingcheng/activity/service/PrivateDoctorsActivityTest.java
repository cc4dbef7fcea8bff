/*
 * Robolectric tests for a buyer's private doctors screen, which splits bought consult products
 * across three tabs. The in-service tab opens by default, then come matured and after-sale. Orders
 * are inserted straight into the store with a state and a time window. Seeded together, they show
 * which order lands on which tab: state 1 within its window is in service, state 1 past its end is
 * matured, and state 3 is after-sale. Another buyer's order shows that only the signed-in user's
 * orders are listed. A second test checks the empty screen for a buyer with no orders.
 */
package com.lx.xingcheng.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.adapter.PrivateAfterAdapter;
import com.lx.xingcheng.adapter.PrivateOverAdapter;

import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** A user's bought consult products, in service, matured and in after-sale (opened from its intent). */
@RunWith(RobolectricTestRunner.class)
public class PrivateDoctorsActivityTest {

    /**
     * Milliseconds in one day, used to place order windows around now.
     */
    private static final long DAY = 86400000L;

    @Test
    public void listsTheUsersPrivateDoctorsByState() {
        JSONObject provider = ServiceTestData.signedInProvider("13917000051");
        // Applying as a provider leaves consult products on the server. The first is the private
        // doctor product and the second the phone consult, as the row labels below confirm.
        JSONArray products = TestSupport.post("/provider/getmyprivatedocuter", "proid", provider.getString("id"))
                .getJSONArray("PrivateService");
        JSONObject doctor = TestSupport.server().store.find("privateservice", "id", products.getJSONObject(0).get("id"));
        JSONObject phone = TestSupport.server().store.find("privateservice", "id", products.getJSONObject(1).get("id"));
        // bought copies this price into each order's total.
        doctor.put("price", 50.0);
        // This buyer's order of the same product must not show in the signed-in user's list.
        JSONObject other = TestSupport.registerUser("13917000053", "secret3");
        JSONObject user = TestSupport.registerUser("13917000052", "secret2");
        TestSupport.signIn("13917000052", "secret2");
        long now = System.currentTimeMillis();
        // State 1, started two weeks ago and ending in a week, so it counts as in service. The
        // record is kept to check the after-sale change.
        JSONObject inService = bought(user, doctor, 1, now - 14 * DAY, now + 7 * DAY);
        bought(other, doctor, 1, now - 14 * DAY, now + 7 * DAY);
        // Ended yesterday, so this state 1 order belongs on the matured tab.
        bought(user, phone, 1, now - 3 * DAY, now - DAY);
        // State 3 goes to the after-sale tab even though its window has ended.
        bought(user, doctor, 3, now - 30 * DAY, now - 2 * DAY);

        PrivateDoctorsActivity doctors = Robolectric.buildActivity(PrivateDoctorsActivity.class).setup().get();
        ListView list = (ListView) doctors.findViewById(R.id.listView_privateDoctors);
        // The adapter can still be null before the first reply arrives.
        TestSupport.waitUntil("in service", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("王芳", text(row, R.id.textView_privatedoctors_item_name));
        assertEquals("私人医师", text(row, R.id.textView_privatedoctors_item_server));
        assertEquals("元/周", text(row, R.id.textView_privatedoctors_item_priceUnit));
        // Date.getYear counts years since 1900, and 90 is the provider's 1990 birth year in that
        // count. For example, in 2025 getYear returns 125, and 125 - 90 gives 35.
        assertEquals("女/" + (new Date().getYear() - 90) + "岁/东城区", text(row, R.id.textView_privatedoctors_item_info));
        // Three orders of this product exist at this point: two by this user and one by the other
        // buyer.
        assertEquals("3", text(row, R.id.textView_privatedoctors_item_buyNum));
        row.findViewById(R.id.button_privatedoctors_item_afterSale).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("after-sale applied", () -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Applying for after-sale sets the stored order to state 3.
        assertEquals(3, inService.getIntValue("state"));

        doctors.findViewById(R.id.textView_myattention_service).performClick();
        // Switching tabs swaps the adapter class, so the test waits on the class rather than on a
        // count.
        TestSupport.waitUntil("matured", () -> list.getAdapter() instanceof PrivateOverAdapter);
        assertEquals(1, list.getAdapter().getCount());
        View matured = list.getAdapter().getView(0, null, list);
        assertEquals("电话咨询", text(matured, R.id.textView_privateover_item_server));
        assertEquals("元/次", text(matured, R.id.textView_privateover_item_priceUnit));

        doctors.findViewById(R.id.textView_myattention_user).performClick();
        TestSupport.waitUntil("after-sale", () -> list.getAdapter() instanceof PrivateAfterAdapter);
        // The two rows are the order just sent to after-sale and the one seeded in state 3.
        assertEquals(2, list.getAdapter().getCount());
        View afterSale = list.getAdapter().getView(0, null, list);
        assertEquals("私人医师", text(afterSale, R.id.textView_privateafter_item_server));
        assertEquals("4", text(afterSale, R.id.textView_privateafter_item_buyNum));
    }

    @Test
    public void showsNothingToBuyersWithoutPrivateDoctors() {
        TestSupport.registerUser("13917000054", "secret4");
        TestSupport.signIn("13917000054", "secret4");
        PrivateDoctorsActivity doctors = Robolectric.buildActivity(PrivateDoctorsActivity.class).setup().get();
        // With no orders, the empty view replaces the list and the loading dialog is closed.
        TestSupport.waitUntil("empty", () -> doctors.findViewById(R.id.no_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, doctors.findViewById(R.id.listView_privateDoctors).getVisibility());
        assertFalse(doctors.loadingDialog.isShowing());
    }

    /** A consult product the user bought, as ordering and paying leave it. */
    private static JSONObject bought(JSONObject user, JSONObject product, int state, long from, long to) {
        JSONObject custom = new JSONObject();
        // The order carries whole user, provider and product records, as the server nests them.
        custom.put("yUser", user);
        custom.put("yProvider", product.getJSONObject("yProvider"));
        custom.put("privateService", product);
        custom.put("totalprice", product.getDoubleValue("price"));
        custom.put("creattime", new Date(from));
        custom.put("appointmenttime", new Date(from + DAY));
        // The end of the service window; the screen compares it with now to tell in-service orders
        // from matured ones.
        custom.put("remainingDay", new Date(to));
        custom.put("state", state);
        custom.put("myphone", user.getString("mobile"));
        custom.put("leavemessage", "");
        // insert returns the stored record, which the test then reads to see server-side changes.
        return TestSupport.server().store.insert("privatecustom", custom);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
