/*
 * Robolectric tests for the service edit screen. The first test opens the screen from a row in the
 * provider's off-sale list. It renames and reprices the service, puts it on sale, then reopens it
 * from the on-sale list and deletes it. The second test builds the screen straight from an intent.
 * It checks that an empty description is refused before any request, and that a delete the server
 * refuses leaves the screen open. The assertions read the store's own records, so they see what
 * the server wrote.
 */
package com.lx.xingcheng.activity.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.entity.YServices;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit a service from its row in "my services", put it on sale; delete it. */
@RunWith(RobolectricTestRunner.class)
public class EditServiceActivityTest {

    @Test
    public void editsAServiceOntoTheShelfThenDeletesIt() {
        // Each test registers its own mobile number, distinct from the other tests' numbers.
        JSONObject provider = ServiceTestData.signedInProvider("13917000021");
        // Shelf state 1 puts the service in the off-sale list, which is why the off-sale tab is
        // opened next.
        JSONObject service = ServiceTestData.service(provider, "康复训练", 1);
        ServiceBizActivity biz = Robolectric.buildActivity(ServiceBizActivity.class).setup().get();
        biz.findViewById(R.id.relativelayout_servicebiz_soldcommodity).performClick();
        ListView list = (ListView) biz.findViewById(R.id.listView_servicebiz);
        // The list fills from an asynchronous reply, so the test polls until the single row
        // appears.
        TestSupport.waitUntil("off-sale services", () -> list.getAdapter().getCount() == 1);
        // A null convertView makes the adapter build a fresh row whose edit link can be clicked.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.linearlayout_servicebiz_edit).performClick();
        EditServiceActivity edit = TestSupport.follow(biz, EditServiceActivity.class);

        EditText title = (EditText) edit.findViewById(R.id.edittext_editservice_title);
        assertEquals("康复训练", title.getText().toString());
        // The price shown is the 80.0 the service was inserted with, printed as a double.
        assertEquals("80.0", ((EditText) edit.findViewById(R.id.edittext_editservice_new)).getText().toString());
        title.setText("术后康复训练");
        ((EditText) edit.findViewById(R.id.edittext_editservice_new)).setText("90");
        // Putting the service on sale goes through a confirmation dialog; only its positive button
        // sends the save.
        edit.findViewById(R.id.button_editservice_soon).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The screen finishes only once the server has answered the save.
        TestSupport.waitUntil("saved", edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("术后康复训练", service.getString("name"));
        assertEquals(90.0, service.getDoubleValue("presentprice"), 0);
        // Shelf state 2 is the on-sale state, so the service now belongs on the other tab.
        assertEquals(2, service.getIntValue("isshelves"));

        // The same ListView is reused; switching tabs replaces its contents.
        biz.findViewById(R.id.relativelayout_servicebiz_commodity).performClick();
        TestSupport.waitUntil("on-sale services", () -> list.getAdapter().getCount() == 1);
        list.getAdapter().getView(0, null, list).findViewById(R.id.linearlayout_servicebiz_edit).performClick();
        EditServiceActivity again = TestSupport.follow(biz, EditServiceActivity.class);
        // Delete sends its request without a confirmation dialog.
        again.findViewById(R.id.imageView_delete).performClick();
        TestSupport.waitUntil("deleted", again::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(TestSupport.server().store.find("services", "id", service.getIntValue("id")));
    }

    @Test
    public void keepsAnEmptyFormAndShowsTheServerRefusal() {
        JSONObject provider = ServiceTestData.signedInProvider("13917000022");
        JSONObject service = ServiceTestData.service(provider, "陪护", 2);
        // The store record goes through a JSON round trip into a YServices entity, which the
        // screen reads from the extra.
        Intent intent = new Intent(TestSupport.app(), EditServiceActivity.class)
                .putExtra("yServices", JSON.parseObject(service.toJSONString(), YServices.class));
        EditServiceActivity edit = Robolectric.buildActivity(EditServiceActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.edittext_editservice_content)).setText("");
        edit.findViewById(R.id.button_editservice_save).performClick();
        assertEquals("请输入描述内容！", ShadowToast.getTextOfLatestToast());
        // No confirmation dialog appeared, because validation stopped the save first.
        assertNull(ShadowAlertDialog.getLatestDialog());

        // The row is removed behind the screen's back, so the delete request names a service the
        // server no longer has.
        TestSupport.server().store.table("services").remove(service);
        edit.findViewById(R.id.imageView_delete).performClick();
        TestSupport.waitUntil("refused", () -> "服务不存在".equals(ShadowToast.getTextOfLatestToast()));
        // On a refusal the screen shows the server's message and stays open.
        assertFalse(edit.isFinishing());
    }
}
