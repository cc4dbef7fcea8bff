/*
 * Builds OrganizationHomeActivity directly and checks that each tab click leaves exactly one
 * visible page in the content area. A page is identified by the first text reached by descending
 * through first children. The back image must finish the activity. OrganizationDetailsActivity is
 * only built, with no asserts, so the test fails only if its setup throws.
 */
package com.lx.xingcheng.activity.organization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lx.xingcheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The organization screens, another version nothing opens, from their intents. */
@RunWith(RobolectricTestRunner.class)
public class OrganizationHomeActivityTest {

    /** The text of the one tab page the content area shows. */
    private static String shownPage(OrganizationHomeActivity home) {
        // Runs pending main-looper work so any page switch posted by the click has taken effect
        // before visibility is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ViewGroup content = (ViewGroup) home.findViewById(R.id.organizationHomeContent);
        String shown = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            View page = content.getChildAt(i);
            if (page.getVisibility() == View.VISIBLE) {
                // Fails as soon as a second page is visible at the same time.
                assertEquals(null, shown);
                shown = firstText(page);
            }
        }
        return shown;
    }

    private static String firstText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        // Descends through first children only. A first child that is neither a TextView nor a
        // ViewGroup throws ClassCastException, and an empty group passes null on, which then
        // throws.
        return firstText(((ViewGroup) view).getChildAt(0));
    }

    @Test
    public void tabsSwitchThePagesAndDetailsOpen() {
        OrganizationHomeActivity home = Robolectric.buildActivity(OrganizationHomeActivity.class).setup().get();
        assertEquals("我的机构", shownPage(home));
        home.findViewById(R.id.organizationHome_dynamic).performClick();
        assertEquals("机构动态", shownPage(home));
        home.findViewById(R.id.organizationHome_class).performClick();
        assertEquals("机构分类", shownPage(home));
        home.findViewById(R.id.organizationHome_recruit).performClick();
        assertEquals("机构招聘", shownPage(home));
        home.findViewById(R.id.organizationHome_my).performClick();
        assertEquals("我的机构", shownPage(home));
        home.findViewById(R.id.imageView_organization_back).performClick();
        assertTrue(home.isFinishing());

        Robolectric.buildActivity(OrganizationDetailsActivity.class).setup();
    }
}
