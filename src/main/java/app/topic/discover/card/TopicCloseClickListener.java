/*
 * Closes an ad card in the topic discovery list. On click it drops the card's TopicDiscovery from
 * the adapter and releases the ad through the NativeAdManager2 it was built with. It then records
 * "topic_closed" as true in the AdSettings helper and reports a "discover_native_close" click.
 */
package app.topic.discover.card;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicDiscovery;

import java.util.Objects;

import app.ads.WrappedAdInfo;
import app.ad.tracking.AdReporter;
import app.ad.nativead.AdSettings;
import app.ad.nativead.NativeAdManager2;
import com.alnevia.view.adapter.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class TopicCloseClickListener implements View.OnClickListener {
    public final TopicListAdapter adapter;
    public final TopicDiscovery topic;
    public final NativeAdManager2 adManager;
    public final WrappedAdInfo adInfo;

    @Override
    public final void onClick(View view) {
        AppMethodBeat.i(40146);
        BaseQuickAdapter itemAdapter = this.adapter;
        TopicDiscovery topicDiscovery = this.topic;
        NativeAdManager2 nativeAdManager2 = this.adManager;
        WrappedAdInfo adInfo2 = this.adInfo;
        Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
        Intrinsics.checkNotNullParameter(nativeAdManager2, "$this_apply");
        Intrinsics.checkNotNullParameter(adInfo2, "$adInfo");
        // indexOf gives -1 when the card is no longer in the data, for example after an earlier
        // click has already removed it. In that case the ad release, the settings write and the
        // reporting below still run.
        int indexOf = itemAdapter.data.indexOf(topicDiscovery);
        if (indexOf >= 0) {
            itemAdapter.remove(indexOf);
        }
        nativeAdManager2.destroyAd(adInfo2);
        AdSettings adSettings = AdSettings.INSTANCE;
        Objects.requireNonNull(adSettings);
        AppMethodBeat.i(41620);
        // This is written on every click, including one that found no card left to remove.
        adSettings.getHelper().putBoolean("topic_closed", true);
        AppMethodBeat.o(41620);
        AdReporter adReporter = AdReporter.INSTANCE;
        adReporter.reportAdPageClick("discover_native", "", "discover_native_close");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        AppMethodBeat.o(40146);
    }

    public TopicCloseClickListener(TopicListAdapter topicListAdapter, TopicDiscovery topicDiscovery, NativeAdManager2 nativeAdManager2, WrappedAdInfo adInfo2) {
        this.adapter = topicListAdapter;
        this.topic = topicDiscovery;
        this.adManager = nativeAdManager2;
        this.adInfo = adInfo2;
    }
}
