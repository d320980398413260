/*
 * Holds the volatile flag that AppStartTracer sets on the first measured resume and
 * AppStartReporter reads.
 */
package app.timing.start;

public final class AppStartState {
    public static volatile boolean reported;

    public static final AppStartState INSTANCE;

    static {
        INSTANCE = new AppStartState();
    }
}
