/*
 * Opens a loop's latest tab and works on the topic shown at the top, using data put straight into
 * the stub server. The first test, as a reader who is not the author, checks the replies, a
 * praise, the reply order, a new reply, a complaint and the share chooser. It then returns to the
 * loop and checks that the praise and reply counts carried back into the list. The second test, as
 * the author, deletes the topic and checks the list, the store and the loop's topic count.
 * openLoop is shared with the publish test; openFirstTopic and menu hold the taps the tests need.
 */
package com.lx.xingcheng.activity.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.ring.RingDetailActivity;
import com.lx.xingcheng.activity.ring.RingTestData;
import com.lx.xingcheng.entity.YLoop;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** A topic from its loop's latest tab: replies, praise, the menu (sort, complain, share), reply, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TopicDetailsActivityTest {

    @Test
    public void readPraiseSortReplyComplainShare() {
        JSONObject me = RingTestData.member("13920000501", "读者", true);
        JSONObject author = RingTestData.member("13920000502", "作者", false);
        JSONObject loop = RingTestData.openLoop("读书圈", "兴趣", author, false);
        // The topic is created directly in the store with type 1 and fixed coordinates; the
        // returned object is the store's own record, so later server changes are visible through
        // it without reloading.
        JSONObject topic = RingTestData.publish(loop, author, "推荐一本书", 1, 22.54, 114.05);
        // Two replies from the author exist before the screen opens, so the reply list starts with
        // two entries in the order they were posted.
        TestSupport.post("/topic/commentstopic", "topicid", topic.getString("id"), "content", "第一",
                "userid", author.getString("id"), "password", author.getString("password"));
        TestSupport.post("/topic/commentstopic", "topicid", topic.getString("id"), "content", "第二",
                "userid", author.getString("id"), "password", author.getString("password"));

        RingDetailActivity ring = openLoop(loop);
        TopicDetailsActivity details = openFirstTopic(ring);
        assertEquals("推荐一本书", text(details, R.id.topic_title));
        // The delete button is hidden because the topic belongs to another member; in the delete
        // test the author opens the topic and the button is used.
        assertEquals(View.GONE, details.findViewById(R.id.topic_detais_delete).getVisibility());
        ListView comments = (ListView) details.findViewById(R.id.topic_detais_listview);
        TestSupport.waitUntil("replies", () -> RingTestData.texts(comments, R.id.comments_content).size() == 2);
        assertEquals("[第一, 第二]", RingTestData.texts(comments, R.id.comments_content).toString());

        // praise
        details.findViewById(R.id.ll_dz).performClick();
        // The praise counter is updated after the server answers, so the test waits for it rather
        // than checking right after the click.
        TestSupport.waitUntil("praised", () -> text(details, R.id.ll_dz_title).equals("1"));
        assertEquals(1, topic.getIntValue("brightnum"));

        // the menu: newest replies first
        menu(details, R.id.sortDesc);
        // Sorting newest first reloads the replies, and the reversed order shows the sort took
        // effect.
        TestSupport.waitUntil("newest first", () -> RingTestData.texts(comments, R.id.comments_content).toString().equals("[第二, 第一]"));
        TestSupport.screenshot(details, "topic-5-details");

        // reply: an empty one is refused on the phone, a written one is kept and counted
        details.findViewById(R.id.ll_pl).performClick();
        IntentForResult started = shadowOf(details).getNextStartedActivityForResult();
        TopicCommentActivity reply = Robolectric.buildActivity(TopicCommentActivity.class, started.intent).setup().get();
        reply.findViewById(R.id.activityTitleRightBtn).performClick();
        // An empty reply is refused with a toast on the phone and is never sent.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        ((EditText) reply.findViewById(R.id.commentEdit)).setText("说得好");
        reply.findViewById(R.id.activityTitleRightBtn).performClick();
        TestSupport.waitUntil("reply sent", reply::isFinishing);
        // The reply screen's result is passed back by hand; it is what makes the details screen
        // raise its reply count.
        shadowOf(details).receiveResult(started.intent, shadowOf(reply).getResultCode(), shadowOf(reply).getResultIntent());
        // Three: the two replies posted earlier and the one just sent.
        assertEquals("3", text(details, R.id.ll_pl_title));
        assertEquals(3, topic.getIntValue("replynum"));

        // complain: one reason, commit, the screen closes a moment later
        menu(details, R.id.complain);
        TopicComplaintsActivity complaint = TestSupport.follow(details, TopicComplaintsActivity.class);
        complaint.findViewById(R.id.ll_02).performClick();
        assertEquals(View.VISIBLE, complaint.findViewById(R.id.img_02).getVisibility());
        assertEquals(View.GONE, complaint.findViewById(R.id.img_01).getVisibility());
        complaint.findViewById(R.id.commit).performClick();
        // The complaint screen closes after a delay on the main looper, so the looper is moved
        // ahead by one second before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(complaint.isFinishing());

        // share: the share sheet
        menu(details, R.id.share);
        // Sharing starts a chooser intent and no particular app, so only the action is checked.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(TestSupport.app()).getNextStartedActivity().getAction());

        // back: the loop's list shows the praise and the reply
        details.findViewById(R.id.topic_detais_return).performClick();
        assertTrue(details.isFinishing());
        RingTestData.settled(() -> {
            // The details screen's result, which holds the new counts, is passed to the loop
            // screen the way the framework would deliver it.
            shadowOf(ring).receiveResult(details.getIntent(), shadowOf(details).getResultCode(),
                    shadowOf(details).getResultIntent());
            return null;
        });
        ListView latest = (ListView) ring.findViewById(R.id.list_bottom);
        assertEquals("[1]", RingTestData.texts(latest, R.id.topic_praiseNum).toString());
        assertEquals("[3]", RingTestData.texts(latest, R.id.topic_replyNum).toString());
        // The praise record is stored against the reader who signed in.
        assertNotNull(TestSupport.server().store.find("praise", "yUser", me));
    }

    @Test
    public void deleteMyTopic() {
        JSONObject me = RingTestData.member("13920000511", "发帖人", true);
        JSONObject loop = RingTestData.openLoop("摄影器材圈", "摄影", me, false);
        RingTestData.publish(loop, me, "旧镜头出售", 1, 22.54, 114.05);
        RingDetailActivity ring = openLoop(loop);
        TopicDetailsActivity details = openFirstTopic(ring);

        details.findViewById(R.id.topic_detais_delete).performClick();
        // Deleting asks for confirmation; the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil("deleted", details::isFinishing);
        // The result carries an isDelete flag, which tells the loop screen to drop the topic from
        // its list.
        assertTrue(shadowOf(details).getResultIntent().getBooleanExtra("isDelete", false));
        RingTestData.settled(() -> {
            shadowOf(ring).receiveResult(details.getIntent(), Activity.RESULT_OK, shadowOf(details).getResultIntent());
            return null;
        });
        assertTrue(RingTestData.texts((ListView) ring.findViewById(R.id.list_bottom), R.id.topic_title).isEmpty());
        assertNull(TestSupport.server().store.find("topic", "title", "旧镜头出售"));
        // The loop's topic count goes back to zero once its only topic is gone.
        assertEquals(0, loop.getIntValue("attentopicnum"));
    }

    /** The loop's screen as a loop list opens it. */
    static RingDetailActivity openLoop(JSONObject loop) {
        // The loop is converted to a YLoop by writing it to JSON and parsing it back, giving the
        // serializable extra that the loop screen reads.
        Intent intent = new Intent(TestSupport.app(), RingDetailActivity.class)
                .putExtra("YLoop", JSON.parseObject(loop.toJSONString(), YLoop.class));
        return RingTestData.settled(() -> Robolectric.buildActivity(RingDetailActivity.class, intent).setup().get());
    }

    /** The newest topic of the loop's latest tab, tapped (below the pull header, the pinned bar and the title). */
    private static TopicDetailsActivity openFirstTopic(RingDetailActivity ring) {
        ListView latest = (ListView) ring.findViewById(R.id.list_bottom);
        // The topics load in the background, so nothing can be tapped until at least one title
        // shows.
        TestSupport.waitUntil("the loop's topics", () -> !RingTestData.texts(latest, R.id.topic_title).isEmpty());
        // Position 3 is the first topic row, below the pull header, the pinned bar and the title.
        latest.performItemClick(null, 3, 3);
        return RingTestData.settled(() -> TestSupport.follow(ring, TopicDetailsActivity.class));
    }

    /** Opens the topic's menu and picks the item. */
    private static void menu(TopicDetailsActivity details, int item) {
        details.findViewById(R.id.ll_more).performClick();
        // The menu opens as a popup window, which is found through the application's shadow, not
        // through the activity's views.
        PopupWindow popup = shadowOf(TestSupport.app()).getLatestPopupWindow();
        RingTestData.click(popup.getContentView().findViewById(item));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
