/*
 * Observer that, on any emitted value, zeroes the discover presenter's last banner load time and
 * recommend update time and sets its pendingRefresh flag; the emitted value is ignored.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;

import app.topic.discover.card.TopicListPresenter;
import androidx.lifecycle.Observer;

public final class HomeDiscoverResetObserver implements Observer {

    public final HomeDiscoverFragment owner;

    @Override // Observer
    public final void onChanged(Object obj) {
        HomeDiscoverFragment homeDiscoverFragment = this.owner;
        AppMethodBeat.i(35329);
        TopicListPresenter presenter = homeDiscoverFragment.presenter2;
        presenter.lastBannerLoadTime = 0L;
        presenter.setRecommendUpdateTime(0L);
        presenter.pendingRefresh = true;
        AppMethodBeat.o(35329);
    }

    public HomeDiscoverResetObserver(HomeDiscoverFragment homeDiscoverFragment) {
        this.owner = homeDiscoverFragment;
    }
}
