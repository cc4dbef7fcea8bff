/*
 * Opens OrderActivity for a signed-in buyer with two unpaid orders. It deletes one order and walks
 * the other through the tabs: pay, confirm, review, after-sale, then buy again and after-sale from
 * the completed tab. listed waits until a tab's list has a given row count and the latest dialog
 * is closed. move clicks a row button, then waits for both the stored status and a list one row
 * shorter. The order objects are read again after each step, so their status follows the server's
 * store.
 */
package com.lx.xingcheng.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.android.app.sdk.AliPay;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YServices;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My orders (nothing in the app opens OrderActivity: it starts from its intent): each tab lists the buyer's orders
 * of its status, and each row button moves the order on the stub server. Paying an order here is answered paid,
 * by this test's own call to the Alipay stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @After
    public void unpaidAgain() {
        // Runs after every test, failing ones too, so the paid answer turned on partway through a
        // test does not carry into the next one.
        AliPay.setPaidForTest(false);
    }

    /** The fragment's list once it shows the given number of rows. */
    private static ListView listed(android.support.v4.app.Fragment tab, int rows) {
        // Ends only when all three conditions hold at once. The fragment's view must exist, its
        // list must hold the wanted count, and the latest dialog must no longer be showing.
        TestSupport.waitUntil(rows + " orders listed", () -> tab.getView() != null
                && ((ListView) tab.getView().findViewById(R.id.order_listview)).getAdapter().getCount() == rows
                && !ShadowDialog.getLatestDialog().isShowing());
        return (ListView) tab.getView().findViewById(R.id.order_listview);
    }

    /** Clicks the row's button and waits until the server holds the order in the new status and the row is gone. */
    private static void move(ListView list, int button, JSONObject order, int status) {
        // The count before the click. The wait below expects exactly one row fewer, so a click
        // that leaves the row in place times out even if the status changes.
        int rows = list.getAdapter().getCount();
        // Always clicks the first row, so each caller must arrange for the order it means to move
        // to sit at position 0.
        OrderTestData.row(list, 0).findViewById(button).performClick();
        TestSupport.waitUntil("order moved to " + status, () -> order.getIntValue("status") == status
                && list.getAdapter().getCount() == rows - 1);
    }

    @Test
    public void ordersMoveFromTabToTabAsTheBuyerPaysConfirmsAndAsksForAfterSale() {
        JSONObject service = OrderTestData.service(OrderTestData.provider("13900018101"), "家庭保洁", 80.0);
        JSONObject buyer = OrderTestData.user("13900018102", "小李");
        TestSupport.signIn("13900018102", OrderTestData.PASSWORD);
        JSONObject order = OrderTestData.placeOrder(buyer, service, 1);
        JSONObject unwanted = OrderTestData.placeOrder(buyer, service, 3);

        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class).setup();
        OrderActivity screen = controller.get();
        // Both placed orders start unpaid, so the pay tab lists 2. The "共3件商品" check shows that
        // the first row is the order of 3, which was placed last.
        ListView unpaid = listed(screen.payFragment, 2);
        View row = OrderTestData.row(unpaid, 0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.order_item_title)).getText().toString());
        assertEquals("共3件商品", ((TextView) row.findViewById(R.id.order_item_goods_num)).getText().toString());
        assertEquals("王师傅", ((TextView) row.findViewById(R.id.order_item_user_nick)).getText().toString());
        // Button1 on an unpaid row deletes the order: the order of 3 ends at status 6 and the list
        // drops to one row.
        move(unpaid, R.id.order_item_button1, unwanted, 6);
        assertEquals("删除订单成功！", ShadowToast.getTextOfLatestToast());

        Button pay = (Button) OrderTestData.row(unpaid, 0).findViewById(R.id.order_item_button2);
        assertEquals("付款", pay.getText().toString());
        pay.performClick();
        OrderConfirmActivity confirm = TestSupport.follow(screen, OrderConfirmActivity.class);
        // Turned on only after the confirm screen is open and just before the pay click, so only
        // this payment is answered paid.
        AliPay.setPaidForTest(true);
        confirm.findViewById(R.id.payOrderBtn).performClick();
        TestSupport.waitUntil("the payment is answered", confirm::isFinishing);
        String result = ShadowToast.getTextOfLatestToast();
        // The toast carries the payment result string. It must begin with this order's number and
        // end with a success flag of true.
        assertTrue(result, result.startsWith("out_trade_no=\"" + order.getString("orderno") + "\"")
                && result.endsWith("&success=\"true\""));
        // the payment service tells the backend, as Alipay notifies a seller's server
        assertEquals("success", TestSupport.post("/service/alipaynotify", "out_trade_no", order.getString("orderno"),
                "trade_status", "TRADE_SUCCESS").getString("status"));
        // Status 1 comes after the notify post, not from the pay click alone;
        // CreateOrderActivityTest shows a click leaves status 0.
        assertEquals(1, order.getIntValue("status"));
        // Pauses and resumes the activity before expecting the pay tab to show 0 rows, so the tab
        // is expected to reload on resume.
        controller.pause().resume();
        listed(screen.payFragment, 0);

        screen.findViewById(R.id.relativelayout_order_affirm).performClick();
        // Each tab click is followed by listed on that tab's fragment, which waits for the
        // fragment's view and its single row.
        move(listed(screen.affirmFragment, 1), R.id.order_item_button2, order, 2);
        assertEquals("确认验收成功！", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.relativelayout_order_estimate).performClick();
        // The order's status runs 1 → 2 (confirm) → 4 (this button) → 3 (after-sale tab), and
        // later back to 4 from the completed tab.
        move(listed(screen.estimateFragment, 1), R.id.order_item_button1, order, 4);
        screen.findViewById(R.id.relativelayout_order_sellafter).performClick();
        move(listed(screen.sellAfterFragment, 1), R.id.order_item_button2, order, 3);

        screen.findViewById(R.id.relativelayout_order_ok).performClick();
        ListView completed = listed(screen.okFragment, 1);
        // Button2 on a completed row starts ServiceHomePageActivity with the ordered service and
        // removes no row, so move is not used here. getNextStartedActivity consumes that intent.
        OrderTestData.row(completed, 0).findViewById(R.id.order_item_button2).performClick();
        Intent again = shadowOf(screen).getNextStartedActivity();
        assertEquals(ServiceHomePageActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(service.getIntValue("id"), (int) ((YServices) again.getSerializableExtra("service")).getId());
        // Button1 on the completed row sets status 4 again, the value the estimate tab's button1
        // gave.
        move(completed, R.id.order_item_button1, order, 4);
        assertEquals("正在进行售后处理！", ShadowToast.getTextOfLatestToast());
    }
}
