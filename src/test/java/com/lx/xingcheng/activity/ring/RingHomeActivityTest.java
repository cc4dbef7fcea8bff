/*
 * Drives the ring hub end to end against the stub server. RingTestData seeds two members, two open
 * loops of different plates and three topics, and TestSupport.post then follows, comments and
 * praises so the server holds the counts the hub reads. The device position and city are set on
 * the app before RingTestData.openRingHome walks from the splash screen to the hub. Each tab is
 * switched with tab, which clicks through RingTestData.click so the tab's layout runs while the
 * store is held. Every check reads row texts through RingTestData.texts after a waitUntil on the
 * same list.
 */
package com.lx.xingcheng.activity.ring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.topic.TopicDetailsActivity;
import com.lx.xingcheng.entity.YCity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The ring hub from the discover tab: hot topics near me, categories, recommended loops, my counters. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RingHomeActivityTest {

    @Test
    public void theFourTabsShowWhatTheServerKeeps() {
        // Only this member is signed in (last argument true), so "me" is the account whose
        // counters the my-circle tab shows; the neighbour just owns both loops.
        JSONObject me = RingTestData.member("13920000101", "城里人", true);
        JSONObject other = RingTestData.member("13920000102", "隔壁", false);
        // The food loop is marked recommended and the photo loop is not, which is why only the
        // food loop is expected on the recommend tab.
        JSONObject food = RingTestData.openLoop("成都美食圈", "美食", other, true);
        JSONObject photo = RingTestData.openLoop("成都摄影圈", "摄影", other, false);
        // a topic of mine in Chengdu, one of the neighbour's nearby, one in Beijing
        JSONObject mine = RingTestData.publish(food, me, "春熙路的小吃", 1, 30.6570, 104.0810);
        RingTestData.publish(photo, other, "锦里夜景", 1, 30.6460, 104.0490);
        // The two Chengdu points lie a few kilometres from the device point set below and the
        // Beijing one far away, so the hot list expects exactly two rows.
        RingTestData.publish(photo, other, "故宫角楼", 1, 39.9163, 116.3972);
        // This follow gives the food loop its one follower, the "1" checked on the recommend tab
        // and on the my-circle follow counter.
        TestSupport.post("/loop/attentionloop", "loopid", food.getString("loopId"), "userid", me.getString("id"),
                "password", me.getString("password"));
        // The neighbour's comment on my topic is the single reply the my-circle reply counter
        // shows.
        TestSupport.post("/topic/commentstopic", "topicid", mine.getString("id"), "content", "好吃",
                "userid", other.getString("id"), "password", other.getString("password"));
        TestSupport.post("/topic/greatcomments", "topicid", mine.getString("id"), "usid", me.getString("id"));
        // the device is in Chengdu (the location service keeps the two swapped)
        TestSupport.app().setLongitude(30.6586);
        TestSupport.app().setLatitude(104.0647);
        TestSupport.app().setCity(new YCity(57, 56, 2, "成都市"));
        TestSupport.app().setCityReady(true);

        RingHomeActivity ring = RingTestData.openRingHome();
        ListView hot = (ListView) ring.findViewById(R.id.fragmentRingHot_listView);
        // Waiting for exactly two rows, not just any row, makes a listed Beijing topic fail the
        // wait; row order is not fixed, so the checks below use contains and indexOf.
        TestSupport.waitUntil("topics near me", () -> RingTestData.texts(hot, R.id.topic_title).size() == 2);
        List<String> near = RingTestData.texts(hot, R.id.topic_title);
        assertTrue(near.toString(), near.contains("春熙路的小吃") && near.contains("锦里夜景"));
        // Titles and loop names come from the same adapter rows, so the title's index picks its
        // loop name.
        assertEquals("成都美食圈", RingTestData.texts(hot, R.id.topic_loop_name).get(near.indexOf("春熙路的小吃")));
        TestSupport.screenshot(ring, "ring-1-hot");
        // Position 1 is compared with the first collected title, because texts leaves out rows
        // without a topic_title view, so list positions and collected indexes differ by any such
        // leading row.
        hot.performItemClick(hot.getChildAt(1), 1, 1);
        // settled holds the store, so the details screen lays out before its reply lands.
        TopicDetailsActivity details = RingTestData.settled(() -> TestSupport.follow(ring, TopicDetailsActivity.class));
        assertEquals(near.get(0), ((TextView) details.findViewById(R.id.topic_title)).getText().toString());

        // categories: the local plates, the open loops of the chosen one and of its sub-plates
        tab(ring, R.id.ringHome_class);
        ListView plates = (ListView) ring.findViewById(R.id.ring_categrot);
        ListView loops = (ListView) ring.findViewById(R.id.ring_list);
        // The first plate is selected when the tab opens, and only its loops are listed at first.
        TestSupport.waitUntil("loops of the first plate", () -> RingTestData.texts(loops, R.id.ringItem_title).contains("成都美食圈"));
        assertEquals("[生活, 兴趣, 同城]", RingTestData.texts(plates, R.id.ring_categroy_item_name).toString());
        assertFalse(RingTestData.texts(loops, R.id.ringItem_title).contains("成都摄影圈"));
        // Row 1 is 兴趣, the photo loop's plate; the next check confirms the list is replaced, not
        // appended to, since the food loop must disappear.
        RingTestData.settled(() -> plates.performItemClick(plates.getChildAt(1), 1, 1));
        TestSupport.waitUntil("loops of 兴趣", () -> RingTestData.texts(loops, R.id.ringItem_title).contains("成都摄影圈"));
        assertFalse(RingTestData.texts(loops, R.id.ringItem_title).contains("成都美食圈"));
        TestSupport.screenshot(ring, "ring-1-categories");

        // recommended loops, with their followers and today's topics
        tab(ring, R.id.ringHome_recommend);
        ListView recommended = (ListView) ring.findViewById(R.id.ringReferrer_myRefList);
        TestSupport.waitUntil("recommended loops", () -> RingTestData.texts(recommended, R.id.ringItem_title).contains("成都美食圈"));
        List<String> titles = RingTestData.texts(recommended, R.id.ringItem_title);
        assertFalse(titles.contains("成都摄影圈"));
        // Counts are matched to the food loop by its title's index, since the row order is not
        // asserted.
        assertEquals("1", RingTestData.texts(recommended, R.id.ringItem_atentionNum).get(titles.indexOf("成都美食圈")));
        // One topic was published in the food loop during the test, hence a today count of "1".
        assertEquals("1", RingTestData.texts(recommended, R.id.ringItem_topicNum).get(titles.indexOf("成都美食圈")));

        // my circle: loops I follow, my topics, replies to them, topics I praised
        tab(ring, R.id.ringHome_my);
        TextView follows = (TextView) ring.findViewById(R.id.fragment_ring_my_guanzhu_num);
        // Only the follow counter gets a wait; the other three are read straight after and must
        // already be filled by then.
        TestSupport.waitUntil("my counters", () -> follows.getText().toString().equals("1"));
        assertEquals("1", ((TextView) ring.findViewById(R.id.fragment_ring_my_fabu_num)).getText().toString());
        assertEquals("1", ((TextView) ring.findViewById(R.id.fragment_ring_my_topic_huifu_num)).getText().toString());
        assertEquals("1", ((TextView) ring.findViewById(R.id.fragment_ring_my_topic_dianzan_num)).getText().toString());
        TestSupport.screenshot(ring, "ring-1-mine");
    }

    /**
     * Clicking through RingTestData.click runs the tab's layout while the store is held, so the
     * tab's replies arrive after its list is set up.
     */
    private static void tab(RingHomeActivity ring, int id) {
        RingTestData.click(ring.findViewById(id));
    }
}
