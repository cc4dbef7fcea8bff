/*
 * Drives the launcher activity down both start paths under Robolectric. The first-run test lets
 * the splash's delay run out on the main looper and follows the started activity to the welcome
 * pager. It pages through every page taking a picture, presses the button on the pager's last
 * child, and checks that the first-start flag is cleared before landing on MainActivity. The
 * later-start test clears the flag first, so the same delay leads straight to MainActivity.
 */
package com.lx.xingcheng.activity.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.utils.SettingsUtils;

import android.os.Looper;
import android.support.v4.view.ViewPager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app from its launcher: the splash, the first-run welcome pages, the main screen; a picture of
 * each screen goes to target/screens. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @Test
    public void firstStartGoesThroughTheWelcomePagesToTheMainScreen() {
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        TestSupport.screenshot(splash, "1-splash");
        // Advances the main looper's clock by two seconds so the splash's delayed work runs; only
        // then is the activity expected to be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());

        WelcomActivity welcome = TestSupport.follow(splash, WelcomActivity.class);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcom_fragment_viewPager);
        // The bound is read from the adapter, so every page is pictured whatever the count.
        // Passing false to setCurrentItem skips the scroll animation, so each picture shows a page
        // at rest.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            TestSupport.screenshot(welcome, "2-welcome-" + (page + 1));
        }
        // Read after the loop has moved the pager to its final page; the button is looked up
        // inside the pager's last child.
        android.view.View ok = pager.getChildAt(pager.getChildCount() - 1).findViewById(R.id.welcom_viewpager_ok);
        assertTrue(ok.isShown());
        ok.performClick();
        assertFalse(SettingsUtils.getFirstStart(welcome));

        MainActivity main = TestSupport.follow(welcome, MainActivity.class);
        TestSupport.screenshot(main, "3-main");
    }

    @Test
    public void laterStartGoesStraightToTheMainScreen() {
        // Set before the splash is built, so the splash's first-start check already reads false.
        SettingsUtils.setFirstStart(TestSupport.app(), false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        TestSupport.follow(splash, MainActivity.class);
    }
}
