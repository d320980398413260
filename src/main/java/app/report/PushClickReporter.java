package app.report;

/**
 * Reports that a push notification was opened: the push_click event with where the click came
 * from (source) and the push id, sent right away.
 */
public final class PushClickReporter {
    private PushClickReporter() {
    }

    public static void reportPushClick(String source, String pushId) {
        ReportRequest.Builder builder = new ReportRequest.Builder();
        builder.eventName = "push_click";
        builder.addString("source", source);
        builder.addString("push_id", pushId);
        builder.sendNow = true;
        builder.build().reportAsync();
    }
}
