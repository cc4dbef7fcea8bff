package com.lx.xingcheng.activity.ring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.AppStartActivity;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.service.VersionService;
import com.lx.xingcheng.utils.Md5Utils;
import com.lx.xingcheng.utils.SettingsUtils;

import java.time.Duration;
import java.util.Date;

import org.robolectric.Robolectric;

/** What the ring tests start from: members with a profile, open loops, topics, the hub from the app's start. */
public final class RingTestData {

    static final String PASSWORD = "secret1";

    private RingTestData() {
    }

    /**
     * A registered user who filled in his profile (nickname, sex, birthday, native place 杭州市) as
     * the profile screen sends it; signed in when asked.
     */
    public static JSONObject member(String mobile, String nickname, boolean signIn) {
        JSONObject user = TestSupport.registerUser(mobile, PASSWORD);
        JSONObject reply = TestSupport.post("/user/userdatachanges", "userid", user.getString("id"),
                "password", Md5Utils.md5(PASSWORD), "nickname", nickname, "sex", "1",
                "birthday", "1992-03-04", "nativePlace", "49");
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        if (signIn) {
            TestSupport.signIn(mobile, PASSWORD);
        }
        return user;
    }

    /** An open (reviewed) loop of the plate with the name, owned by the user, in the YLoop shape. */
    public static JSONObject openLoop(String title, String plateName, JSONObject owner, boolean recommended) {
        JSONObject loop = new JSONObject();
        loop.put("yPlate", TestSupport.server().store.find("plate", "name", plateName));
        loop.put("yUser", owner);
        loop.put("titlename", title);
        loop.put("introduce", title + "的介绍");
        loop.put("logo", "");
        loop.put("creattime", new Date());
        loop.put("state", 1);
        loop.put("isextend", recommended ? 1 : 0);
        loop.put("attentions", 0);
        loop.put("attentopicnum", 0);
        loop.put("todaynum", 0);
        TestSupport.server().store.insert("loop", loop);
        loop.put("loopId", loop.getIntValue("id"));
        return loop;
    }

    /**
     * A topic the author published in the loop at the point, as the publish screen posts it
     * (type 1 a topic, 2 an experience), without pictures; the store's record.
     */
    public static JSONObject publish(JSONObject loop, JSONObject author, String title, int type,
            double latitude, double longitude) {
        JSONObject reply = TestSupport.post("/topic/addtopic", "loopid", loop.getString("loopId"),
                "usid", author.getString("id"), "title", title, "content", title + "的内容",
                "nowplace", "深圳图书馆", "latitude", "" + latitude, "longitude", "" + longitude,
                "type", "" + type, "num", "0");
        assertEquals(reply.toJSONString(), "success", reply.getString("status"));
        java.util.List<JSONObject> topics = TestSupport.server().store.table("topic");
        return topics.get(topics.size() - 1);
    }

    /**
     * Runs the step (a click, a screen opening) and the layout it asks for while the stub server's
     * store is held, so that the replies (which the screens add to their lists on the reply's own
     * thread) come after that layout.
     */
    public static <T> T settled(java.util.concurrent.Callable<T> step) {
        synchronized (TestSupport.server().store) {
            try {
                T result = step.call();
                shadowOf(Looper.getMainLooper()).idle();
                return result;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view as {@link #settled} runs a step. */
    public static void click(android.view.View view) {
        settled(() -> view.performClick());
    }

    /** The texts the list's rows show in the view with the id (rows without it left out). */
    public static java.util.List<String> texts(android.widget.ListView list, int id) {
        java.util.List<String> texts = new java.util.ArrayList<String>();
        android.widget.ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            android.view.View text = row == null ? null : row.findViewById(id);
            if (text instanceof android.widget.TextView) {
                texts.add(((android.widget.TextView) text).getText().toString());
            }
        }
        return texts;
    }

    /**
     * The app from its launcher as a later start runs it (the dictionaries synced by the service the
     * splash starts), then the discover tab and its interest circles.
     */
    public static RingHomeActivity openRingHome() {
        SettingsUtils.setFirstStart(TestSupport.app(), false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        VersionService sync = Robolectric.buildService(VersionService.class,
                TestSupport.startedService(VersionService.class)).create().startCommand(0, 1).get();
        TestSupport.waitUntil("dictionaries synced", () -> shadowOf(sync).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MainActivity main = TestSupport.follow(splash, MainActivity.class);
        main.findViewById(R.id.bar_layout2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_fond_interest).performClick();
        return settled(() -> TestSupport.follow(main, RingHomeActivity.class));
    }
}
