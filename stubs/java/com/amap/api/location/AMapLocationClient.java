// Stand-in for com.amap.api:location (not served here): startLocation() takes the platform
// LocationManager's last known position (GPS, network, passive) and asks each provider for a
// single update; each position gets its address from the platform Geocoder (first address
// line, or "") and reaches the listener on the main Looper. Without location permission or any
// position it reports error code 12.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {

    private static final int ERROR_NO_LOCATION = 12;
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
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

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * The option is stored but never read, so its mode has no effect in this stub, unlike the AMap
     * SDK, which locates according to the option it is given.
     */
    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /**
     * Each call asks every provider for a single update and reports the last known position first,
     * unlike the AMap SDK, which by default keeps reporting at the option's interval until
     * stopLocation() is called.
     */
    public void startLocation() {
        started = true;
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            post(new AMapLocation("lbs", ERROR_NO_LOCATION));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location last = null;
        for (String provider : PROVIDERS) {
            try {
                if (last == null) {
                    last = manager.getLastKnownLocation(provider);
                }
                manager.requestSingleUpdate(provider, updates, Looper.getMainLooper());
            } catch (RuntimeException e) {
                // provider missing on this device, or permission revoked
            }
        }
        if (last != null) {
            deliver(last);
        } else {
            post(new AMapLocation("lbs", ERROR_NO_LOCATION));
        }
    }

    public void stopLocation() {
        started = false;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(updates);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location location) {
        final AMapLocation result = new AMapLocation(location);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<Address> addresses = new Geocoder(context, Locale.getDefault())
                            .getFromLocation(result.getLatitude(), result.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                        result.setAddress(addresses.get(0).getAddressLine(0));
                    }
                } catch (Exception e) {
                    // no geocoder or no network: the address stays ""
                }
                post(result);
            }
        }).start();
    }

    private void post(final AMapLocation location) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }
}
