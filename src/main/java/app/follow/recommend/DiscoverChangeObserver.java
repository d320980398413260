/*
 * Refreshes one ad placement, named by a string id, on the TopicListPresenter of a
 * HomeDiscoverFragment when the event bus fires. For the banner and native ids it copies the
 * presenter's current items and takes out the first item that carries an ad. It records that ad on
 * the presenter and asks the presenter to insert an ad into the copy. The copy is published to the
 * presenter and its view only when an ad came back that differs from the one taken out. The search
 * id is handed straight to the presenter.
 */
package app.follow.recommend;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.topic.model.data.TopicBanner;
import com.alnevia.topic.model.data.TopicBannerItem;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.ads.WrappedAdInfo;
import app.trend.list.ListView;
import app.discover.topic.TopicListPresenter;
import app.main.ui.mvp.view.BaseView;
import common.core.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class DiscoverChangeObserver implements EventBus.ChangeListener {
    /**
     * The fragment whose discoverPresenter is updated; onChanged throws NullPointerException if it
     * is null.
     */
    public final HomeDiscoverFragment fragment;

    public DiscoverChangeObserver(HomeDiscoverFragment discoverFragment) {
        this.fragment = discoverFragment;
    }

    @Override
    public final void onChanged(java.lang.Object obj) {
        HomeDiscoverFragment homeDiscoverFragment = this.fragment;
        // The payload must be the placement id string; another type throws ClassCastException
        // here, and null is rejected by the parameter check below.
        java.lang.String str = (java.lang.String) obj;
        Objects.requireNonNull(homeDiscoverFragment);
        AppMethodBeat.i(25113);
        TopicListPresenter presenter = homeDiscoverFragment.discoverPresenter;
        Objects.requireNonNull(presenter);
        AppMethodBeat.i(30091);
        Intrinsics.checkNotNullParameter(str, "pid");
        // Dispatches on hashCode, then confirms with equals; any other id, including one whose
        // hash merely collides, leaves everything unchanged.
        switch (str.hashCode()) {
            case 347798594:
                if (str.equals("discover_banner")) {
                    TopicBanner topicBanner = presenter.banner;
                    // Only a banner with layoutType 1 is refreshed; a null banner or any other
                    // layout type is left untouched.
                    if (topicBanner != null && topicBanner.layoutType == 1) {
                        // The work is done on a copy, so the presenter's banner stays as it is
                        // unless a new ad is published.
                        ArrayList<TopicBannerItem> arrayList = new ArrayList<>();
                        arrayList.addAll(topicBanner.banners);
                        Iterator<TopicBannerItem> it = arrayList.iterator();
                        int i = 0;
                        // Index of the first banner item that carries an ad, or -1
                        while (true) {
                            if (!it.hasNext()) {
                                i = -1;
                                break;
                            }
                            if (it.next().adInfo != null) {
                                break;
                            }
                            i++;
                        }
                        WrappedAdInfo wrappedAdInfo = null;
                        // When an ad item is found it is stored as presenter.bannerAd and removed
                        // from the copy. Example: items [A, X(ad), B] give i = 1, bannerAd = X and
                        // a copy of [A, B] before insertBannerAd runs.
                        if (i != -1) {
                            WrappedAdInfo wrappedAdInfo2 = arrayList.get(i).adInfo;
                            if (!Intrinsics.areEqual(wrappedAdInfo2, presenter.bannerAd)) {
                                presenter.bannerAd = wrappedAdInfo2;
                            }
                            arrayList.remove(i);
                            wrappedAdInfo = wrappedAdInfo2;
                        }
                        TopicBanner topicBanner2 = new TopicBanner(topicBanner.layoutType, arrayList);
                        // The ad this call returns decides below whether the rebuilt banner
                        // replaces the current one.
                        WrappedAdInfo insertBannerAd = presenter.insertBannerAd(topicBanner2, true);
                        // The new banner is published only for a non-null ad that differs from the
                        // one removed. If X comes back, or null does, the presenter and view keep
                        // the old banner. If no ad was removed and any ad comes back, the new
                        // banner is published.
                        if (insertBannerAd != null && !Intrinsics.areEqual(wrappedAdInfo, insertBannerAd)) {
                            presenter.banner = topicBanner2;
                            BaseView view = presenter.view;
                            // updateBanner runs only when the presenter's view is a
                            // HomeDiscoverFragment; for any other view only presenter.banner
                            // changes.
                            HomeDiscoverFragment discoverFragment = (HomeDiscoverFragment) (view instanceof HomeDiscoverFragment ? view : null);
                            if (discoverFragment != null) {
                                discoverFragment.updateBanner(topicBanner2);
                            }
                        }
                    }
                }
                break;
            case 691522861:
                if (str.equals("discover_native")) {
                    // The native feed follows the same steps on the presenter's dataList, with
                    // nativeAd in place of bannerAd.
                    List<TopicDiscovery> list = presenter.dataList;
                    ArrayList<TopicDiscovery> arrayList2 = new ArrayList<>();
                    arrayList2.addAll(list);
                    Iterator<TopicDiscovery> it2 = arrayList2.iterator();
                    int i2 = 0;
                    // Index of the first discovery item that carries an ad, or -1
                    while (true) {
                        if (it2.hasNext()) {
                            if (it2.next().adInfo != null) {
                                break;
                            }
                            i2++;
                        } else {
                            i2 = -1;
                            break;
                        }
                    }
                    WrappedAdInfo wrappedAdInfo3 = null;
                    if (i2 != -1) {
                        // Example: dataList [T1, T2(ad N), T3] gives i2 = 1, nativeAd = N and a
                        // copy of [T1, T3] before insertNativeAd runs.
                        WrappedAdInfo wrappedAdInfo4 = arrayList2.get(i2).adInfo;
                        if (!Intrinsics.areEqual(wrappedAdInfo4, presenter.nativeAd)) {
                            presenter.nativeAd = wrappedAdInfo4;
                        }
                        arrayList2.remove(i2);
                        wrappedAdInfo3 = wrappedAdInfo4;
                    }
                    WrappedAdInfo insertNativeAd = presenter.insertNativeAd(arrayList2, true);
                    // Suppose insertNativeAd returns M, which differs from N: the view and
                    // dataList both receive the copy. If it returns N or null, nothing is
                    // published.
                    if (insertNativeAd != null && !Intrinsics.areEqual(wrappedAdInfo3, insertNativeAd)) {
                        ListView<TopicDiscovery> listView = (ListView) presenter.view;
                        if (listView != null) {
                            // The view receives the copy itself, not dataList, so the clear below
                            // does not empty what the view holds.
                            listView.setNewData(arrayList2);
                        }
                        List<TopicDiscovery> list2 = presenter.dataList;
                        // dataList is refilled in place rather than replaced, so any holder of
                        // that list object sees the new items.
                        list2.clear();
                        list2.addAll(arrayList2);
                    }
                }
                break;
            case 837804734:
                if (str.equals("discover_search")) {
                    // All search ad handling lives in the presenter; this observer only forwards
                    // the request.
                    presenter.showSearchAd();
                }
                break;
        }
        AppMethodBeat.o(30091);
        AppMethodBeat.o(25113);
    }
}
