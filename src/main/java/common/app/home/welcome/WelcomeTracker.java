/*
 * Builds analytics events for the first-run screens: event() names a ReportEvent.Builder and
 * enables its sensors channel, and each tracker adds its parameters, then builds and dispatches at
 * once. buildSelectionEvent alone returns the built event without dispatching it, so the caller
 * picks when it goes out, for example through EventReporter.report, which skips a null event.
 */
package common.app.home.welcome;

import app.report.ReportEvent;

/**
 * Reports of the first-run screens.
 */
public final class WelcomeTracker {
    private static ReportEvent.Builder event(String name) {
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = name;
        builder.enableSensors();
        return builder;
    }

    public static void trackPageShow(String page) {
        ReportEvent.Builder builder = event("imp_welcome_page");
        builder.putSensorsParam("page", page);
        builder.build().dispatch();
    }

    /** The page the user left the first run on, reported on the next start. */
    public static void trackLastPage(String page) {
        ReportEvent.Builder builder = event("welcome_exit_page");
        builder.putSensorsParam("page", page);
        builder.build().dispatch();
    }

    public static void trackClick(String button) {
        ReportEvent.Builder builder = event("click_welcome_page");
        builder.putSensorsParam("button", button);
        builder.build().dispatch();
    }

    public static ReportEvent buildSelectionEvent(String gender, String age, String interests) {
        ReportEvent.Builder builder = event("welcome_selection");
        builder.putSensorsParam("gender", gender);
        builder.putSensorsParam("age", age);
        builder.putSensorsParam("interests", interests);
        return builder.build();
    }

    /**
     * Carries the same gender and age as buildSelectionEvent but under its own event name, with
     * the choice in a "tags" parameter instead of "interests", and is sent right away.
     */
    public static void trackSelection(String gender, String age, String tags) {
        ReportEvent.Builder builder = event("welcome_selection_tags");
        builder.putSensorsParam("gender", gender);
        builder.putSensorsParam("age", age);
        builder.putSensorsParam("tags", tags);
        builder.build().dispatch();
    }
}
