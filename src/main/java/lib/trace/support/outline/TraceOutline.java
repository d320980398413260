package lib.trace.support.outline;

/** Exceptions tagged with the trace point that raised them. */
public final class TraceOutline {
    private TraceOutline() {
    }

    /** An IllegalStateException whose message carries the trace id, e.g. "msg (trace 22242)". */
    public static IllegalStateException newException(String message, int traceId) {
        return new IllegalStateException(message + " (trace " + traceId + ")");
    }
}
