/*
 * Handles one banner load result and retries failed loads. A SUCCESS resource with banner data
 * goes to the callback. For any other status, the consumer either asks the BannerFetcher to fetch
 * again with one retry fewer, passing the same owner, callback and flags, or, once retries reach
 * 0, hands the resource's throwable to onError.
 */
package app.topic.discover.data.load;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.topic.model.data.TopicBanner;

import app.fetch.Resource;
import app.fetch.ResourceStatus;

import kotlin.jvm.internal.Intrinsics;

public final class BannerLoadConsumer implements io.reactivex.functions.Consumer {
    public final BannerFetcher fetcher;
    public final int retries;
    public final LifecycleOwner owner;
    public final BannerFetcher.BannerCallback callback;
    public final boolean refresh;
    public final boolean cacheFirst;

    @Override
    public final void accept(Object obj) {
        AppMethodBeat.i(40346);
        BannerFetcher bannerFetcher = this.fetcher;
        int i = this.retries;
        LifecycleOwner lifecycleOwner = this.owner;
        BannerFetcher.BannerCallback bannerCallback = this.callback;
        boolean z = this.refresh;
        boolean z2 = this.cacheFirst;
        Resource resource = (Resource) obj;
        Intrinsics.checkNotNullParameter(bannerFetcher, "this$0");
        Intrinsics.checkNotNullParameter(bannerCallback, "$callback");
        if (resource.status == ResourceStatus.SUCCESS) {
            TopicBanner topicBanner = (TopicBanner) resource.data;
            // A SUCCESS with null data calls neither callback method.
            if (topicBanner != null) {
                bannerCallback.onBannersLoaded(topicBanner);
            }
        } else if (i > 0) {
            bannerFetcher.fetchBanners(lifecycleOwner, bannerCallback, z, z2, i - 1);
        } else {
            bannerCallback.onError(resource.throwable);
        }
        AppMethodBeat.o(40346);
    }

    public BannerLoadConsumer(BannerFetcher bannerFetcher, int i, LifecycleOwner lifecycleOwner, BannerFetcher.BannerCallback bannerCallback, boolean z, boolean z2) {
        this.fetcher = bannerFetcher;
        this.retries = i;
        this.owner = lifecycleOwner;
        this.callback = bannerCallback;
        this.refresh = z;
        this.cacheFirst = z2;
    }
}
