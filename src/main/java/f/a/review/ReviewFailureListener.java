/*
 * Failure listener for the review flow task. It logs the exception, resets the watched-video state
 * in ReviewPrefs, and reports result 0 with the exception message, tagged with its host's source.
 */
package f.a.review;

import app.trace.util.TraceHelper;

import com.google.android.play.core.tasks.OnFailureListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ReviewFailureListener implements OnFailureListener {
    public final InAppReviewManager.ReviewRequestHost host;

    public ReviewFailureListener(InAppReviewManager.ReviewRequestHost host) {
        this.host = host;
    }

    @Override
    public final void onFailure(Exception exception) {
        LogRecorder.d(6, "GoogleInAppReviews",
                TraceHelper.appendToString(exception, TraceHelper.beginBuilder(30418, "feedback failed:")));
        ReviewPrefs.reset();
        // String.valueOf turns a null message into the text null rather than passing null on.
        ReviewReporter.INSTANCE.report(this.host.source, 0, String.valueOf(exception.getMessage()));
        AppMethodBeat.o(30418);
    }
}
