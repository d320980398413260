/*
 * Immutable UI snapshots for feed entries built from a ZalsaViaItem, in two nested kinds: ad
 * entries and video entries. Each constructor takes explicit values plus a bit mask, and for every
 * set bit the value is read from the item instead. The item and the resolved id are null-checked
 * before any field is assigned. Each kind also keeps a wrapper of its item that is built on first
 * access through AdItemStateLazy or VideoItemStateLazy and cached afterwards. equals, hashCode and
 * toString cover the data fields but leave the wrapper out, so comparing or printing a state does
 * not build it.
 */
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

public abstract class ZalsaViaItemUiState {

    /**
     * Ad entry snapshot: the source item plus ad id, ad position and interaction counters, which
     * may differ from the item's own values when passed explicitly.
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
        /**
         * Built in the constructor around AdItemStateLazy; holds the AdFeedItem once getAdState
         * has been called, and is not part of equality.
         */
        public final Lazy lazyState;
        public final int shareCount;

        /**
         * defaultMask is a bit mask of fields to take from zalsaViaItem instead of the argument: 4 adId, 8
         * adIndex, 16 isLiked, 32 likeCount, 64 shareCount, 128 downloadCount, 256 commentCount.
         * For example, 36 (4 | 32) reads adId and likeCount from the item and keeps the other
         * arguments.
         */
        public AdItemUiState(int index, ZalsaViaItem zalsaViaItem, String adId, int adIndex, boolean isLiked, int likeCount, int shareCount, int downloadCount, int commentCount, int defaultMask) {
            super(null);
            String resolvedAdId;
            int resolvedAdIndex;
            if ((defaultMask & 4) != 0) {
                WrappedAdInfo adInfo = zalsaViaItem.adInfo;
                // With bit 4 set, a missing adInfo or a null ad id yields an empty string, so the
                // id is non-null whenever the bit is set. With the bit clear, a null argument
                // fails the later null check.
                resolvedAdId = (adInfo == null || (resolvedAdId = adInfo.getAdId()) == null) ? "" : resolvedAdId;
            } else {
                resolvedAdId = adId;
            }
            if ((defaultMask & 8) != 0) {
                WrappedAdInfo wrappedAdInfo = zalsaViaItem.adInfo;
                // Missing adInfo gives an adIndex of 0 when bit 8 is set.
                resolvedAdIndex = wrappedAdInfo != null ? wrappedAdInfo.position : 0;
            } else {
                resolvedAdIndex = adIndex;
            }
            boolean resolvedLiked = (defaultMask & 16) != 0 ? zalsaViaItem.isLiked : isLiked;
            // The counters are reassigned in place: from here on these parameter names hold the
            // resolved values, not the caller's.
            likeCount = (defaultMask & 32) != 0 ? zalsaViaItem.likeCount : likeCount;
            shareCount = (defaultMask & 64) != 0 ? zalsaViaItem.shareCount : shareCount;
            downloadCount = (defaultMask & 128) != 0 ? zalsaViaItem.downloadCount : downloadCount;
            commentCount = (defaultMask & 256) != 0 ? zalsaViaItem.commentCount : commentCount;
            // A null item fails earlier with a NullPointerException whenever one of the bits 4 to
            // 256 is set; only a mask without them reaches this check with null.
            Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
            Intrinsics.checkNotNullParameter(resolvedAdId, "adId");
            AppMethodBeat.i(31760);
            this.index = index;
            this.item = zalsaViaItem;
            this.adId = resolvedAdId;
            this.adIndex = resolvedAdIndex;
            this.isLiked = resolvedLiked;
            this.likeCount = likeCount;
            this.shareCount = shareCount;
            this.downloadCount = downloadCount;
            this.commentCount = commentCount;
            // Passing this lets the initializer read item on first use; nothing is built here.
            this.lazyState = kotlin.LazyKt.lazy(new AdItemStateLazy(this));
            AppMethodBeat.o(31760);
            AppMethodBeat.i(31765);
            AppMethodBeat.o(31765);
        }

        /**
         * The first call runs AdItemStateLazy and caches its AdFeedItem; later calls return that
         * same object.
         */
        public final AdFeedItem getAdState() {
            AppMethodBeat.i(31748);
            AdFeedItem adFeedItem = (AdFeedItem) this.lazyState.getValue();
            AppMethodBeat.o(31748);
            return adFeedItem;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z;
            AppMethodBeat.i(31796);
            // Compares index, item, adId, adIndex, isLiked and the four counters; item and adId
            // use null-safe equals. lazyState is ignored, so a state that has built its AdFeedItem
            // still equals one that has not.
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

        @Override
        public int hashCode() {
            AppMethodBeat.i(31793);
            // Fold with multiplier 31 over the same fields as equals, starting from index: each
            // step is hash * 31 + next, booleans count as 1 or 0, nulls as 0, and int overflow
            // wraps. For example, index 2 and an item hash of 5 give 2 * 31 + 5 = 67 before the
            // step for adId.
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
            // Prints the nine data fields in constructor order; item is printed through its own
            // toString and the lazy wrapper is left out.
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
            return TraceHelper.appendIntStringBuild(builder, this.commentCount, ")", 31789);
        }
    }

