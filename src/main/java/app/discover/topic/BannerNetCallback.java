/*
 * Handles a banner load result for a TopicListPresenter, like BannerLocalCallback but without the
 * ad-inserted check. Every success stores the banner, inserts the ad with true, updates a
 * HomeDiscoverFragment view and tracks success. Every failure tracks and logs the message.
 */
package app.discover.topic;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.topic.model.data.TopicBanner;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.discover.DiscoverTracker;
import topic.loader.TopicBannerLoader;
import app.trend.list.ListView;

import kotlin.jvm.internal.Intrinsics;

import miui.common.log.LogRecorder;

public final class BannerNetCallback implements TopicBannerLoader.BannerCallback {
    public final TopicListPresenter presenter;

    public BannerNetCallback(TopicListPresenter topicListPresenter) {
        this.presenter = topicListPresenter;
    }

    @Override
    public void onSuccess(TopicBanner topicBanner) {
        AppMethodBeat.i(30057);
        Intrinsics.checkNotNullParameter(topicBanner, "data");
        TopicListPresenter topicListPresenter = this.presenter;
        topicListPresenter.banner = topicBanner;
        // Unlike the local callback, this neither reads nor sets adInserted and never shows the
        // search ad.
        TopicListPresenter.insertBannerAdFor(topicListPresenter, topicBanner, true);
        ListView<TopicDiscovery> listView = (ListView<TopicDiscovery>) this.presenter.view;
        // Any view that is not a HomeDiscoverFragment is left untouched.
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
        AppMethodBeat.o(30057);
    }

    @Override
    public void onError(Throwable th) {
        AppMethodBeat.i(30061);
        DiscoverTracker discoverTracker = DiscoverTracker.INSTANCE;
        discoverTracker.trackUpdateBanner("fail", th != null ? th.getMessage() : null);
        StringBuilder builder = new StringBuilder("updateBannerFromNet: ");
        // StringBuilder.append writes the text "null" when there is no throwable or message, so
        // the log line then ends in "null".
        builder.append(th != null ? th.getMessage() : null);
        LogRecorder.d(6, "TopicListPresenter", builder.toString());
        AppMethodBeat.o(30061);
    }
}
