/*
 * Wraps one feed item that carries an ad and exposes its ad id, channel id, column flag, feature
 * switch and player data as lazily computed values. The constructor only registers kotlin Lazy
 * suppliers that close over the passed item. Nothing is computed until the matching getter or
 * field first calls getValue, and the result is then cached for the object's life. Player data
 * comes from the base class's toVideoData. Equality and hashing depend only on the ad id read from
 * the item's ad info, so two wrappers of different items with the same ad id count as the same.
 */
package app.feed.item.meta;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.VideoData;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.alnevia.data.beans.ZalsaViaItem;

import ads.mint.MintWrapper;
import app.ads.WrappedAdInfo;
import app.god.PopularVideoManager;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdFeedItem extends FeedItemBase {

    public final Lazy adId;

    public final Lazy adSwitch;

    public final WrappedAdInfo adInfo;

    public final Lazy channelId;

    public final Lazy columnbusAd;

    public final Lazy videoData;

    /**
     * Supplies the lazy player data by calling the enclosing item's toVideoData on the captured
     * item. As an inner class it keeps a reference to the enclosing AdFeedItem.
     */
    final class VideoDataSupplier extends Lambda<VideoData> implements Function0<VideoData> {
        public final ZalsaViaItem $item;

        public VideoDataSupplier(ZalsaViaItem item) {
            super(0);
            this.$item = item;
        }

        @Override
        public VideoData invoke() {
            AppMethodBeat.i(31956);
            AppMethodBeat.i(31960);
            VideoData videoData = AdFeedItem.this.toVideoData(this.$item);
            AppMethodBeat.o(31960);
            AppMethodBeat.o(31956);
            return videoData;
        }
    }

    public AdFeedItem(final ZalsaViaItem zalsaViaItem) {
        super(zalsaViaItem);
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        // AppMethodBeat.i and AppMethodBeat.o mark method entry and exit for Matrix tracing. Each
        // i is closed by an o with the same number before every return, including the early
        // returns in equals.
        AppMethodBeat.i(31970);
        this.adId = kotlin.LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                String iconUrl;
                AppMethodBeat.i(31866);
                AppMethodBeat.i(31870);
                // The ad id is whatever MintWrapper.resolveAdUrl returns for the item's ad info,
                // computed on the first getAdId call.
                iconUrl = MintWrapper.resolveAdUrl(zalsaViaItem.adInfo);
                AppMethodBeat.o(31870);
                AppMethodBeat.o(31866);
                return iconUrl;
            }
        });
        WrappedAdInfo wrappedAdInfo = zalsaViaItem.adInfo;
        // Unlike the other values, adInfo is read into a final field at construction rather than
        // lazily.
        this.adInfo = wrappedAdInfo;
        if (wrappedAdInfo != null) {
            wrappedAdInfo.getAdId();
        }
        // The VideoData is built once, on the first getVideoData call, and the same object is
        // returned afterwards.
        this.videoData = kotlin.LazyKt.lazy(new VideoDataSupplier(zalsaViaItem));
        this.channelId = kotlin.LazyKt.lazy(new Function0<String>() {
            @Override
            public String invoke() {
                AppMethodBeat.i(31899);
                AppMethodBeat.i(31900);
                String str = zalsaViaItem.channelId;
                // A null channel id becomes the empty string, so getChannelId never returns null.
                if (str == null) {
                    str = "";
                }
                Intrinsics.checkNotNullExpressionValue(str, "item.channelId?:\"\"");
                AppMethodBeat.o(31900);
                AppMethodBeat.o(31899);
                return str;
            }
        });
        this.columnbusAd = kotlin.LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                AppMethodBeat.i(31991);
                AppMethodBeat.i(31993);
                boolean isColumnbusAd = zalsaViaItem.isColumnbusAd();
                AppMethodBeat.o(31993);
                Boolean valueOf = Boolean.valueOf(isColumnbusAd);
                AppMethodBeat.o(31991);
                return valueOf;
            }
        });
        this.adSwitch = kotlin.LazyKt.lazy(new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                AppMethodBeat.i(31975);
                AppMethodBeat.i(36665);
                // The switch is read once, on the first getAdSwitch call; later changes reported
                // by PopularVideoManager are not seen by this item.
                boolean isFeatureEnabled = PopularVideoManager.isFeatureEnabled();
                AppMethodBeat.o(36665);
                Boolean valueOf = Boolean.valueOf(isFeatureEnabled);
                AppMethodBeat.o(31975);
                return valueOf;
            }
        });
        AppMethodBeat.o(31970);
    }

    public final String getChannelId() {
        return (String) this.channelId.getValue();
    }

    public final boolean getAdSwitch() {
        return ((Boolean) this.adSwitch.getValue()).booleanValue();
    }

    public final VideoData getVideoData() {
        return (VideoData) this.videoData.getValue();
    }

    public final String getAdId() {
        AppMethodBeat.i(31939);
        String str = (String) this.adId.getValue();
        AppMethodBeat.o(31939);
        return str;
    }

    // two ad items are equal when their ad ids match
    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(31962);
        if (!(obj instanceof AdFeedItem)) {
            AppMethodBeat.o(31962);
            return false;
        }
        // Only AdFeedItem instances can be equal. Two items whose ad infos or ad ids are both null
        // also compare equal, because areEqual treats null as equal to null.
        AdInfo adInfo = this.item.adInfo;
        String adId = adInfo != null ? adInfo.getAdId() : null;
        AdInfo adInfo2 = ((AdFeedItem) obj).item.adInfo;
        boolean equals = Intrinsics.areEqual(adId, adInfo2 != null ? adInfo2.getAdId() : null);
        AppMethodBeat.o(31962);
        return equals;
    }

    @Override
    public int hashCode() {
        String adId;
        AppMethodBeat.i(31966);
        AdInfo adInfo = this.item.adInfo;
        if (adInfo != null) {
            adId = adInfo.getAdId();
        } else {
            adId = null;
        }
        // Matches equals: a missing ad info or ad id hashes to 0, and equal ad ids give equal
        // hashes.
        int hashCode = adId != null ? adId.hashCode() : 0;
        AppMethodBeat.o(31966);
        return hashCode;
    }
}
