// Stand-in for Alibaba's UTDID device-id SDK (com.ta.utdid2.device.UTDevice): a random 24-character id made on first
// use and kept in the app's preferences, so it stays the same for the install.
package com.ta.utdid2.device;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.security.SecureRandom;

public class UTDevice {
    private static final String PREFS = "utdid_stand_in";
    private static final String KEY = "utdid";

    private UTDevice() {
    }

    public static synchronized String getUtdid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (id == null) {
            byte[] bytes = new byte[18];
            new SecureRandom().nextBytes(bytes);
            id = Base64.encodeToString(bytes, Base64.NO_WRAP | Base64.URL_SAFE);
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
