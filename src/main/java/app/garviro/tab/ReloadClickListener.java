/*
 * Retry handler for the tab fragment: a click starts a new tag request, switches the fragment to
 * its loading state and reports the click to Sensors analytics, in that order.
 */
package app.garviro.tab;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ReloadClickListener implements View.OnClickListener {
    public final CollageTabFragment fragment;

    public ReloadClickListener(CollageTabFragment collageTabFragment) {
        this.fragment = collageTabFragment;
    }

    @Override
    public final void onClick(View view) {
        CollageTabFragment collageTabFragment = this.fragment;
        CollageTabFragment.Companion companion = CollageTabFragment.Companion;
        AppMethodBeat.i(46076);
        Intrinsics.checkNotNullParameter(collageTabFragment, "this$0");
        // The request is issued before the loading view is shown, and neither call depends on the
        // click view.
        collageTabFragment.requestTags();
        collageTabFragment.showLoading();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(46076);
    }
}
