/*
 * Handles failure of the review-info request itself: it logs the exception message, clears watch
 * history in ReviewStateManager, and reports a rate outcome of 0 with that message for the source
 * captured at construction.
 */
package app.review;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TracedHelpers;

import com.google.android.gms.tasks.OnFailureListener;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewRequestFailureListener implements OnFailureListener {
    public final String source;

    public ReviewRequestFailureListener(String str) {
        this.source = str;
    }

    @Override // e.n.b.g.a.k.OnFailureListener
    public final void onFailure(Exception exc) {
        AppMethodBeat.i(40516);
        Intrinsics.checkNotNullParameter(this.source, "$source");
        LogRecorder.d(3, "GoogleInAppReviews", TracedHelpers.appendExceptionMessage(exc, new StringBuilder().append("request failed:")));
        ReviewStateManager.clearWatchHistory();
        // A null message is reported as the text "null" by String.valueOf.
        RateReporter.INSTANCE.reportRate(this.source, 0, String.valueOf(exc.getMessage()));
        AppMethodBeat.o(40516);
    }
}
