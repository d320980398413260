/*
 * Click handler that records an interaction for the fragment's ad, reports a "skip" event and
 * dismisses the fragment with the default delay. It then passes the view to
 * SensorsDataAutoTrackHelper.
 */
package ad.openingpage.ui;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.openingpage.db.OpeningPage;
import ad.openingpage.db.OpeningPageManager2;
import ad.openingpage.db.OpeningPageReporter;

public final class SkipClickListener implements View.OnClickListener {
    public final OpeningPlayerFragment fragment;

    public SkipClickListener(OpeningPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(49736);
        AppMethodBeat.i(49673);
        // Unlike the video cover listener, nothing here checks mClickDisabled or the ad url, so
        // every click goes through the whole path.
        OpeningPageManager2.onAdInteraction(fragment.mData.adId, fragment);
        OpeningPage data = fragment.mData;
        // The report takes the ad id, the static OpeningPlayerHelper.launchFlag, whether the ad is
        // a video, and the extra field.
        OpeningPageReporter.report("skip", data.adId, true, OpeningPlayerHelper.launchFlag, true, data.isVideo(), fragment.mData.extra);
        // mask 4: the delay takes its default value
        OpeningPlayerFragment.dismiss$default(fragment, true, false, 0L, 4);
        AppMethodBeat.o(49673);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(49736);
    }
}
