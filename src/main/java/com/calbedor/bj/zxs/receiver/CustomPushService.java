/*
 * Subclass of JCommonService that adds nothing, inheriting all its behaviour.
 */
package com.calbedor.bj.zxs.receiver;

import cn.jpush.android.service.JCommonService;

public class CustomPushService extends JCommonService {
}
