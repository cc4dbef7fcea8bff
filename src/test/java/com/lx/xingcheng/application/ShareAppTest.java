/*
 * Seeds a provider and one service for the signed-in user, marks the app as a provider and opens
 * the service shelf. It then clicks the share control on the shelf's only row and checks the
 * chooser intent the app starts: a send intent carrying the app's subject line and a text with the
 * download link on the configured server.
 */
package com.lx.xingcheng.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.service.ServiceBizActivity;
import com.lx.xingcheng.entity.YProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The share button of a provider's service shelf hands the app's text and links to the share SDK. */
@RunWith(RobolectricTestRunner.class)
public class ShareAppTest {

    @Test
    public void shareButtonOpensTheShareSheetWithTheAppsTextAndLink() {
        Store store = TestSupport.server().store;
        JSONObject user = TestSupport.registerUser("13812000801", "secret1");
        TestSupport.signIn("13812000801", "secret1");
        JSONObject provider = new JSONObject();
        // The provider points at the registered user's record, and the service at the provider, so
        // the shelf finds this one service.
        provider.put("yUser", user);
        provider.put("realname", "李师傅");
        provider.put("isonline", 0);
        store.insert("provider", provider);
        JSONObject service = new JSONObject();
        service.put("yProvider", provider);
        service.put("name", "上门维修");
        service.put("isshelves", 2);
        service.put("type", 1);
        service.put("ispass", 0);
        service.put("sales", 0);
        service.put("presentprice", 50.0);
        service.put("originalprice", 80.0);
        store.insert("services", service);
        MyApplication app = TestSupport.app();
        app.setProviderUser(true);
        // The app gets a YProvider parsed from the JSON text, a separate object from the store's
        // row.
        app.setProvider(JSON.parseObject(provider.toJSONString(), YProvider.class));

        ServiceBizActivity shelf = Robolectric.buildActivity(ServiceBizActivity.class,
                new Intent(app, ServiceBizActivity.class)).setup().get();
        ListView list = (ListView) shelf.findViewById(R.id.listView_servicebiz);
        // The shelf loads its rows from the server, so the adapter count is awaited before a row
        // is used.
        TestSupport.waitUntil("the shelf", () -> list.getAdapter().getCount() == 1);
        // The row is built straight from the adapter, so its share control can be clicked without
        // the list laying it out.
        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.linearlayout_servicebiz_share).performClick();

        // The chooser is read from the application's started activities.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual send intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("星橙让世界发现你的能力", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("星橙你身边的牛人平台"));
        // The link is built from HttpUtil.SERVER, so it points at whichever server the app is
        // configured for.
        assertTrue(text, text.contains(com.lx.xingcheng.http.HttpUtil.SERVER + "/download/xingcheng.html"));
    }
}
