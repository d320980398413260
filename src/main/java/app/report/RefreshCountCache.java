package app.report;

import app.status.PrefsHelper;

/**
 * In-memory copy of the "sensor_report" switch the cloud config stores, so each report request
 * reads it without going to preferences. It is read on first use and again on update().
 * Reporting stays on unless the cloud config turned it off.
 */
public final class RefreshCountCache {
    private static final RefreshCountCache INSTANCE = new RefreshCountCache();

    private volatile boolean reportEnabled;

    private RefreshCountCache() {
        update();
    }

    public static RefreshCountCache getInstance() {
        return INSTANCE;
    }

    public boolean getReportEnabled() {
        return reportEnabled;
    }

    /** Re-reads the stored switch. */
    public void update() {
        reportEnabled = PrefsHelper.getBoolean("sensor_report", true);
    }
}
