/*
 * Logs that the review flow task has completed, whatever its outcome; it holds no state, so
 * ReviewFlowStarter attaches the single shared INSTANCE to each flow it launches.
 */
package app.review;

import com.tencent.matrix.trace.core.AppMethodBeat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewCompleteListener implements OnCompleteListener {
    public static final ReviewCompleteListener INSTANCE = new ReviewCompleteListener();

    @Override // e.n.b.g.a.k.OnCompleteListener
    public final void onComplete(Task installTask) {
        AppMethodBeat.i(40501);
        Intrinsics.checkNotNullParameter(installTask, "it");
        LogRecorder.d(3, "GoogleInAppReviews", "Completed!");
        AppMethodBeat.o(40501);
    }
}
