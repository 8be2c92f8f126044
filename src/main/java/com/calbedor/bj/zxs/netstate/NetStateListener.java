/*
 * Callbacks with empty bodies; subclasses override only the ones they need.
 */
package com.calbedor.bj.zxs.netstate;

/**
 *自定义网络状态广播监听
 *
 */
public class NetStateListener {

    public void onDisconnected() {}

    public void onConnected(NetWorkUtil.NetType type) {}
}
