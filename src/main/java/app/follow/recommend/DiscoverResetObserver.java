/*
 * On any event-bus notification, resets the paging state of the discover presenter on its
 * HomeDiscoverFragment: both timestamps go to 0 and hasMore goes back to true.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;

import app.discover.topic.TopicListPresenter;
import common.core.event.EventBus;

import java.util.Objects;

public final class DiscoverResetObserver implements EventBus.ChangeListener {
    public final HomeDiscoverFragment fragment;

    public DiscoverResetObserver(HomeDiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        // The payload is never read, so any notification, including a null one, triggers the same
        // reset.
        HomeDiscoverFragment homeDiscoverFragment = this.fragment;
        // Throws NullPointerException if the fragment is null, before any state is touched.
        Objects.requireNonNull(homeDiscoverFragment);
        AppMethodBeat.i(25119);
        TopicListPresenter presenter = homeDiscoverFragment.discoverPresenter;
        presenter.requestTime = 0L;
        presenter.lastRecommendTime = 0L;
        presenter.hasMore = true;
        AppMethodBeat.o(25119);
    }
}
