/*
 * Sends app events to Facebook's AppEventsLogger. When the enabled flag is off, the event is
 * dropped. When the SDK is initialized, a logger is created on first use and the event is logged.
 * Otherwise the event name and bundle are appended to FacebookEventQueue.pendingEvents instead of
 * being sent.
 */
package app.analytics.facebook;

import android.os.Bundle;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public class FacebookReportHelper {
    public static volatile AppEventsLogger logger;
    public static volatile boolean enabled = true;

    public static void report(String str, Bundle bundle) {
        AppMethodBeat.i(24856);
        if (!enabled) {
            AppMethodBeat.o(24856);
        } else if (FacebookSdk.isInitialized()) {
            // Double-checked creation: the volatile read lets later calls skip the lock once a
            // logger exists, and the second check inside the lock stops two racing threads from
            // each creating one.
            if (logger == null) {
                synchronized (FacebookReportHelper.class) {
                    try {
                        if (logger == null) {
                            AppEventsLogger facebookSdkClient = AppEventsLogger.newLogger(NewsApplication.getAppContext());
                            logger = facebookSdkClient;
                        }
                    } catch (Throwable th) {
                        // Closes the trace bracket before rethrowing a failure from logger
                        // creation; in that case the event is neither logged nor queued.
                        AppMethodBeat.o(24856);
                        throw th;
                    }
                }
            }
            logger.logEvent(str, bundle);
            AppMethodBeat.o(24856);
        } else {
            // The SDK is not ready yet, so the event is queued
            LogRecorder.d(6, "FacebookReportHelper", "Facebook sdk not inited");
            CopyOnWriteArrayList<Pair<String, Bundle>> copyOnWriteArrayList = FacebookEventQueue.pendingEvents;
            AppMethodBeat.i(39336);
            // A null event name throws here, before anything is queued; a null bundle is accepted.
            Intrinsics.checkNotNullParameter(str, "event");
            if (copyOnWriteArrayList != null) {
                copyOnWriteArrayList.add(new Pair(str, bundle));
            }
            AppMethodBeat.o(39336);
            AppMethodBeat.o(24856);
        }
    }
}
