/*
 * Forwards app events to Facebook's AppEventsLogger unless enabled is false. Before the Facebook
 * SDK is initialised, events are parked in FacebookLazyReporter.pendingEvents. The logger itself
 * is created once, on the first event after initialisation, behind double-checked locking.
 */
package app.facebook.report;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.app.report.facebook.FacebookLazyReporter;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import java.util.concurrent.CopyOnWriteArrayList;

import miui.common.log.LogRecorder;

import kotlin.Pair;

public class FacebookReporter {

    /**
     * Volatile so that a thread skipping the lock sees a fully built logger.
     */
    public static volatile AppEventsLogger facebookLogger;
    public static final String EVENT_COMPLETE_REGISTRATION = "fb_mobile_complete_registration";

    public static volatile boolean enabled = true;

    public static void logEvent(final String event, Bundle params) {
        AppMethodBeat.i(35055);
        // Disabled events are dropped, not parked for later.
        if (!enabled) {
            AppMethodBeat.o(35055);
            return;
        }

        if (!FacebookSdk.isInitialized()) {
            LogRecorder.d(Log.ERROR, "FacebookReportHelper", "Facebook sdk not inited");
            AppMethodBeat.i(48397);
            CopyOnWriteArrayList<Pair<String, Bundle>> pendingEvents = FacebookLazyReporter.pendingEvents;
            // If the pending list is null the event is lost.
            if (pendingEvents != null) {
                pendingEvents.add(new Pair<>(event, params));
            }
            AppMethodBeat.o(48397);
            AppMethodBeat.o(35055);
            return;
        }
        if (facebookLogger == null) {
            // The second null check under the lock stops two racing threads from each building a
            // logger.
            synchronized (FacebookReporter.class) {
                if (facebookLogger == null) {
                    facebookLogger = AppEventsLogger.newLogger(NewsApplication.getAppContext());
                }
            }
        }
        facebookLogger.logEvent(event, params);
        AppMethodBeat.o(35055);
    }
}
