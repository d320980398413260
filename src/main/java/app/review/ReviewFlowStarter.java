/*
 * Runs when the request for review info completes and, on the branch where installTask.i() is
 * true, launches the in-app review flow on the captured activity. The obtained ReviewInfo is
 * cached on the InAppReview manager. The launched flow gets a FeedbackSuccessListener and a
 * FeedbackFailureListener for the captured source, plus the shared ReviewCompleteListener. On the
 * other branch the cached info is cleared and watch history is reset through ReviewStateManager.
 */
package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.tencent.matrix.trace.core.AppMethodBeat;

import e.n.b.g.a.k.OnCompleteListener;
import e.n.b.g.a.k.Task;
import e.n.b.g.a.k.TaskExecutors;

import java.util.concurrent.Executor;

import miui.common.log.LogRecorder;

import app.trace.util.TracedHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowStarter implements OnCompleteListener {
    public final Activity activity;
    public final InAppReview manager;
    public final String source;

    public ReviewFlowStarter(InAppReview inAppReview, Activity activity, String str) {
        this.manager = inAppReview;
        this.activity = activity;
        this.source = str;
    }

    @Override // e.n.b.g.a.k.OnCompleteListener
    public final void onComplete(Task installTask) {
        AppMethodBeat.i(40510);
        Intrinsics.checkNotNullParameter(this.manager, "this$0");
        Intrinsics.checkNotNullParameter(this.activity, "$activity");
        Intrinsics.checkNotNullParameter(this.source, "$source");
        Intrinsics.checkNotNullParameter(installTask, "request");
        if (installTask.i()) {
            InAppReview inAppReview = this.manager;
            // The result of h() is stored on the manager before the launch is tried, so it stays
            // cached even if launching later throws.
            inAppReview.reviewInfo = (ReviewInfo) installTask.h();
            ReviewInfo reviewInfo = this.manager.reviewInfo;
            // A null result skips the launch silently, without clearing watch history.
            if (reviewInfo != null) {
                InAppReview inAppReview2 = this.manager;
                Activity activity = this.activity;
                String str = this.source;
                try {
                    Task<Void> launchReviewFlow = inAppReview2.reviewManager.launchReviewFlow(activity, reviewInfo);
                    Intrinsics.checkNotNullExpressionValue(launchReviewFlow, "manager.launchReviewFlow(activity, it)");
                    FeedbackSuccessListener feedbackSuccessListener = new FeedbackSuccessListener(str);
                    Executor executor = TaskExecutors.a;
                    launchReviewFlow.addOnSuccessListener(executor, feedbackSuccessListener);
                    launchReviewFlow.addOnFailureListener(executor, new FeedbackFailureListener(str));
                    launchReviewFlow.addOnCompleteListener(ReviewCompleteListener.INSTANCE);
                    Intrinsics.checkNotNullExpressionValue(launchReviewFlow, "{\n                      \u2026) }\n                    }");
                } catch (Exception e) {
                    LogRecorder.e(6, "GoogleInAppReviews", "showGoogleInAppReviews Exception", e);
                }
            }
        } else {
            InAppReview inAppReview3 = this.manager;
            inAppReview3.reviewInfo = null;
            LogRecorder.d(3, "GoogleInAppReviews", TracedHelpers.newStringBuilderWith("reviewInfo = null").append(installTask.g()).toString());
            // Clearing history here also re-arms ratingPending when prompting is enabled.
            ReviewStateManager.clearWatchHistory();
        }
        AppMethodBeat.o(40510);
    }
}
