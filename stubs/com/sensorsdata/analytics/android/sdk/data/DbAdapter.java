// Stand-in for the Sensors Data analytics SDK, which the registry does not serve: its store. This
// one keeps, in memory, what the SDK wrote when the app last went to the background ($AppEnd).
package com.sensorsdata.analytics.android.sdk.data;

public final class DbAdapter {
    private static final DbAdapter INSTANCE = new DbAdapter();

    private String appEndData = "";
    private long appEndTime;

    private DbAdapter() {
    }

    public static DbAdapter getInstance() {
        return INSTANCE;
    }

    /** JSON of the pending $AppEnd event (with its "track_timer"), or "" when there is none. */
    public synchronized String getAppEndData() {
        return appEndData;
    }

    public synchronized void commitAppEndData(String data) {
        appEndData = data == null ? "" : data;
    }

    /** Time (ms since the epoch) at which the app last went to the background, 0 if never. */
    public synchronized long getAppEndTime() {
        return appEndTime;
    }

    public synchronized void commitAppEndTime(long time) {
        appEndTime = time;
    }
}
