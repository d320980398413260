package com.alnevia.report.cloud;

/**
 * Switch for the cloud event reports. Start-up turns it off while the privacy notice is pending,
 * and agreeing to the notice turns it back on.
 */
public final class CloudReportManager {
    public volatile boolean reportEnabled = true;

    public static final class InstanceHolder {
        public static final CloudReportManager INSTANCE = new CloudReportManager();
    }
}
