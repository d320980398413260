/*
 * Derives per-item view state for one ZalsaViaItem: many kotlin Lazy properties, each filled by a
 * Function0 initializer, plus an image URL and a display size fixed in the constructor. No
 * property is computed until a getter or getValue asks for it, and the result is then kept for the
 * life of the state. Several inner suppliers combine other properties of this same state, such as
 * tab type, isDuet2, lock and commercial flags, so reading one flag can start a chain of other
 * lazies. Most methods bracket their work with paired AppMethodBeat.i/o trace calls, which must
 * stay balanced on every return path.
 */
package app.feed.item.meta;

import android.text.TextUtils;


import app.ad.anim.AdButtonKt;
import app.collage.edit.CollageUtils;
import app.norteria.NorteRiaUtils;
import app.common.util.DisplayUtils;
import app.util2.CommonUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.minezo.player.VideoData;
import com.alnevia.NewsApplication;
import com.alnevia.commercial.CommercialData;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Per-item view state derived from one ZalsaViaItem. Equality and hash use only item.docId, so two
 * states for the same document are interchangeable as set members or map keys whatever their other
 * fields hold.
 */
public final class FeedItemState extends FeedItemBase {
    /**
     * These initializers run after super(zalsaViaItem) returns and before the constructor body, so
     * each supplier is handed the item reference FeedItemBase holds at that point.
     * kotlin.LazyKt.lazy defaults to synchronized mode: the supplier runs once, on the first
     * getValue, and the result is cached, so a later change to the item's fields does not reach a
     * property that was already read.
     */
    public final Lazy authorInfo = kotlin.LazyKt.lazy(new TitleSupplier(this.item));
    public final Lazy subtitle = kotlin.LazyKt.lazy(new ChannelIdGetter(this.item));
    public final Lazy videoData = kotlin.LazyKt.lazy(new VideoDataLazy(this.item));
    public final Lazy tagInfo = kotlin.LazyKt.lazy(new TagInfoSupplier(this.item));
    public final Lazy nickname = kotlin.LazyKt.lazy(new LangOrEmpty(this.item));
    public final Lazy viewCount = kotlin.LazyKt.lazy(new VisibleStatusGetter(this.item));
    public final Lazy isFavorite = kotlin.LazyKt.lazy(new ItemValidityGetter(this.item));
    public final Lazy geoLabel = kotlin.LazyKt.lazy(new ShareUrlSupplier(this.item));
    public final Lazy musicInfo = kotlin.LazyKt.lazy(new ItemUrlOrEmpty(this.item));
    public final Lazy coverInfo = kotlin.LazyKt.lazy(new PlayUrlGetter(this.item));
    public final Lazy challengeTitle = kotlin.LazyKt.lazy(new SourceGetter(this.item));
    public final Lazy sourceLabel = kotlin.LazyKt.lazy(new SourceIconGetter(this.item));
    public final Lazy description = kotlin.LazyKt.lazy(new UserIdGetter(this.item));
    public final Lazy shareCount = kotlin.LazyKt.lazy(new ItemLevelGetter(this.item));
    public final Lazy isFavorite2 = kotlin.LazyKt.lazy(new UserRankGetter(this.item));
    public final Lazy watchable = kotlin.LazyKt.lazy(new TopicWidgetUrlOrEmpty(this.item));
    public final Lazy isDuet = kotlin.LazyKt.lazy(new IsOwnAccountGetter(this.item));
    public final Lazy followed = kotlin.LazyKt.lazy(new BadgeTypeGetter(this.item));
    /**
     * Never null: the constructor stores an empty string when getImgUrl() returns null.
     */
    public final String imgUrl;
    /**
     * Assigned in the constructor; its Pair holds a Float and an Integer, so readers must cast
     * both parts.
     */
    public final Lazy imageSize;
    public final Lazy stitchable = kotlin.LazyKt.lazy(new MusicResourceInfoGetter(this.item));
    public final Lazy pinned = kotlin.LazyKt.lazy(new MusicIconGetter(this.item));
    public final Lazy isDuet2 = kotlin.LazyKt.lazy(new ChannelIdCheckGetter(this.item));
    public final Lazy isStitch = kotlin.LazyKt.lazy(new ItemEligibilityGetter(this.item));
    public final Lazy commentCount = kotlin.LazyKt.lazy(new ChannelIdValidGetter(this.item));
    public final Lazy hasMusic = kotlin.LazyKt.lazy(new RerankDataSupplier(this.item));
    /**
     * ShowLazyFlagLazy, CommercialPresentLazy, ChallengeKeyLazy and ImageRatioLazy take no item;
     * as inner classes they reach this state's other lazies or its item through the enclosing
     * instance. A supplier must not reach its own property through such a chain, or the first
     * getValue would re-enter the same initializer.
     */
    public final Lazy showFlag = kotlin.LazyKt.lazy(new ShowLazyFlagLazy());
    public final Lazy tabType = kotlin.LazyKt.lazy(new HotEffectMode(this.item));
    public final Lazy channelEnabled = kotlin.LazyKt.lazy(new ChannelEnabledLazy(this.item));
    public final Lazy sourceName = kotlin.LazyKt.lazy(new ItemDisplayTextGetter(this.item));
    public final Lazy sourceUrl = kotlin.LazyKt.lazy(new ItemListGetter(this.item));
    public final Lazy tagViewable = kotlin.LazyKt.lazy(new TagViewLazy(this.item));
    public final Lazy commercialInfo = kotlin.LazyKt.lazy(new LocalizedTextSupplier(this.item));
    public final Lazy reactions = kotlin.LazyKt.lazy(new TagViewTypeGetter(this.item));
    public final Lazy shareable = kotlin.LazyKt.lazy(new SpacialNameSupplier(this.item));
    public final Lazy forwardable = kotlin.LazyKt.lazy(new ForwardableLazy(this.item));
    public final Lazy isCommercial = kotlin.LazyKt.lazy(new CommercialPresentLazy());
    public final Lazy commercialData = kotlin.LazyKt.lazy(new BusinessOrderGetter(this.item));
    public final Lazy sourceNameText = kotlin.LazyKt.lazy(new EffectKeyResolver(this.item));
    public final Lazy sourceUrlText = kotlin.LazyKt.lazy(new EffectNameResolver(this.item));
    public final Lazy effectIcon = kotlin.LazyKt.lazy(new EffectIconSupplier(this.item));
    public final Lazy collections = kotlin.LazyKt.lazy(new EffectIconResolver(this.item));
    public final Lazy effectDetail = kotlin.LazyKt.lazy(new EffectLabelResolver(this.item));
    public final Lazy downloadable = kotlin.LazyKt.lazy(new DownloadableLazy(this.item));
    public final Lazy shareableFlag = kotlin.LazyKt.lazy(new ShareableLazy(this.item));
    public final Lazy locked = kotlin.LazyKt.lazy(new DuetTagLazy(this.item));
    public final Lazy effectPage = kotlin.LazyKt.lazy(new EffectPageLazy(this.item));
    public final Lazy duetPage = kotlin.LazyKt.lazy(new DuetPageLazy(this.item));
    public final String emptyA = "";
    public final String emptyB = "";
    public final Lazy tagFlags = kotlin.LazyKt.lazy(new ItemRankGetter(this.item));
    public final Lazy nearby = kotlin.LazyKt.lazy(new NearbyLazy(this.item));
    public final Lazy extraInfo = kotlin.LazyKt.lazy(new DistanceTextGetter(this.item));
    public final Lazy reportFlag = kotlin.LazyKt.lazy(new DuetTagCheckSupplier(this.item));
    public final Lazy menuInfo = kotlin.LazyKt.lazy(new ItemTagTextSupplier(this.item));
    public final Lazy lowQualityCheck = kotlin.LazyKt.lazy(new LowQualityCheck(this.item));
    public final Lazy lowQualityMessage = kotlin.LazyKt.lazy(new LowQualityMessageGetter(this.item));
    public final Lazy lowQualityTag = kotlin.LazyKt.lazy(new LowQualityTagGetter(this.item));
    public final Lazy invalidStatus = kotlin.LazyKt.lazy(new InvalidStatusCheck(this.item));
    public final Lazy atList = kotlin.LazyKt.lazy(new AtListGetter(this.item));
    public final Lazy titleAtCheck = kotlin.LazyKt.lazy(new TitleAtCheckGetter(this.item));
    /**
     * FlagSupplier.INSTANCE is one shared object passed to every state, and unlike its neighbours
     * it is given no item.
     */
    public final Lazy flagSupplier = kotlin.LazyKt.lazy(FlagSupplier.INSTANCE);
    public final Lazy categories = kotlin.LazyKt.lazy(new CategoriesGetter(this.item));
    public final Lazy pois = kotlin.LazyKt.lazy(new PoisGetter(this.item));
    public final Lazy addTime = kotlin.LazyKt.lazy(new AddTimeLazy(this.item));
    public final Lazy candidateKey = kotlin.LazyKt.lazy(new CandidateKeyGetter(this.item));
    public final Lazy recQueueName = kotlin.LazyKt.lazy(new RecQueueNameGetter(this.item));
    public final Lazy feedType = kotlin.LazyKt.lazy(new FeedTypeSupplier(this.item));
    public final Lazy requestTimes = kotlin.LazyKt.lazy(new RequestTimesSupplier(this.item));
    public final Lazy itemComputedInt = kotlin.LazyKt.lazy(new ItemComputedIntSupplier(this.item));
    public final Lazy formattedRecTime = kotlin.LazyKt.lazy(new FormattedRecTimeSupplier(this.item));
    public final Lazy itemInnerPos = kotlin.LazyKt.lazy(new ItemInnerPosGetter(this.item));
    public final Lazy itemStateCheck = kotlin.LazyKt.lazy(new ItemStateChecker(this.item));
    public final Lazy trackDataMapped = kotlin.LazyKt.lazy(new TrackDataMappedSupplier(this.item));
    public final Lazy trackDataPacked = kotlin.LazyKt.lazy(new TrackDataPackedSupplier(this.item));
    public final Lazy trackDataLine = kotlin.LazyKt.lazy(new TrackDataLineSupplier(this.item));
    public final Lazy viewCountValue = kotlin.LazyKt.lazy(new ViewCountGetter(this.item));
    public final Lazy itemTopping = kotlin.LazyKt.lazy(new ItemToppingGetter(this.item));
    public final Lazy fromPush = kotlin.LazyKt.lazy(new FromPushGetter(this.item));
    public final Lazy stockId = kotlin.LazyKt.lazy(new StockIdSupplier(this.item));
    public final Lazy friendType = kotlin.LazyKt.lazy(new FriendTypeSupplier(this.item));
    public final Lazy itemFlagCheck = kotlin.LazyKt.lazy(new ItemFlagChecker(this.item));
    public final Lazy itemFlagCheckSupplier = kotlin.LazyKt.lazy(new ItemFlagCheckSupplier(this.item));
    public final Lazy reportPath = kotlin.LazyKt.lazy(new ReportPathGetter(this.item));
    public final Lazy friendLabel = kotlin.LazyKt.lazy(new FriendLabelSupplier(this.item));
    public final Lazy followedStatus = kotlin.LazyKt.lazy(new FollowedStatusSupplier(this.item));
    public final Lazy challengeKey = kotlin.LazyKt.lazy(new ChallengeKeyLazy());
    public final Lazy insertLink = kotlin.LazyKt.lazy(new InsertLinkLazy(this.item));

