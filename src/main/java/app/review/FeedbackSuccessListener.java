/*
 * Handles a successful in-app review flow: it logs success, turns review prompting off for this
 * process, stores the version constant so later startups stay disabled, and reports a rate outcome
 * of 1 with an empty message.
 */
package app.review;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.status.PrefsHelper;

import com.google.android.gms.tasks.OnSuccessListener;

import miui.common.log.LogRecorder;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackSuccessListener implements OnSuccessListener {
    public final String source;

    public FeedbackSuccessListener(String str) {
        this.source = str;
    }

    @Override // e.n.b.g.a.k.OnSuccessListener
    public final void onSuccess(Object obj) {
        AppMethodBeat.i(40492);
        Intrinsics.checkNotNullParameter(this.source, "$source");
        LogRecorder.d(3, "GoogleInAppReviews", "feedback success!");
        AppMethodBeat.i(32493);
        // Stop prompting and remember the version the review was given for
        ReviewStateManager.enabled = false;
        // ReviewStateManager's static initializer disables prompting whenever this stored value is
        // at least this same constant.
        PrefsHelper.putInt(ReviewStateManager.VERSION_KEY, 20230112);
        AppMethodBeat.o(32493);
        RateReporter.INSTANCE.reportRate(this.source, 1, "");
        AppMethodBeat.o(40492);
    }
}
