/*
 * On a click, opens the topic for the fragment's pendingDocId through DeepLinkRouter. It then
 * passes the view to the Sensors Data auto-track helper to record the click.
 */
package app.series.list;

import android.view.View;

import app.router.DeepLinkRouter;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class TrackedClickListener implements View.OnClickListener {

    public final SlideSeriesFragment fragment;

    public TrackedClickListener(SlideSeriesFragment slideSeriesFragment) {
        this.fragment = slideSeriesFragment;
    }

    @Override
    public final void onClick(View view) {
        SlideSeriesFragment slideSeriesFragment = this.fragment;
        AppMethodBeat.i(42146);
        Intrinsics.checkNotNullParameter(slideSeriesFragment, "this$0");
        // pendingDocId is read when the click happens, not when the listener is created, so a
        // later change to it is picked up.
        DeepLinkRouter.openTopic(null, slideSeriesFragment.pendingDocId, null, null, 103, null);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(42146);
    }
}
