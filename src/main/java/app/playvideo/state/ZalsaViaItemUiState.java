package app.playvideo.state;


import com.tencent.matrix.trace.core.AppMethodBeat;
import com.zeus.gmc.sdk.mobileads.mintmediation.nativead.AdInfo;
import com.alnevia.data.beans.ZalsaViaItem;

import app.ads.WrappedAdInfo;
import app.feed.item.meta.AdFeedItem;
import app.feed.item.meta.FeedItemState;
import app.trace.util.TraceHelper;

import kotlin.Lazy;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Base for per-item feed states. Both subclasses compare by value and leave their lazily built
 * item states out of equals and hashCode.
 */
public abstract class ZalsaViaItemUiState {

    /**
     * State of an ad item in the feed. index and item are always explicit; the other fields can
     * fall back to values read from item.
     */
    public static final class AdItemUiState extends ZalsaViaItemUiState {
        public final String adId;
        public final int adIndex;
        public final int commentCount;
        public final int downloadCount;
        public final int index;
        public final boolean isLiked;
        public final ZalsaViaItem item;
        public final int likeCount;
        public final Lazy lazyState;
        public final int shareCount;

        /**
         * i7 is a bit mask of fields to take from zalsaViaItem instead of the argument: 4 adId, 8
         * adIndex, 16 isLiked, 32 likeCount, 64 shareCount, 128 downloadCount, 256 commentCount.
         * For example, 36 (4 | 32) reads adId and likeCount from the item and keeps the other
         * arguments.
         */
        public AdItemUiState(int i, ZalsaViaItem zalsaViaItem, String str, int i2, boolean z, int i3, int i4, int i5, int i6, int i7) {
            super(null);
            String str2;
            int i8;
            if ((i7 & 4) != 0) {
                WrappedAdInfo adInfo = zalsaViaItem.adInfo;
                // With no ad info, or a null ad id, adId becomes an empty string.
                str2 = (adInfo == null || (str2 = adInfo.getAdId()) == null) ? "" : str2;
            } else {
                str2 = str;
            }
            if ((i7 & 8) != 0) {
                WrappedAdInfo wrappedAdInfo = zalsaViaItem.adInfo;
                // With no ad info, adIndex falls back to 0.
                i8 = wrappedAdInfo != null ? wrappedAdInfo.position : 0;
            } else {
                i8 = i2;
            }
            boolean z1 = (i7 & 16) != 0 ? zalsaViaItem.isLiked : z;
            i3 = (i7 & 32) != 0 ? zalsaViaItem.likeCount : i3;
            i4 = (i7 & 64) != 0 ? zalsaViaItem.shareCount : i4;
            i5 = (i7 & 128) != 0 ? zalsaViaItem.downloadCount : i5;
            i6 = (i7 & 256) != 0 ? zalsaViaItem.commentCount : i6;
            Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
            Intrinsics.checkNotNullParameter(str2, "adId");
            AppMethodBeat.i(31760);
            this.index = i;
            this.item = zalsaViaItem;
            this.adId = str2;
            this.adIndex = i8;
            this.isLiked = z1;
            this.likeCount = i3;
            this.shareCount = i4;
            this.downloadCount = i5;
            this.commentCount = i6;
            // Built once per instance; it holds an AdItemStateLazy, which reads item.
            this.lazyState = kotlin.LazyKt.lazy(new AdItemStateLazy(this));
            AppMethodBeat.o(31760);
            AppMethodBeat.i(31765);
            AppMethodBeat.o(31765);
        }

        /**
         * Returns whatever lazyState yields, typed as AdFeedItem.
         */
        public final AdFeedItem getAdState() {
            AppMethodBeat.i(31748);
            AdFeedItem adFeedItem = (AdFeedItem) this.lazyState.getValue();
            AppMethodBeat.o(31748);
            return adFeedItem;
        }

        /**
         * Two states are equal when all nine data fields match; lazyState is not compared.
         */
        @Override
        public boolean equals(Object obj) {
            boolean z;
            AppMethodBeat.i(31796);
            if (this != obj) {
                if (obj instanceof AdItemUiState) {
                    AdItemUiState adItemUiState = (AdItemUiState) obj;
                    if (this.index != adItemUiState.index || !Intrinsics.areEqual(this.item, adItemUiState.item) || !Intrinsics.areEqual(this.adId, adItemUiState.adId) || this.adIndex != adItemUiState.adIndex || this.isLiked != adItemUiState.isLiked || this.likeCount != adItemUiState.likeCount || this.shareCount != adItemUiState.shareCount || this.downloadCount != adItemUiState.downloadCount || this.commentCount != adItemUiState.commentCount) {
                        z = false;
                        AppMethodBeat.o(31796);
                        return z;
                    }
                    z = true;
                    AppMethodBeat.o(31796);
                    return z;
                }
                z = false;
                AppMethodBeat.o(31796);
                return z;
            }
            z = true;
            AppMethodBeat.o(31796);
            return z;
        }

