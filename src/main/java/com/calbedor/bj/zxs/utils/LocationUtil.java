/*
 * Returns the last known location from the network provider after checking fine-location
 * permission. Holds a static listener that forwards location updates to a single static callback.
 * getLastLocation returns null if the permission is missing, the network provider is disabled or
 * no cached location exists.
 */
package com.calbedor.bj.zxs.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

public class LocationUtil {

    public interface LocationCallback {
        void onLocationReceived(Location location);
    }

    /**
     * This is static, so all callers share one receiver, and setting a new one replaces the
     * previous one.
     */
    private static LocationCallback callback;

    private static LocationManager getLocationManager(@NonNull Context context) {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static final long UPDATE_INTERVAL = 5000;
    private static final float MIN_DISTANCE = 0;

    private static LocationListener listener = new LocationForwarder();

    private static class LocationForwarder implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            // Updates that arrive while no callback is set are dropped.
            if (callback != null) {
                callback.onLocationReceived(location);
            }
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
    }

    public static Location getLastLocation(Context context) {
        Location location = null;
        LocationManager locationManager = getLocationManager(context);
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION
        ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.i("lotation", "lotation checkSelfPermission=");
            return null;
        }

        // Only the network provider is read, so the result can be null even when a GPS location
        // exists.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            Log.i("lotation", "lotation=" + location);
        }
        return location;
    }
}
