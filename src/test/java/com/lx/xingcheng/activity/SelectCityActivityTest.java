/*
 * Drives the city picker opened from the home tab against the stub server, with the device located
 * in Guangzhou by the Geocoder shadow and a simulated network fix. It checks the A-Z list and its
 * ordering, the letter bar jump, the pinyin filter, and that picking a city (from the list, then
 * from the located label) changes both the home tab's label and the application's city. It also
 * checks that the home tab's provider list then only holds providers whose home city, or its
 * parent, is the chosen one. Results travel back by hand through back(), since Robolectric does
 * not deliver them by itself.
 */
package com.lx.xingcheng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.HomePageProviderListActivity;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.entity.PlaceInfo;
import com.lx.xingcheng.entity.YCity;
import com.lx.xingcheng.entity.YProvider;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The home tab's city label: the A-Z city list, its letter bar, search, the located city. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelectCityActivityTest.CityGeocoder.class)
public class SelectCityActivityTest {

    /** Android's Geocoder on a device in Guangzhou. */
    @Implements(Geocoder.class)
    public static class CityGeocoder {
        /**
         * Returns the same single address whatever coordinates or maxResults are asked for.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLocality("广州市");
            address.setAddressLine(0, "广州市天河区");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void theCityLabelChoosesTheCityFromTheListOrTheLocationAndTheListsFollowIt() {
        // Two providers in other cities, so the later provider list shows whether filtering by the
        // chosen city works.
        TestSupport.insertProvider("a15-hangzhou-repairer", 6, 52, 30.25, 120.14);
        TestSupport.insertProvider("a15-shenzhen-repairer", 6, 3, 22.53, 113.93);
        Context app = TestSupport.app();
        // Permission first, then the fix, so the picker can read a location when it asks for one.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(23.13);
        fix.setLongitude(113.32);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);

        // The main screen is built while the stub server holds its replies back.
        final MainActivity main = TestSupport.beforeReply(() -> Robolectric.buildActivity(MainActivity.class).setup().get());
        final SelectCityActivity select = open(main);

        // The cities of the database, A to Z by pinyin; the located city above them.
        TestSupport.waitUntil("city list", () -> select.cityListView.getAdapter() != null);
        // The list count includes its letter entries as well as cities.
        assertEquals(21, select.cityListView.getAdapter().getCount());
        // Starts empty so the first compareTo always passes; each following entry's address must
        // not sort before the one above.
        String previous = "";
        for (int i = 0; i < select.cityListView.getAdapter().getCount(); i++) {
            String letter = ((PlaceInfo) select.cityListView.getAdapter().getItem(i)).getAddress();
            assertTrue(previous.compareTo(letter) <= 0);
            previous = letter;
        }
        TestSupport.waitUntil("located city", () -> text(select, R.id.location_address).equals("广州市"));

        // The letter bar jumps to the first city under the letter.
        touchLetter(select, 'H');
        // After the touch the list should be scrolled so its first visible entry is the "H" letter
        // entry.
        PlaceInfo atH = (PlaceInfo) select.cityListView.getAdapter().getItem(select.cityListView.getFirstVisiblePosition());
        assertEquals("H", atH.getAddress());
        // The letter overlay shows the letter being touched.
        assertEquals("H", text(select, R.id.select_city_dialog));

        // Search by pinyin, then pick: the home tab shows the city and its lists use it.
        ((EditText) select.findViewById(R.id.select_city_filter_edit)).setText("hang");
        assertEquals(1, select.cityListView.getAdapter().getCount());
        // Position 0 is the only entry left by the "hang" filter.
        select.cityListView.performItemClick(null, 0, 0);
        assertTrue(select.isFinishing());
        back(main, select);
        assertEquals("杭州市", text(main, R.id.fragment_home_location));
        // Both the label and the application's stored city change.
        assertEquals(49, TestSupport.app().getCity().getId().intValue());

        main.findViewById(R.id.relativelayout_home_page_yishi).performClick();
        final HomePageProviderListActivity repairers = TestSupport.follow(main, HomePageProviderListActivity.class);
        final android.widget.ListView rows = (android.widget.ListView) repairers.findViewById(R.id.fragment_provider_listview);
        // More than two rows, because the first and last rows are skipped below and only the rows
        // between hold providers.
        TestSupport.waitUntil("Hangzhou repairers", () -> rows.getCount() > 2);
        List<String> names = new java.util.ArrayList<String>();
        for (int i = 1; i < rows.getCount() - 1; i++) {
            YProvider provider = (YProvider) rows.getItemAtPosition(i);
            YCity home = provider.getYUser().getYCityByHome();
            // A provider counts when its home is city 49 itself or a place whose parent is 49.
            assertTrue(home.getId() == 49 || home.getParentId() == 49);
            names.add(provider.getRealname());
        }
        assertTrue(names.contains("a15-hangzhou-repairer"));

        // The located city: found by name in the database.
        final SelectCityActivity again = open(main);
        // A fresh picker; the located label must fill in again before it is clicked.
        TestSupport.waitUntil("located city", () -> text(again, R.id.location_address).equals("广州市"));
        again.findViewById(R.id.location_address).performClick();
        back(main, again);
        assertEquals("广州市", text(main, R.id.fragment_home_location));
        assertEquals(8, TestSupport.app().getCity().getId().intValue());
    }

    /**
     * Idles the main looper first, so pending work on the main screen is done before the click.
     */
    private static SelectCityActivity open(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.fragment_home_address).performClick();
        return TestSupport.follow(main, SelectCityActivity.class);
    }

    /** Hands the chosen city back to the home tab, as Android does when the screen finishes. */
    private static void back(MainActivity main, SelectCityActivity select) {
        // The picker must have finished with result code 1 for the home tab to take the city.
        assertEquals(1, shadowOf(select).getResultCode());
        // Delivered with request code 1 and the picker's own result intent.
        shadowOf(main).receiveResult(new Intent(main, SelectCityActivity.class), 1, shadowOf(select).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void touchLetter(SelectCityActivity select, char letter) {
        android.view.View bar = select.findViewById(R.id.select_city_sidrbar);
        // The bar is split into 27 equal rows, 'A' in the first, and the touch lands in the middle
        // of the letter's row; for 'H' (index 7) on a 540-pixel bar, y = 7.5 × 540 / 27 = 150.
        float y = (letter - 'A' + 0.5f) * bar.getHeight() / 27;
        long time = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads any TextView's text as a plain string.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
