/*
 * Stand-in for the Tencent Map SDK search package (com.tencent.tencentmap.mapsdk.search), not the
 * real SDK: only the members the app calls. Reverse geocodes through Android's own Geocoder, so a
 * Robolectric test can set the answer. Blocking: call it off the main thread.
 */
package com.tencent.tencentmap.mapsdk.search;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.tencent.tencentmap.mapsdk.map.GeoPoint;

import java.util.List;

public class GeocoderSearch {
    private final Context context;

    public GeocoderSearch(Context context) {
        this.context = context;
    }

    /**
     * The address at the point: an "AD" part (province, city, district) and an "ST" part
     * (street), each only when known. Throws when the device has no geocoder backend.
     */
    public ReGeocoderResult searchFromLocation(GeoPoint point) throws Exception {
        List<Address> found = new Geocoder(context).getFromLocation(
                point.getLatitudeE6() / 1E6, point.getLongitudeE6() / 1E6, 1);
        ReGeocoderResult result = new ReGeocoderResult();
        if (found != null && !found.isEmpty()) {
            Address a = found.get(0);
            add(result, "AD", join(a.getAdminArea(), a.getLocality(), a.getSubLocality()));
            add(result, "ST", join(a.getThoroughfare(), a.getSubThoroughfare()));
        }
        return result;
    }

    private static void add(ReGeocoderResult result, String type, String name) {
        if (name.length() > 0) {
            ReGeocoderResult.ReGeocoderAddress part = new ReGeocoderResult.ReGeocoderAddress();
            part.type = type;
            part.name = name;
            result.addresslist.add(part);
        }
    }

    /** Joins the known parts, leaving out missing ones and a part equal to the one before. */
    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        String previous = null;
        for (String part : parts) {
            if (part != null && !part.equals(previous)) {
                sb.append(part);
            }
            previous = part;
        }
        return sb.toString();
    }
}
