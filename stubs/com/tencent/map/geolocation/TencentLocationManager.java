// Stand-in for the Tencent location SDK (com.tencent.map.geolocation; the served build fails under Robolectric): hands on to Android's LocationManager for the device's newest known position (gps or network) and to its Geocoder for the address, and answers once on the main thread; with no position known it reports ERROR_UNKNOWN (404).
package com.tencent.map.geolocation;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TencentLocationManager {

    private static TencentLocationManager instance;

    private final Context context;
    private final Geocoder geocoder;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<TencentLocationListener> listeners = new HashSet<>();

    private TencentLocationManager(Context context) {
        this.context = context;
        this.geocoder = new Geocoder(context);
    }

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager(context.getApplicationContext());
        }
        return instance;
    }

    /** 0: the answer follows through the listener. */
    public int requestLocationUpdates(TencentLocationRequest request, final TencentLocationListener listener) {
        listeners.add(listener);
        final Location fix = newestFix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!listeners.contains(listener)) {
                    return;
                }
                if (fix == null) {
                    listener.onLocationChanged(null, 404, "定位失败，无法获取位置");
                } else {
                    listener.onLocationChanged(new TencentLocation(fix, addressOf(fix)), 0, "OK");
                }
            }
        });
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private Location newestFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location fix = manager.isProviderEnabled(provider) ? manager.getLastKnownLocation(provider) : null;
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException e) {
                // no location permission: this provider gives nothing
            }
        }
        return newest;
    }

    private Address addressOf(Location fix) {
        try {
            List<Address> found = geocoder.getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            return found == null || found.isEmpty() ? null : found.get(0);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
    }
}
