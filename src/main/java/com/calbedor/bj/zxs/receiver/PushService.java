/*
 * Adds nothing to the JPush JCommonService it extends.
 */
package com.calbedor.bj.zxs.receiver;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {
}