        /**
         * Uses a 31-multiplier hash over the same fields as equals and in the same order. A null
         * item or adId counts as 0, and isLiked counts as 1 or 0. For example, index 2 contributes
         * 62 before the item's hash is added.
         */
        @Override
        public int hashCode() {
            AppMethodBeat.i(31793);
            int i = this.index * 31;
            ZalsaViaItem zalsaViaItem = this.item;
            int hashCode = (i + (zalsaViaItem != null ? zalsaViaItem.hashCode() : 0)) * 31;
            String str = this.adId;
            int i2 = ((hashCode + (str != null ? str.hashCode() : 0)) * 31 + this.adIndex) * 31;
            int i3 = ((((i2 + (this.isLiked ? 1 : 0)) * 31 + this.likeCount) * 31 + this.shareCount) * 31 + this.downloadCount) * 31 + this.commentCount;
            AppMethodBeat.o(31793);
            return i3;
        }

        @Override
        public String toString() {
            StringBuilder builder = TraceHelper.newStringBuilderWith(31789, "AdItemUiState(index=");
            builder.append(this.index);
            builder.append(", item=");
            builder.append(this.item);
            builder.append(", adId=");
            builder.append(this.adId);
            builder.append(", adIndex=");
            builder.append(this.adIndex);
            builder.append(", isLiked=");
            builder.append(this.isLiked);
            builder.append(", likeCount=");
            builder.append(this.likeCount);
            builder.append(", shareCount=");
            builder.append(this.shareCount);
            builder.append(", downloadCount=");
            builder.append(this.downloadCount);
            builder.append(", commentCount=");
            // The last field and the closing bracket go to finishTracedString instead of being
            // appended here.
            String result = TraceHelper.appendIntStringBuild(builder, this.commentCount, ")", 31789);
            return result;
        }
    }

    /**
     * State of a video item: counts, like and danger flags, follow statuses, video status and
     * source level. index and item are always explicit.
     */
    public static final class VideoItemUiState extends ZalsaViaItemUiState {
        public final int commentCount;
        public final int downloadCount;
        public final int followStatus;
        public final int followedStatus;
        public final int index;
        public final boolean isDangerous;
        public final boolean isLiked;
        public final ZalsaViaItem item;
        public final String docId;
        public final int likeCount;
        public final Lazy lazyState;
        public final int shareCount;
        public final int sourceLevel;
        public final int videoStatus;

        /**
         * i10 is a bit mask of fields to read from zalsaViaItem: 4 docId, 8 likeCount, 16
         * shareCount, 32 downloadCount, 64 commentCount, 128 isLiked, 256 isDangerous, 512
         * followStatus, 1024 followedStatus, 2048 videoStatus, 4096 sourceLevel. For example, 12
         * (4 | 8) reads docId and likeCount from the item.
         */
        public VideoItemUiState(int i, ZalsaViaItem zalsaViaItem, String str, int i2, int i3, int i4, int i5, boolean z, boolean z2, int i6, int i7, int i8, int i9, int i10) {
            super(null);
            String str2 = str;
            if ((i10 & 4) != 0) {
                str2 = zalsaViaItem.docId;
                Intrinsics.checkNotNullExpressionValue(str2, "item.docId");
            }
            int i11 = (i10 & 8) != 0 ? zalsaViaItem.likeCount : i2;
            int i12 = (i10 & 16) != 0 ? zalsaViaItem.shareCount : i3;
            int i13 = (i10 & 32) != 0 ? zalsaViaItem.downloadCount : i4;
            int i14 = (i10 & 64) != 0 ? zalsaViaItem.commentCount : i5;
            boolean z3 = (i10 & 128) != 0 ? zalsaViaItem.isLiked : z;
            // getTagInfo() is called only when bit 256 is set.
            boolean isDangerous2 = (i10 & 256) != 0 ? zalsaViaItem.getTagInfo().isDangerous() : z2;
            int i15 = (i10 & 512) != 0 ? zalsaViaItem.followStatus : i6;
            int i16 = (i10 & 1024) != 0 ? zalsaViaItem.followedStatus : i7;
            // The item's status field is stored as videoStatus.
            int i17 = (i10 & 2048) != 0 ? zalsaViaItem.status : i8;
            int sourceLevel2 = (i10 & 4096) != 0 ? zalsaViaItem.getSourceLevel() : i9;
            Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
            Intrinsics.checkNotNullParameter(str2, "docId");
            AppMethodBeat.i(32099);
            this.index = i;
            this.item = zalsaViaItem;
            this.docId = str2;
            this.likeCount = i11;
            this.shareCount = i12;
            this.downloadCount = i13;
            this.commentCount = i14;
            this.isLiked = z3;
            this.isDangerous = isDangerous2;
            this.followStatus = i15;
            this.followedStatus = i16;
            this.videoStatus = i17;
            this.sourceLevel = sourceLevel2;
            // Built once per instance; it holds a VideoItemStateLazy, which reads item.
            this.lazyState = kotlin.LazyKt.lazy(new VideoItemStateLazy(this));
            AppMethodBeat.o(32099);
            AppMethodBeat.i(32102);
            AppMethodBeat.o(32102);
        }

