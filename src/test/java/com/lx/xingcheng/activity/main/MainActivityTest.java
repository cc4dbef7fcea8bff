/*
 * Drives the main screen through Robolectric in two tests. One reaches it from the splash screen
 * on a later start and walks the bottom tabs, the sliding menu and the two-step back exit. The
 * other switches tab, recreates the activity and checks that no tab content is added twice and the
 * menu still opens. Both tests use shown, which idles the main looper and asserts that at most one
 * of four tab content views is visible, and back, which sends a back key straight to onKeyDown.
 * Fixed idle durations let posted delays, such as the splash wait and the menu slide, run before
 * the assertions.
 */
package com.lx.xingcheng.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.slidingmenu.SlidingMenu;
import com.lx.xingcheng.utils.SettingsUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen as a later start reaches it: its bottom tabs, the left menu, the double-back exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchTheContentTheAvatarOpensTheMenuAndTwoBacksExit() {
        // The returned server is not used here; the call is made for what it sets up before any
        // activity is built.
        TestSupport.server();
        // With the first start marked done, the splash screen runs as on a later start, and the
        // test expects it to open MainActivity.
        SettingsUtils.setFirstStart(TestSupport.app(), false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // Two seconds of looper time let the splash screen's delayed step run, so there is a
        // started activity for follow to pick up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MainActivity main = TestSupport.follow(splash, MainActivity.class);
        assertEquals(R.id.fragment_home_listView, shown(main));

        // Tab bar ids map as follows: bar_layout1 is the service tab, bar_layout2 is discover,
        // bar_layout5 is messages and bar_layout0 is home again; each click must leave only that
        // tab's view shown.
        main.findViewById(R.id.bar_layout1).performClick();
        assertEquals(R.id.fragment_service_root_provider, shown(main));
        main.findViewById(R.id.bar_layout2).performClick();
        assertEquals(R.id.fragment_fond_together, shown(main));
        main.findViewById(R.id.bar_layout5).performClick();
        assertEquals(R.id.message_listview, shown(main));
        main.findViewById(R.id.bar_layout0).performClick();
        assertEquals(R.id.fragment_home_listView, shown(main));

        // the home tab's avatar slides the menu (CenterFragment) out; back slides it in again
        SlidingMenu menu = (SlidingMenu) main.findViewById(R.id.menu).getParent().getParent();
        // The avatar is looked up inside R.id.content, the home tab's content. The 300 ms idle
        // after the click lets the slide finish before isMenuShowing is read.
        main.findViewById(R.id.content).findViewById(R.id.imageView_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(menu.isMenuShowing());
        // The menu's name view being shown checks that the menu content is on screen, not only
        // that the flag is set.
        assertTrue(main.findViewById(R.id.menu).findViewById(R.id.textView_center_name).isShown());
        // Back with the menu open only closes the menu; the exit sequence below still starts from
        // its first, warning back.
        back(main);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(menu.isMenuShowing());

        // the first back only warns, the second within two seconds closes the app
        back(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        back(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void aTurnedScreenShowsEachTabOnceAndItsMenuStillOpens() {
        TestSupport.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.bar_layout1).performClick();
        // Idling applies the service tab's fragment transaction before recreate, so its fragment
        // is part of the saved state.
        shadowOf(Looper.getMainLooper()).idle();
        // recreate behaves like a configuration change such as a turned screen, and the new
        // activity opens on the home tab.
        controller.recreate();
        MainActivity main = controller.get();
        assertEquals(R.id.fragment_home_listView, shown(main));
        main.findViewById(R.id.bar_layout1).performClick();
        assertEquals(R.id.fragment_service_root_provider, shown(main));
        // Exactly two children in content and one in content1 means restored fragments were not
        // added again beside new ones.
        assertEquals("home and service", 2, ((ViewGroup) main.findViewById(R.id.content)).getChildCount());
        assertEquals("one provider list", 1, ((ViewGroup) main.findViewById(R.id.content1)).getChildCount());
        main.findViewById(R.id.bar_layout0).performClick();
        // Called only for its idle and its one-tab-at-a-time check before the avatar is tapped.
        shown(main);
        main.findViewById(R.id.content).findViewById(R.id.imageView_center_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(((SlidingMenu) main.findViewById(R.id.menu).getParent().getParent()).isMenuShowing());
    }

    /** Which tab's content is in view (home, service, discover, messages): one of them only. */
    private static int shown(MainActivity main) {
        // Idling first lets pending fragment changes apply before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        int shown = 0;
        for (int id : new int[] {R.id.fragment_home_listView, R.id.fragment_service_root_provider,
                R.id.fragment_fond_together, R.id.message_listview}) {
            android.view.View view = main.findViewById(id);
            // shown stays 0 until a match, so a second visible view fails the assertion; 0 is
            // returned when none is visible.
            if (view != null && view.isShown()) {
                assertEquals("one tab at a time", 0, shown);
                shown = id;
            }
        }
        return shown;
    }

    private static void back(MainActivity main) {
        // Calls onKeyDown directly, so only the activity's own back handling runs.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
