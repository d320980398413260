/*
 * Click handler for the video cover. When clicks are enabled and the fragment's ad has a url, it
 * records an interaction, reports a "video_cover" click and dismisses the fragment with a delay
 * argument of 200.
 */
package ad.openingpage.ui;

import android.text.TextUtils;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ad.openingpage.db.OpeningPageManager2;

public final class VideoCoverClickListener implements View.OnClickListener {
    public final OpeningPlayerFragment fragment;

    public VideoCoverClickListener(OpeningPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppMethodBeat.i(49741);
        AppMethodBeat.i(49678);
        // only an ad with a target url reacts to a cover click
        if (!fragment.mClickDisabled && !TextUtils.isEmpty(fragment.mData.url)) {
            OpeningPageManager2.onAdInteraction(fragment.mData.adId, fragment);
            OpeningPlayerHelper.reportClick("video_cover");
            // Passes false as the first argument, where the skip and auto-close paths pass true,
            // and gives an explicit delay instead of the default.
            fragment.dismiss(false, false, 200L);
        }
        AppMethodBeat.o(49678);
        // Runs on every click, including clicks that the condition above ignores.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(49741);
    }
}
