/*
 * Sets up a loop with an owner, a neighbour and a newcomer, fixed positions and three topics, one
 * of them pinned and one praised. As the newcomer, it opens the loop from the hub's category tab
 * and follows it. It then checks each of the four tabs, whose fragments share one layout, so
 * shownList finds the visible one. Going back hands the result code to the hub, which updates the
 * follower count. A second test checks that a follow the server refuses leaves the button, the
 * count and the store unchanged.
 */
package com.lx.xingcheng.activity.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.entity.YLoop;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A loop from the hub's categories: follow it, its latest, hot, experience and members tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RingDetailActivityTest {

    @Test
    public void followTheLoopAndBrowseItsFourTabs() {
        JSONObject me = RingTestData.member("13920000201", "新来的", false);
        JSONObject owner = RingTestData.member("13920000202", "圈主", false);
        JSONObject near = RingTestData.member("13920000203", "近邻", false);
        JSONObject loop = RingTestData.openLoop("宝妈亲子圈", "亲子", owner, false);
        JSONObject rules = RingTestData.publish(loop, owner, "圈规", 1, 22.54, 114.05);
        // The topic object is the server store's own record, so setting state to 1 pins it on the
        // server without a request.
        rules.put("state", 1); // pinned by the owner
        JSONObject park = RingTestData.publish(loop, owner, "周末去公园", 1, 22.54, 114.05);
        JSONObject tips = RingTestData.publish(loop, near, "辅食经验", 2, 22.54, 114.05);
        // The neighbour's praise gives the park topic one praise and the others none; this decides
        // the hot order.
        TestSupport.post("/topic/greatcomments", "topicid", park.getString("id"), "usid", near.getString("id"));
        // two followers with known places: the neighbour close by, the owner farther off
        for (JSONObject user : Arrays.asList(near, owner)) {
            // The neighbour stands at 22.5470 and the owner at 22.5900, both at longitude
            // 114.0586, so the neighbour is the closer follower.
            double latitude = user == near ? 22.5470 : 22.5900;
            TestSupport.post("/user/updatecoordinatesbyusid", "userid", user.getString("id"), "password",
                    user.getString("password"), "latitude", "" + latitude, "longitude", "114.0586");
            TestSupport.post("/loop/attentionloop", "loopid", loop.getString("loopId"), "userid", user.getString("id"),
                    "password", user.getString("password"));
        }
        // I am in Shenzhen, known to the server before I sign in
        TestSupport.post("/user/updatecoordinatesbyusid", "userid", me.getString("id"), "password",
                me.getString("password"), "latitude", "22.5431", "longitude", "114.0579");
        // The newcomer signs in only after the position update, so the user data the sign-in
        // brings back holds the Shenzhen coordinates.
        TestSupport.signIn("13920000201", RingTestData.PASSWORD);

        RingHomeActivity ring = RingTestData.openRingHome();
        RingTestData.click(ring.findViewById(R.id.ringHome_class));
        ListView loops = (ListView) ring.findViewById(R.id.ring_list);
        // The category list loads in the background; waiting for the loop's title ensures the rows
        // are present.
        TestSupport.waitUntil("loops of 生活", () -> RingTestData.texts(loops, R.id.ringItem_title).contains("宝妈亲子圈"));
        // The row is the title's index plus one, matching one row ahead of the loops; get(row - 1)
        // reads the same loop's counter back from the texts list.
        int row = RingTestData.texts(loops, R.id.ringItem_title).indexOf("宝妈亲子圈") + 1;
        // The neighbour and the owner follow, so the counter starts at 2.
        assertEquals("2", RingTestData.texts(loops, R.id.ringItem_atentionNum).get(row - 1));
        loops.performItemClick(null, row, row);
        RingDetailActivity detail = RingTestData.settled(() -> TestSupport.follow(ring, RingDetailActivity.class));
        assertEquals("亲子", text(detail, R.id.ring_detail_title));
        // All three published topics are counted.
        assertEquals("3", text(detail, R.id.ring_detail_topic_num));

        // follow: the button and the count change, the server keeps it
        TextView focus = (TextView) detail.findViewById(R.id.ring_detail_focusOn);
        // The follow state is fetched in the background; clicking before the button reads "follow"
        // would test the wrong state.
        TestSupport.waitUntil("not following yet", () -> focus.getText().toString().equals("关注"));
        focus.performClick();
        TestSupport.waitUntil("following", () -> focus.getText().toString().equals("取消关注"));
        assertEquals("3", text(detail, R.id.ring_detail_attention_num));
        // Both the shown count and the server's loop record go from 2 to 3 followers.
        assertEquals(3, loop.getIntValue("attentions"));

        // latest: the pinned topic on top, then the newest first
        ListView latest = shownList(detail);
        TestSupport.waitUntil("latest topics", () -> RingTestData.texts(latest, R.id.topic_title).size() == 3);
        assertEquals("[圈规]", RingTestData.texts(latest, R.id.top_item_title).toString());
        // The pinned topic appears in the top section and again in the full list, where the order
        // is newest first.
        assertEquals("[辅食经验, 周末去公园, 圈规]", RingTestData.texts(latest, R.id.topic_title).toString());
        TestSupport.screenshot(detail, "ring-2-latest");

        // hot: the topics praised last, then all by praise
        RingTestData.click(detail.findViewById(R.id.hotest));
        ListView hot = shownList(detail);
        TestSupport.waitUntil("hot topics", () -> RingTestData.texts(hot, R.id.topic_title).size() == 4);
        // Four rows: the park topic first as the most recently praised, then all three by praise.
        // Park has 1 praise and the others 0, so park appears twice.
        assertEquals("[周末去公园, 周末去公园, 辅食经验, 圈规]", RingTestData.texts(hot, R.id.topic_title).toString());

        // experience: the experiences alone
        RingTestData.click(detail.findViewById(R.id.experience));
        ListView experience = shownList(detail);
        TestSupport.waitUntil("experiences", () -> RingTestData.texts(experience, R.id.topic_title).size() == 1);
        assertEquals("[辅食经验]", RingTestData.texts(experience, R.id.topic_title).toString());

        // members: the followers nearest to me first, me among them
        TestSupport.app().setLongitude(22.5431);
        TestSupport.app().setLatitude(114.0579);
        // The members tab also needs the app's location marked ready before it is opened.
        TestSupport.app().setCityReady(true);
        RingTestData.click(detail.findViewById(R.id.samefriend));
        ListView members = shownList(detail);
        TestSupport.waitUntil("members", () -> RingTestData.texts(members, R.id.samefriend_nick).size() == 3);
        assertEquals("[新来的, 近邻, 圈主]", RingTestData.texts(members, R.id.samefriend_nick).toString());
        // These are distances from the newcomer at 22.5431, 114.0579. For the neighbour, 0.0039°
        // of latitude is about 0.43 km and 0.0007° of longitude about 0.07 km, which combine to
        // 0.44 km. For the owner, 0.0469° of latitude is about 5.21 km, giving 5.22 km. The
        // newcomer's own distance is 0, shown as <100m.
        assertEquals("[<100m, 0.44km, 5.22km]", RingTestData.texts(members, R.id.samefriend_dis).toString());
        TestSupport.screenshot(detail, "ring-2-members");

        // back: the hub's category list counts the new follower
        detail.findViewById(R.id.ring_detail_return).performClick();
        assertTrue(detail.isFinishing());
        // Pressing return finishes the detail screen with result code 10000. The hub treats that
        // code as a cue to refresh.
        assertEquals(10000, shadowOf(detail).getResultCode());
        // The result is handed back by hand because the two screens were built separately;
        // afterwards the loop's row shows 3 followers.
        shadowOf(ring).receiveResult(detail.getIntent(), 10000, shadowOf(detail).getResultIntent());
        assertEquals("3", RingTestData.texts(loops, R.id.ringItem_atentionNum).get(row - 1));
        // The server keeps a follow record for the newcomer.
        assertNotNull(TestSupport.server().store.find("loopattention", "yUser", me));
    }

    @Test
    public void aRefusedFollowChangesNothing() {
        JSONObject owner = RingTestData.member("13920000211", "圈主二", false);
        JSONObject loop = RingTestData.openLoop("跑步圈", "运动", owner, false);
        JSONObject me = RingTestData.member("13920000212", "跑者", true);
        // the password was changed on another phone: the server refuses this one
        com.lx.xingcheng.entity.YUser stale = TestSupport.app().getYUser();
        // With a changed password the server refuses this phone's follow request.
        stale.setPassword("stale");
        TestSupport.app().setUser(stale);
        Intent intent = new Intent(TestSupport.app(), RingDetailActivity.class)
                .putExtra("YLoop", JSON.parseObject(loop.toJSONString(), YLoop.class));
        RingDetailActivity detail = Robolectric.buildActivity(RingDetailActivity.class, intent).setup().get();
        String before = text(detail, R.id.ring_detail_focusOn);
        detail.findViewById(R.id.ring_detail_focusOn).performClick();
        // The main looper's clock is moved on 1.5 s, then the thread sleeps for 1.5 s of real time
        // so the background request can finish. A final idle runs any reply it posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the button text nor the follower count changes, and no follow record is stored.
        assertEquals(before, text(detail, R.id.ring_detail_focusOn));
        assertEquals("0", text(detail, R.id.ring_detail_attention_num));
        assertNull(TestSupport.server().store.find("loopattention", "yUser", me));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list of the tab in view (the tabs' fragments share one layout). */
    private static ListView shownList(RingDetailActivity detail) {
        // Idling first lets a pending fragment switch finish, so the visible tab is the one just
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) detail.findViewById(R.id.fl_content);
        // Only one tab fragment is visible at a time; its list is the one returned. If none is
        // visible, the test fails with an AssertionError.
        for (int i = 0; i < content.getChildCount(); i++) {
            View tab = content.getChildAt(i);
            if (tab.getVisibility() == View.VISIBLE) {
                return (ListView) tab.findViewById(R.id.list_bottom);
            }
        }
        throw new AssertionError("no tab in view");
    }
}
