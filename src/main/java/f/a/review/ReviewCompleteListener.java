/*
 * Stateless listener attached to the review flow task. When that task completes, whatever its
 * outcome, it only writes a debug log line.
 */
package f.a.review;

import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ReviewCompleteListener<ResultT> implements OnCompleteListener<Void> {
    public static final ReviewCompleteListener INSTANCE;

    static {
        AppMethodBeat.i(30416);
        // One instance serves every flow; that works because the listener holds no state.
        INSTANCE = new ReviewCompleteListener<>();
        AppMethodBeat.o(30416);
    }

    @Override
    public final void onComplete(Task<Void> task) {
        AppMethodBeat.i(30412);
        LogRecorder.d(3, "GoogleInAppReviews", "Completed!");
        AppMethodBeat.o(30412);
    }
}
