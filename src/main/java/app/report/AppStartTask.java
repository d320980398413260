/*
 * Runnable that reports one app_start activity event, using the foreground state at the moment it
 * runs.
 */
package app.report;

import app.main.AppLifecycleCallbacks;

//AppStart
public final class AppStartTask implements Runnable {

    public static final AppStartTask INSTANCE = new AppStartTask();

    @Override
    public final void run() {
        AppActiveReporter.report(
                AppActiveReporter.INSTANCE,
                AppLifecycleCallbacks.isForeground(),
                "app_start"
        );
    }
}
