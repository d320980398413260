/*
 * Observer that refreshes one ad slot on the discover page when a placement id is emitted. The
 * search id just reloads the search ad. The native-list and banner ids share one sequence: copy
 * the items, find the first carrying an ad, store that ad on the presenter, remove it, ask the
 * presenter for a new ad, and publish the copy only if a non-null ad different from the removed
 * one came back. Unknown ids are ignored.
 */
package app.home.fragment;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.homepage.fragment.HomeDiscoverFragment;
import com.alnevia.topic.model.data.TopicBanner;
import com.alnevia.topic.model.data.TopicBannerItem;
import com.alnevia.topic.model.data.TopicDiscovery;

import app.ads.WrappedAdInfo;
import app.ui.refresh.RefreshView;
import app.topic.discover.card.TopicListPresenter;
import ui.binding.api.AttachTarget;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class HomeDiscoverPidObserver implements Observer {
    public final HomeDiscoverFragment owner;

    @Override // Observer
    public final void onChanged(Object obj) {
        HomeDiscoverFragment homeDiscoverFragment = this.owner;
        String pid = (String) obj;
        AppMethodBeat.i(35325);
        TopicListPresenter presenter = homeDiscoverFragment.presenter2;
        AppMethodBeat.i(40196);
        // A null pid throws here, before the switch is reached.
        Intrinsics.checkNotNullParameter(pid, "pid");
        switch (pid) {
            case "discover_search":
                presenter.loadSearchAd();
                break;
            case "discover_native": {
                List<TopicDiscovery> discoveries = presenter.getData();
                // Works on a copy, so presenter's data is replaced only when a different new
                // ad is attached.
                ArrayList<TopicDiscovery> list = new ArrayList<>();
                list.addAll(discoveries);
                Iterator<TopicDiscovery> iterator = list.iterator();
                // adIndex ends at the first item with a non-null adInfo, or -1 when none has one;
                // for items [plain, plain, ad] it is 2.
                int adIndex = 0;
                while (true) {
                    if (!iterator.hasNext()) {
                        adIndex = -1;
                        break;
                    }
                    if (iterator.next().adInfo != null) {
                        break;
                    }
                    adIndex++;
                }
                WrappedAdInfo oldAd = null;
                if (adIndex != -1) {
                    WrappedAdInfo ad = list.get(adIndex).adInfo;
                    oldAd = ad;
                    // The presenter's stored native ad changes only when it differs from the ad
                    // found in the list.
                    if (!Intrinsics.areEqual(oldAd, presenter.getNativeAd())) {
                        presenter.setNativeAd(ad);
                    }
                    // insertNativeAd receives the list with the old ad item removed.
                    list.remove(adIndex);
                }
                WrappedAdInfo newAd = presenter.insertNativeAd(list, true);
                // When no ad comes back, or the same ad comes back, the view and the presenter
                // keep their data and the working copy is dropped.
                if (newAd != null && !Intrinsics.areEqual(oldAd, newAd)) {
                    RefreshView<TopicDiscovery> view = (RefreshView) presenter.target;
                    if (view != null) {
                        view.setNewData(list);
                    }
                    List<TopicDiscovery> currentDiscoveries = presenter.getData();
                    // The view gets the copy itself, and the presenter's list is cleared and
                    // refilled in place with the same items.
                    currentDiscoveries.clear();
                    currentDiscoveries.addAll(list);
                }
                break;
            }
            case "discover_banner": {
                TopicBanner banner = presenter.banner;
                // Only banners with layoutType 1 are handled; a missing banner or any other layout
                // leaves the banner slot untouched.
                if (banner != null && banner.layoutType == 1) {
                    ArrayList<TopicBannerItem> list = new ArrayList<>();
                    list.addAll(banner.banners);
                    Iterator<TopicBannerItem> iterator = list.iterator();
                    int adIndex = 0;
                    while (true) {
                        if (!iterator.hasNext()) {
                            adIndex = -1;
                            break;
                        }
                        if (iterator.next().adInfo != null) {
                            break;
                        }
                        adIndex++;
                    }
                    WrappedAdInfo oldAd;
                    if (adIndex != -1) {
                        oldAd = list.get(adIndex).adInfo;
                        if (!Intrinsics.areEqual(oldAd, presenter.bannerAd)) {
                            presenter.bannerAd = oldAd;
                        }
                        list.remove(adIndex);
                    } else {
                        oldAd = null;
                    }
                    // The new banner pairs the old layout type with the ad-free copy, and it
                    // replaces presenter.banner only if a different new ad arrives.
                    TopicBanner newBanner = new TopicBanner(banner.layoutType, list);
                    WrappedAdInfo newAd = presenter.loadBannerAd(newBanner, true);
                    if (newAd != null && !Intrinsics.areEqual(oldAd, newAd)) {
                        presenter.banner = newBanner;
                        AttachTarget view = presenter.target;
                        // The fragment is redrawn only when the presenter's target is a
                        // HomeDiscoverFragment; any other target just has the new banner stored.
                        if (view instanceof HomeDiscoverFragment) {
                            ((HomeDiscoverFragment) view).updateBanner(newBanner);
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        AppMethodBeat.o(40196);
        AppMethodBeat.o(35325);
    }

    public HomeDiscoverPidObserver(HomeDiscoverFragment homeDiscoverFragment) {
        this.owner = homeDiscoverFragment;
    }
}
