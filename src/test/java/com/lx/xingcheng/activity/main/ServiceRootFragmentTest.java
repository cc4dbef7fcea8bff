/*
 * Checks the service tab of MainActivity against the test server, with Wuhan as the located city.
 * It covers the provider sub-tab, ProviderFragment, and the service sub-tab, ProviderFragment2.
 * Rows seeded in two Wuhan districts and in Guangzhou check that both lists keep to the city and
 * its districts. The free-call filter keeps only rows with freeCall 1, the service list leaves out
 * services marked isshelves 1, and the area popup narrows services to one district. The fragments
 * are reached through their static references, and the paging, popup and row helpers come from
 * HomePageProviderListActivityTest.
 */
package com.lx.xingcheng.activity.main;

import static com.lx.xingcheng.activity.main.HomePageProviderListActivityTest.GUANGZHOU;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.ProviderHomePageActivity;
import com.lx.xingcheng.activity.service.ServiceHomePageActivity;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;
import com.lx.xingcheng.entity.YServices;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The service tab's provider list and service list, with their popups, filters and rows. */
@RunWith(RobolectricTestRunner.class)
public class ServiceRootFragmentTest {

    /** The located city of these tests, one the other tests' users do not live in, and two of its districts. */
    static final YCity WUHAN = new YCity(65, 64, 2, "武汉市");
    /**
     * District ids in the server's city data; inWuhan accepts them through their parent id 65.
     */
    static final int JIANGAN = 66, JIANGHAN = 67;

