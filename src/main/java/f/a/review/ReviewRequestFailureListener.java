/*
 * Failure listener on the review-info request task. It logs the exception, resets ReviewPrefs, and
 * reports result 0 with the exception message for the source given at construction.
 */
package f.a.review;

import app.trace.util.TraceHelper;

import com.google.android.play.core.tasks.OnFailureListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ReviewRequestFailureListener implements OnFailureListener {
    public final String source;

    public ReviewRequestFailureListener(String source) {
        this.source = source;
    }

    @Override
    public final void onFailure(Exception exception) {
        LogRecorder.d(3, "GoogleInAppReviews",
                TraceHelper.appendToString(exception, TraceHelper.beginBuilder(30424, "request failed:")));
        ReviewPrefs.reset();
        // String.valueOf makes a null message the text null.
        ReviewReporter.INSTANCE.report(this.source, 0, String.valueOf(exception.getMessage()));
        AppMethodBeat.o(30424);
    }
}
