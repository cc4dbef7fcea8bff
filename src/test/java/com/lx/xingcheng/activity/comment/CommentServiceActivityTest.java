/*
 * Posts reviews through the two review screens and reads them back. The checks are made on the
 * stub server's stored rows and on a provider's review list. The first test reaches
 * CommentServiceActivity from my orders, through an order whose status is set to 2 directly on the
 * stored object. It then checks that the service's review count, average and the order status
 * change. The second test stores a consult product and a purchase of it, then opens
 * CommentPrivateServiceActivity with that purchase as an entity. Its review then appears in
 * CommentListActivity for the provider. Both tests submit through submit, which waits for the
 * screen to close and the success toast to show.
 */
package com.lx.xingcheng.activity.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.order.OrderActivity;
import com.lx.xingcheng.activity.order.OrderTestData;
import com.lx.xingcheng.entity.PrivateCustom;
import com.lx.xingcheng.entity.YProvider;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Reviews: of a service whose order awaits review (my orders, 评价服务), of a bought consult product (the intent
 * the matured list of PrivateDoctorsActivity gives, 售后评论), and a provider's reviews read back.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentServiceActivityTest {

    /**
     * The stub server starts before each test, since every screen here talks to it.
     */
    @Before
    public void startServer() {
        TestSupport.server();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Rates, writes and submits, then waits until the screen closes. */
    private static void submit(Activity screen, int stars, String words) {
        ((RatingBar) screen.findViewById(R.id.commit_service_ratingbar)).setRating(stars);
        ((EditText) screen.findViewById(R.id.commit_service_edittext)).setText(words);
        // Posting runs off the main thread, so submit polls for the screen closing before it reads
        // the toast.
        screen.findViewById(R.id.commit_service_okbutton).performClick();
        TestSupport.waitUntil("the review is posted", screen::isFinishing);
        // "评论成功" is the success message shown once the review is stored.
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBuyerReviewsAServiceHisOrderAwaitsReviewFor() {
        // The price is 80.0 and the order has 2 units, which gives the 160.0 total asserted on the
        // review screen.
        JSONObject service = OrderTestData.service(OrderTestData.provider("13900018301"), "家庭保洁", 80.0);
        JSONObject buyer = OrderTestData.user("13900018302", "小李");
        TestSupport.signIn("13900018302", OrderTestData.PASSWORD);
        JSONObject order = OrderTestData.placeOrder(buyer, service, 2);
        // The order object is the one the store holds, so setting its status here changes what the
        // server returns.
        order.put("status", 2);

        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class).setup().get();
        // This opens the tab for orders awaiting review.
        orders.findViewById(R.id.relativelayout_order_estimate).performClick();
        ListView[] shown = new ListView[1];
        // Each tab's list sits in the last child of the content view. The wait ends only when that
        // list has exactly one row and the loading dialog is gone. The array lets the lambda hand
        // the list out.
        TestSupport.waitUntil("the order awaiting review", () -> {
            ViewGroup content = (ViewGroup) orders.findViewById(R.id.content);
            View tab = content.getChildAt(content.getChildCount() - 1);
            shown[0] = tab == null ? null : (ListView) tab.findViewById(R.id.order_listview);
            return shown[0] != null && shown[0].getAdapter().getCount() == 1
                    && !ShadowDialog.getLatestDialog().isShowing();
        });
        // The row's second button opens the review screen for that order.
        OrderTestData.row(shown[0], 0).findViewById(R.id.order_item_button2).performClick();
        CommentServiceActivity screen = TestSupport.follow(orders, CommentServiceActivity.class);
        assertEquals("家庭保洁", text(screen, R.id.order_item_goods_name));
        assertEquals("2", text(screen, R.id.order_item_goods_num));
        assertEquals("160.0", text(screen, R.id.order_item_goods_allprice));

        // Submitting with no words must only warn with "评论不能为空" and store nothing.
        screen.findViewById(R.id.commit_service_okbutton).performClick();
        TestSupport.waitUntil("the warning", () -> "评论不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());
        assertNull(TestSupport.server().store.find("comments", "yUser", buyer));

        submit(screen, 4, "准时，打扫得干净");
        JSONObject review = TestSupport.server().store.find("comments", "yUser", buyer);
        assertEquals(service, review.getJSONObject("yServices"));
        assertEquals(4, review.getIntValue("score"));
        assertEquals("准时，打扫得干净", review.getString("content"));
        // The service's own record is updated in place. One review of 4 stars makes the count 1
        // and the average 4.0.
        assertEquals(1, service.getIntValue("comments"));
        assertEquals(4.0, service.getDoubleValue("average"), 0);
        // Reviewing moves the order from status 2 to status 3.
        assertEquals(3, order.getIntValue("status"));
    }

    @Test
    public void theBuyerReviewsAConsultProductAndTheProvidersReviewsShowIt() {
        JSONObject provider = OrderTestData.provider("13900018303");
        JSONObject buyer = OrderTestData.user("13900018304", "小周");
        TestSupport.signIn("13900018304", OrderTestData.PASSWORD);
        // The consult product is stored on the server so the review can refer to it.
        JSONObject consult = new JSONObject();
        consult.put("yProvider", provider);
        consult.put("name", "电话咨询");
        consult.put("price", 20.0);
        consult.put("unit", 1);
        consult.put("introduce", "十分钟通话");
        consult.put("image", "");
        consult.put("isshelves", 2);
        TestSupport.server().store.insert("privateservice", consult);
        // The purchase is stored at 40.0 total with state 2. The screen later shows that total,
        // not the product price.
        JSONObject custom = new JSONObject();
        custom.put("yUser", buyer);
        custom.put("yProvider", provider);
        custom.put("privateService", consult);
        custom.put("totalprice", 40.0);
        custom.put("creattime", new Date());
        custom.put("state", 2);
        TestSupport.server().store.insert("privatecustom", custom);

        // The purchase is turned into a PrivateCustom entity so it can be passed as the
        // "PrivateCustom" extra.
        Intent intent = new Intent(TestSupport.app(), CommentPrivateServiceActivity.class)
                .putExtra("PrivateCustom", OrderTestData.as(custom, PrivateCustom.class));
        CommentPrivateServiceActivity screen = Robolectric.buildActivity(CommentPrivateServiceActivity.class, intent)
                .setup().get();
        assertEquals("王师傅", text(screen, R.id.textView_privatedoctors_item_name));
        assertEquals("40.0", text(screen, R.id.order_item_goods_allprice));
        submit(screen, 5, "回答很耐心");
        JSONObject review = TestSupport.server().store.find("comments", "yUser", buyer);
        // The review points to the consult product, not to a service.
        assertEquals(consult, review.getJSONObject("privateService"));
        assertEquals(5, review.getIntValue("score"));

        // A "type" of "provider" with the provider entity asks for that provider's reviews.
        intent = new Intent(TestSupport.app(), CommentListActivity.class).putExtra("type", "provider")
                .putExtra("YProvider", OrderTestData.as(provider, YProvider.class));
        CommentListActivity list = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        ListView rows = (ListView) list.findViewById(R.id.comment_listview);
        // The activity's comments list fills once loading ends, so the wait also needs the loading
        // dialog to be closed.
        TestSupport.waitUntil("the provider's reviews", () -> list.comments.size() == 1
                && !ShadowDialog.getLatestDialog().isShowing());
        // Header views come first in the list, so the first review row sits at the header count.
        View row = OrderTestData.row(rows, rows.getHeaderViewsCount());
        assertEquals("小周", ((TextView) row.findViewById(R.id.nickname)).getText().toString());
        assertEquals("回答很耐心", ((TextView) row.findViewById(R.id.consumerReply)).getText().toString());
        assertEquals(5f, ((RatingBar) row.findViewById(R.id.ratingBarItem)).getRating(), 0);
    }
}
