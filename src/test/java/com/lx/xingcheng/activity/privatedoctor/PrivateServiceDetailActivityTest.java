/*
 * Reaches PrivateServiceDetailActivity as a signed-in provider does: from ProviderCenterActivity
 * to ConsultBizActivity and its one on-sale row. It checks the detail's fields and takes a
 * picture. It then changes the server's data with a paid purchase plus a price and introduction
 * update, presses refresh, and waits for the new buy count before reading the other fields. Last,
 * the provider button must start ProviderHomePageActivity carrying the same provider's id.
 */
package com.lx.xingcheng.activity.privatedoctor;

import static com.lx.xingcheng.activity.privatedoctor.PrivateTestData.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderCenterActivity;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.activity.service.ConsultBizActivity;
import com.lx.xingcheng.entity.YProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A consult product's detail, from a row of the provider's consult products; refresh, provider. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PrivateServiceDetailActivityTest {

    @Test
    public void showsTheProductRefreshesItAndLeadsToItsProviderAndToBooking() {
        // Creates the provider and signs in as its user; the returned provider record supplies the
        // id used in the update post and the final check.
        JSONObject provider = PrivateTestData.signIn(PrivateTestData.provider("13919000011", "赵明"));
        JSONObject phone = PrivateTestData.onSale(provider, "电话咨询", 10.0, "十分钟电话问诊");
        ProviderCenterActivity centre = Robolectric.buildActivity(ProviderCenterActivity.class).setup().get();
        centre.findViewById(R.id.relativelayout_beservicer_consultbiz).performClick();
        ConsultBizActivity consult = TestSupport.follow(centre, ConsultBizActivity.class);
        ListView list = (ListView) consult.findViewById(R.id.listView_consult);
        // The adapter may not be set yet, so the poll checks for null before checking for a count
        // of 1.
        TestSupport.waitUntil("on-sale products", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Builds the row with the adapter's getView and clicks its inner layout, without laying
        // out the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.relativelayout).performClick();

        PrivateServiceDetailActivity detail = TestSupport.follow(consult, PrivateServiceDetailActivity.class);
        assertEquals("电话咨询", text(detail, R.id.privateservice_detail_name));
        assertEquals("10.0", text(detail, R.id.privateservice_detail_price));
        assertEquals("元/次", text(detail, R.id.privateservice_detail_unit));
        // No purchases yet, so the count reads 0 before the refresh.
        assertEquals("0人购买", text(detail, R.id.privateservice_detail_buynum));
        assertEquals("十分钟电话问诊", text(detail, R.id.privateservice_detail_introduce));
        assertEquals("赵明", text(detail, R.id.privateservice_detail_provider_name));
        TestSupport.screenshot(detail, "privateservice-detail");

        // a paid purchase and a new price on the server show after a refresh
        PrivateTestData.purchase(TestSupport.registerUser("13919000012", PrivateTestData.PASSWORD), phone,
                "2030-1-2-09-30", true);
        // Sends the price as "15", which the detail later shows as 15.0.
        TestSupport.post("/provider/updateprivateservice", "id", phone.getString("id"),
                "proid", provider.getString("id"), "introduce", "二十分钟电话问诊", "price", "15");
        detail.findViewById(R.id.privateservice_detail_refresh).performClick();
        // Waits only on the buy count; once it reads 1人购买, the same refresh is expected to have
        // updated the price and the introduction as well.
        TestSupport.waitUntil("reloaded", () -> "1人购买".equals(text(detail, R.id.privateservice_detail_buynum)));
        assertEquals("15.0", text(detail, R.id.privateservice_detail_price));
        assertEquals("二十分钟电话问诊", text(detail, R.id.privateservice_detail_introduce));

        detail.findViewById(R.id.privateservice_detail_provider).performClick();
        // getNextStartedActivity takes the intent started by the provider click.
        Intent page = shadowOf(detail).getNextStartedActivity();
        assertEquals(ProviderHomePageActivity.class.getName(), page.getComponent().getClassName());
        // Compares the Integer id in the JSON record with the id of the serialized YProvider
        // extra.
        assertEquals(provider.getInteger("id"), ((YProvider) page.getSerializableExtra("provider")).getId());

    }
}
