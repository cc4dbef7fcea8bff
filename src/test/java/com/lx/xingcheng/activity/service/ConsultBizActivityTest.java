/*
 * Walks a signed-in provider from ProviderCenterActivity into ConsultBizActivity, whose one
 * ListView is refilled by two tab headers, on sale and off sale. The provider starts with nothing
 * on sale and two off-sale products. One is put on sale through a confirm dialog, edited in
 * EditConsultActivity and then taken off sale from the same editor. Each step is checked on the
 * list rows and on the store's privateservice record.
 */
package com.lx.xingcheng.activity.service;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

/** The provider's consult products from the provider centre: put on sale, edit, take off sale. */
@RunWith(RobolectricTestRunner.class)
public class ConsultBizActivityTest {

    @Test
    public void putsAConsultProductOnSaleEditsItAndTakesItOff() {
        // The provider object is kept to find its product in the store by identity.
        JSONObject provider = ServiceTestData.signedInProvider("13917000031");
        ProviderCenterActivity centre = Robolectric.buildActivity(ProviderCenterActivity.class).setup().get();
        centre.findViewById(R.id.relativelayout_beservicer_consultbiz).performClick();
        ConsultBizActivity consult = TestSupport.follow(centre, ConsultBizActivity.class);
        ListView list = (ListView) consult.findViewById(R.id.listView_consult);
        // Waiting only for an adapter, then asserting zero rows, shows the on-sale tab starts
        // empty.
        TestSupport.waitUntil("on-sale tab loaded", () -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());

        consult.findViewById(R.id.relativelayout_consult_soldcommodity).performClick();
        // The provider starts with two off-sale products; row 0 is expected to be the one named
        // 私人医师.
        TestSupport.waitUntil("off-sale products", () -> list.getAdapter().getCount() == 2);
        View doctor = list.getAdapter().getView(0, null, list);
        assertEquals("私人医师", text(doctor, R.id.textView_consultbiz_name));
        assertEquals("50.0", text(doctor, R.id.textView_consultbiz_price));
        assertEquals("元/周", text(doctor, R.id.textView_consultbiz_priceunit));
        // An off-sale row labels its state button with the action it offers, 上架.
        assertEquals("上架", text(doctor, R.id.textView_consultbiz_state));
        doctor.findViewById(R.id.linearlayout_consultbiz_state).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        JSONObject product = null;
        // The record is found by owner identity and name; if several match, the last one is kept.
        for (JSONObject row : TestSupport.server().store.table("privateservice")) {
            if (row.getJSONObject("yProvider") == provider && "私人医师".equals(row.getString("name"))) {
                product = row;
            }
        }
        TestSupport.waitUntil("on sale", () -> list.getAdapter().getCount() == 1);
        // isshelves 2 marks on sale here, and 1 marks off sale after the editor's second button.
        assertEquals(2, product.getIntValue("isshelves"));
        JSONObject saved = product;

        consult.findViewById(R.id.relativelayout_consult_commodity).performClick();
        TestSupport.waitUntil("on-sale products", () -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.linearlayout_consultbiz_edit).performClick();
        EditConsultActivity edit = TestSupport.follow(consult, EditConsultActivity.class);
        EditText price = (EditText) edit.findViewById(R.id.edittext_editconsult_price);
        assertEquals("50.0", price.getText().toString());
        ((EditText) edit.findViewById(R.id.edittext_editconsult_content)).setText("每周三次上门");
        // "60" typed is stored as 60.0 and shown as "60.0" after the list reloads.
        price.setText("60");
        edit.findViewById(R.id.button_editconsult_save).performClick();
        TestSupport.waitUntil("saved", edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("每周三次上门", saved.getString("introduce"));
        assertEquals(60.0, saved.getDoubleValue("price"), 0);

        // Clicking the on-sale tab again reloads the list, so its row shows the saved price.
        consult.findViewById(R.id.relativelayout_consult_commodity).performClick();
        TestSupport.waitUntil("saved price shown", () -> list.getAdapter().getCount() == 1
                && "60.0".equals(text(list.getAdapter().getView(0, null, list), R.id.textView_consultbiz_price)));
        list.getAdapter().getView(0, null, list).findViewById(R.id.linearlayout_consultbiz_edit).performClick();
        EditConsultActivity again = TestSupport.follow(consult, EditConsultActivity.class);
        assertEquals("60.0", ((EditText) again.findViewById(R.id.edittext_editconsult_price)).getText().toString());
        // The editor's second button takes the product off sale and closes the editor.
        again.findViewById(R.id.button_editconsult_soon).performClick();
        TestSupport.waitUntil("taken off sale", again::isFinishing);
        assertEquals("下架成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, product.getIntValue("isshelves"));
    }

    /**
     * Reads the TextView with the given id inside a row built by the adapter.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
