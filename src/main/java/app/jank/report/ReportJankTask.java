/*
 * Zero-argument Kotlin function that, when invoked, sends one "app_jank" event with the activity
 * name, cost time and count it was built with, then returns Unit.
 */
package app.jank.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;
import app.report.SensorsDataWrapper;
import app.trace.util.TraceHelper;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReportJankTask extends Lambda implements Function0 {
    public final String currentActivity;
    public final long costTime;
    public final int times;

    public ReportJankTask(String currentActivity, long costTime, int times) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.currentActivity = currentActivity;
        this.costTime = costTime;
        this.times = times;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(41799);
        AppMethodBeat.i(41802);
        AppMethodBeat.i(24832);
        // The common parameters stay empty; all event data goes into the params map.
        HashMap commonParams = new HashMap();
        AppMethodBeat.o(24832);
        String activity = this.currentActivity;
        AppMethodBeat.i(25243);
        HashMap params = new HashMap();
        params.put("activity", activity);
        AppMethodBeat.o(25243);
        // The long and the int are boxed, so they go into the raw map as Long and Integer objects.
        Long cost = this.costTime;
        AppMethodBeat.i(25243);
        params.put("cost_time", cost);
        AppMethodBeat.o(25243);
        Integer count = this.times;
        AppMethodBeat.i(25243);
        params.put("times", count);
        AppMethodBeat.o(25243);
        AppMethodBeat.i(24848);
        // The global report switch is read when the task is invoked, not when it is constructed,
        // and is passed into the event.
        boolean reportEnabled = SensorsDataWrapper.getInstance().reportEnabled;
        AppMethodBeat.o(24848);
        AppMethodBeat.i(25261);
        ReportEvent reportEvent = new ReportEvent("app_jank", commonParams, null, null, null, params, null, null, false, false, true, reportEnabled, false, false);
        // The event is marked non-instant before it is handed to TraceHelper.sendEvent.
        reportEvent.instant = false;
        TraceHelper.sendEvent(25261, reportEvent, 41802);
        Unit unit = Unit.INSTANCE;
        AppMethodBeat.o(41799);
        return unit;
    }
}
