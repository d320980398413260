/*
 * A click listener tied to one VerticalVideoDetailActivity. A click re-runs that activity's
 * loadData fetch and then reports the click through the Sensors Data auto-track helper.
 */
package com.alnevia.video.norteria;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class VerticalVideoDetailActivity$initContentView$1 implements View.OnClickListener {
    public final VerticalVideoDetailActivity this$0;

    public VerticalVideoDetailActivity$initContentView$1(VerticalVideoDetailActivity verticalVideoDetailActivity) {
        this.this$0 = verticalVideoDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(33575);
        VerticalVideoDetailActivity verticalVideoDetailActivity = this.this$0;
        int i = VerticalVideoDetailActivity.INITIAL_INDEX;
        AppMethodBeat.i(33318);
        verticalVideoDetailActivity.loadData();
        AppMethodBeat.o(33318);
        // The click is reported after loadData returns. It is reported whether loadData started a
        // query or only showed the no-network error.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(33575);
    }
}
