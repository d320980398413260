/*
 * Dispatches a report event, doing nothing when it is null.
 */
package common.app.util.report;

import app.report.ReportEvent;

public final class EventReporter {
    public static void report(ReportEvent event) {
        if (event != null) {
            event.dispatch();
        }
    }
}
