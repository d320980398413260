/*
 * Handles a failed in-app review flow by logging the exception message, clearing the stored watch
 * history in ReviewStateManager, and reporting a rate outcome of 0 for the source captured at
 * construction.
 */
package app.review;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import com.google.android.gms.tasks.OnFailureListener;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackFailureListener implements OnFailureListener {
    public final String source;

    public FeedbackFailureListener(String str) {
        this.source = str;
    }

    @Override // e.n.b.g.a.k.OnFailureListener
    public final void onFailure(Exception exc) {
        AppMethodBeat.i(40497);
        Intrinsics.checkNotNullParameter(this.source, "$source");
        LogRecorder.d(6, "GoogleInAppReviews", TracedHelpers.appendExceptionMessage(exc, new StringBuilder().append("feedback failed:")));
        ReviewStateManager.clearWatchHistory();
        // String.valueOf turns a null exception message into the text "null", so the report always
        // gets a non-null string.
        RateReporter.INSTANCE.reportRate(this.source, 0, String.valueOf(exc.getMessage()));
        AppMethodBeat.o(40497);
    }
}
