package app.facebook.report;

import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.x_2;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import e.k.g0;

import java.util.concurrent.CopyOnWriteArrayList;

import miui.common.log.LogRecorder;

import t.i;

public class FacebookReporter {

    public static x_2 facebookLogger;
    public static final String EVENT_COMPLETE_REGISTRATION = "fb_mobile_complete_registration";

    /**
     * When false, logEvent drops every event without queueing it for later.
     */
    public static volatile boolean enabled = true;

    public static void logEvent(final String event, Bundle params) {
        AppMethodBeat.i(35055);
        if (!enabled) {
            AppMethodBeat.o(35055);
            return;
        }

        // Until this check passes, events go to the pending store instead of the logger; nothing
        // is kept if that list is null.
        if (!g0.j()) {
            LogRecorder.d(Log.ERROR, "FacebookReportHelper", "Facebook sdk not inited");
            PendingEventStore store = PendingEventStore.INSTANCE;
            AppMethodBeat.i(48397);
            CopyOnWriteArrayList pendingEvents = PendingEventStore.events;
            if (pendingEvents != null) {
                pendingEvents.add(new i(event, params));
            }
            AppMethodBeat.o(48397);
            AppMethodBeat.o(35055);
            return;
        }
        // Double-checked under the class lock so concurrent callers create only one logger.
        if (facebookLogger == null) {
            synchronized (FacebookReporter.class) {
                if (facebookLogger == null) {
                    facebookLogger = new x_2(NewsApplication.getAppContext(), null, null, null);
                }
            }
        }
        facebookLogger.a.a(event, params);
        AppMethodBeat.o(35055);
    }
}
