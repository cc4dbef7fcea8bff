/*
 * Builds a circle where one user follows a loop, has a topic, has a reply from another user and
 * has praised another user's topic. It then opens the hub's My tab and waits for its counters.
 * Each counter tile opens a list screen, and the test checks that list's rows and that its first
 * row opens the right screen. The reply, topic and praise lists share one list view id, so one
 * helper checks all three.
 */
package com.lx.xingcheng.activity.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.topic.TopicDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** My circle's four lists from the hub's counters: loops I follow, my topics, replies to them, praised topics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyRingFragmentTest {

    @Test
    public void eachCounterOpensItsListAndEachRowItsScreen() {
        JSONObject me = RingTestData.member("13920000301", "我自己", true);
        JSONObject other = RingTestData.member("13920000302", "别人", false);
        JSONObject loop = RingTestData.openLoop("钓鱼圈", "运动", other, false);
        // Following the loop makes the follow counter read 1, which the test later uses as the
        // sign that the counters have loaded.
        TestSupport.post("/loop/attentionloop", "loopid", loop.getString("loopId"), "userid", me.getString("id"),
                "password", me.getString("password"));
        JSONObject mine = RingTestData.publish(loop, me, "我的渔获", 1, 22.54, 114.05);
        JSONObject theirs = RingTestData.publish(loop, other, "钓点推荐", 2, 22.54, 114.05);
        // The other member's comment on my topic becomes the row in my replies list, and opening
        // it leads to my topic.
        TestSupport.post("/topic/commentstopic", "topicid", mine.getString("id"), "content", "好大的鱼",
                "userid", other.getString("id"), "password", other.getString("password"));
        // Praising the other member's topic puts it, and only it, in my praised list.
        TestSupport.post("/topic/greatcomments", "topicid", theirs.getString("id"), "usid", me.getString("id"));

        RingHomeActivity ring = RingTestData.openRingHome();
        RingTestData.click(ring.findViewById(R.id.ringHome_my));
        TextView follows = (TextView) ring.findViewById(R.id.fragment_ring_my_guanzhu_num);
        // The counters load in the background; waiting for the follow count avoids reading them
        // early.
        TestSupport.waitUntil("my counters", () -> follows.getText().toString().equals("1"));

        MyAttentionLoopListActivity loops = open(ring, R.id.fragment_ring_my_guanzhu, MyAttentionLoopListActivity.class);
        ListView loopList = (ListView) loops.findViewById(R.id.my_attention_loop_listview);
        TestSupport.waitUntil("loops I follow", () -> !RingTestData.texts(loopList, R.id.ringItem_title).isEmpty());
        assertEquals("[钓鱼圈]", RingTestData.texts(loopList, R.id.ringItem_title).toString());
        // Position 1 is the first loop, one past position 0, matching one row ahead of the loops.
        loopList.performItemClick(null, 1, 1);
        RingDetailActivity detail = RingTestData.settled(() -> TestSupport.follow(loops, RingDetailActivity.class));
        assertEquals("钓鱼圈", ((TextView) detail.findViewById(R.id.ring_detail_ring_name)).getText().toString());

        MyReleaseListActivity topics = open(ring, R.id.fragment_ring_my_fabu, MyReleaseListActivity.class);
        assertEquals("[我的渔获]", rowsThenOpenFirst(topics, R.id.mytopicList_title, "我的渔获"));

        MyReplyListActivity replies = open(ring, R.id.fragment_ring_my_topic_huifu, MyReplyListActivity.class);
        assertEquals("[好大的鱼]", rowsThenOpenFirst(replies, R.id.mytopicReply_content, "我的渔获"));
        TestSupport.screenshot(replies, "ring-3-replies");

        MyPraiseListActivity praised = open(ring, R.id.fragment_ring_my_topic_dianzan, MyPraiseListActivity.class);
        assertEquals("[钓点推荐]", rowsThenOpenFirst(praised, R.id.mytopicList_title, "钓点推荐"));
    }

    /**
     * Clicks a counter tile and returns the list screen it started, once settled has let its
     * loading run.
     */
    private static <T extends Activity> T open(RingHomeActivity ring, int tile, Class<T> list) {
        ring.findViewById(tile).performClick();
        return RingTestData.settled(() -> TestSupport.follow(ring, list));
    }

    /** The list's rows (the view with the id), after opening the first row's topic and checking its title. */
    private static String rowsThenOpenFirst(Activity list, int id, String topicTitle) {
        // The reply, topic and praise list screens all use the myRelease_list id, so one lookup
        // serves each of them.
        ListView rows = (ListView) list.findViewById(R.id.myRelease_list);
        TestSupport.waitUntil("the list's rows", () -> !RingTestData.texts(rows, id).isEmpty());
        String shown = RingTestData.texts(rows, id).toString();
        // When rows exist the empty-list placeholder must not be visible.
        assertTrue(list.findViewById(R.id.noContent).getVisibility() != android.view.View.VISIBLE);
        // Position 1 opens the first data row, matching one row ahead of the data.
        rows.performItemClick(null, 1, 1);
        TopicDetailsActivity details = RingTestData.settled(() -> TestSupport.follow(list, TopicDetailsActivity.class));
        assertEquals(topicTitle, ((TextView) details.findViewById(R.id.topic_title)).getText().toString());
        // The row texts are read before the click, so the value returned reflects the list as
        // first shown.
        return shown;
    }
}
