/*
 * Drives a signed-in member through publishing from a loop screen, ending with checks on the stub
 * server's stored rows and on what the screens show. The loop screen starts the publish screen for
 * a result; the publish screen in turn starts the place picker for a result. Robolectric does not
 * connect separately built activities, so each result is handed back by hand with receiveResult.
 * Each step waits for background work with TestSupport.waitUntil before asserting. The same loop
 * screen is reused for the experience, so its topic counter has to go from 1 to 2 across the two
 * publishes.
 */
package com.lx.xingcheng.activity.topic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.SelectServicePicActivity;
import com.lx.xingcheng.activity.provider.ProviderTestData;
import com.lx.xingcheng.activity.ring.RingDetailActivity;
import com.lx.xingcheng.activity.ring.RingTestData;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** Publish from a loop: a topic with pictures and a place from the geocoder, then an experience. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PubilishTopicActivityTest {

    @Test
    public void publishATopicWithPicturesAndAPlaceThenAnExperience() throws Exception {
        // The member's row is created first so that its id and stored password can authenticate
        // the coordinate update on the next line.
        JSONObject me = RingTestData.member("13920000601", "摄影师", false);
        // Gives the member a stored position on the server before signing in; it matches the
        // device position set below, so the latitude checked on the topic is 22.5470 whichever
        // source the app uses.
        TestSupport.post("/user/updatecoordinatesbyusid", "userid", me.getString("id"), "password",
                me.getString("password"), "latitude", "22.5470", "longitude", "114.0586");
        TestSupport.signIn("13920000601", "secret1");
        JSONObject loop = RingTestData.openLoop("城市风光圈", "摄影", RingTestData.member("13920000602", "圈主", false), false);
        // Fixes the device's position, so the place picker asks the geocoder for places around
        // this point.
        ProviderTestData.deviceAt(22.5470, 114.0586);
        RingDetailActivity ring = TopicDetailsActivityTest.openLoop(loop);

        // the latest tab publishes a topic
        ring.findViewById(R.id.ring_detail_pubilsh).performClick();
        // The loop screen opens the publish screen for a result; the request is kept so the result
        // can be routed back to it later.
        IntentForResult started = shadowOf(ring).getNextStartedActivityForResult();
        PubilishTopicActivity publish = Robolectric.buildActivity(PubilishTopicActivity.class, started.intent).setup().get();
        assertEquals("发表话题", ((TextView) publish.findViewById(R.id.pubilish_title)).getText().toString());
        // Submitting with no title is refused on the phone with a toast, before anything is sent.
        publish.findViewById(R.id.pubilish_topic_ok).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) publish.findViewById(R.id.pubilish_topic_title)).setText("深圳的夜");
        ((EditText) publish.findViewById(R.id.pubilish_topic_content)).setText("市民中心的灯光秀");
        // Each picture goes through the picture picker and is then shown in its slot; the files
        // are kept so their bytes can be compared with what the server stores.
        File first = ProviderTestData.pickPicture(publish, R.id.pubilish_topic_add1, SelectServicePicActivity.class, "night-1.png");
        File second = ProviderTestData.pickPicture(publish, R.id.pubilish_topic_add2, SelectServicePicActivity.class, "night-2.png");
        assertNotNull(((ImageView) publish.findViewById(R.id.pubilish_topic_add2)).getDrawable());
        // Filling the second slot reveals the third slot for another picture.
        assertEquals(View.VISIBLE, publish.findViewById(R.id.pubilish_topic_add3).getVisibility());

        // the place: the geocoder's places near the device, nearest first
        publish.findViewById(R.id.pubilish_topic_location).performClick();
        IntentForResult placeStarted = shadowOf(publish).getNextStartedActivityForResult();
        LocationPoiActivity places = Robolectric.buildActivity(LocationPoiActivity.class, placeStarted.intent).setup().get();
        ListView placeList = (ListView) places.findViewById(R.id.location_list);
        // The places come from an asynchronous geocoder lookup, so the list is empty until that
        // answer arrives.
        TestSupport.waitUntil("nearby places", () -> !RingTestData.texts(placeList, R.id.mapsoso_address_name).isEmpty());
        assertEquals("深圳图书馆", RingTestData.texts(placeList, R.id.mapsoso_address_name).get(0));
        TestSupport.screenshot(places, "topic-6-places");
        // A click at position 1 selects the first place in the texts list, as the place assertion
        // after the result shows.
        placeList.performItemClick(null, 1, 1);
        // The picker ends with result code 120 for a chosen place, and the publish screen reads
        // the place from that result.
        assertEquals(120, shadowOf(places).getResultCode());
        shadowOf(publish).receiveResult(placeStarted.intent, 120, shadowOf(places).getResultIntent());
        assertEquals("深圳图书馆", ((TextView) publish.findViewById(R.id.pubilish_topic_place)).getText().toString());
        TestSupport.screenshot(publish, "topic-6-publish");

        publish.findViewById(R.id.pubilish_topic_ok).performClick();
        // Publishing uploads the pictures and the topic in the background; the screen finishes
        // only when the server has answered.
        TestSupport.waitUntil("published", publish::isFinishing);
        // The loop screen gets only the result code and no data; that is enough for it to raise
        // its topic counter.
        shadowOf(ring).receiveResult(started.intent, shadowOf(publish).getResultCode(), null);
        assertEquals("1", ((TextView) ring.findViewById(R.id.ring_detail_topic_num)).getText().toString());
        JSONObject topic = TestSupport.server().store.find("topic", "title", "深圳的夜");
        assertEquals("市民中心的灯光秀", topic.getString("content"));
        assertEquals("深圳图书馆", topic.getString("nowplace"));
        // A topic published from the latest tab is stored with type 1; the experience published
        // later is stored with type 2.
        assertEquals(1, topic.getIntValue("type"));
        assertEquals(22.5470, topic.getDoubleValue("latitude"), 1e-6);
        JSONArray images = topic.getJSONArray("replyimgs");
        assertEquals(2, images.size());
        // The stored image paths are fetched back from the stub server and compared byte for byte
        // with the picked files, in the order they were picked.
        assertArrayEquals(Files.readAllBytes(first.toPath()), served(images.getJSONObject(0).getString("imgpath")));
        assertArrayEquals(Files.readAllBytes(second.toPath()), served(images.getJSONObject(1).getString("imgpath")));

        // the latest tab shows it after a pull, with its pictures
        ListView latest = (ListView) ring.findViewById(R.id.list_bottom);
        // A pull refresh is needed because the latest tab does not reload by itself when the
        // result comes back.
        TestSupport.pullDown(latest);
        TestSupport.waitUntil("the new topic", () -> RingTestData.texts(latest, R.id.topic_title).contains("深圳的夜"));
        // Position 3 is the newest topic, below the pull header, the pinned bar and the title, so
        // this checks that its second picture slot is shown.
        assertEquals(View.VISIBLE, latest.getAdapter().getView(3, null, latest).findViewById(R.id.topic_image2).getVisibility());

        // the experience tab publishes an experience, without a place
        RingTestData.click(ring.findViewById(R.id.experience));
        ring.findViewById(R.id.ring_detail_pubilsh).performClick();
        started = shadowOf(ring).getNextStartedActivityForResult();
        publish = Robolectric.buildActivity(PubilishTopicActivity.class, started.intent).setup().get();
        assertEquals("发表经验", ((TextView) publish.findViewById(R.id.pubilish_title)).getText().toString());
        ((EditText) publish.findViewById(R.id.pubilish_topic_title)).setText("夜景怎么拍");
        ((EditText) publish.findViewById(R.id.pubilish_topic_content)).setText("三脚架加长曝光");
        publish.findViewById(R.id.pubilish_topic_location).performClick();
        placeStarted = shadowOf(publish).getNextStartedActivityForResult();
        places = Robolectric.buildActivity(LocationPoiActivity.class, placeStarted.intent).setup().get();
        // Choosing "no place" returns a result that clears the place, so the experience is stored
        // with an empty place.
        places.findViewById(R.id.location_poi_no_layout).performClick();
        // The picker's own result code is passed on here instead of a fixed value, because this
        // path does not return 120.
        shadowOf(publish).receiveResult(placeStarted.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        PubilishTopicActivity second2 = publish;
        publish.findViewById(R.id.pubilish_topic_ok).performClick();
        TestSupport.waitUntil("experience published", second2::isFinishing);
        shadowOf(ring).receiveResult(started.intent, shadowOf(publish).getResultCode(), null);
        // The counter now includes the experience as well as the topic.
        assertEquals("2", ((TextView) ring.findViewById(R.id.ring_detail_topic_num)).getText().toString());
        JSONObject experience = TestSupport.server().store.find("topic", "title", "夜景怎么拍");
        assertEquals(2, experience.getIntValue("type"));
        assertEquals("", experience.getString("nowplace"));
        // No pictures were picked for the experience, so its stored image list is empty.
        assertTrue(experience.getJSONArray("replyimgs").isEmpty());
    }

    /** The bytes the stub server serves under the path. */
    private static byte[] served(String path) throws Exception {
        // Builds the URL by joining the server's base address and the stored path, then reads the
        // whole response body.
        try (InputStream in = new URL(TestSupport.server().address() + path).openStream()) {
            return in.readAllBytes();
        }
    }
}
