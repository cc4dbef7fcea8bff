/*
 * Checks the main screen as reached from the splash on a later start. The home tab shows the city
 * and the providers near the user, reloads when pulled down, and opens the clicked provider, the
 * banner or a category cell. Providers are stored on the stub server, each with a user placed at a
 * latitude and longitude. The user's own place is set on the application before the screen opens.
 * The messages test saves one message in the local message store and reads it back from the
 * messages tab's list.
 */
package com.lx.xingcheng.activity.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.application.MyApplication;
import com.lx.xingcheng.eim.database.MessageDao;
import com.lx.xingcheng.eim.message.MessageBean;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YUser;
import com.lx.xingcheng.utils.SettingsUtils;

import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

/** The home tab: hot providers near the user, pull to refresh, banner, category cells; the messages tab. */
@RunWith(RobolectricTestRunner.class)
public class HomePageFragmentTest {

    @Test
    public void homeTabShowsTheCityAndTheHotProvidersNearTheUserAndOpensWhatIsClicked() {
        // The stub server must be running before providers can be stored.
        TestSupport.server();
        // around Hangzhou: two providers within 10 km, one 40 km away
        provider("近的", 30.26, 120.17, 2);
        // The asserted rows put 热门 (9 fans) before 近的 (2 fans). The far provider with 50 fans must
        // not take row 1.
        provider("热门", 30.29, 120.20, 9);
        provider("远的", 30.60, 120.17, 50);
        MyApplication app = TestSupport.app();
        app.setCity(new YCity(49, 48, 2, "杭州市"));
        app.setLongitude(30.25); // stored swapped, as the location service stores them
        app.setLatitude(120.16);
        // City and place are set before the main screen opens, so the home tab can show the city
        // and ask for nearby providers.
        app.setCityReady(true);
        MainActivity main = mainScreen();
        // The fragment is reached through its static reference, since the test needs its adapter
        // and list.
        HomePageFragment home = HomePageFragment.homePageRef.get();
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.fragment_home_location)).getText().toString());
        // Providers load off the main thread, so the row count is polled.
        TestSupport.waitUntil("hot providers", () -> home.adapter.getCount() == 3);
        assertEquals("热门", rowTitle(home, 1));
        assertEquals("近的", rowTitle(home, 2));

        // pulled down, the list asks again and shows a provider who has come near since
        provider("新来的", 30.25, 120.16, 20);
        // The reload from the pull must pick up the provider stored just before, and with 20 fans
        // it takes row 1.
        pullDown(home.listView);
        TestSupport.waitUntil("refreshed providers", () -> home.adapter.getCount() == 4);
        assertEquals("新来的", rowTitle(home, 1));

        // Clicking a row opens that provider's home page with the provider entity as the
        // "provider" extra.
        home.adapter.getView(1, null, home.listView).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ProviderHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("新来的", ((YProvider) page.getSerializableExtra("provider")).getRealname());

        // The banner image opens the advert details with "type" 1.
        main.findViewById(R.id.imageview_fragment_imageview).performClick();
        AppAdverDetailsActivity adver = TestSupport.follow(main, AppAdverDetailsActivity.class);
        assertEquals(1, adver.getIntent().getIntExtra("type", 0));

        // the cell labelled 维修 opens the repair providers under that title
        View repair = main.findViewById(R.id.relativelayout_home_page_yishi);
        // The cell's label is its first child.
        assertEquals("维修", ((TextView) ((ViewGroup) repair).getChildAt(0)).getText().toString());
        repair.performClick();
        Intent cell = shadowOf(main).getNextStartedActivity();
        assertEquals(HomePageProviderListActivity.class.getName(), cell.getComponent().getClassName());
        // The repair cell passes "type" 6 and its label as the title.
        assertEquals(6, cell.getIntExtra("type", 0));
        assertEquals("维修", cell.getStringExtra("title"));
    }

    @Test
    public void messagesTabListsTheConversationsOfTheUser() {
        // The user is registered and signed in, so the message can name that user's id as its own.
        TestSupport.registerUser("13812000301", "secret1");
        YUser me = TestSupport.signIn("13812000301", "secret1");
        YUser other = new YUser();
        other.setId(777);
        other.setNickname("老王");
        MessageBean message = new MessageBean();
        message.setMyId("" + me.getId());
        message.setOtherId("777");
        message.setContent("你好");
        message.setType(1);
        message.setOtherUser(other);
        message.setMeUser(me);
        // The message is saved before the main screen opens, so the messages tab finds it when it
        // first loads.
        new MessageDao(TestSupport.app()).saveMessage(message, "777", "" + me.getId());

        MainActivity main = mainScreen();
        // bar_layout5 switches to the messages tab, and the idle lets it fill its list.
        main.findViewById(R.id.bar_layout5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.message_listview);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("老王", ((TextView) row.findViewById(R.id.nameTX)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.lastTX)).getText().toString());
        // The count shows 1 for the one saved message from this contact.
        assertEquals("1", ((TextView) row.findViewById(R.id.countTV)).getText().toString());
    }

    /** The main screen as a later start opens it from the splash. */
    private static MainActivity mainScreen() {
        // With first start off, the splash goes on to the main screen.
        SettingsUtils.setFirstStart(TestSupport.app(), false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // The main looper is run 2 seconds ahead so any timed step of the splash up to that length
        // has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        return TestSupport.follow(splash, MainActivity.class);
    }

    /** A provider whose user was last seen at the given place (in the entity shape of YProvider). */
    @SuppressWarnings("deprecation")
    static JSONObject provider(String name, double latitude, double longitude, int fans) {
        // Each provider gets its own user record, which holds the place used for the distance.
        // Both are inserted into the store.
        Store store = TestSupport.server().store;
        JSONObject user = new JSONObject();
        user.put("nickname", name);
        user.put("sex", 1);
        user.put("birthday", new Date(90, 0, 1));
        user.put("latitude", latitude);
        user.put("longitude", longitude);
        store.insert("user", user);
        JSONObject provider = new JSONObject();
        provider.put("yUser", user);
        provider.put("realname", name);
        provider.put("introduce", "");
        // The professional with id 7 is looked up from the store's own data.
        provider.put("yProfessional", store.find("professional", "id", 7));
        provider.put("professionalName", "教师");
        provider.put("isonline", 0);
        provider.put("freeCall", 1);
        provider.put("fansnum", fans);
        // The stored record is returned, so tests can refer to the provider the server holds.
        return store.insert("provider", provider);
    }

    /**
     * A new row view is built from the adapter for the position, whether or not it is on screen.
     */
    private static String rowTitle(HomePageFragment home, int position) {
        View row = home.adapter.getView(position, null, home.listView);
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    /** A finger drawn down the list from its top and lifted. */
    private static void pullDown(ListView list) {
        // All events share one timestamp. The finger goes down near the top at y 10 and moves in
        // 50-pixel steps from 60 to 760 before it lifts.
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 760; y += 50) {
            list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 760, 0));
    }
}
