/*
 * Follows one location fix from the emulated location manager to its effects. The splash starts
 * LocationService, which reverse-geocodes the fix, resolves the city in the bundled database,
 * labels the home tab and uploads the coordinates to the stub server's user record, then stops
 * itself. The Geocoder shadow is installed for the whole class through @Config and returns one
 * address whose locality is whatever the test put in its static field, so the city found depends
 * only on that string.
 */
package com.lx.xingcheng.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.main.AppStartActivity;
import com.lx.xingcheng.activity.main.MainActivity;
import com.lx.xingcheng.utils.SettingsUtils;

import java.time.Duration;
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

/** The location service the splash starts: a fix, the city, the home tab's label, the upload. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationServiceTest.PlaceGeocoder.class)
public class LocationServiceTest {

    /** Android's Geocoder on a device that knows the city of every position: the one a test names. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        /**
         * Static so the test can set it before the service asks; every shadow instance reads the
         * same value.
         */
        static String locality;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setLatitude(latitude);
            address.setLongitude(longitude);
            address.setLocality(locality);
            address.setAddressLine(0, locality);
            return Collections.singletonList(address);
        }
    }

    @Test
    public void aFixSetsTheCityOnTheAppAndTheHomeTabAndUploadsTheCoordinates() {
        TestSupport.registerUser("13812000401", "secret1");
        TestSupport.signIn("13812000401", "secret1");
        // the device is in Hangzhou
        Context app = TestSupport.app();
        // Fine and coarse location are granted so the service is allowed to make location
        // requests.
        shadowOf(TestSupport.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.16);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation makes the fix the network provider's location on the shadow manager.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        PlaceGeocoder.locality = "杭州市";

        // With first start off, the splash is expected to lead to MainActivity after its delay, as
        // the follow below requires.
        SettingsUtils.setFirstStart(app, false);
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        // The splash waits on the main looper, so 2000 ms of simulated time is run to reach its
        // delayed step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        MainActivity main = TestSupport.follow(splash, MainActivity.class);
        // The service that the splash asked for is built from its recorded intent and run by hand.
        LocationService service = Robolectric.buildService(LocationService.class,
                TestSupport.startedService(LocationService.class)).create().startCommand(0, 1).get();

        JSONObject user = TestSupport.server().store.find("user", "mobile", "13812000401");
        // The upload is asynchronous, so the server's stored record is polled until a latitude
        // appears.
        TestSupport.waitUntil("coordinates uploaded", () -> user.get("latitude") != null);
        assertEquals(30.25, user.getDoubleValue("latitude"), 1e-9);
        assertEquals(120.16, user.getDoubleValue("longitude"), 1e-9);
        assertEquals(49, TestSupport.app().getCity().getId().intValue());
        assertTrue(TestSupport.app().isCityReady());
        assertEquals("杭州市", ((TextView) main.findViewById(R.id.fragment_home_location)).getText().toString());
        // The service stops itself from its own asynchronous work, so the self-stop is polled for.
        TestSupport.waitUntil("service stopped", () -> shadowOf(service).isStoppedBySelf());
    }
}
