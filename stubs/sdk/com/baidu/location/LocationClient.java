/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not the real SDK): only the members the
 * app calls. A device stand-in: positions come from Android's own LocationManager (the last known
 * location of the network and, with setOpenGps(true), GPS providers, then their updates), and the
 * city and address from Android's Geocoder, so a Robolectric test sets a position through
 * ShadowLocationManager (and an address through a Geocoder shadow). Fixes are reported on the
 * main thread.
 */
package com.baidu.location;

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
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updateListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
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

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Reports the newest last known location at once (posted to the main thread), then asks the
     * providers for updates every scanSpan ms until stop().
     */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = providers(manager);
        try {
            Location newest = null;
            for (String provider : providers) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            if (newest != null) {
                final Location first = newest;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        report(first);
                    }
                });
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0,
                        updateListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            // Without a location permission the platform gives nothing, and so no fix is reported.
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacksAndMessages(null);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(updateListener);
    }

    private List<String> providers(LocationManager manager) {
        List<String> all = manager.getAllProviders();
        List<String> used = new ArrayList<String>();
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) {
            used.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            used.add(LocationManager.NETWORK_PROVIDER);
        }
        return used;
    }

    private void report(Location location) {
        if (!started) {
            return;
        }
        // One fix only when the span is below a second, as the SDK does.
        if (option.scanSpan < 1000) {
            stop();
        }
        String city = null;
        String addrStr = null;
        if (option.needAddress) {
            try {
                List<Address> addresses = new Geocoder(context).getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    city = address.getLocality();
                    addrStr = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
                }
            } catch (IOException e) {
                // No geocoder service or no answer: the fix is reported with its coordinates only.
            }
        }
        BDLocation fix = new BDLocation(location.getLatitude(), location.getLongitude(), city, addrStr);
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
            listener.onReceiveLocation(fix);
        }
    }
}
