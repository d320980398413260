package app.matrix;

import android.content.Context;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.coroutine.CoroutineProvider;
import app.matrix2.issue.Issue;
import app.matrix2.plugin.IssueHandler;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

/**
 * Forwards Matrix slow-method issues to the lag log reporter. onIssueDetected ignores any issue
 * whose type is not "Trace_EvilMethod" or whose content is null. For the rest it fetches the
 * shared LagLogReporter from LagReporterHolder, creating it on first use, and launches a
 * ReportUploadTask with that content on the IO coroutine scope, so the callback returns without
 * waiting for the upload.
 */
public final class EvilMethodIssueHandler extends IssueHandler {
    static {
        AppMethodBeat.i(42496);
        AppMethodBeat.o(42496);
    }

    public EvilMethodIssueHandler(Context context) {
        super(context);
    }

    @Override // app.matrix2.plugin.IssueHandler
    public void onIssueDetected(Issue issue) {
        AppMethodBeat.i(42488);
        if (Intrinsics.areEqual(issue.type, "Trace_EvilMethod")) {
            JSONObject jSONObject = issue.content;
            if (jSONObject != null) {
                AppMethodBeat.i(42475);
                AppMethodBeat.i(42470);
                // Lazy getValue builds the reporter on the first issue; later issues reuse the
                // same instance.
                LagLogReporter lagLogReporter = (LagLogReporter) LagReporterHolder.lazyReporter.getValue();
                AppMethodBeat.o(42470);
                AppMethodBeat.i(42493);
                AppUtilsKt.launchSafely(CoroutineProvider.instance.getIoScope(), null, null, new ReportUploadTask(lagLogReporter, jSONObject, null), 3);
                AppMethodBeat.o(42493);
                AppMethodBeat.o(42475);
            }
        }
        AppMethodBeat.o(42488);
    }
}
