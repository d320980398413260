/*
 * Turns frame issues into jank reports tagged with the class name of the current top activity, and
 * hands the report work to MainThread.postIdle instead of running it inside onIssue.
 */
package app.jank.report;

import android.app.Activity;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.executor.MainThread;
import app.jank.issue.Issue;
import app.jank.issue.IssueListener;
import app.util.ActivityStack;

import kotlin.jvm.internal.Intrinsics;

public final class FrameIssueListener implements IssueListener {
    @Override
    public void onIssue(Issue issue) {
        AppMethodBeat.i(41801);
        Intrinsics.checkNotNullParameter(issue, "issue");
        String tag = issue.tag;
        // Both the hash pre-check and the equals test must hold, so only issues tagged exactly
        // "frame" are reported; all others are ignored.
        if (tag.hashCode() == 97692013 && tag.equals("frame")) {
            AppMethodBeat.i(41803);
            Activity top = ActivityStack.INSTANCE.getTop();
            Class<?> cls = top != null ? top.getClass() : null;
            // With no top activity, the name is an empty string rather than null.
            String simpleName = cls != null ? cls.getSimpleName() : "";
            MainThread.postIdle(new ReportJankTask(simpleName, issue.data, issue.times));
            AppMethodBeat.o(41803);
        }
        AppMethodBeat.o(41801);
    }
}
