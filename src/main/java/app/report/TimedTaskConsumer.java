package app.report;

import app.main.AppLifecycleCallbacks;

public final class TimedTaskConsumer<T> implements g1.a.x.d {

    public static final TimedTaskConsumer INSTANCE = new TimedTaskConsumer<>();

    @Override
    public void accept(Object value) {
        // The emitted value is ignored. Each emission reports a "timed_task" activity event.
        AppActiveReporter.report(
                AppActiveReporter.INSTANCE,
                AppLifecycleCallbacks.isInForeground(),
                "timed_task"
        );
    }
}
