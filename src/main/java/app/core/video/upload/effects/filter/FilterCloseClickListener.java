/*
 * Handles the close button of a FilterLayout by clearing the layout's selection and then reporting
 * the click to Sensors Data auto-tracking.
 */
package app.core.video.upload.effects.filter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.video.upload.effects.filter.FilterLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FilterCloseClickListener implements View.OnClickListener {
    public final FilterLayout owner;

    public FilterCloseClickListener(FilterLayout filterLayout) {
        this.owner = filterLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FilterLayout filterLayout = this.owner;
        int i = FilterLayout.defaultState;
        AppMethodBeat.i(46314);
        Intrinsics.checkNotNullParameter(filterLayout, "this$0");
        // The selection is cleared before the click is tracked, so the layout's state has already
        // changed when the tracking helper runs.
        filterLayout.clearSelection();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(46314);
    }
}