    /**
     * Fixed once in the constructor: the item's own height and width, or both scaled down when the
     * item is wider than the screen.
     */
    public final int height;
    public final int width;

    public FeedItemState(ZalsaViaItem zalsaViaItem) {
        super(zalsaViaItem);
        AppMethodBeat.i(32184);
        String imgUrl2;
        this.imgUrl = (imgUrl2 = zalsaViaItem.getImgUrl()) == null ? "" : imgUrl2;
        this.imageSize = kotlin.LazyKt.lazy(new ImageRatioLazy());
        NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
        // The screen width is sampled once here; a later change in screen width does not resize an
        // existing state.
        int screenWidth = DisplayUtils.getScreenWidth(NewsApplication.ApplicationContextHolder.getContext());
        // Items wider than the screen are scaled down to the screen width, keeping the aspect ratio.
        if (screenWidth <= 0 || zalsaViaItem.getHeight() <= 0 || zalsaViaItem.getWidth() <= screenWidth) {
            // Kept as-is when the screen width or item height is not positive, or the item already
            // fits. Reaching the scaling branch therefore implies width > screenWidth > 0, so the
            // division below cannot be by zero.
            this.height = zalsaViaItem.getHeight();
            this.width = zalsaViaItem.getWidth();
            AppMethodBeat.o(32184);
            return;
        }
        // Integer arithmetic truncates: with a 1080 screen and a 2160 x 1441 item, height = 1080 *
        // 1441 / 2160 = 720 (720.5 truncated) and width = 1080.
        this.height = (screenWidth * zalsaViaItem.getHeight()) / zalsaViaItem.getWidth();
        this.width = screenWidth;
        AppMethodBeat.o(32184);
    }

