/*
 * Opens CreateOrderActivity directly with a service built the way the app reads one, sets the
 * count with the plus and minus icons, submits, and checks the order stored against the signed-in
 * buyer. It then follows to OrderConfirmActivity, ticks the first payment row and pays. The
 * activity is expected to finish with an empty toast, and the stored order stays at status 0.
 */
package com.lx.xingcheng.activity.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.entity.YServices;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Placing an order (nothing in the app opens CreateOrderActivity: it starts from its intent, a service) and paying
 * it on OrderConfirmActivity, where the Alipay stand-in answers unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateOrderActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    /**
     * OrderTestData.as round-trips the record through JSON into YServices, so the extra has the
     * same type the app gets from a server reply.
     */
    private static CreateOrderActivity open(JSONObject service) {
        Intent intent = new Intent(TestSupport.app(), CreateOrderActivity.class)
                .putExtra("service", OrderTestData.as(service, YServices.class));
        return Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().get();
    }

    @Test
    public void placeAnOrderOfTwoThenPayingIsAnsweredUnpaid() {
        JSONObject service = OrderTestData.service(OrderTestData.provider("13900018001"), "家庭保洁", 80.0);
        JSONObject buyer = OrderTestData.user("13900018002", "小李");
        TestSupport.signIn("13900018002", OrderTestData.PASSWORD);

        CreateOrderActivity screen = open(service);
        // The asserts expect the count to start at 1: two plus clicks and one minus click give 1 +
        // 1 + 1 − 1 = 2. At a price of 80.0 the payment text then reads 80.0 × 2 = 160.0.
        screen.findViewById(R.id.icon_plus).performClick();
        screen.findViewById(R.id.icon_plus).performClick();
        screen.findViewById(R.id.icon_des).performClick();
        assertEquals("2", ((TextView) screen.findViewById(R.id.goodsCountEdit)).getText().toString());
        assertEquals("160.0", ((TextView) screen.findViewById(R.id.paymentText)).getText().toString());
        screen.findViewById(R.id.submitOrderBtn).performClick();
        // Polls until an activity has been started, the sign that the submit's reply came back.
        // Peeking leaves the intent in place for follow to read below.
        TestSupport.waitUntil("the order is placed", () -> shadowOf(screen).peekNextStartedActivity() != null);

        // Matches on the whole service record, the same object that was stored, so this finds the
        // order just placed.
        JSONObject order = TestSupport.server().store.find("order", "yServices", service);
        assertEquals(buyer, order.getJSONObject("yUser"));
        assertEquals(2, order.getIntValue("num"));
        assertEquals(160.0, order.getDoubleValue("totalprice"), 0);
        assertEquals(0, order.getIntValue("status"));

        OrderConfirmActivity confirm = TestSupport.follow(screen, OrderConfirmActivity.class);
        assertEquals("家庭保洁", ((TextView) confirm.findViewById(R.id.order_item_goods_name)).getText().toString());
        assertEquals("共2件商品", ((TextView) confirm.findViewById(R.id.order_item_goods_num)).getText().toString());
        assertEquals("￥160.0", ((TextView) confirm.findViewById(R.id.order_item_goods_allprice)).getText().toString());
        android.view.View check = OrderTestData.row((ListView) confirm.findViewById(R.id.paymentList), 0)
                .findViewById(R.id.iconCheck);
        check.performClick();
        // After the click, the tag "1" marks the row as ticked.
        assertEquals("1", check.getTag());

        confirm.findViewById(R.id.payOrderBtn).performClick();
        TestSupport.waitUntil("the payment is answered", confirm::isFinishing);
        assertEquals("", ShadowToast.getTextOfLatestToast());
        // The order is read again after paying; status 0 shows the payment was answered unpaid.
        assertEquals(0, order.getIntValue("status"));
    }
}