    /**
     * Video entry snapshot: the source item plus doc id, counters, like and danger flags, follow
     * statuses, video status and source level.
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
        /**
         * Built around VideoItemStateLazy in the constructor; holds the FeedItemState after the
         * first getVideoState call and takes no part in equality.
         */
        public final Lazy lazyState;
        public final int shareCount;
        public final int sourceLevel;
        public final int videoStatus;

        /**
         * defaultMask is a bit mask of fields to read from zalsaViaItem: 4 docId, 8 likeCount, 16
         * shareCount, 32 downloadCount, 64 commentCount, 128 isLiked, 256 isDangerous, 512
         * followStatus, 1024 followedStatus, 2048 videoStatus, 4096 sourceLevel. For example, 12
         * (4 | 8) reads docId and likeCount from the item.
         */
        public VideoItemUiState(int index, ZalsaViaItem zalsaViaItem, String docId, int likeCount, int shareCount, int downloadCount, int commentCount, boolean isLiked, boolean isDangerous, int followStatus, int followedStatus, int videoStatus, int sourceLevel, int defaultMask) {
            super(null);
            String resolvedDocId = docId;
            // With bit 4 set, the item's docId must be non-null or the expression check throws
            // here; with the bit clear, the argument is checked after all fields are resolved.
            if ((defaultMask & 4) != 0) {
                resolvedDocId = zalsaViaItem.docId;
                Intrinsics.checkNotNullExpressionValue(resolvedDocId, "item.docId");
            }
            int resolvedLikeCount = (defaultMask & 8) != 0 ? zalsaViaItem.likeCount : likeCount;
            int resolvedShareCount = (defaultMask & 16) != 0 ? zalsaViaItem.shareCount : shareCount;
            int resolvedDownloadCount = (defaultMask & 32) != 0 ? zalsaViaItem.downloadCount : downloadCount;
            int resolvedCommentCount = (defaultMask & 64) != 0 ? zalsaViaItem.commentCount : commentCount;
            boolean resolvedLiked = (defaultMask & 128) != 0 ? zalsaViaItem.isLiked : isLiked;
            // Bit 256 reads the danger flag through the item's tag info rather than a plain field.
            boolean resolvedDangerous = (defaultMask & 256) != 0 ? zalsaViaItem.getTagInfo().isDangerous() : isDangerous;
            int resolvedFollowStatus = (defaultMask & 512) != 0 ? zalsaViaItem.followStatus : followStatus;
            int resolvedFollowedStatus = (defaultMask & 1024) != 0 ? zalsaViaItem.followedStatus : followedStatus;
            // videoStatus comes from the item's status field, and sourceLevel from
            // getSourceLevel(), not from like-named fields.
            int resolvedVideoStatus = (defaultMask & 2048) != 0 ? zalsaViaItem.status : videoStatus;
            int resolvedSourceLevel = (defaultMask & 4096) != 0 ? zalsaViaItem.getSourceLevel() : sourceLevel;
            // A null item throws earlier whenever one of the bits 4 to 4096 is set; only a mask
            // without them reaches this check with null.
            Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
            Intrinsics.checkNotNullParameter(resolvedDocId, "docId");
            AppMethodBeat.i(32099);
            this.index = index;
            this.item = zalsaViaItem;
            this.docId = resolvedDocId;
            this.likeCount = resolvedLikeCount;
            this.shareCount = resolvedShareCount;
            this.downloadCount = resolvedDownloadCount;
            this.commentCount = resolvedCommentCount;
            this.isLiked = resolvedLiked;
            this.isDangerous = resolvedDangerous;
            this.followStatus = resolvedFollowStatus;
            this.followedStatus = resolvedFollowedStatus;
            this.videoStatus = resolvedVideoStatus;
            this.sourceLevel = resolvedSourceLevel;
            // The initializer captures this; no FeedItemState exists until getVideoState is
            // called.
            this.lazyState = kotlin.LazyKt.lazy(new VideoItemStateLazy(this));
            AppMethodBeat.o(32099);
            AppMethodBeat.i(32102);
            AppMethodBeat.o(32102);
        }

        /**
         * Returns the cached FeedItemState, creating it through VideoItemStateLazy on the first
         * call.
         */
        public final FeedItemState getVideoState() {
            AppMethodBeat.i(32065);
            FeedItemState feedItemState = (FeedItemState) this.lazyState.getValue();
            AppMethodBeat.o(32065);
            return feedItemState;
        }

        @Override
        public boolean equals(Object obj) {
            boolean z;
            AppMethodBeat.i(32153);
            // All thirteen data fields must match, item and docId by null-safe equals; lazyState
            // is ignored.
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

        @Override
        public int hashCode() {
            AppMethodBeat.i(32148);
            // Same 31-multiplier fold as AdItemUiState, over the equals fields in constructor
            // order. A change to equals needs the same change here, or equal states could hash
            // differently.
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
            // Prints every data field but not lazyState, so logging a state does not build its
            // FeedItemState.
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
            return TraceHelper.appendIntStringBuild(builder, this.sourceLevel, ")", 32144);
        }
    }

    /**
     * Both constructors are empty; the subclasses call the marker variant with null.
     */
    public ZalsaViaItemUiState() {
    }

    public ZalsaViaItemUiState(DefaultConstructorMarker defaultConstructorMarker) {
    }
}
