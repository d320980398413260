/*
 * Drives the in-app review flow through the Play Core review library. The constructor builds the
 * review manager over the application context and immediately starts the review-info request,
 * keeping its task in request. showReviewFlow later attaches two listeners to that task. On
 * completion, ReviewRequestHost stores the ReviewInfo, hands it with the activity to manager.a,
 * and attaches success, failure and completion listeners to the returned task. On failure,
 * ReviewRequestFailureListener logs, resets ReviewPrefs and reports a failed result. Calling
 * showReviewFlow also switches ReviewPrefs.enabled off, so later ReviewPrefs flag setters stop
 * changing state.
 */
package f.a.review;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegateImpl;

import app.trace.util.TraceHelper;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.NewsApplication;

import f.o.b.g.a.k.n;

import java.util.concurrent.Executor;

import miui.common.log.LogRecorder;

public final class InAppReviewManager {
    public final f.o.b.g.a.h.a manager;
    /**
     * Filled by ReviewRequestHost on completion. It is null until then, and again after a request
     * that ends on the else branch.
     */
    public ReviewInfo reviewInfo;
    /**
     * Created once per instance in the constructor, so every showReviewFlow call on the same
     * instance adds listeners to the same request task.
     */
    public final Task<ReviewInfo> request;

    static {
        AppMethodBeat.i(30448);
        AppMethodBeat.o(30448);
    }

    public InAppReviewManager() {
        AppMethodBeat.i(30444);
        NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        Context context = NewsApplication.ApplicationContextHolder.getContext();
        AppCompatDelegateImpl.h.g(context.getPackageManager(),
                new ComponentName(context.getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when no application context is available.
        if (applicationContext == null) {
            applicationContext = context;
        }
        f.o.b.g.a.h.a reviewManager = new f.o.b.g.a.h.a(new f.o.b.g.a.h.e(applicationContext));
        this.manager = reviewManager;
        f.o.b.g.a.h.e service = this.manager.a;
        f.o.b.g.a.h.e.c.a(4, "requestInAppReview (%s)", new Object[]{service.b_4});
        // Starts the review flow request and keeps its task
        n completionSource = new n<>();
        service.a.b(new f.o.b.g.a.h.c(service, completionSource, completionSource));
        Task requestTask = completionSource.a;
        this.request = requestTask;
        AppMethodBeat.o(30444);
    }

    public final void showReviewFlow(Activity activity, String source) {
        AppMethodBeat.i(30442);
        // The completion listener gets the activity used to present the flow. The failure listener
        // gets only the source, used to tag the report.
        this.request.addOnCompleteListener(new ReviewRequestHost(activity, source));
        Task<ReviewInfo> request = this.request;
        ReviewRequestFailureListener failureListener = new ReviewRequestFailureListener(source);
        request.addOnFailureListener(f.o.b.g.a.k.e.a, failureListener);
        // Cleared as soon as the flow is requested. The reset calls in the listeners then still
        // clear the stored video IDs, but leave scoreDialogShown, needsSync and readyToShow
        // unchanged.
        ReviewPrefs.enabled = false;
        AppMethodBeat.o(30442);
    }

    /**
     * Completion listener for the review-info request. The flow's success and failure listeners
     * keep a reference to it to read source for their reports.
     */
    final class ReviewRequestHost implements OnCompleteListener<ReviewInfo> {
        final Activity activity;
        final String source;

        ReviewRequestHost(Activity activity, String source) {
            this.activity = activity;
            this.source = source;
        }

        @Override
        public final void onComplete(Task<ReviewInfo> task) {
            AppMethodBeat.i(30428);
            // On this branch the result is kept and, when not null, passed with the activity to
            // manager.a. Any exception thrown while setting up the returned task is logged and
            // swallowed.
            if (task.i()) {
                InAppReviewManager.this.reviewInfo = task.getResult();
                ReviewInfo info = InAppReviewManager.this.reviewInfo;
                if (info != null) {
                    try {
                        Task<Void> flow = InAppReviewManager.this.manager.a(this.activity, info);
                        ReviewSuccessListener successListener = new ReviewSuccessListener<>(this);
                        Executor executor = f.o.b.g.a.k.e.a;
                        flow.addOnSuccessListener(executor, successListener);
                        flow.addOnFailureListener(executor, new ReviewFailureListener(this));
                        flow.addOnCompleteListener(ReviewCompleteListener.INSTANCE);
                    } catch (Exception exception) {
                        LogRecorder.e(6, "GoogleInAppReviews", "showGoogleInAppReviews Exception", exception);
                    }
                }
            } else {
                // Otherwise the stored info is cleared, the task's exception is logged and the
                // watched-video state is reset.
                InAppReviewManager.this.reviewInfo = null;
                LogRecorder.d(3, "GoogleInAppReviews",
                        TraceHelper.newBuilder("reviewInfo = null").append(task.getException()).toString());
                ReviewPrefs.reset();
            }
            AppMethodBeat.o(30428);
        }
    }
}
