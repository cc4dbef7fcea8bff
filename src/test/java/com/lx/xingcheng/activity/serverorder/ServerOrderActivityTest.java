/*
 * Seeds one service, one buyer, five orders with statuses 0 to 4 and one review, signs in the
 * seller and opens ServerOrderActivity directly. The shown helper finds the visible tab's ListView
 * inside the content frame and waits until its adapter holds the expected number of rows. Each
 * section clicks a tab header, takes the first row through OrderTestData.row and presses its first
 * button, which deletes, confirms, opens the service's reviews or opens the order details
 * depending on the tab. Status changes are read from the same JSONObjects the test seeded into the
 * store.
 */
package com.lx.xingcheng.activity.serverorder;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.comment.CommentListActivity;
import com.lx.xingcheng.activity.order.OrderTestData;

import java.util.Calendar;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A seller's orders (nothing in the app opens ServerOrderActivity: it starts from its intent): five tabs by status,
 * deleting and confirming orders, a service's reviews (CommentListActivity) and an order's details.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerOrderActivityTest {

    @Before
    public void startServer() {
        // Called before each test so the stub server exists before any seeding reads its store.
        TestSupport.server();
    }

    /** The list of the tab now shown, once it shows the given number of rows. */
    private static ListView shown(ServerOrderActivity screen, int rows) {
        // A one-element array lets the polling lambda hand the found list back out.
        ListView[] list = new ListView[1];
        TestSupport.waitUntil(rows + " orders listed", () -> {
            ViewGroup content = (ViewGroup) screen.findViewById(R.id.content);
            // Every visible child is checked and the last one wins; while the tab switch is
            // pending the count check fails and the wait retries.
            for (int i = 0; i < content.getChildCount(); i++) {
                if (content.getChildAt(i).getVisibility() == View.VISIBLE) {
                    list[0] = (ListView) content.getChildAt(i).findViewById(R.id.order_listview);
                }
            }
            return list[0] != null && list[0].getAdapter().getCount() == rows;
        });
        return list[0];
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void theSellerSeesHisOrdersByStatusAndMovesThem() {
        JSONObject service = OrderTestData.service(OrderTestData.provider("13900018201"), "家庭保洁", 80.0);
        JSONObject buyer = OrderTestData.user("13900018202", "小李");
        JSONObject[] orders = new JSONObject[5];
        for (int status = 0; status < 5; status++) {
            // The third argument, status + 1, is what the details screen later shows as the count:
            // order 3 gets 4.
            orders[status] = OrderTestData.placeOrder(buyer, service, status + 1);
            // Overwriting the status puts each order in one tab: 0 shows as 待付款, 4 as 待售后.
            orders[status].put("status", status);
        }
        Calendar afternoon = Calendar.getInstance();
        // Calendar.set keeps the current seconds and milliseconds, which the minute-precision time
        // on the details screen drops.
        afternoon.set(2024, Calendar.MAY, 6, 14, 30);
        orders[3].put("creationtime", afternoon.getTime());
        JSONObject review = new JSONObject();
        review.put("yServices", service);
        review.put("yUser", buyer);
        review.put("score", 4);
        review.put("content", "打扫得很干净");
        review.put("ontime", new Date());
        // A single review of the seeded service, the one row the reviews screen is expected to
        // list.
        review.put("state", 0);
        TestSupport.server().store.insert("comments", review);
        TestSupport.signIn("13900018201", OrderTestData.PASSWORD);

        ServerOrderActivity screen = Robolectric.buildActivity(ServerOrderActivity.class).setup().get();
        View row = OrderTestData.row(shown(screen, 1), 0);
        assertEquals("待付款", text(row, R.id.order_item_title));
        assertEquals("小李", text(row, R.id.order_item_user_nick));
        // The confirm tab header starts in the unpressed colour while the first tab is shown.
        assertEquals(screen.getResources().getColor(R.color.activityMainNoPress),
                ((TextView) screen.findViewById(R.id.textView_order_affirm)).getCurrentTextColor());
        row.findViewById(R.id.order_item_button1).performClick();
        // Deleting sets order 0 to status 6 and the tab must drop to zero rows.
        TestSupport.waitUntil("the order is deleted", () -> orders[0].getIntValue("status") == 6
                && shown(screen, 0) != null);
        assertEquals("删除订单成功！", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.relativelayout_order_affirm).performClick();
        // Only order 1 is waiting for confirmation; confirming moves it to status 2 and removes
        // its row.
        ListView toConfirm = shown(screen, 1);
        OrderTestData.row(toConfirm, 0).findViewById(R.id.order_item_button1).performClick();
        TestSupport.waitUntil("the order is confirmed", () -> orders[1].getIntValue("status") == 2
                && toConfirm.getAdapter().getCount() == 0);
        assertEquals("确认验收成功！", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.relativelayout_order_estimate).performClick();
        // Two rows here: order 2 and order 1, which the confirmation just moved to status 2.
        OrderTestData.row(shown(screen, 2), 0).findViewById(R.id.order_item_button1).performClick();
        CommentListActivity reviews = TestSupport.follow(screen, CommentListActivity.class);
        ListView reviewList = (ListView) reviews.findViewById(R.id.comment_listview);
        // The row count excludes header and footer views, and the wait also needs the loading
        // dialog closed.
        TestSupport.waitUntil("the service's reviews", () -> reviewList.getAdapter().getCount()
                - reviewList.getHeaderViewsCount() - reviewList.getFooterViewsCount() == 1
                && !ShadowDialog.getLatestDialog().isShowing());
        // The first data row comes after the header views.
        View reviewRow = OrderTestData.row(reviewList, reviewList.getHeaderViewsCount());
        assertEquals("小李", text(reviewRow, R.id.nickname));
        assertEquals("打扫得很干净", text(reviewRow, R.id.consumerReply));

        screen.findViewById(R.id.relativelayout_order_ok).performClick();
        // Only order 3 has status 3, so its details carry the fixed creation time and the count of
        // 4.
        OrderTestData.row(shown(screen, 1), 0).findViewById(R.id.order_item_button1).performClick();
        View details = TestSupport.follow(screen, OrderDetailsActivity.class).findViewById(android.R.id.content);
        assertEquals(orders[3].getString("orderno"), text(details, R.id.order_details_id));
        // The time is shown to the minute, so the seconds left by Calendar.set do not show.
        assertEquals("2024-05-06 14:30", text(details, R.id.order_details_time));
        assertEquals("4", text(details, R.id.order_details_count));

        screen.findViewById(R.id.relativelayout_order_sellafter).performClick();
        // Order 4's title tells the after-sale tab holds the last status.
        assertEquals("待售后", text(OrderTestData.row(shown(screen, 1), 0), R.id.order_item_title));
    }
}
