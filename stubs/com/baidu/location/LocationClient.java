// Stand-in for Baidu location (not served): locates with the platform's LocationManager and
// finds the city with its Geocoder.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Criteria;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() asks for one fix (GPS in high-accuracy and device mode, else the network) and reports
 * it to the listeners with its city when the address is wanted; no provider or no permission
 * reports TypeCriteriaException.
 */
public class LocationClient {

    private final Context context;
    private final LocationManager manager;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener fixListener = new LocationListener() {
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
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Positions come from the platform's LocationManager rather than the Baidu service, and only
     * one fix is requested per call.
     */
    public void start() {
        started = true;
        String provider = option.mode == LocationClientOption.LocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        try {
            if (manager == null || !manager.isProviderEnabled(provider)) {
                Criteria criteria = new Criteria();
                provider = manager == null ? null : manager.getBestProvider(criteria, true);
            }
            if (provider == null) {
                deliver(new BDLocation(BDLocation.TypeCriteriaException, null));
                return;
            }
            manager.requestSingleUpdate(provider, fixListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            deliver(new BDLocation(BDLocation.TypeCriteriaException, null));
        }
    }

    public void stop() {
        started = false;
        if (manager != null) {
            manager.removeUpdates(fixListener);
        }
    }

    private void report(Location location) {
        int type = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        String city = null;
        if (option.needAddress) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    city = found.get(0).getLocality();
                }
            } catch (Exception e) {
                // A Geocoder failure turns even a good fix into TypeServerError with no city.
                type = BDLocation.TypeServerError;
            }
        }
        deliver(new BDLocation(type, city));
    }

    private void deliver(BDLocation location) {
        // The client counts as stopped after every report, so isStarted() turns false without
        // stop(), unlike the Baidu client, which stays started until stop().
        started = false;
        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
            l.onReceiveLocation(location);
        }
    }
}
