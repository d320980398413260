// Stand-in for the Sensors Data analytics SDK, which the registry does not serve: its logger.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

public final class SALog {
    private static final String TAG = "SA.SensorsDataAPI";

    private SALog() {
    }

    public static void printStackTrace(Exception e) {
        Log.w(TAG, "exception", e);
    }
}
