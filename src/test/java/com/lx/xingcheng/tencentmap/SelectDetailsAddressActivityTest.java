/*
 * Two Robolectric tests of the map address picker with the device placed at one fixed point. The
 * first opens the picker from the provider application form, waits for the nearby places, checks
 * their count, order and the first entry's distance, then picks the third entry and checks the
 * result handed back. The second opens the picker directly, moves the map centre elsewhere, and
 * checks that a later device fix does not replace the places found around that centre.
 */
package com.lx.xingcheng.tencentmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lx.xingcheng.R;
import com.lx.xingcheng.TestSupport;
import com.lx.xingcheng.activity.provider.BecomeProvicerActivity;
import com.lx.xingcheng.activity.provider.ProviderTestData;
import com.tencent.tencentmap.mapsdk.map.GeoPoint;
import com.tencent.tencentmap.mapsdk.map.MapView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The map address picker: the device's place, the geocoder's nearby places, the pick. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectDetailsAddressActivityTest {

    @Test
    public void listsThePlacesNearTheDeviceNearestFirstAndReturnsThePick() {
        ProviderTestData.signedInUser("13916000061");
        ProviderTestData.deviceAt(22.5470, 114.0586);
        BecomeProvicerActivity apply = Robolectric.buildActivity(BecomeProvicerActivity.class).setup().get();
        apply.findViewById(R.id.becomeProvider_detailAddress).performClick();
        // follow returns the activity the click started, so this is the picker the form opened.
        SelectDetailsAddressActivity map = TestSupport.follow(apply, SelectDetailsAddressActivity.class);

        ListView places = (ListView) map.findViewById(R.id.select_details_adress_listview);
        // Places arrive asynchronously, so the wait keeps the asserts off the empty list the
        // screen starts with.
        TestSupport.waitUntil("nearby places", () -> places.getAdapter().getCount() > 0);
        assertTrue(((TextView) map.findViewById(R.id.select_details_adress_adress)).getText().toString()
                .startsWith("我的当前位置："));
        // only the places within reach of the device, nearest first: not Huaqiangbei nor Beijing
        assertEquals(7, places.getAdapter().getCount());
        View first = places.getAdapter().getView(0, null, places);
        assertEquals("深圳图书馆", ((TextView) first.findViewById(R.id.text_title)).getText().toString());
        // The first row is 15m from the device point, which is how nearest-first ordering shows.
        assertEquals("15m", ((TextView) first.findViewById(R.id.text_juli)).getText().toString());
        TestSupport.screenshot(map, "provider-map-address");

        // Position 2 is the third row; its view comes from the same adapter, so the click carries
        // the item the asserts read back.
        places.performItemClick(places.getAdapter().getView(2, null, places), 2, 2);
        assertTrue(map.isFinishing());
        assertEquals(101, shadowOf(map).getResultCode());
        assertEquals(((PoiItem2) places.getAdapter().getItem(2)).getAddress(),
                shadowOf(map).getResultIntent().getStringExtra("address"));
    }

    @Test
    public void aLaterFixKeepsThePlacesAroundAPickedCentre() throws Exception {
        ProviderTestData.signedInUser("13916000062");
        ProviderTestData.deviceAt(22.5470, 114.0586);
        SelectDetailsAddressActivity map = Robolectric.buildActivity(SelectDetailsAddressActivity.class).setup().get();
        ListView places = (ListView) map.findViewById(R.id.select_details_adress_listview);
        TestSupport.waitUntil("nearby places", () -> places.getAdapter().getCount() == 7);

        // the user moves the map to Tiananmen (the stand-in map does not pan on a drag) and lets go
        MapView mapView = (MapView) map.findViewById(R.id.select_details_adress_mapview);
        // GeoPoint takes microdegrees, so 39908700 and 116397500 are 39.9087 and 116.3975 degrees.
        mapView.getController().animateTo(new GeoPoint(39908700, 116397500));
        // An ACTION_UP on the map view ends the drag, and this release makes the screen look up
        // places at the new centre.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        TestSupport.waitUntil("places at the centre", () -> places.getAdapter().getCount() == 2);

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5471);
        fix.setLongitude(114.0587);
        // The fix lies 0.0001 degrees from the starting point and is stamped six seconds ahead,
        // matching the six seconds the main looper is advanced next.
        fix.setTime(System.currentTimeMillis() + 6000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        shadowOf((LocationManager) map.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        // For two seconds of wall time the main looper is drained every 20 ms and the count
        // checked on each pass, so a late switch back to the device's places fails the test.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(2, places.getAdapter().getCount());
        }
    }
}
