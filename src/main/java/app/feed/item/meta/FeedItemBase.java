/*
 * toVideoData turns a given feed item into the VideoData the player uses. It fills a fresh object
 * field by field from the item and a few helpers, then checks the source type range and may
 * override the size. It works on the item passed in, which need not be the stored item.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.VideoData;
import com.alnevia.data.beans.ZalsaViaItem;

import app.ad.anim.AdButtonKt;
import app.ads.WrappedAdInfo;
import app.message.model.PlayUrlHelper;
import app.report.PendingKeys;
import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Wraps one ZalsaViaItem fixed at construction, from which subclasses derive player data.
 */
public abstract class FeedItemBase {

    public final ZalsaViaItem item;

    public FeedItemBase(ZalsaViaItem zalsaViaItem) {
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        this.item = zalsaViaItem;
    }

    public final VideoData toVideoData(ZalsaViaItem zalsaViaItem) {
        Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
        AppMethodBeat.i(59314);
        VideoData videoData = new VideoData(null);
        AppMethodBeat.o(59314);
        AppMethodBeat.i(59342);
        // The source type is fixed at 3 for every item built here, which lies inside the range
        // checked below.
        videoData.sourceType = 3;
        AppMethodBeat.o(59342);
        String imgUrl = zalsaViaItem.getImgUrl();
        AppMethodBeat.i(59327);
        videoData.coverUrl = imgUrl;
        AppMethodBeat.o(59327);
        String resolvePlayUrl = PlayUrlHelper.resolvePlayUrl(zalsaViaItem);
        AppMethodBeat.i(59322);
        videoData.playUrl = resolvePlayUrl;
        AppMethodBeat.o(59322);
        int width = zalsaViaItem.getWidth();
        AppMethodBeat.i(59366);
        videoData.width = width;
        AppMethodBeat.o(59366);
        int height = zalsaViaItem.getHeight();
        AppMethodBeat.i(59369);
        videoData.height = height;
        AppMethodBeat.o(59369);
        WrappedAdInfo wrappedAdInfo = zalsaViaItem.adInfo;
        AppMethodBeat.i(59373);
        videoData.adInfo = wrappedAdInfo;
        AppMethodBeat.o(59373);
        // docIndex is the position that PendingKeys reports for the item's doc id, not a value
        // stored on the item.
        int indexOfKey = PendingKeys.indexOfKey(zalsaViaItem.docId);
        AppMethodBeat.i(59376);
        videoData.docIndex = indexOfKey;
        AppMethodBeat.o(59376);
        int i = zalsaViaItem.requestTimes;
        AppMethodBeat.i(59381);
        videoData.requestTimes = i;
        AppMethodBeat.o(59381);
        boolean isAd = zalsaViaItem.isAd();
        AppMethodBeat.i(59385);
        videoData.isAd = isAd;
        AppMethodBeat.o(59385);
        AppMethodBeat.i(59391);
        // thresholdRatio is the constant 0.05 for every item.
        videoData.thresholdRatio = 0.05f;
        AppMethodBeat.o(59391);
        AppMethodBeat.i(59396);
        // the source type has to lie within 0..5
        if (videoData.sourceType < 0 || videoData.sourceType > 5) {
            throw TraceHelper.createIllegalArgumentWithMessage("source type must be set", 59396);
        }
        AppMethodBeat.o(59396);
        // When AdButtonKt.isCurrentItem holds for the item, the copied size is replaced after the
        // range check. For example, a 720x1280 item then reports width 0 and height 1.
        if (AdButtonKt.isCurrentItem(zalsaViaItem)) {
            Intrinsics.checkNotNullExpressionValue(videoData, "video");
            videoData.width = 0;
            videoData.height = 1;
        }
        Intrinsics.checkNotNullExpressionValue(videoData, "video");
        return videoData;
    }
}
