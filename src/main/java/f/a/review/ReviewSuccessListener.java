/*
 * Success listener for the review flow task. It logs success, disables further prompting for the
 * running process, stores the dialog version so the next start is not eligible, and reports result
 * 1 for the host's source.
 */
package f.a.review;

import app.cloudconfig.KvPrefs;

import com.google.android.play.core.tasks.OnSuccessListener;
import com.tencent.matrix.trace.core.AppMethodBeat;

import miui.common.log.LogRecorder;

public final class ReviewSuccessListener<ResultT> implements OnSuccessListener {
    public final InAppReviewManager.ReviewRequestHost host;

    public ReviewSuccessListener(InAppReviewManager.ReviewRequestHost host) {
        this.host = host;
    }

    @Override
    public void onSuccess(Object result) {
        AppMethodBeat.i(30417);
        AppMethodBeat.i(30421);
        LogRecorder.d(3, "GoogleInAppReviews", "feedback success!");
        AppMethodBeat.i(22211);
        ReviewPrefs.enabled = false;
        // ReviewPrefs initialization compares this stored value against the same threshold, so the
        // disable persists across restarts.
        KvPrefs.putInt(ReviewPrefs.dialogVersionKey, 20221117);
        AppMethodBeat.o(22211);
        ReviewReporter.INSTANCE.report(this.host.source, 1, "");
        AppMethodBeat.o(30421);
        AppMethodBeat.o(30417);
    }
}
