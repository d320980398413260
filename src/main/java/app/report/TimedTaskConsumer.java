/*
 * Timer callback that reports a timed_task activity event on each tick. It ignores the tick value
 * and reads the current foreground state.
 */
package app.report;

import app.main.AppLifecycleCallbacks;

public final class TimedTaskConsumer<T> implements io.reactivex.functions.Consumer<Object> {

    public static final TimedTaskConsumer INSTANCE = new TimedTaskConsumer<>();

    @Override
    public void accept(Object value) {
        AppActiveReporter.report(
                AppActiveReporter.INSTANCE,
                AppLifecycleCallbacks.isForeground(),
                "timed_task"
        );
    }
}
