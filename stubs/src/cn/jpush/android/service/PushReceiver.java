// Stand-in for the JPush SDK's broadcast receiver base (cn.jpush.android.service.PushReceiver): receives nothing by itself;
// subclasses see whatever broadcasts are sent to them (e.g. by a test).
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PushReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
