/*
 * Activity lifecycle callbacks that keep one shared flag up to date from start and stop events.
 * When enabled, the flag is pushed to every registered session. A stop samples the process
 * importance and the window focus of active session views. Both results feed updateForeground,
 * which acts only when the flag actually changes. Sessions are read from SessionRegistry.instance,
 * and the static instance is shared.
 */
package app.omid.session;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import com.iab.omid.library.xiaomi.adsession.h;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;

public class AppLifecycleMonitor implements Application.ActivityLifecycleCallbacks {

    /**
     * Gate for propagation, false by default: while it is false, the flag still changes but no
     * session or listener is told.
     */
    public boolean enabled;

    public boolean inForeground;

    public StateListener listener;

    public static AppLifecycleMonitor instance;

    static {
        AppMethodBeat.i(16569);
        instance = new AppLifecycleMonitor();
        AppMethodBeat.o(16569);
    }

    public final void updateForeground(boolean foreground) {
        AppMethodBeat.i(16562);

        // Repeated calls with the same value are ignored, so sessions are notified once per
        // transition.
        if (this.inForeground != foreground) {
            this.inForeground = foreground;
            if (enabled) {
                notifySessions();
                if (listener != null) {
                    AppMethodBeat.i(16681);
                    // The listener is only checked for null; the call made depends on the new
                    // value, i() for false and g() for true.
                    if (!foreground) {
                        com.iab.omid.library.xiaomi.walking.a.h().i();
                    } else {
                        com.iab.omid.library.xiaomi.walking.a.h().g();
                    }
                    AppMethodBeat.o(16681);
                }
            }
        }

        AppMethodBeat.o(16562);
    }

    public final void notifySessions() {
        AppMethodBeat.i(16565);

        for (h session : SessionRegistry.instance.getSessions()) {
            // Every registered session, not only active ones, receives the inverse of the flag.
            session.c().a(!inForeground);
        }
        AppMethodBeat.o(16565);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppMethodBeat.i(16575);
        // A start always requests false, which does nothing when the flag is already false.
        updateForeground(false);
        AppMethodBeat.o(16575);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(16589);
        boolean healthyState = false;

        AppMethodBeat.i(16611);
        ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(processInfo);
        AppMethodBeat.o(16611);

        // True when getMyMemoryState reports the process below IMPORTANCE_FOREGROUND.
        healthyState = (processInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);

        // Stays true only while no active session's view has window focus
        boolean missingFocus = true;

        Collection<h> sessions = SessionRegistry.instance.getActiveSessions();
        for (h session : sessions) {
            // Sessions whose k() is false are skipped and cannot clear missingFocus.
            if (!session.k()) {
                continue;
            }

            View view = session.h();
            if (view != null) {
                 if (view.hasWindowFocus()) {
                     missingFocus = false;
                 }
            }
        }

        // The flag becomes true only if both conditions hold; for example, one qualifying session
        // whose view has focus keeps it false.
        updateForeground(healthyState && missingFocus);

        AppMethodBeat.o(16589);
    }


    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface StateListener {
    }

}
