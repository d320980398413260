/*
 * Close-button listener for a native ad row in the topic list. A click removes the row's
 * TopicDiscovery from the adapter and releases the ad through the load manager. It then stores
 * "topic_closed" as true in the ad preferences and reports a close click for the discover_native
 * slot. Last, it passes the click on to the analytics auto-tracker.
 */
package com.alnevia.topic.list;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicDiscovery;
import com.alnevia.view.adapter.BaseQuickViewHolder;

import app.ad.slide.AdTracker;
import app.ad.nativecommon.AdPreferences;
import app.ad.nativecommon.NativeAdLoadManager;
import app.ads.WrappedAdInfo;

public final class TopicListAdapter$convert$$inlined$apply$lambda$1 implements View.OnClickListener {
    public final WrappedAdInfo adInfo;
    public final NativeAdLoadManager loadManager;
    public final TopicListAdapter adapter;
    public final TopicDiscovery discovery;

    public TopicListAdapter$convert$$inlined$apply$lambda$1(WrappedAdInfo adInfo, NativeAdLoadManager loadManager,
            TopicListAdapter adapter, TopicDiscovery discovery, BaseQuickViewHolder holder) {
        this.adInfo = adInfo;
        this.loadManager = loadManager;
        this.adapter = adapter;
        this.discovery = discovery;
    }

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(30067);
        // Removing the TopicDiscovery drops the whole row, because the ad is carried inside that
        // item's adInfo.
        adapter.remove(discovery);
        loadManager.releaseAd(this.adInfo);
        AdPreferences preferences = AdPreferences.INSTANCE;
        // The preference write has its own trace entry and exit pair, nested inside the pair for
        // the click.
        AppMethodBeat.i(32683);
        preferences.getPreferences().putBoolean("topic_closed", true);
        AppMethodBeat.o(32683);
        AdTracker.INSTANCE.reportAdClick("discover_native", "", "discover_native_close");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(30067);
    }
}
