/*
 * Click handler for VerticalVideoDetailActivity that calls loadDetail and then hands the clicked
 * view to SensorsDataAutoTrackHelper for click tracking.
 */
package app.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.norteria.VerticalVideoDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class VerticalDetailClickListener implements View.OnClickListener {

    public final VerticalVideoDetailActivity owner;

    public VerticalDetailClickListener(VerticalVideoDetailActivity verticalVideoDetailActivity) {
        this.owner = verticalVideoDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        VerticalVideoDetailActivity this$0 = this.owner;
        int i = VerticalVideoDetailActivity.defaultFlag;
        AppMethodBeat.i(42350);
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Loading comes first, so if loadDetail throws, the click is never tracked.
        this$0.loadDetail();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42350);
    }
}