    @Test
    public void theServiceTabListsTheCitysProvidersAndServicesWithFiltersAndAreas() {
        // The cleaner is the only Wuhan provider with freeCall 1, so it is the one the free-call
        // filter must keep.
        JSONObject cleaner = TestSupport.insertProvider("a15-tab-cleaner", 4, JIANGAN, 22.53, 113.93);
        cleaner.put("freeCall", 1);
        JSONObject teacher = TestSupport.insertProvider("a15-tab-teacher", 7, JIANGHAN, 22.54, 114.05);
        // The Guangzhou provider also has freeCall 1, so its absence after the filter shows the
        // city still applies.
        JSONObject away = TestSupport.insertProvider("a15-tab-guangzhou", 4, GUANGZHOU, 23.13, 113.26);
        away.put("freeCall", 1);
        // Each service hangs off a seeded provider, so its city is that provider's home city.
        TestSupport.insertService("a15-tab-cleaning", cleaner, 2, 80);
        TestSupport.insertService("a15-tab-lessons", teacher, 6, 120);
        // Marked isshelves 1 right after insertion, this one must not appear in the service list.
        TestSupport.insertService("a15-tab-lessons-off-shelf", teacher, 6, 100).put("isshelves", 1);
        TestSupport.insertService("a15-tab-guangzhou-cleaning", away, 2, 60);
        TestSupport.app().setCity(WUHAN);
        TestSupport.app().setCityReady(true);

        final MainActivity main = TestSupport.beforeReply(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        main.findViewById(R.id.bar_layout1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Providers: the located city's, all pages.
        final ProviderFragment providers = ProviderFragment.fragmentRef.get();
        TestSupport.waitUntil("providers", () -> providers.providers.size() > 0);
        // Pulls for more pages until a pull adds nothing, so the city checks below cover every
        // provider and not only the first page.
        HomePageProviderListActivityTest.loadAll(providers.listView);
        List<String> names = providerNames(providers.providers);
        assertTrue(names.contains("a15-tab-cleaner") && names.contains("a15-tab-teacher"));
        assertFalse(names.contains("a15-tab-guangzhou"));
        for (YProvider p : providers.providers) {
            // Every provider must live in Wuhan itself or in one of its districts.
            assertTrue(inWuhan(p.getYUser().getYCityByHome()));
        }

        // Filter panel: free call, then OK.
        main.findViewById(R.id.fragment_provider_shaixuan_layout).performClick();
        assertTrue(providers.popupWindow.isShowing());
        // Clicking the free call text toggles that option in the panel before OK applies it.
        providers.popupWindow.getContentView().findViewById(R.id.dialog_fragment_provider_textview_mianfeidianxun).performClick();
        providers.popupWindow.getContentView().findViewById(R.id.dialog_fragment_provider_shaixuan_ok).performClick();
        // OK both closes the panel and starts the filtered reload.
        assertFalse(providers.popupWindow.isShowing());
        TestSupport.waitUntil("free-call providers", () -> providers.providers.size() > 0);
        assertTrue(providerNames(providers.providers).contains("a15-tab-cleaner"));
        for (YProvider p : providers.providers) {
            assertEquals(1, p.getFreeCall().intValue());
            assertTrue(inWuhan(p.getYUser().getYCityByHome()));
        }
        // The row offset adds one for the header: with the cleaner at index 0, position 1 is
        // clicked.
        int cleanerRow = providerNames(providers.providers).indexOf("a15-tab-cleaner");
        providers.listView.performItemClick(null, cleanerRow + 1, cleanerRow + 1);
        // The fragment starts the provider page through its host, so the intent is recorded on
        // main.
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ProviderHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(cleaner.getInteger("id"), ((YProvider) page.getSerializableExtra("provider")).getId());

        // Services: those on sale in the city; the area popup narrows them to 江汉区.
        main.findViewById(R.id.fragment_service_root_service).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Switching sub-tabs creates or shows the service fragment, reached through its static
        // reference after the idle.
        final ProviderFragment2 services = ProviderFragment2.instance.get();
        TestSupport.waitUntil("services", () -> services.services.size() > 0);
        HomePageProviderListActivityTest.loadAll(services.listView);
        List<String> titles = serviceNames(services.services);
        assertTrue(titles.contains("a15-tab-cleaning") && titles.contains("a15-tab-lessons"));
        // Neither the service marked isshelves 1 nor the Guangzhou service may show.
        assertFalse(titles.contains("a15-tab-lessons-off-shelf") || titles.contains("a15-tab-guangzhou-cleaning"));

        // Looked up within the service fragment's own view, so the click reaches this fragment's
        // area layout whatever else in the activity carries that id.
        services.getView().findViewById(R.id.fragment_provider_area_layout).performClick();
        final ListView areas = (ListView) HomePageProviderListActivityTest.popup().getContentView().findViewById(R.id.p_address);
        final int jianghanRow = HomePageProviderListActivityTest.rowOf(areas, "江汉区");
        areas.performItemClick(areas.getChildAt(jianghanRow), jianghanRow, jianghanRow);
        TestSupport.waitUntil("Jianghan services", () -> services.services.size() > 0);
        assertEquals("江汉区", ((android.widget.TextView) services.getView().findViewById(R.id.fragment_provider_area_textview)).getText().toString());
        assertTrue(serviceNames(services.services).contains("a15-tab-lessons"));
        for (YServices s : services.services) {
            // After the area choice every service's provider lives in Jianghan itself, not merely
            // somewhere in Wuhan.
            assertEquals(JIANGHAN, s.getYProvider().getYUser().getYCityByHome().getId().intValue());
        }
        int lessonsRow = serviceNames(services.services).indexOf("a15-tab-lessons");
        // One row is added for the header, as with the providers above.
        services.listView.performItemClick(null, lessonsRow + 1, lessonsRow + 1);
        page = shadowOf(main).getNextStartedActivity();
        assertEquals(ServiceHomePageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("a15-tab-lessons", ((YServices) page.getSerializableExtra("service")).getName());
    }

    static boolean inWuhan(YCity home) {
        // Accepts the city itself or a district whose parent is 65; for example JIANGHAN, id 67,
        // passes through its parent id.
        return home.getId() == 65 || home.getParentId() == 65;
    }

    static List<String> providerNames(List<YProvider> providers) {
        return HomePageProviderListActivityTest.names(providers);
    }

    static List<String> serviceNames(List<YServices> services) {
        // Service names in list order, matching the list rows apart from the header row.
        List<String> names = new ArrayList<String>();
        for (YServices s : services) {
            names.add(s.getName());
        }
        return names;
    }
}
