/*
 * Click listener that closes the activity it was built with when its view is tapped, then passes
 * the view to the analytics click tracker.
 */
package account.bind;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.account.bind.InstagramAccountBindManualActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FinishOnClickListener implements View.OnClickListener {
    public final InstagramAccountBindManualActivity activity;

    public FinishOnClickListener(InstagramAccountBindManualActivity instagramAccountBindManualActivity) {
        this.activity = instagramAccountBindManualActivity;
    }

    @Override
    public final void onClick(View view) {
        InstagramAccountBindManualActivity instagramAccountBindManualActivity = this.activity;
        AppMethodBeat.i(51382);
        // A null activity fails here with the captured name "this$0", before finish() runs.
        Intrinsics.checkNotNullParameter(instagramAccountBindManualActivity, "this$0");
        instagramAccountBindManualActivity.finish();
        // Tracking runs after finish(), so the close is requested even if tracking throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(51382);
    }
}
