package app.crash.report;

/** Records a caught exception with the app's crash reporter (app.error.ErrorReporter). */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        app.error.ErrorReporter.report(error);
    }
}
