package app.report;

/**
 * Start-up reports of the app's own report pipeline (written from its caller, the delayed init):
 * the app-active event of each start.
 */
public final class ReportUtil {
    private static final ReportUtil INSTANCE = new ReportUtil();

    public static ReportUtil getInstance() {
        return INSTANCE;
    }

    /** One "app_active" event for this start, queued with the other reports. */
    public void appActive() {
        new ReportEvent.Builder().eventName("app_active").build().dispatch();
    }
}
