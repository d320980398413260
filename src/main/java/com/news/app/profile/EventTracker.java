package com.news.app.profile;

import app.report.ReportEvent;

public final class EventTracker {
    public static void onProfileTabClicked() {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "click_profile_tab";
        builder.enableSensors();
        builder.build().dispatch();
    }
}