    public final String getSubtitle() {
        AppMethodBeat.i(31924);
        // As in each getter below, the first call runs the supplier and later calls return the
        // cached value; the cast assumes the supplier produced a String or null.
        String str = (String) this.subtitle.getValue();
        AppMethodBeat.o(31924);
        return str;
    }

    public final String getSourceNameText() {
        AppMethodBeat.i(32034);
        // Reads the sourceNameText property, which is separate from the sourceName property that
        // ChannelEnabledLazy checks.
        String str = (String) this.sourceNameText.getValue();
        AppMethodBeat.o(32034);
        return str;
    }

    public final String getSourceUrlText() {
        AppMethodBeat.i(32038);
        String str = (String) this.sourceUrlText.getValue();
        AppMethodBeat.o(32038);
        return str;
    }

    public final boolean isCommercial() {
        AppMethodBeat.i(32029);
        // True exactly when commercialData is non-null; a true value turns off locked,
        // shareableFlag, downloadable, effectPage and duetPage.
        boolean booleanValue = ((Boolean) this.isCommercial.getValue()).booleanValue();
        AppMethodBeat.o(32029);
        return booleanValue;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(32168);
        // Also rejects null, since instanceof is false for null.
        if (!(obj instanceof FeedItemState)) {
            AppMethodBeat.o(32168);
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two states whose docIds are both null compare
        // equal.
        boolean a = Intrinsics.areEqual(this.item.docId, ((FeedItemState) obj).item.docId);
        AppMethodBeat.o(32168);
        return a;
    }

    public final int getTabType() {
        AppMethodBeat.i(32002);
        // The tab type steers several flags: 1 turns off tagViewable and forwardable, 2 turns off
        // shareableFlag and downloadable, and showFlag needs 1 or 2.
        int intValue = ((Number) this.tabType.getValue()).intValue();
        AppMethodBeat.o(32002);
        return intValue;
    }

    public final String getNickname() {
        AppMethodBeat.i(31934);
        String str = (String) this.nickname.getValue();
        AppMethodBeat.o(31934);
        return str;
    }

    public final int getShareCount() {
        AppMethodBeat.i(31961);
        // Whatever Number the supplier produced is narrowed with intValue().
        int intValue = ((Number) this.shareCount.getValue()).intValue();
        AppMethodBeat.o(31961);
        return intValue;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(32171);
        // Requires a non-null docId; hashing only docId keeps hashCode consistent with equals for
        // non-null ids.
        int hashCode = this.item.docId.hashCode();
        AppMethodBeat.o(32171);
        return hashCode;
    }

    public final String getLowQualityTag() {
        AppMethodBeat.i(32081);
        String str = (String) this.lowQualityTag.getValue();
        AppMethodBeat.o(32081);
        return str;
    }

    public final boolean hasItemFlag() {
        AppMethodBeat.i(32142);
        // Reads itemFlagCheck, not the separate itemFlagCheckSupplier property.
        boolean booleanValue = ((Boolean) this.itemFlagCheck.getValue()).booleanValue();
        AppMethodBeat.o(32142);
        return booleanValue;
    }

    public final TagInfo getTagInfo() {
        AppMethodBeat.i(31930);
        // ChallengeKeyLazy calls this twice and gets the same cached TagInfo both times;
        // TagViewLazy and DuetTagLazy read item.getTagInfo() directly instead.
        TagInfo tagInfo = (TagInfo) this.tagInfo.getValue();
        AppMethodBeat.o(31930);
        return tagInfo;
    }

    public final String getDescription() {
        AppMethodBeat.i(31958);
        String str = (String) this.description.getValue();
        AppMethodBeat.o(31958);
        return str;
    }

    public final String getChallengeTitle() {
        AppMethodBeat.i(31951);
        String str = (String) this.challengeTitle.getValue();
        AppMethodBeat.o(31951);
        return str;
    }

    public final int getViewCountValue() {
        AppMethodBeat.i(32129);
        int intValue = ((Number) this.viewCountValue.getValue()).intValue();
        AppMethodBeat.o(32129);
        return intValue;
    }

    public final int getViewCount() {
        AppMethodBeat.i(31936);
        // Backed by the viewCount lazy, a different property from viewCountValue read by
        // getViewCountValue.
        int intValue = ((Number) this.viewCount.getValue()).intValue();
        AppMethodBeat.o(31936);
        return intValue;
    }

    public final boolean isFavorite() {
        AppMethodBeat.i(31937);
        // isVideoException returns this value unchanged.
        boolean booleanValue = ((Boolean) this.isFavorite.getValue()).booleanValue();
        AppMethodBeat.o(31937);
        return booleanValue;
    }

    public final boolean isDuet() {
        AppMethodBeat.i(31972);
        // Also read by ChannelEnabledLazy, where true turns channelEnabled off, and returned as is
        // by isShowMenu.
        boolean booleanValue = ((Boolean) this.isDuet.getValue()).booleanValue();
        AppMethodBeat.o(31972);
        return booleanValue;
    }

    public final boolean isDuet2() {
        AppMethodBeat.i(31989);
        // True turns off tagViewable, shareableFlag, downloadable and locked, and is required for
        // nearby to be true.
        boolean booleanValue = ((Boolean) this.isDuet2.getValue()).booleanValue();
        AppMethodBeat.o(31989);
        return booleanValue;
    }

    public final boolean isStitch() {
        AppMethodBeat.i(31990);
        boolean booleanValue = ((Boolean) this.isStitch.getValue()).booleanValue();
        AppMethodBeat.o(31990);
        return booleanValue;
    }

    public final boolean isLocked() {
        AppMethodBeat.i(32056);
        // Backed by the lazy named locked, filled by DuetTagLazy; true turns off shareableFlag,
        // downloadable, effectPage and duetPage.
        boolean booleanValue = ((Boolean) this.locked.getValue()).booleanValue();
        AppMethodBeat.o(32056);
        return booleanValue;
    }

    public final boolean hasInvalidStatus() {
        AppMethodBeat.i(32083);
        boolean booleanValue = ((Boolean) this.invalidStatus.getValue()).booleanValue();
        AppMethodBeat.o(32083);
        return booleanValue;
    }

    private final class VideoDataLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public VideoDataLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31910);
            AppMethodBeat.i(31914);
            // toVideoData is called on the enclosing state with the captured item; the nested
            // trace pairs close in reverse order of opening, as in the other suppliers.
            VideoData data = FeedItemState.this.toVideoData(this.item);
            AppMethodBeat.o(31914);
            AppMethodBeat.o(31910);
            return data;
        }
    }

    /** Yields the inverse image ratio paired with the item height computed for it. */
    private final class ImageRatioLazy extends Lambda implements Function0 {
        public ImageRatioLazy() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31971);
            AppMethodBeat.i(31973);
            FeedItemBase base = FeedItemState.this;
            AppMethodBeat.i(32187);
            AppMethodBeat.i(32177);
            // A ratio the ad check says to ignore becomes -1, so the first part of the Pair is 1 /
            // -1 = -1.
            float imgRatio = base.item.getImgRatio();
            if (AdButtonKt.shouldIgnoreImageRatio(base.item)) {
                imgRatio = -1;
            }
            NewsApplication.ApplicationContextHolder applicationContextHolder = NewsApplication.contextHolder;
            // The possibly replaced ratio and the isAd flag are both passed on, so an ignored
            // ratio reaches getItemHeight as -1.
            int itemHeight = CommonUtils.getItemHeight(NewsApplication.ApplicationContextHolder.getContext(), base.item.isAd(), imgRatio, 0.05F);
            // Float division: a ratio of 0.5 yields 2.0, and a ratio of 0 yields Infinity instead
            // of throwing.
            Pair pair = new Pair<>(1 / imgRatio, itemHeight);
            AppMethodBeat.o(32177);
            AppMethodBeat.o(32187);
            AppMethodBeat.o(31973);
            AppMethodBeat.o(31971);
            return pair;
        }
    }

    private final class ShowLazyFlagLazy extends Lambda implements Function0 {
        public ShowLazyFlagLazy() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31826);
            AppMethodBeat.i(31833);
            // reportFlag is read only for tab types 1 and 2, so its supplier never runs for other
            // tabs. Example: tab 2 with reportFlag false gives true; tab 0 gives false at once.
            int tabType = getTabType();
            boolean show = false;
            if (tabType == 1 || tabType == 2) {
                AppMethodBeat.i(32071);
                boolean reported = ((Boolean) reportFlag.getValue()).booleanValue();
                AppMethodBeat.o(32071);
                if (!reported) {
                    show = true;
                }
            }
            AppMethodBeat.o(31833);
            Boolean result = show;
            AppMethodBeat.o(31826);
            return result;
        }
    }

    private final class ChannelEnabledLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public ChannelEnabledLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31867);
            AppMethodBeat.i(31872);
            AppMethodBeat.i(32006);
            // sourceName must resolve to a non-null String or length() throws; an empty name makes
            // the flag false without running isDuet() or the channel check.
            String name = (String) sourceName.getValue();
            AppMethodBeat.o(32006);
            boolean enabled = name.length() > 0 && !isDuet() && NorteRiaUtils.isSupportedChannel(this.item.channelId);
            AppMethodBeat.o(31872);
            Boolean result = enabled;
            AppMethodBeat.o(31867);
            return result;
        }
    }

    private final class TagViewLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public TagViewLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31817);
            AppMethodBeat.i(31823);
            // Short-circuits left to right, so the item's tag info is read only when the tab is
            // not 1 and isDuet2 is false.
            boolean viewable = getTabType() != 1 && !isDuet2() && this.item.getTagInfo().getTagViewType() != 0;
            AppMethodBeat.o(31823);
            Boolean result = viewable;
            AppMethodBeat.o(31817);
            return result;
        }
    }

    private final class ForwardableLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public ForwardableLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31859);
            AppMethodBeat.i(31863);
            int tabType = getTabType();
            boolean canForward = true;
            // Tab 1 gives false without evaluating tagViewable. Otherwise a viewable tag view also
            // gives false, so forwardable and tagViewable are never true together.
            if (tabType != 1) {
                AppMethodBeat.i(32014);
                boolean viewable = ((Boolean) tagViewable.getValue()).booleanValue();
                AppMethodBeat.o(32014);
                if (viewable || !NorteRiaUtils.isForwardable(this.item)) {
                    canForward = false;
                }
            } else {
                canForward = false;
            }
            AppMethodBeat.o(31863);
            Boolean result = canForward;
            AppMethodBeat.o(31859);
            return result;
        }
    }

    private final class CommercialPresentLazy extends Lambda implements Function0 {
        public CommercialPresentLazy() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31902);
            AppMethodBeat.i(31907);
            AppMethodBeat.i(32031);
            // Forces commercialData; its value matters here only through the null test.
            CommercialData data = (CommercialData) commercialData.getValue();
            AppMethodBeat.o(32031);
            boolean present = data != null;
            AppMethodBeat.o(31907);
            Boolean result = present;
            AppMethodBeat.o(31902);
            return result;
        }
    }

    private final class DownloadableLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public DownloadableLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31857);
            AppMethodBeat.i(31862);
            boolean canDownload;
            // downloadable needs shareableFlag false while both demand the same tab, isDuet2, lock
            // and commercial conditions, so the two flags are never true together: an item passing
            // both NorteRiaUtils checks on tab 0, unlocked and not commercial, gets shareable true
            // and downloadable false.
            if (getTabType() != 2 && !isDuet2() && NorteRiaUtils.isDownloadable(this.item)) {
                AppMethodBeat.i(32054);
                boolean shareableValue = ((Boolean) shareableFlag.getValue()).booleanValue();
                AppMethodBeat.o(32054);
                if (!shareableValue && !isLocked() && !isCommercial()) {
                    canDownload = true;
                } else {
                    canDownload = false;
                }
            } else {
                canDownload = false;
            }
            AppMethodBeat.o(31862);
            Boolean result = canDownload;
            AppMethodBeat.o(31857);
            return result;
        }
    }

    private final class ShareableLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public ShareableLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31887);
            AppMethodBeat.i(31890);
            // Does not read downloadable, so the dependency between the two flags runs one way.
            boolean canShare = getTabType() != 2 && !isDuet2() && NorteRiaUtils.isShareable(this.item)
                    && !isLocked() && !isCommercial();
            AppMethodBeat.o(31890);
            Boolean result = canShare;
            AppMethodBeat.o(31887);
            return result;
        }
    }

    private final class DuetTagLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public DuetTagLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31813);
            AppMethodBeat.i(31820);
            // isDuetTagValid always runs first; isDuet2 and isCommercial are consulted only when
            // it returns true. The result is stored in the locked property.
            boolean duetTag = NorteRiaUtils.INSTANCE.isDuetTagValid(this.item.getTagInfo().getDuetTagInfo(), this.item)
                    && !isDuet2() && !isCommercial();
            AppMethodBeat.o(31820);
            Boolean result = duetTag;
            AppMethodBeat.o(31813);
            return result;
        }
    }

    private final class EffectPageLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public EffectPageLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31981);
            AppMethodBeat.i(31984);
            // Any of four channel ids qualifies; literal-first Intrinsics.areEqual makes a null
            // channelId match none of them, giving false.
            boolean onEffectPage = (Intrinsics.areEqual("effect_page", this.item.channelId)
                    || Intrinsics.areEqual("makeup_page", this.item.channelId)
                    || Intrinsics.areEqual("normal_filter_page", this.item.channelId)
                    || Intrinsics.areEqual("teltalio2_page", this.item.channelId))
                    && !isLocked() && !isCommercial();
            AppMethodBeat.o(31984);
            Boolean result = onEffectPage;
            AppMethodBeat.o(31981);
            return result;
        }
    }

    private final class DuetPageLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public DuetPageLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31952);
            AppMethodBeat.i(31957);
            // Same lock and commercial gates as effectPage, with a single channel id.
            boolean onDuetPage = Intrinsics.areEqual("duet_page", this.item.channelId) && !isLocked() && !isCommercial();
            AppMethodBeat.o(31957);
            Boolean result = onDuetPage;
            AppMethodBeat.o(31952);
            return result;
        }
    }

    private final class NearbyLazy extends Lambda implements Function0 {
        public final ZalsaViaItem item;

        public NearbyLazy(ZalsaViaItem zalsaViaItem) {
            super(0);
            this.item = zalsaViaItem;
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(31931);
            AppMethodBeat.i(31935);
            // A non-positive distance counts as none. Geo data counts as absent only when both
            // city and state are empty, and TextUtils.isEmpty treats null as empty. Example:
            // isDuet2 true, distance 0, non-empty city gives true; isDuet2 false always gives
            // false.
            boolean noDistance = this.item.getDistance() <= 0L;
            boolean noGeo = TextUtils.isEmpty(this.item.getGeoCity()) && TextUtils.isEmpty(this.item.getGeoState());
            boolean isNearby = isDuet2() && (!noDistance || !noGeo);
            AppMethodBeat.o(31935);
            Boolean result = isNearby;
            AppMethodBeat.o(31931);
            return result;
        }
    }

    private final class ChallengeKeyLazy extends Lambda implements Function0 {
        public ChallengeKeyLazy() {
            super(0);
        }

        @Override
        public Object invoke() {
            AppMethodBeat.i(32007);
            AppMethodBeat.i(32011);
            // Both keys come from the cached TagInfo; a null choice from CollageUtils.chooseKey is
            // stored as an empty string, so this property is never null.
            String key = CollageUtils.chooseKey(getTagInfo().getChallengeKey(), getTagInfo().getCollageKey());
            String result = key == null ? "" : key;
            AppMethodBeat.o(32011);
            AppMethodBeat.o(32007);
            return result;
        }
    }

    // ---- feed5: getters the Kotlin feed models read (videoState.videoInfo / isVideoException / needRecordShare) ----

    /** The item's tag info (collage, challenge and music keys). */
    public final TagInfo getVideoInfo() {
        return getTagInfo();
    }

    /** True while the item is still valid to play; false means it was removed. */
    public final boolean isVideoException() {
        return isFavorite();
    }

    /** Pushed items record their shares in the session actions. */
    public final boolean getNeedRecordShare() {
        // Reads the fromPush lazy directly, without a trace pair.
        return ((Boolean) this.fromPush.getValue()).booleanValue();
    }

    // ---- feed2: getters CommentItemModel reads (isShowMenu = own post, isFollowed) ----

    /** The share button shows the menu icon on the user's own post (isDuet holds the own-account check). */
    public final boolean isShowMenu() {
        return isDuet();
    }

    /** The user already follows the item's author (followStatus 1). */
    public final boolean isFollowed() {
        // Read from the item on every call rather than cached, so it reflects later changes to
        // followStatus.
        return this.item.followStatus == 1;
    }
}
