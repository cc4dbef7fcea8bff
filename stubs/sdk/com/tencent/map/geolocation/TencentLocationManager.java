/*
 * Stand-in for the Tencent Location SDK (com.tencent.map.geolocation), not the real SDK: only the
 * members the app calls. Positions come from Android's own LocationManager (GPS and network
 * providers), so a Robolectric test can set them; the address (administrative area) and street of
 * a fix come from Android's Geocoder. The coordinates are passed on as the providers give them: no
 * datum conversion is made for the coordinate type.
 */
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final LocationManager locationManager;
    private final Map<TencentLocationListener, LocationListener> listeners =
            new HashMap<TencentLocationListener, LocationListener>();

    private TencentLocationManager(Context context) {
        this.context = context;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /** The stand-in passes the providers' coordinates on unchanged, whatever the type. */
    public void setCoordinateType(int coordinateType) {
    }

    /**
     * Starts fixes for the listener on the calling thread's looper. The last known fix, if any, is
     * delivered first, posted to that looper like every later fix. Returns 0 on success, 1 when the
     * device gives no location (no provider or no permission).
     */
    public int requestLocationUpdates(final TencentLocationRequest request,
            final TencentLocationListener listener) {
        removeUpdates(listener);
        LocationListener androidListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                deliver(request, listener, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        Location last = null;
        boolean started = false;
        try {
            for (String provider : new String[] { LocationManager.GPS_PROVIDER,
                    LocationManager.NETWORK_PROVIDER }) {
                if (locationManager.getProvider(provider) == null) {
                    continue;
                }
                locationManager.requestLocationUpdates(provider, request.interval, 0,
                        androidListener, looper);
                started = true;
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            }
        } catch (SecurityException e) {
            locationManager.removeUpdates(androidListener);
            return 1;
        }
        if (!started) {
            return 1;
        }
        listeners.put(listener, androidListener);
        if (last != null) {
            final Location first = last;
            new Handler(looper).post(new Runnable() {
                @Override
                public void run() {
                    if (listeners.containsKey(listener)) {
                        deliver(request, listener, first);
                    }
                }
            });
        }
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        LocationListener androidListener = listeners.remove(listener);
        if (androidListener != null) {
            locationManager.removeUpdates(androidListener);
        }
    }

    private void deliver(TencentLocationRequest request, TencentLocationListener listener,
            Location location) {
        String address = "";
        String street = "";
        if (request.requestLevel > 0 && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    address = join(a.getAdminArea(), a.getLocality(), a.getSubLocality());
                    street = join(a.getThoroughfare());
                }
            } catch (IOException e) {
                // no geocoder backend: the fix goes out without an address
            }
        }
        listener.onLocationChanged(new Fix(location.getLatitude(), location.getLongitude(),
                address, street), TencentLocation.ERROR_OK, "OK");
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

    /** One fix as the SDK hands it to listeners. */
    private static class Fix implements TencentLocation {
        private final double latitude;
        private final double longitude;
        private final String address;
        private final String street;

        Fix(double latitude, double longitude, String address, String street) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.street = street;
        }

        @Override
        public double getLatitude() {
            return latitude;
        }

        @Override
        public double getLongitude() {
            return longitude;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getStreet() {
            return street;
        }
    }
}
