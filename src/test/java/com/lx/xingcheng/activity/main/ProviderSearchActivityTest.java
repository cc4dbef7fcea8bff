/*
 * Seeds the test server with twelve pianists split between two cities and a tuner whose expertDom
 * and service description contain the search words. It then drives the two search screens that
 * open from the service tab's search icon. The provider search pages ten rows at a time and finds
 * all thirteen providers, whatever their city, including the tuner through expertDom. The service
 * search pages the thirteen services on sale in the same way and leaves out the one marked
 * isshelves 1. A new word starts again at page one, and a row opens the matching home page with
 * the entity in the intent.
 */
package com.lx.xingcheng.activity.main;

import static com.lx.xingcheng.activity.main.HomePageProviderListActivityTest.FUTIAN;
import static com.lx.xingcheng.activity.main.HomePageProviderListActivityTest.GUANGZHOU;
import static com.lx.xingcheng.activity.main.HomePageProviderListActivityTest.NANSHAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The service tab's search icon: providers by name or profession, services by name or description. */
@RunWith(RobolectricTestRunner.class)
public class ProviderSearchActivityTest {

    @Test
    public void theSearchIconFindsProvidersAndServicesPageByPage() {
        List<String> pianists = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            // Even i goes to Nanshan and odd i to Guangzhou, six each, all with profession 7; the
            // city set below is Wuhan, so matches do not depend on the located city.
            JSONObject p = TestSupport.insertProvider("a15pianist-" + i, 7, i % 2 == 0 ? NANSHAN : GUANGZHOU, 22.5, 113.9);
            pianists.add(p.getString("realname"));
            // Each pianist gets one service named with the shared word "a15 piano", priced 100 +
            // i.
            TestSupport.insertService("a15 piano lesson " + i, p, 7, 100 + i);
        }
        JSONObject tuner = TestSupport.insertProvider("a15tuner", 7, FUTIAN, 22.5, 114.0);
        // The row is edited after it is inserted; the search for "a15pianist" below expects the
        // tuner, whose name does not contain that word, so it must match on this expertDom text.
        tuner.put("expertDom", "a15pianist tuning");
        // Its name lacks "a15 piano" but this introduce text has it, which makes it the thirteenth
        // service match.
        TestSupport.insertService("a15 tuning", tuner, 7, 50).put("introduce", "for every a15 piano");
        // Marked isshelves 1, this service matches the word too, yet the total of thirteen shows
        // it is left out.
        TestSupport.insertService("a15 piano lesson off shelf", tuner, 7, 50).put("isshelves", 1);

        TestSupport.app().setCity(ServiceRootFragmentTest.WUHAN);
        TestSupport.app().setCityReady(true);
        final MainActivity main = TestSupport.beforeReply(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        // The search icon is clicked after the service tab shows, with its provider sub-tab first,
        // so it opens ProviderSearchActivity.
        main.findViewById(R.id.bar_layout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_service_root_shaixuan).performClick();
        final ProviderSearchActivity providers = TestSupport.follow(main, ProviderSearchActivity.class);

        // Ten a page; a pull brings the last three, a further pull nothing (no page twice).
        search(providers, "a15pianist");
        // The two rows beyond the ten results are the list's header and footer.
        TestSupport.waitUntil("first page", () -> providers.listView.getCount() == 10 + 2);
        TestSupport.pullUp(providers.listView);
        // The second page brings the last three: 10 + 3 = 13 results, plus header and footer.
        TestSupport.waitUntil("second page", () -> providers.listView.getCount() == 13 + 2);
        TestSupport.pullUp(providers.listView);
        // A third pull finds nothing; once the loading dialog is gone the list still holds 13, so
        // no page was appended twice.
        TestSupport.waitUntil("nothing more", () -> !loadingShown());
        assertEquals(13, providers.providers.size());
        List<String> found = new ArrayList<String>();
        for (YProvider p : providers.providers) {
            found.add(p.getRealname());
        }
        assertTrue(found.containsAll(pianists) && found.contains("a15tuner"));

        // A new word starts again at its first page.
        search(providers, "a15tuner");
        // Searching "a15tuner" gives one result, so the counts are reset rather than added to the
        // earlier thirteen.
        TestSupport.waitUntil("tuner", () -> providers.listView.getCount() == 1 + 2);
        // Position 1 is the first result, because the header row sits at 0.
        providers.listView.performItemClick(null, 1, 1);
        Intent page = shadowOf(providers).getNextStartedActivity();
        assertEquals(ProviderHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(tuner.getInteger("id"), ((YProvider) page.getSerializableExtra("provider")).getId());

        // The services tab's search icon: services on sale by name or description.
        main.findViewById(R.id.fragment_service_root_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_service_root_shaixuan).performClick();
        final ServiceSearchActivity services = TestSupport.follow(main, ServiceSearchActivity.class);
        search(services, "a15 piano");
        TestSupport.waitUntil("first page", () -> services.listView.getCount() == 10 + 2);
        TestSupport.pullUp(services.listView);
        TestSupport.waitUntil("second page", () -> services.listView.getCount() == 13 + 2);
        TestSupport.pullUp(services.listView);
        TestSupport.waitUntil("nothing more", () -> !loadingShown());
        assertEquals(13, services.services.size());
        search(services, "a15 tuning");
        TestSupport.waitUntil("tuning", () -> services.listView.getCount() == 1 + 2);
        services.listView.performItemClick(null, 1, 1);
        page = shadowOf(services).getNextStartedActivity();
        assertEquals(ServiceHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("a15 tuning", ((YServices) page.getSerializableExtra("service")).getName());
    }

    private static boolean loadingShown() {
        // False when no dialog has been shown yet, as well as when the latest one is closed.
        android.app.Dialog loading = ShadowDialog.getLatestDialog();
        return loading != null && loading.isShowing();
    }

    /**
     * Both search screens use the same edit and button ids, so this helper serves either of them.
     */
    private static void search(final android.app.Activity screen, String word) {
        ((EditText) screen.findViewById(R.id.provider_search_edit)).setText(word);
        screen.findViewById(R.id.provider_search_button).performClick();
    }
}
