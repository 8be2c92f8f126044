// Stand-in for the Shuwen analytics SDK (com.shuwen.analytics.SHWAnalytics): records nothing and sends nothing.
package com.shuwen.analytics;

import java.util.Map;

public class SHWAnalytics {
    private SHWAnalytics() {
    }

    public static void recordEvent(String event, Map<String, ?> params) {
    }
}
