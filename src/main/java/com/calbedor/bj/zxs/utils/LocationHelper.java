/*
 * Holds location strings in static fields and refreshes the coordinates string from the last known
 * location.
 */
package com.calbedor.bj.zxs.utils;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

public class LocationHelper {
    public static String address = "";
    /**
     * Formatted as latitude,longitude, for example "12.5,34.25".
     */
    public static String coordinates = "";
    public static String city = "";

    /**
     * Returns city, or an empty string when city is null or empty.
     */
    public static String getCity() {
        if (!TextUtils.isEmpty(city)) {
            return city;
        }
        return "";
    }

    public static void refreshLocation(Context context) {
        Location lastLocation = LocationUtil.getLastLocation(context);
        // When no last location is available, the previous coordinates stay in place.
        if (lastLocation != null) {
            coordinates = lastLocation.getLatitude() + "," + lastLocation.getLongitude();
            Log.i("lotation", "lotation=" + coordinates);
        }
    }

}
