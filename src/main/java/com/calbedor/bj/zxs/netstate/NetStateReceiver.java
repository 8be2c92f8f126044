/*
 * Keeps process-wide connectivity state in static fields and passes changes on to listeners.
 * register attaches one shared receiver to the application context for the system connectivity
 * action and a custom action. sendNetChangeBroadcast sends that custom action to force a fresh
 * check. Each accepted broadcast sets connected and, when the network is available, netType via
 * NetWorkUtil, then calls every listener.
 */
package com.calbedor.bj.zxs.netstate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;

/**
 *自定义网络状态广播接受者
 *
 */
public class NetStateReceiver extends BroadcastReceiver {

    private static final String CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    public static final String ZW_CONNECTIVITY_ACTION = "zw.android.net.conn.CONNECTIVITY_CHANGE";

    /**
     * Holds the type seen at the last connected broadcast; going offline leaves it unchanged, and
     * it stays null until the first connected broadcast.
     */
    private static NetWorkUtil.NetType netType;
    private static Boolean connected = false;
    private static ArrayList<NetStateListener> listeners = new ArrayList<>();
    private static BroadcastReceiver receiver;

    /**
     * 发送自定义网络变更的信息
     */
    public static void sendNetChangeBroadcast(Context context){
        Intent intent = new Intent();
        intent.setAction(ZW_CONNECTIVITY_ACTION);
        context.sendBroadcast(intent);
    }

    public static NetWorkUtil.NetType getNetType() {
        return netType;
    }

    private static BroadcastReceiver getReceiver() {
        if (receiver == null) {
            receiver = new NetStateReceiver();
        }
        return receiver;
    }

    public static Boolean isConnected() {
        return connected;
    }

    /**
     * Listeners run in the order they were added, each getting onConnected with the current type
     * or onDisconnected; null entries are skipped.
     */
    private void notifyListeners() {
        for(int i = 0; i < listeners.size(); i++) {
            NetStateListener listener = listeners.get(i);
            if (listener == null) {
                continue;
            }
            if (isConnected()) {
                listener.onConnected(netType);
            } else {
                listener.onDisconnected();
            }
        }
    }

    public static void register(Context mContext) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(ZW_CONNECTIVITY_ACTION);
        filter.addAction(CONNECTIVITY_ACTION);
        mContext.getApplicationContext()
                .registerReceiver(getReceiver(), filter);
    }

    /**
     * Duplicates are allowed, so a listener added twice is called twice per broadcast.
     */
    public static void addListener(NetStateListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public static void removeListener(NetStateListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /**
     * Any exception from unregistering, such as when the receiver was never registered, is
     * ignored.
     */
    public static void unregister(Context mContext) {
        if (receiver != null) {
            try {
                mContext.getApplicationContext()
                        .unregisterReceiver(receiver);
            } catch (Exception e) {

            }
        }
    }

    @Override
    @SuppressWarnings(value = "all")
    public void onReceive(Context context, Intent intent) {
        //一重保护，防止被清除。
        receiver = this;
        // With receiver now pointing at this delivering instance, unregister targets it.
        // Broadcasts with other actions are ignored, and the comparison does not consider case.
        if (!intent.getAction().equalsIgnoreCase(CONNECTIVITY_ACTION)
                && !intent.getAction().equalsIgnoreCase(ZW_CONNECTIVITY_ACTION)) {
            return;
        }
        if (!NetWorkUtil.isNetworkAvailable(context)) {
            connected = false;
        } else {
            netType = NetWorkUtil.getNetworkType(context);
            connected = true;
        }
        notifyListeners();
    }

}
