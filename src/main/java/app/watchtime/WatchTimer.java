/*
 * Holds the state of a watch countdown: seconds left in the current 100-second period, the
 * elapsed-realtime mark of the last start or reset, and whether playback is being counted. The
 * handler that fires at the end of a period is built lazily on the main looper through
 * HandlerProvider. reportUsage sends the event for one completed period. WatchTimerManager and
 * WatchHandler update the fields.
 */
package app.watchtime;

import android.os.Handler;
import android.os.Looper;


import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.trace.util.TraceHelper;

import java.util.HashMap;
import java.util.Map;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WatchTimer {
    /**
     * SystemClock.elapsedRealtime() value in milliseconds; 0 until the first start, and pause acts
     * only when it is nonzero.
     */
    public long lastStartMs;
    public boolean running;
    /**
     * Starts at 100 and goes back to 100 each time a period completes.
     */
    public int secondsLeft;
    public final Lazy handlerLazy;

    public WatchTimer() {
        AppMethodBeat.i(32098);
        secondsLeft = 100;
        handlerLazy = kotlin.LazyKt.lazy(new HandlerProvider(this));
        AppMethodBeat.o(32098);
    }

    // Creates the main-thread handler on first use.
    static final class HandlerProvider extends Lambda implements Function0 {
        final WatchTimer timer;

        HandlerProvider(WatchTimer timer) {
            super(0);
            this.timer = timer;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(32107);
            AppMethodBeat.i(32110);
            WatchHandler handler = new WatchHandler(this, Looper.getMainLooper());
            AppMethodBeat.o(32110);
            AppMethodBeat.o(32107);
            return handler;
        }
    }

    /**
     * Builds the handler on the first call; later calls return the same handler.
     */
    public final Handler getHandler() {
        AppMethodBeat.i(32084);
        Handler handler = (Handler) this.handlerLazy.getValue();
        AppMethodBeat.o(32084);
        return handler;
    }

    /**
     * Sends an instant report whose time_duration extra is the fixed period length "100", not a
     * measured time.
     */
    public final void reportUsage() {
        HashMap params = TraceHelper.newHashMap(32095, 24832, 24832);
        String duration = String.valueOf(100);
        AppMethodBeat.i(25226);
        Map extras = new HashMap<>();
        extras.put("time_duration", duration);
        AppMethodBeat.o(25226);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("new_user_duration_per_100s", params, null, null, extras, null, null, null, false, false, true, false, false, false);
        reportEvent.instant = true;
        TraceHelper.sendEvent(25261, reportEvent, 32095);
    }
}
