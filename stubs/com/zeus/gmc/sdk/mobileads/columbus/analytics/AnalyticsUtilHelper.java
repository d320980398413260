package com.zeus.gmc.sdk.mobileads.columbus.analytics;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Columbus ad SDK's analytics uploader (not served by any registry): the ad
 * jump trackers hand it their events; here each event is written to the log.
 */
public final class AnalyticsUtilHelper {
    private static volatile AnalyticsUtilHelper instance;

    private AnalyticsUtilHelper() {
    }

    public static AnalyticsUtilHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AnalyticsUtilHelper.class) {
                if (instance == null) {
                    instance = new AnalyticsUtilHelper();
                }
            }
        }
        return instance;
    }

    public void trackAction(Map<String, String> params, List<String> urls) {
        Log.d("AnalyticsUtilHelper", "trackAction " + params + " " + urls);
    }
}