        public final FeedItemState getVideoState() {
            AppMethodBeat.i(32065);
            FeedItemState feedItemState = (FeedItemState) this.lazyState.getValue();
            AppMethodBeat.o(32065);
            return feedItemState;
        }

        /**
         * Two states are equal when all thirteen data fields match; lazyState is not compared.
         */
        @Override
        public boolean equals(Object obj) {
            boolean z;
            AppMethodBeat.i(32153);
            if (this != obj) {
                if (obj instanceof VideoItemUiState) {
                    VideoItemUiState videoItemUiState = (VideoItemUiState) obj;
                    if (this.index != videoItemUiState.index || !Intrinsics.areEqual(this.item, videoItemUiState.item) || !Intrinsics.areEqual(this.docId, videoItemUiState.docId) || this.likeCount != videoItemUiState.likeCount || this.shareCount != videoItemUiState.shareCount || this.downloadCount != videoItemUiState.downloadCount || this.commentCount != videoItemUiState.commentCount || this.isLiked != videoItemUiState.isLiked || this.isDangerous != videoItemUiState.isDangerous || this.followStatus != videoItemUiState.followStatus || this.followedStatus != videoItemUiState.followedStatus || this.videoStatus != videoItemUiState.videoStatus || this.sourceLevel != videoItemUiState.sourceLevel) {
                        z = false;
                        AppMethodBeat.o(32153);
                        return z;
                    }
                    z = true;
                    AppMethodBeat.o(32153);
                    return z;
                }
                z = false;
                AppMethodBeat.o(32153);
                return z;
            }
            z = true;
            AppMethodBeat.o(32153);
            return z;
        }

        /**
         * Uses the same 31-multiplier scheme and field order as equals, so equal states give equal
         * hashes.
         */
        @Override
        public int hashCode() {
            AppMethodBeat.i(32148);
            int i = this.index * 31;
            ZalsaViaItem zalsaViaItem = this.item;
            int hashCode = (i + (zalsaViaItem != null ? zalsaViaItem.hashCode() : 0)) * 31;
            String str = this.docId;
            int i2 = (((((hashCode + (str != null ? str.hashCode() : 0)) * 31 + this.likeCount) * 31 + this.shareCount) * 31 + this.downloadCount) * 31 + this.commentCount) * 31;
            int i3 = (i2 + (this.isLiked ? 1 : 0)) * 31;
            int i4 = ((((i3 + (this.isDangerous ? 1 : 0)) * 31 + this.followStatus) * 31 + this.followedStatus) * 31 + this.videoStatus) * 31 + this.sourceLevel;
            AppMethodBeat.o(32148);
            return i4;
        }

        @Override
        public String toString() {
            StringBuilder builder = TraceHelper.newStringBuilderWith(32144, "VideoItemUiState(index=");
            builder.append(this.index);
            builder.append(", item=");
            builder.append(this.item);
            builder.append(", docId=");
            builder.append(this.docId);
            builder.append(", likeCount=");
            builder.append(this.likeCount);
            builder.append(", shareCount=");
            builder.append(this.shareCount);
            builder.append(", downloadCount=");
            builder.append(this.downloadCount);
            builder.append(", commentCount=");
            builder.append(this.commentCount);
            builder.append(", isLiked=");
            builder.append(this.isLiked);
            builder.append(", isDangerous=");
            builder.append(this.isDangerous);
            builder.append(", followStatus=");
            builder.append(this.followStatus);
            builder.append(", followedStatus=");
            builder.append(this.followedStatus);
            builder.append(", videoStatus=");
            builder.append(this.videoStatus);
            builder.append(", sourceLevel=");
            // As in AdItemUiState, the last field and the bracket go through finishTracedString.
            String result = TraceHelper.appendIntStringBuild(builder, this.sourceLevel, ")", 32144);
            return result;
        }
    }

    public ZalsaViaItemUiState() {
    }

    /**
     * Both subclass constructors call this one and pass null.
     */
    public ZalsaViaItemUiState(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
