/*
 * Sends one analytics event named api_request_result per call, through the shared INSTANCE. Path
 * and success flag go in as common parameters; timing, counts, ids and the retry flag go in as
 * sensors parameters, and then the event is built and dispatched.
 */
package app.data.loader;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.report.ReportEvent;

public final class ApiRequestReporter {
    public static final ApiRequestReporter INSTANCE;

    static {
        AppMethodBeat.i(38897);
        INSTANCE = new ApiRequestReporter();
        AppMethodBeat.o(38897);
    }

    public final void reportRequestResult(String path, long loadingTime, boolean isSuccess, String reason, int count, String traceId, int realCount, boolean isRetry, long callId, int code) {
        AppMethodBeat.i(38886);
        // A null path is rejected here, before any event is built.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(path, "path");
        ReportEvent.Builder builder = new ReportEvent.Builder();
        builder.eventName = "api_request_result";
        builder.putCommonParam("path", path);
        builder.putCommonParam("is_success", isSuccess ? "true" : "false");
        builder.putSensorsParam("loading_time", loadingTime);
        // A null reason or trace id is sent as an empty string, so those keys are present on every
        // event.
        if (reason == null) {
            reason = "";
        }
        builder.putSensorsParam("fail_reason", reason);
        builder.putSensorsParam("count", count);
        if (traceId == null) {
            traceId = "";
        }
        builder.putSensorsParam("trace_id", traceId);
        builder.putSensorsParam("real_count", realCount);
        builder.putSensorsParam("is_retry", isRetry);
        builder.putSensorsParam("call_id", callId);
        // response_code is attached only when the request failed.
        if (!isSuccess) {
            builder.putSensorsParam("response_code", code);
        }
        builder.enableSensors();
        builder.build().dispatch();
        AppMethodBeat.o(38886);
    }
}
