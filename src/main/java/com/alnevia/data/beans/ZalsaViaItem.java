/*
 * Models one feed entry, either a video or an ad slot, with its server JSON fields mapped through
 * Gson @SerializedName, display helpers and Parcelable support. An item counts as an ad exactly
 * when adInfo is non-null, and equals, hashCode and compareTo all follow that split: ads are keyed
 * by adInfo and everything else by docId. Picture size and aspect ratio come from the first
 * entries of widths and heights. Codec, resolution and bit-rate questions go through a
 * VideoQualityInfo that is built lazily from resolutionsList and bitRatesList and then cached on
 * the item. The Parcel constructor must read fields in exactly the order writeToParcel writes
 * them, and fields that are never written come back with their initializer values.
 */
package com.alnevia.data.beans;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.commercial.CommercialData;

import app.util.StringDateUtilsKt;
import app.util.UserUtils;
import app.util.UrlUtils;
import app.ad.slide.AdStrategy;
import app.collage.edit.EffectTagHelper;
import app.music.history.MusicResourceInfo;
import app.message.model.PlayUrlHelper;
import app.solvirex.VideoQualityInfo;
import com.google.gson.annotations.SerializedName;
import app.ads.WrappedAdInfo;
import ads.mint.MintWrapper;
import app.content.JsonUtils2;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ZalsaViaItem extends BaseFlowItem implements Parcelable {
    public static final int CHALLENGE_TYPE = 1;
    private static final String CHANNEL_PUSH = "push";
    /**
     * Fallback height-to-width ratio of 16:9, used when either dimension is missing or zero.
     * Because getImgRatio divides height by width, 1.7777778 describes a tall, portrait-shaped
     * picture.
     */
    public static final float DEFAULT_IMAGE_RATIO = 1.7777778F;
    private static final String EMPTY_IMG_URL = "";
    public static final int FOLLOWED = 1;
    /**
     * Upper limit of 4:3 that getAdjustImgRatio places on the width-over-height ratio of landscape
     * or square pictures.
     */
    public static final float FOUR_TO_THREE_IMAGE_RATIO = 1.3333334F;
    public static final int NORMAL_TYPE = 0;
    public static final int SERIES_TYPE = 2;
    /**
     * STATUS_NOT_VERIFIED and STATUS_PRIVATE share the values 3 and 4 that isItemValidate checks,
     * as literals, against status.
     */
    public static final int STATUS_NOT_VERIFIED = 3;
    public static final int STATUS_PRIVATE = 4;
    public static final int STATUS_VERIFIED = 2;
    public static final int STATUS_VERIFYING = 1;
    public static final int UNFOLLOWED = 0;
    public static final int VIDEO_STATUS_INVALID = 1;
    public static final int VIDEO_STATUS_VALID = 0;
    /**
     * Assigned in the static block below, where every unparceled item is rebuilt through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<ZalsaViaItem> CREATOR;
    @SerializedName("isLike")
    public int isLike;
    public transient MusicResourceInfo musicResourceInfo;
    /**
     * Cache filled by getVideoQuality. It is private and never reset in this class, and being
     * transient it is skipped by Gson and is not parceled, so a copy rebuilds it on first use.
     */
    private transient VideoQualityInfo quality;
    public transient ZalsaViaRerankData rerankData;
    @SerializedName("tagExtras")
    public List<String> tagExtras;
    /**
     * Cache filled by getTagInfo. A null value, including one passed to setTagInfo, makes the next
     * call rebuild it from this item.
     */
    private transient TagInfo tagInfo;
    public int totalCount;
    @SerializedName("trendId")
    public long trendId;
    @SerializedName("docId")
    public String docId = "";
    @SerializedName("playUrl")
    public String playUrl = "";
    @SerializedName("shareUrl")
    public String shareUrl = "";
    @SerializedName("source")
    public String source = "";
    @SerializedName("sourceId")
    public String sourceId = "";
    @SerializedName("sourceIcon")
    public String sourceIcon = "";
    @SerializedName("publishTime")
    public String publishTime = "";
    @SerializedName("extra")
    public String extra = "";
    @SerializedName("videoId")
    public String videoId = "";
    @SerializedName("userId")
    public String userId = "";
    @SerializedName("lang")
    public String lang = "";
    @SerializedName("followStatus")
    public int followStatus = 0;
    /**
     * Holds the JSON key "track" and is carried across parcels, unlike the transient trackDataMap.
     */
    @SerializedName("track")
    public String trackData = "";
    @SerializedName("visibleStatus")
    public int visibleStatus = 1;
    @SerializedName("sourceLevel")
    private int sourceLevel = 0;
    @SerializedName("valnoLioFlag")
    public boolean valnoLioFlag = false;
    @SerializedName("geoState")
    private String geoState = "";
    @SerializedName("geoCity")
    private String geoCity = "";
    @SerializedName("musicIcon")
    private String musicIcon = "";
    @SerializedName("effectIcon")
    public String effectIcon = "";
    @SerializedName("stockId")
    public String stockId = "";
    @SerializedName("deleteStatus")
    public int deleteStatus = 0;
    /**
     * The JSON key is "topicWidgetUrl" while the field and its accessors are spelled topicWidge;
     * renaming the field alone does not change what Gson reads.
     */
    @SerializedName("topicWidgetUrl")
    private String topicWidgeUrl = "";
    @SerializedName("topicLink")
    private String topicLink = "";
    @SerializedName("feedType")
    public String feedType = "";
    @SerializedName("relatedItems")
    public String relatedItems = "";
    @SerializedName("negativeRelatedItems")
    public String negativeRelatedItems = "";
    public String usedPlayUrl = "";
    public String spacialName = "";
    public String seriesTitle = "";
    public String episode = "";
    public String eid = "";
    public String recQueueName = "";
    public String cpId = "";
    public String recType = "";
    /**
     * Never filled in this class. Both getTrackMap and getCandidateKey read it, and
     * getCandidateKey copes with it being null.
     */
    public transient Map<String, Object> trackDataMap = null;
    public String totalCountLikes = "0";
    public int playCount = 1;
    private boolean mForceRefresh = false;
    public int refreshType = 0;
    private String topicPopularTag = "";
    @SerializedName("points")
    private double points = 0.0;
    @SerializedName("original")
    private int original = 0;
    @SerializedName("duplicatedStatus")
    private int duplicatedStatus = 0;
    @SerializedName("distance")
    private long distance = 0L;
    /**
     * followedStatus and friendType start at -1 rather than 0, so a value the server never sent
     * stays distinct from a real 0. Both are parceled.
     */
    @SerializedName("followedStatus")
    public int followedStatus = -1;
    @SerializedName("friendType")
    public int friendType = -1;
    @SerializedName("mutualFriend")
    public String mutualFriend = "";
    @SerializedName("coFollowFriendNum")
    public int coFollowFriendNum = 0;
    @SerializedName("level")
    public int level = 0;
    @SerializedName("contactName")
    public String contactName = "";
    @SerializedName("insertLink")
    public String insertLink = "";
    /**
     * getImgLeft uses only the first entry of this list.
     */
    @SerializedName("imgs")
    public List<String> imgsList;
    @SerializedName("duration")
    public long duration;
    @SerializedName("likes")
    public int likeCount;
    @SerializedName("views")
    public int viewCount;
    public long recTime;
    public boolean isLiked;
    @SerializedName("shares")
    public int shareCount;
    @SerializedName("downloads")
    public int downloadCount;
    /**
     * getWidth and getHeight read only index 0 of widths and heights, and getImgRatio and
     * getAdjustImgRatio build on those two values.
     */
    @SerializedName("widths")
    public List<Integer> widths;
    @SerializedName("heights")
    public List<Integer> heights;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("tagKeys")
    public List<String> tagKeys;
    @SerializedName("puriId")
    public int puriId;
    @SerializedName("status")
    public int status;
    @SerializedName("addTime")
    public long addTime;
    @SerializedName("isUgc")
    public boolean isUgc;
    @SerializedName("topic")
    public TopicInfo topic;
    @SerializedName("tagTypes")
    public List<Integer> tagTypes;
    @SerializedName("isTop")
    public boolean topping;
    @SerializedName("useCoupon")
    public int useCoupon;
    /**
     * Read, together with bitRatesList, only on the first getVideoQuality call. Replacing either
     * list afterwards has no effect on the cached VideoQualityInfo.
     */
    @SerializedName("resolutions")
    public List<String> resolutionsList;
    public boolean isShared;
    public boolean isDownloaded;
    @SerializedName("comments")
    public int commentCount;
    @SerializedName("originTotalRank")
    public int userRank;
    @SerializedName("videoRankPosition")
    public int videoRank;
    /**
     * Holds the JSON key "originalBitRate". getCurrentBitRates returns it when the resolved play
     * URL matches none of the known variants.
     */
    @SerializedName("originalBitRate")
    public int bitRates;
    @SerializedName("bitRates")
    public List<Integer> bitRatesList;
    @SerializedName("badgeType")
    public int badgeType;
    /**
     * Holds the JSON key "sourceTag" and is returned by getCroreType.
     */
    @SerializedName("sourceTag")
    public int croreType;
    public int requestTimes;
    @SerializedName("categories")
    public List<String> categories;
    @SerializedName("pois")
    public List<String> pois;
    @SerializedName("topicIdList")
    public List<String> topicIdList;
    @SerializedName("lowQualityTag")
    private String lowQualityTag;
    @SerializedName("lowQualityMessage")
    private String lowQualityMessage;
    @SerializedName("pointsCoeList")
    public List<PointsCoe> pointsCoeList;
    @SerializedName("sourceIdentity")
    public int sourceIdentity;
    @SerializedName("atList")
    public List<AtLabelBean> atList;
    @SerializedName("friendLabel")
    public String friendLabel;
    @SerializedName("businessOrder")
    public CommercialData businessOrder;
    /**
     * A non-null value is what makes isAd true. It is transient and not parceled, so an unparceled
     * copy of an ad item has adInfo null and behaves as a plain item.
     */
    public transient WrappedAdInfo adInfo;
    // The floating (drama-level) ad placed on this item by DrameVelManager; null when it has none.
    public transient app.melrafen.support.AdInfo2 drameVel;

    static {
        AppMethodBeat.i(24795);
        // Both callbacks only delegate. createFromParcel uses the Parcel constructor, and newArray
        // returns an array of the requested size with every slot null.
        CREATOR = new Parcelable.Creator<ZalsaViaItem>() {
            @Override
            public ZalsaViaItem createFromParcel(Parcel source) {
                AppMethodBeat.i(24300);
                AppMethodBeat.i(24291);
                ZalsaViaItem item = new ZalsaViaItem(source);
                AppMethodBeat.o(24291);
                AppMethodBeat.o(24300);
                return item;
            }

            @Override
            public ZalsaViaItem[] newArray(int size) {
                AppMethodBeat.i(24297);
                ZalsaViaItem[] arr = new ZalsaViaItem[size];
                AppMethodBeat.o(24297);
                return arr;
            }
        };
        AppMethodBeat.o(24795);
    }

    /**
     * Leaves every field at its declared initializer, so strings start as "" and the -1 defaults
     * of followedStatus and friendType stay in place.
     */
    public ZalsaViaItem() {
    }

    /**
     * Passes the item type through to BaseFlowItem unchanged.
     */
    public ZalsaViaItem(int type) {
        super(type);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Any field added to one side
     * must go in at the same position on the other, or every later value is read into the wrong
     * field. Fields never written, such as feedType, topicLink, topicWidgeUrl, relatedItems,
     * isLike, trendId and every transient field, keep their initializers.
     */
    public ZalsaViaItem(Parcel in) {
        AppMethodBeat.i(24605);
        this.traceId = in.readString();
        this.docId = in.readString();
        this.title = in.readString();
        // createStringArrayList pairs with writeStringList, so a list that was null when written
        // comes back as null rather than as an empty list.
        this.imgsList = in.createStringArrayList();
        this.url = in.readString();
        this.playUrl = in.readString();
        this.shareUrl = in.readString();
        this.source = in.readString();
        this.sourceId = in.readString();
        this.sourceIcon = in.readString();
        this.layout = in.readInt();
        this.publishTime = in.readString();
        this.duration = in.readLong();
        this.likeCount = in.readInt();
        this.viewCount = in.readInt();
        this.timestamp = in.readLong();
        this.extra = in.readString();
        this.channelId = in.readString();
        this.eid = in.readString();
        this.stockId = in.readString();
        this.cpId = in.readString();
        this.recType = in.readString();
        this.recTime = in.readLong();
        this.recQueueName = in.readString();
        this.isExposed = in.readByte() != 0;
        this.isVisited = in.readByte() != 0;
        this.isLiked = in.readByte() != 0;
        this.innerPos = in.readInt();
        this.reportChannel = in.readString();
        this.shareCount = in.readInt();
        this.downloadCount = in.readInt();
        // readArrayList with the Integer class loader pairs with the writeList calls for widths,
        // heights, tagTypes and bitRatesList.
        this.widths = in.readArrayList(Integer.class.getClassLoader());
        this.heights = in.readArrayList(Integer.class.getClassLoader());
        this.tags = in.createStringArrayList();
        this.tagKeys = in.createStringArrayList();
        this.puriId = in.readInt();
        this.status = in.readInt();
        this.videoId = in.readString();
        this.addTime = in.readLong();
        this.userId = in.readString();
        this.isUgc = in.readByte() != 0;
        // Pairs with writeParcelable, and a null topic comes back as null.
        this.topic = (TopicInfo) in.readParcelable(TopicInfo.class.getClassLoader());
        this.lang = in.readString();
        this.deleteStatus = in.readInt();
        this.followStatus = in.readInt();
        this.tagTypes = in.readArrayList(Integer.class.getClassLoader());
        this.spacialName = in.readString();
        this.topping = in.readByte() != 0;
        this.useCoupon = in.readInt();
        this.seriesTitle = in.readString();
        this.episode = in.readString();
        this.resolutionsList = in.createStringArrayList();
        this.mForceRefresh = in.readByte() != 0;
        this.isShared = in.readByte() != 0;
        this.isDownloaded = in.readByte() != 0;
        this.commentCount = in.readInt();
        this.trackData = in.readString();
        this.usedPlayUrl = in.readString();
        this.userRank = in.readInt();
        this.videoRank = in.readInt();
        this.bitRates = in.readInt();
        this.bitRatesList = in.readArrayList(Integer.class.getClassLoader());
        this.isExposedInList = in.readByte() != 0;
        this.isVisitedInList = in.readByte() != 0;
        this.reportPath = in.readString();
        this.badgeType = in.readInt();
        this.croreType = in.readInt();
        this.requestTimes = in.readInt();
        this.refreshType = in.readInt();
        this.categories = in.createStringArrayList();
        this.pois = in.createStringArrayList();
        this.visibleStatus = in.readInt();
        this.sourceLevel = in.readInt();
        this.valnoLioFlag = in.readByte() != 0;
        this.geoState = in.readString();
        this.geoCity = in.readString();
        this.musicIcon = in.readString();
        this.topicIdList = in.createStringArrayList();
        this.effectIcon = in.readString();
        this.points = in.readDouble();
        this.original = in.readInt();
        this.duplicatedStatus = in.readInt();
        this.lowQualityTag = in.readString();
        this.lowQualityMessage = in.readString();
        this.distance = in.readLong();
        // createTypedArrayList with PointsCoe.CREATOR pairs with writeTypedList in writeToParcel.
        this.pointsCoeList = in.createTypedArrayList(PointsCoe.CREATOR);
        this.sourceIdentity = in.readInt();
        this.followedStatus = in.readInt();
        this.friendType = in.readInt();
        this.mutualFriend = in.readString();
        this.coFollowFriendNum = in.readInt();
        this.level = in.readInt();
        this.contactName = in.readString();
        this.atList = in.createTypedArrayList(AtLabelBean.CREATOR);
        this.friendLabel = in.readString();
        this.insertLink = in.readString();
        this.businessOrder = (CommercialData) in.readParcelable(CommercialData.class.getClassLoader());
        AppMethodBeat.o(24605);
    }

    /**
     * adInfo has to be assigned before showMockAdInteract runs, because that check goes through
     * isColumnbusAd, which reads adInfo. Assigning it afterwards would mean the mocked counts are
     * never filled in.
     */
    public ZalsaViaItem(WrappedAdInfo adInfo) {
        AppMethodBeat.i(24293);
        this.adInfo = adInfo;
        this.docId = "";
        this.playUrl = "";
        if (showMockAdInteract()) {
            // fill in mocked interaction counts for this ad
            AppMethodBeat.i(32792);
            AdStrategy strategy = AdStrategy.INSTANCE;
            // Each of the four interaction counts is taken from its own entry in the mock config
            // and passed through mockCount before it is stored.
            this.likeCount = strategy.mockCount(strategy.getMockConfig().getLikeCount());
            this.commentCount = strategy.mockCount(strategy.getMockConfig().getCommentCount());
            this.downloadCount = strategy.mockCount(strategy.getMockConfig().getDownloadCount());
            this.shareCount = strategy.mockCount(strategy.getMockConfig().getShareCount());
            AppMethodBeat.o(32792);
        }
        AppMethodBeat.o(24293);
    }

    /**
     * isAd runs first, so MintWrapper is never asked about a null adInfo.
     */
    public boolean isAdmob() {
        AppMethodBeat.i(24778);
        boolean z = isAd() && MintWrapper.isMediationTwo(this.adInfo);
        AppMethodBeat.o(24778);
        return z;
    }

    public boolean isInmobi() {
        AppMethodBeat.i(24779);
        boolean z = isAd() && MintWrapper.isMediationTwentyThree(this.adInfo);
        AppMethodBeat.o(24779);
        return z;
    }

    /**
     * Checks adInfo for null directly, which gives the same guard as isAd; only items for which
     * MintWrapper.isMediationEighteen holds return true.
     */
    public boolean isColumnbusAd() {
        AppMethodBeat.i(24683);
        boolean z;
        if (this.adInfo == null || !MintWrapper.isMediationEighteen(this.adInfo)) {
            z = false;
        } else {
            z = true;
        }
        AppMethodBeat.o(24683);
        return z;
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(24627);
        // Any object that is not a ZalsaViaItem is unequal, and that includes null.
        if (!(obj instanceof ZalsaViaItem)) {
            AppMethodBeat.o(24627);
            return false;
        } else if (((ZalsaViaItem) obj).isAd() && isAd()) {
            boolean equals = this.adInfo.equals(((ZalsaViaItem) obj).adInfo);
            AppMethodBeat.o(24627);
            return equals;
        } else {
            // TextUtils.equals treats two null docIds as equal, so two items that both lack a
            // docId compare equal.
            boolean equals2 = TextUtils.equals(this.docId, ((ZalsaViaItem) obj).docId);
            AppMethodBeat.o(24627);
            return equals2;
        }
    }

    @Override
    public int hashCode() {
        int hash;
        AppMethodBeat.i(24632);
        // Follows the same split as equals, hashing adInfo for ads and docId for everything else.
        if (isAd()) {
            hash = Objects.hash(this.adInfo);
            AppMethodBeat.o(24632);
            return hash;
        }
        hash = Objects.hash(this.docId);
        AppMethodBeat.o(24632);
        return hash;
    }

    /**
     * Returns 0 only when equals holds, and otherwise orders by hashCode. If o is not a
     * ZalsaViaItem, equals is false, so the result comes from the hashes.
     */
    @Override
    public int compareTo(BaseFlowItem o) {
        AppMethodBeat.i(24766);
        if (equals(o)) {
            AppMethodBeat.o(24766);
            return 0;
        }
        // Uses >=, so two unequal items whose hashes match both compare as 1.
        if (hashCode() >= o.hashCode()) {
            AppMethodBeat.o(24766);
            return 1;
        }
        AppMethodBeat.o(24766);
        return -1;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(24350);
        // Builds a one-line summary of the form "{ traceId: …, channelId: …, … }" from a fixed set
        // of fields only.
        StringBuilder builder = new StringBuilder();
        builder.append("{ ");
        builder.append("traceId: ");
        builder.append(this.traceId);
        builder.append(", ");
        builder.append("channelId: ");
        builder.append(this.channelId);
        builder.append(", ");
        builder.append("title: ");
        builder.append(this.title);
        builder.append(", ");
        builder.append("url: ");
        builder.append(this.url);
        builder.append(", ");
        builder.append("source: ");
        builder.append(this.source);
        builder.append(", ");
        builder.append("layout: ");
        builder.append(this.layout);
        builder.append(", ");
        builder.append("duration: ");
        builder.append(this.duration);
        builder.append(", ");
        builder.append("timestamp: ");
        builder.append(this.timestamp);
        builder.append(", ");
        builder.append("imgs: ");
        // The image list is rendered as JSON text through JsonUtils2 instead of the list's own
        // toString.
        builder.append(JsonUtils2.toJson(this.imgsList));
        builder.append(", ");
        builder.append("isExposed: ");
        builder.append(this.isExposed);
        builder.append(", ");
        builder.append("extra: ");
        builder.append(this.extra);
        // The text for feedType is appended straight after the extra value, with no ", " between
        // them.
        builder.append("feedType: ");
        builder.append(this.feedType);
        builder.append(" }");
        String sb = builder.toString();
        AppMethodBeat.o(24350);
        return sb;
    }

    /**
     * Returns whatever isColumnbusAd returns. The ad constructor calls it to decide whether to
     * fill in mocked counts.
     */
    public boolean showMockAdInteract() {
        AppMethodBeat.i(24684);
        boolean isColumnbusAd = isColumnbusAd();
        AppMethodBeat.o(24684);
        return isColumnbusAd;
    }

    public boolean isAd() {
        if (this.adInfo != null) {
            return true;
        }
        return false;
    }

    public String getSourceIcon() {
        return this.sourceIcon;
    }

    /**
     * Returns exactly what getImgLeft returns.
     */
    public String getImgUrl() {
        AppMethodBeat.i(24312);
        String imgLeft = getImgLeft();
        AppMethodBeat.o(24312);
        return imgLeft;
    }

    /**
     * Returns the same constant for every item, whether or not it is an ad.
     */
    public String getContentType() {
        return "vertical_video";
    }

    public int getOriginal() {
        return this.original;
    }

    public String getImgLeft() {
        String imageUrl = null;
        AppMethodBeat.i(24310);
        // The ad cover is only a first choice. A non-empty imgsList replaces it in the next step.
        if (isAd() && MintWrapper.isNonVideoMediationEighteen(this.adInfo)) {
            imageUrl = this.adInfo.getAdCoverImageUrl();
        }
        // For example, an item with imgsList ["a.jpg", "b.jpg"] returns "a.jpg" even when it is an
        // ad that has a cover image.
        if (!UrlUtils.isNullOrEmpty(this.imgsList)) {
            imageUrl = this.imgsList.get(0);
        }
        // Never returns null. When neither source supplies a URL the result is "".
        if (imageUrl != null) {
            AppMethodBeat.o(24310);
            return imageUrl;
        }
        AppMethodBeat.o(24310);
        return "";
    }

    public String getTopicImgUrl() {
        AppMethodBeat.i(24313);
        String str = "";
        // Returns "" when there is no topic; otherwise it returns whatever getFirstImage gives.
        if (this.topic != null) {
            str = this.topic.getFirstImage();
        }
        AppMethodBeat.o(24313);
        return str;
    }

    public int getWidth() {
        AppMethodBeat.i(24614);
        // A widths list that is null or empty yields 0, and getImgRatio and getAdjustImgRatio
        // treat 0 as unknown.
        if (UrlUtils.isNullOrEmpty(this.widths)) {
            AppMethodBeat.o(24614);
            return 0;
        }
        int intValue = this.widths.get(0).intValue();
        AppMethodBeat.o(24614);
        return intValue;
    }

    public int getHeight() {
        AppMethodBeat.i(24616);
        // Mirrors getWidth, using index 0 of heights and yielding 0 when the list is null or
        // empty.
        if (UrlUtils.isNullOrEmpty(this.heights)) {
            AppMethodBeat.o(24616);
            return 0;
        }
        int intValue = this.heights.get(0).intValue();
        AppMethodBeat.o(24616);
        return intValue;
    }

    public float getImgRatio() {
        AppMethodBeat.i(24606);
        float imgRatio;
        int width = getWidth();
        int height = getHeight();
        // Worked example: width 720 and height 1280 give 1280/720 = 1.7777778, while width 1080
        // and height 720 give 0.6666667. A zero dimension gives DEFAULT_IMAGE_RATIO.
        if (width == 0 || height == 0) {
            imgRatio = DEFAULT_IMAGE_RATIO;
        } else {
            imgRatio = ((float) height) / ((float) width);
        }
        AppMethodBeat.o(24606);
        return imgRatio;
    }

    public float getAdjustImgRatio() {
        AppMethodBeat.i(24612);
        float imgRatio;
        int width = getWidth();
        int height = getHeight();
        // Unlike getImgRatio, the result here is always at least 1: portrait sizes give
        // height/width and all other sizes give width/height.
        if (width == 0 || height == 0) {
            imgRatio = DEFAULT_IMAGE_RATIO;
        } else if (height > width) {
            imgRatio = ((float) height) / ((float) width);
        } else {
            // Worked example: 1920×1080 gives 1.7777778, which the cap lowers to 1.3333334, while
            // 800×600 gives 1.3333334 and a square gives 1.0.
            imgRatio = ((float) width) / ((float) height);
            if (imgRatio > FOUR_TO_THREE_IMAGE_RATIO) {
                imgRatio = FOUR_TO_THREE_IMAGE_RATIO;
            }
        }
        AppMethodBeat.o(24612);
        return imgRatio;
    }

    public boolean isTopic() {
        AppMethodBeat.i(24298);
        // The only test is whether layout equals 18.
        if (this.layout == 18) {
            AppMethodBeat.o(24298);
            return true;
        }
        AppMethodBeat.o(24298);
        return false;
    }

    public String getTopicKey() {
        String key = "";
        AppMethodBeat.i(24302);
        // Returns "" when there is no topic or when the topic's key is null.
        if (!(this.topic == null || this.topic.getKey() == null)) {
            key = this.topic.getKey();
        }
        AppMethodBeat.o(24302);
        return key;
    }

    public String getTopicName() {
        String name = "";
        AppMethodBeat.i(24307);
        // Same fallback as getTopicKey: "" when there is no topic or its name is null.
        if (!(this.topic == null || this.topic.getName() == null)) {
            name = this.topic.getName();
        }
        AppMethodBeat.o(24307);
        return name;
    }

    public void setTopicKey(String key) {
        AppMethodBeat.i(24304);
        // A TopicInfo is created only for a non-empty key, so an empty key on an item with no
        // topic changes nothing. On an existing topic, any key, including null or "", is stored.
        if (this.topic == null && !TextUtils.isEmpty(key)) {
            this.topic = new TopicInfo();
        }
        if (this.topic != null) {
            this.topic.setKey(key);
        }
        AppMethodBeat.o(24304);
    }

    public Map<String, Object> getTrackMap() {
        return this.trackDataMap;
    }

    public boolean isSeriesType() {
        AppMethodBeat.i(24318);
        // The literal 2 equals SERIES_TYPE. An episode of "0" rules the item out, while a null
        // episode does not, because TextUtils.equals("0", null) is false.
        boolean seriesType = getTagInfo().getSpecialType() == 2 && !TextUtils.equals("0", this.episode);
        AppMethodBeat.o(24318);
        return seriesType;
    }

    public boolean isSupport360p() {
        AppMethodBeat.i(24321);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38812);
        // Requires an exact "360p" entry in the resolution list. A null list means the answer is
        // no.
        List<String> resolutions = videoQuality.resolutions;
        boolean has360p = resolutions != null ? resolutions.contains("360p") : false;
        AppMethodBeat.o(38812);
        AppMethodBeat.o(24321);
        return has360p;
    }

    public boolean isSupportH2650p() {
        AppMethodBeat.i(24324);
        // The answer is decided entirely by VideoQualityInfo.has265Lowest. isSupportH265576p and
        // isSupportH265480p below follow the same pattern with has265High and has265Middle.
        boolean has265Lowest = getVideoQuality().has265Lowest();
        AppMethodBeat.o(24324);
        return has265Lowest;
    }

    public boolean isSupportH265720p() {
        AppMethodBeat.i(24328);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38821);
        List<String> resolutions = videoQuality.resolutions;
        // Requires an exact "265_720p" entry. isSupportH2651080p below works the same way with
        // "265_1080p".
        boolean has720p = resolutions != null ? resolutions.contains("265_720p") : false;
        AppMethodBeat.o(38821);
        AppMethodBeat.o(24328);
        return has720p;
    }

    public boolean isSupportH265576p() {
        AppMethodBeat.i(24330);
        boolean has265High = getVideoQuality().has265High();
        AppMethodBeat.o(24330);
        return has265High;
    }

    public boolean isSupportH265480p() {
        AppMethodBeat.i(24333);
        boolean has265Middle = getVideoQuality().has265Middle();
        AppMethodBeat.o(24333);
        return has265Middle;
    }

    public boolean isSupportH265() {
        AppMethodBeat.i(24337);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38831);
        List<String> resolutions = videoQuality.resolutions;
        boolean has265 = false;
        if (resolutions != null) {
            // True as soon as any entry starts with "265_". For example, ["360p", "265_480p"]
            // gives true and ["360p"] gives false.
            for (String resolution : resolutions) {
                if (resolution.startsWith("265_")) {
                    has265 = true;
                    break;
                }
            }
        }
        AppMethodBeat.o(38831);
        AppMethodBeat.o(24337);
        return has265;
    }

    public String getTopicLink() {
        return this.topicLink;
    }

    public void setTopicLink(String topicLink) {
        this.topicLink = topicLink;
    }

    public String getMusicIcon() {
        return this.musicIcon;
    }

    public void setMusicIcon(String iconUrl) {
        this.musicIcon = iconUrl;
    }

    public String getCandidateKey() {
        AppMethodBeat.i(24347);
        String str = "";
        // The stored value must be a String, because of the cast on the next line. A missing map
        // or a missing key gives "".
        if (this.trackDataMap != null && this.trackDataMap.get("track_candidate_key") != null) {
            str = (String) this.trackDataMap.get("track_candidate_key");
        }
        AppMethodBeat.o(24347);
        return str;
    }

    public boolean isFromPush() {
        AppMethodBeat.i(24342);
        // Requires channelId to be exactly "push". A null channelId gives false.
        boolean equals = TextUtils.equals(CHANNEL_PUSH, this.channelId);
        AppMethodBeat.o(24342);
        return equals;
    }

    public boolean isFollowingRecommend() {
        AppMethodBeat.i(24768);
        // The only test is whether the item type is -100.
        if (getItemType() == -100) {
            AppMethodBeat.o(24768);
            return true;
        }
        AppMethodBeat.o(24768);
        return false;
    }

    public boolean isPresetVideo() {
        AppMethodBeat.i(24771);
        // Checks the raw playUrl field, not the URL that getPlayUrl resolves.
        boolean z = this.playUrl != null && this.playUrl.contains("file:///android_asset/video");
        AppMethodBeat.o(24771);
        return z;
    }

    public int getH265720pBitRates() {
        AppMethodBeat.i(24647);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38808);
        // A value of -1 means not yet computed, and the lookup result is stored back in the shared
        // VideoQualityInfo. If findBitRate itself returns -1, the lookup is repeated on every
        // call. The other *BitRates getters below work the same way with their own fields and
        // keys.
        if (videoQuality.bitRateH265720p == -1) {
            videoQuality.bitRateH265720p = videoQuality.findBitRate("265_720p");
        }
        int bitRates = videoQuality.bitRateH265720p;
        AppMethodBeat.o(38808);
        AppMethodBeat.o(24647);
        return bitRates;
    }

    public String getH265720pSuffix() {
        AppMethodBeat.i(24668);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38840);
        // A null suffix means not yet computed, so a null result from findSuffix is looked up
        // again on the next call. The 576p, 480p and 0p suffix getters below use the same pattern.
        if (videoQuality.suffixH265720p == null) {
            videoQuality.suffixH265720p = videoQuality.findSuffix("265_720p");
        }
        String suffix = videoQuality.suffixH265720p;
        AppMethodBeat.o(38840);
        AppMethodBeat.o(24668);
        return suffix;
    }

    public int getH2651080pBitRates() {
        AppMethodBeat.i(24645);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38806);
        if (videoQuality.bitRateH2651080p == -1) {
            videoQuality.bitRateH2651080p = videoQuality.findBitRate("265_1080p");
        }
        int bitRates = videoQuality.bitRateH2651080p;
        AppMethodBeat.o(38806);
        AppMethodBeat.o(24645);
        return bitRates;
    }

    public String getH2651080pSuffix() {
        AppMethodBeat.i(24665);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38836);
        // Unlike the other suffix getters, this one stores nothing and calls findSuffix on every
        // call.
        String suffix = videoQuality.findSuffix("265_1080p");
        AppMethodBeat.o(38836);
        AppMethodBeat.o(24665);
        return suffix;
    }

    public int getH265576pBitRates() {
        AppMethodBeat.i(24650);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38809);
        if (videoQuality.bitRateH265576p == -1) {
            videoQuality.bitRateH265576p = videoQuality.findBitRate("265_576p");
        }
        int bitRates = videoQuality.bitRateH265576p;
        AppMethodBeat.o(38809);
        AppMethodBeat.o(24650);
        return bitRates;
    }

    public String getH265576pSuffix() {
        AppMethodBeat.i(24672);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38842);
        if (videoQuality.suffixH265576p == null) {
            videoQuality.suffixH265576p = videoQuality.findSuffix("265_576p");
        }
        String suffix = videoQuality.suffixH265576p;
        AppMethodBeat.o(38842);
        AppMethodBeat.o(24672);
        return suffix;
    }

    public int getH265480pBitRates() {
        AppMethodBeat.i(24653);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38811);
        if (videoQuality.bitRateH265480p == -1) {
            videoQuality.bitRateH265480p = videoQuality.findBitRate("265_480p");
        }
        int bitRates = videoQuality.bitRateH265480p;
        AppMethodBeat.o(38811);
        AppMethodBeat.o(24653);
        return bitRates;
    }

    public String getH265480pSuffix() {
        AppMethodBeat.i(24674);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38844);
        if (videoQuality.suffixH265480p == null) {
            videoQuality.suffixH265480p = videoQuality.findSuffix("265_480p");
        }
        String suffix = videoQuality.suffixH265480p;
        AppMethodBeat.o(38844);
        AppMethodBeat.o(24674);
        return suffix;
    }

    public int getH2650pBitRates() {
        AppMethodBeat.i(24640);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38804);
        if (videoQuality.bitRateH2650p == -1) {
            videoQuality.bitRateH2650p = videoQuality.findBitRate("265_0p");
        }
        int bitRates = videoQuality.bitRateH2650p;
        AppMethodBeat.o(38804);
        AppMethodBeat.o(24640);
        return bitRates;
    }

    public String getH2650pSuffix() {
        AppMethodBeat.i(24662);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38834);
        if (videoQuality.suffixH2650p == null) {
            videoQuality.suffixH2650p = videoQuality.findSuffix("265_0p");
        }
        String suffix = videoQuality.suffixH2650p;
        AppMethodBeat.o(38834);
        AppMethodBeat.o(24662);
        return suffix;
    }

    public int get360pBitRates() {
        AppMethodBeat.i(24636);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38800);
        if (videoQuality.bitRate360p == -1) {
            videoQuality.bitRate360p = videoQuality.findBitRate("360p");
        }
        int bitRates = videoQuality.bitRate360p;
        AppMethodBeat.o(38800);
        AppMethodBeat.o(24636);
        return bitRates;
    }

    public boolean isH2650pQualityLow() {
        AppMethodBeat.i(24678);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38852);
        // The literal is on the left, so a null quality gives false instead of throwing. The
        // middle and high checks below do the same.
        boolean isQualityLow = "low".equals(videoQuality.getH2650pQuality());
        AppMethodBeat.o(38852);
        AppMethodBeat.o(24678);
        return isQualityLow;
    }

    public boolean isH2650pQualityMiddle() {
        AppMethodBeat.i(24677);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38850);
        boolean isQualityMiddle = "middle".equals(videoQuality.getH2650pQuality());
        AppMethodBeat.o(38850);
        AppMethodBeat.o(24677);
        return isQualityMiddle;
    }

    public boolean isH2650pQualityHigh() {
        AppMethodBeat.i(24676);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38848);
        boolean isQualityHigh = "high".equals(videoQuality.getH2650pQuality());
        AppMethodBeat.o(38848);
        AppMethodBeat.o(24676);
        return isQualityHigh;
    }

    public boolean isSupportH2651080p() {
        AppMethodBeat.i(24326);
        VideoQualityInfo videoQuality = getVideoQuality();
        AppMethodBeat.i(38819);
        List<String> resolutions = videoQuality.resolutions;
        boolean has1080p = resolutions != null ? resolutions.contains("265_1080p") : false;
        AppMethodBeat.o(38819);
        AppMethodBeat.o(24326);
        return has1080p;
    }

    public String getPlayUrl() {
        AppMethodBeat.i(24622);
        // The URL comes from PlayUrlHelper, not from the playUrl field, so it can differ from that
        // field.
        String playUrl = PlayUrlHelper.getPlayUrl(this, false);
        AppMethodBeat.o(24622);
        return playUrl;
    }

    public int getCurrentBitRates() {
        AppMethodBeat.i(24659);
        int i;
        String curUrl = getPlayUrl();
        // The checks run in a fixed order and the first match wins, so a URL accepted by isH265Url
        // never reaches the resolution-specific checks that follow. Reordering them changes which
        // bit rate is returned.
        if (PlayUrlHelper.isH265Url(curUrl)) {
            i = getH2650pBitRates();
            AppMethodBeat.o(24659);
            return i;
        } else if (PlayUrlHelper.isH2651080pUrl(curUrl)) {
            i = getH2651080pBitRates();
            AppMethodBeat.o(24659);
            return i;
        } else if (PlayUrlHelper.isH265720pUrl(curUrl)) {
            i = getH265720pBitRates();
            AppMethodBeat.o(24659);
            return i;
        } else if (PlayUrlHelper.isH265576pUrl(curUrl)) {
            i = getH265576pBitRates();
            AppMethodBeat.o(24659);
            return i;
        } else if (PlayUrlHelper.isH265480pUrl(curUrl)) {
            i = getH265480pBitRates();
            AppMethodBeat.o(24659);
            return i;
        } else if (PlayUrlHelper.is360pUrl(curUrl)) {
            i = get360pBitRates();
            AppMethodBeat.o(24659);
            return i;
        } else {
            // A URL that matches none of the checks gets the item-level bitRates read from
            // "originalBitRate".
            i = this.bitRates;
            AppMethodBeat.o(24659);
            return i;
        }
    }

    public String getUsedPlayUrl() {
        return this.usedPlayUrl;
    }

    public String getGeoState() {
        return this.geoState;
    }

    public void setGeoState(String geoState) {
        this.geoState = geoState;
    }

    public String getGeoCity() {
        return this.geoCity;
    }

    public void setGeoCity(String geoCity) {
        this.geoCity = geoCity;
    }

    public int getUseCoupon() {
        return this.useCoupon;
    }

    public int getSourceLevel() {
        return this.sourceLevel;
    }

    public void setSourceLevel(int sourceLevel) {
        this.sourceLevel = sourceLevel;
    }

    public String getTopicPopularTag() {
        return this.topicPopularTag;
    }

    public void setTopicPopularTag(String topicPopularTag) {
        this.topicPopularTag = topicPopularTag;
    }

    public String getTopicWidgeUrl() {
        return this.topicWidgeUrl;
    }

    public void setTopicWidgeUrl(String topicWidgeUrl) {
        this.topicWidgeUrl = topicWidgeUrl;
    }

    public String getLowQualityTag() {
        AppMethodBeat.i(24744);
        // The stored field is returned only after passing through StringDateUtilsKt.emptyIfBlank;
        // getLowQualityMessage below does the same.
        String emptyIfBlank = StringDateUtilsKt.emptyIfBlank(this.lowQualityTag);
        AppMethodBeat.o(24744);
        return emptyIfBlank;
    }

    public void setLowQualityTag(String lowQualityTag) {
        this.lowQualityTag = lowQualityTag;
    }

    public String getLowQualityMessage() {
        AppMethodBeat.i(24749);
        String emptyIfBlank = StringDateUtilsKt.emptyIfBlank(this.lowQualityMessage);
        AppMethodBeat.o(24749);
        return emptyIfBlank;
    }

    public void setLowQualityMessage(String lowQualityMessage) {
        this.lowQualityMessage = lowQualityMessage;
    }

    public void setOriginal(int original) {
        this.original = original;
    }

    public int getDuplicatedStatus() {
        return this.duplicatedStatus;
    }

    public void setDuplicatedStatus(int duplicatedStatus) {
        this.duplicatedStatus = duplicatedStatus;
    }

    public double getPoints() {
        return this.points;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public long getLongPoints() {
        AppMethodBeat.i(24733);
        // The cast truncates toward zero: 12.9 becomes 12 and -1.5 becomes -1.
        long j = (long) this.points;
        AppMethodBeat.o(24733);
        return j;
    }

    public long getDistance() {
        return this.distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    public String getFriendLabel() {
        return this.friendLabel;
    }

    public void setFriendLabel(String friendLabel) {
        this.friendLabel = friendLabel;
    }

    public int getFollowedStatus() {
        return this.followedStatus;
    }

    public void setFollowedStatus(int followedStatus) {
        this.followedStatus = followedStatus;
    }

    public int getFriendType() {
        return this.friendType;
    }

    public void setFriendType(int friendType) {
        this.friendType = friendType;
    }

    public String getMutualFriend() {
        // A null field is returned as "", so callers never get null from this getter.
        // getContactName below does the same.
        return this.mutualFriend == null ? "" : this.mutualFriend;
    }

    public void setMutualFriend(String mutualFriend) {
        this.mutualFriend = mutualFriend;
    }

    public int getCoFollowFriendNum() {
        return this.coFollowFriendNum;
    }

    public void setCoFollowFriendNum(int coFollowFriendNum) {
        this.coFollowFriendNum = coFollowFriendNum;
    }

    public String getContactName() {
        return this.contactName == null ? "" : this.contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public int getCroreType() {
        return this.croreType;
    }

    public String getReportTopicIdList() {
        AppMethodBeat.i(24760);
        // Returns "" for a null or empty list. Otherwise the ids are joined with commas only
        // between entries, so ["12", "34", "56"] gives "12,34,56".
        if (UrlUtils.isNullOrEmpty(this.topicIdList)) {
            AppMethodBeat.o(24760);
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < this.topicIdList.size(); index++) {
            sb.append(this.topicIdList.get(index));
            if (index < this.topicIdList.size() - 1) {
                sb.append(",");
            }
        }
        String sb2 = sb.toString();
        AppMethodBeat.o(24760);
        return sb2;
    }

    public String getCategories() {
        AppMethodBeat.i(24685);
        String str = "";
        if (this.categories != null) {
            // Joins with commas, so ["a", "b"] gives "a,b", an empty list gives "" and a null list
            // also gives "". getPois below works the same way.
            str = TextUtils.join(",", this.categories);
        }
        AppMethodBeat.o(24685);
        return str;
    }

    public String getPois() {
        AppMethodBeat.i(24688);
        String str = "";
        if (this.pois != null) {
            str = TextUtils.join(",", this.pois);
        }
        AppMethodBeat.o(24688);
        return str;
    }

    public TagInfo getTagInfo() {
        AppMethodBeat.i(24756);
        // Built once by EffectTagHelper.buildTagInfo from this item's current state. Later field
        // changes are not reflected unless setTagInfo replaces the cached value or clears it to
        // null.
        if (this.tagInfo == null) {
            this.tagInfo = EffectTagHelper.buildTagInfo(this);
        }
        TagInfo tagInfo = this.tagInfo;
        AppMethodBeat.o(24756);
        return tagInfo;
    }

    public void setTagInfo(TagInfo tagInfo) {
        this.tagInfo = tagInfo;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(24362);
        // The write order here is the format the Parcel constructor depends on. Keep the two
        // sequences in step.
        dest.writeString(this.traceId);
        dest.writeString(this.docId);
        dest.writeString(this.title);
        dest.writeStringList(this.imgsList);
        dest.writeString(this.url);
        dest.writeString(this.playUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.source);
        dest.writeString(this.sourceId);
        dest.writeString(this.sourceIcon);
        dest.writeInt(this.layout);
        dest.writeString(this.publishTime);
        dest.writeLong(this.duration);
        dest.writeInt(this.likeCount);
        dest.writeInt(this.viewCount);
        dest.writeLong(this.timestamp);
        dest.writeString(this.extra);
        dest.writeString(this.channelId);
        dest.writeString(this.eid);
        dest.writeString(this.stockId);
        dest.writeString(this.cpId);
        dest.writeString(this.recType);
        dest.writeLong(this.recTime);
        dest.writeString(this.recQueueName);
        dest.writeByte(this.isExposed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVisited ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.innerPos);
        dest.writeString(this.reportChannel);
        dest.writeInt(this.shareCount);
        dest.writeInt(this.downloadCount);
        dest.writeList(this.widths);
        dest.writeList(this.heights);
        dest.writeStringList(this.tags);
        dest.writeStringList(this.tagKeys);
        dest.writeInt(this.puriId);
        dest.writeInt(this.status);
        dest.writeString(this.videoId);
        dest.writeLong(this.addTime);
        dest.writeString(this.userId);
        dest.writeByte(this.isUgc ? (byte) 1 : (byte) 0);
        // writeParcelable accepts null, and the reader then restores null. businessOrder is
        // handled the same way at the end.
        dest.writeParcelable(this.topic, flags);
        dest.writeString(this.lang);
        dest.writeInt(this.deleteStatus);
        dest.writeInt(this.followStatus);
        dest.writeList(this.tagTypes);
        dest.writeString(this.spacialName);
        dest.writeByte(this.topping ? (byte) 1 : (byte) 0);
        dest.writeInt(this.useCoupon);
        dest.writeString(this.seriesTitle);
        dest.writeString(this.episode);
        dest.writeStringList(this.resolutionsList);
        dest.writeByte(this.mForceRefresh ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isShared ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isDownloaded ? (byte) 1 : (byte) 0);
        dest.writeInt(this.commentCount);
        dest.writeString(this.trackData);
        dest.writeString(this.usedPlayUrl);
        dest.writeInt(this.userRank);
        dest.writeInt(this.videoRank);
        dest.writeInt(this.bitRates);
        dest.writeList(this.bitRatesList);
        dest.writeByte(this.isExposedInList ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isVisitedInList ? (byte) 1 : (byte) 0);
        dest.writeString(this.reportPath);
        dest.writeInt(this.badgeType);
        dest.writeInt(this.croreType);
        dest.writeInt(this.requestTimes);
        dest.writeInt(this.refreshType);
        dest.writeStringList(this.categories);
        dest.writeStringList(this.pois);
        dest.writeInt(this.visibleStatus);
        dest.writeInt(this.sourceLevel);
        dest.writeByte(this.valnoLioFlag ? (byte) 1 : (byte) 0);
        dest.writeString(this.geoState);
        dest.writeString(this.geoCity);
        dest.writeString(this.musicIcon);
        dest.writeStringList(this.topicIdList);
        dest.writeString(this.effectIcon);
        dest.writeDouble(this.points);
        dest.writeInt(this.original);
        dest.writeInt(this.duplicatedStatus);
        dest.writeString(this.lowQualityTag);
        dest.writeString(this.lowQualityMessage);
        dest.writeLong(this.distance);
        // writeTypedList is paired with createTypedArrayList and the element type's CREATOR on the
        // read side.
        dest.writeTypedList(this.pointsCoeList);
        dest.writeInt(this.sourceIdentity);
        dest.writeInt(this.followedStatus);
        dest.writeInt(this.friendType);
        dest.writeString(this.mutualFriend);
        dest.writeInt(this.coFollowFriendNum);
        dest.writeInt(this.level);
        dest.writeString(this.contactName);
        dest.writeTypedList(this.atList);
        dest.writeString(this.friendLabel);
        dest.writeString(this.insertLink);
        dest.writeParcelable(this.businessOrder, flags);
        AppMethodBeat.o(24362);
    }

    private VideoQualityInfo getVideoQuality() {
        AppMethodBeat.i(24340);
        // Created on the first quality query from the lists current at that moment, then shared by
        // every quality, bit-rate and suffix getter on this item.
        if (this.quality == null) {
            this.quality = new VideoQualityInfo(this.resolutionsList, this.bitRatesList);
        }
        VideoQualityInfo videoQualityInfo = this.quality;
        AppMethodBeat.o(24340);
        return videoQualityInfo;
    }

    /**
     * Unlike the other boolean flags, this one is reached only through this accessor pair. It is
     * carried across parcels.
     */
    public boolean isForceRefresh() {
        return this.mForceRefresh;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.mForceRefresh = forceRefresh;
    }

    public static boolean isItemValidate(ZalsaViaItem zalsaViaItem) {
        AppMethodBeat.i(24634);
        // Returns false for null, for deleteStatus 1, and for status 3 or 4 unless userId belongs
        // to the current account. For example, a status-4 item returns true for its owner and
        // false for anyone else.
        if (zalsaViaItem == null || zalsaViaItem.deleteStatus == 1 || ((zalsaViaItem.status == 3 && !UserUtils.isCurrentAccount(zalsaViaItem.userId)) || (zalsaViaItem.status == 4 && !UserUtils.isCurrentAccount(zalsaViaItem.userId)))) {
            AppMethodBeat.o(24634);
            return false;
        }
        AppMethodBeat.o(24634);
        return true;
    }
}
