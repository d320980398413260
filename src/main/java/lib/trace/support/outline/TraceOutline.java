package lib.trace.support.outline;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;

/** Exceptions tagged with the trace point that raised them; an event sent at a traced block's end. */
public final class TraceOutline {
    private TraceOutline() {
    }

    /** An IllegalStateException whose message carries the trace id, e.g. "msg (trace 22242)". */
    public static IllegalStateException newException(String message, int traceId) {
        return new IllegalStateException(message + " (trace " + traceId + ")");
    }

    /** Sends the event, then closes the three traced blocks around it, innermost first. */
    public static void endTraceWithEvent(int traceId, ReportEvent event, int outerId, int outermostId) {
        event.dispatch();
        AppMethodBeat.o(traceId);
        AppMethodBeat.o(outerId);
        AppMethodBeat.o(outermostId);
    }
}
