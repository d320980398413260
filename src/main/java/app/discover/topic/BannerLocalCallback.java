/*
 * Handles a banner load result for a TopicListPresenter. On success it stores the banner on the
 * presenter, inserts an ad into it and pushes it to the view when that view is a
 * HomeDiscoverFragment, then tracks a success. On failure it tracks and logs the error message.
 * The presenter's adInserted flag decides between the first insertion, which also shows the search
 * ad, and later ones.
 */
package app.discover.topic;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.topic.model.data.TopicBanner;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.ad.nativecommon.NativeAdLoadManager;
import app.discover.DiscoverTracker;
import topic.loader.TopicBannerLoader;
import app.trend.list.ListView;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class BannerLocalCallback implements TopicBannerLoader.BannerCallback {
    public final TopicListPresenter presenter;

    public BannerLocalCallback(TopicListPresenter topicListPresenter) {
        this.presenter = topicListPresenter;
    }

    @Override
    public void onSuccess(TopicBanner topicBanner) {
        AppMethodBeat.i(30048);
        Intrinsics.checkNotNullParameter(topicBanner, "data");
        this.presenter.banner = topicBanner;
        // The first success inserts with true only once an ad loader exists; if the loader is
        // still null nothing is inserted and adInserted stays false, so a later success tries
        // again.
        if (!this.presenter.adInserted) {
            AppMethodBeat.i(30101);
            NativeAdLoadManager adLoader = this.presenter.getAdLoader();
            AppMethodBeat.o(30101);
            if (adLoader != null) {
                // Setting the flag here sends every later success to the insertion with false in
                // the else branch.
                this.presenter.adInserted = true;
                this.presenter.showSearchAd();
                TopicListPresenter.insertBannerAdFor(this.presenter, topicBanner, true);
            }
        } else {
            TopicListPresenter.insertBannerAdFor(this.presenter, topicBanner, false);
        }
        ListView<TopicDiscovery> listView = (ListView<TopicDiscovery>) this.presenter.view;
        // Views of any other type are skipped, so only a HomeDiscoverFragment gets the new banner.
        if (!(listView instanceof HomeDiscoverFragment)) {
            listView = null;
        }
        HomeDiscoverFragment homeDiscoverFragment = (HomeDiscoverFragment) listView;
        if (homeDiscoverFragment != null) {
            homeDiscoverFragment.updateBanner(topicBanner);
        }
        DiscoverTracker discoverTracker = DiscoverTracker.INSTANCE;
        AppMethodBeat.i(30291);
        discoverTracker.trackUpdateBanner("success", "");
        AppMethodBeat.o(30291);
        AppMethodBeat.o(30048);
    }

    @Override
    public void onError(Throwable th) {
        AppMethodBeat.i(30051);
        DiscoverTracker discoverTracker = DiscoverTracker.INSTANCE;
        discoverTracker.trackUpdateBanner("fail", th != null ? th.getMessage() : null);
        StringBuilder builder = new StringBuilder("updateBannerFromLocal: ");
        String message;
        // A null throwable or message is logged as an empty string, though the tracker above
        // receives the raw null.
        if (th == null || (message = th.getMessage()) == null) {
            message = "";
        }
        builder.append(message);
        LogRecorder.d(6, "TopicListPresenter", builder.toString());
        AppMethodBeat.o(30051);
    }
}
