/*
 * Holds one row of a comment list, told apart by itemType against CommentItemType values, and
 * carries it between Android components as a Parcelable. The full constructor takes every field
 * plus two bit masks that swap chosen arguments for their defaults; the no-argument constructor
 * and fromZalsaViaItem default all of them and then fill fields in. writeToParcel and
 * createFromParcel must walk the fields in one shared order, and the reader turns each null string
 * back into an empty one. getTagInfo derives tag and title data from videoTagKeys, videoTags,
 * documents and atList once and caches it. The accessors at the end expose the same fields under
 * other names, so several accessors read or write one shared field.
 */
package com.alnevia.comment.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.at.bean.AtLabelBean;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.TagInfo;

import app.account.AccountInfo;
import app.account.AccountManager2;
import app.ads.WrappedAdInfo;
import app.at.span.AtSpanHelper;
import app.video.effects.ui.EffectTags;
import app.music.history.MusicResourceInfo;
import app.comment.CommentItemType;
import app.loadmore.entity.ItemTypeProvider;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.text.StringsKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * getItemType hands itemType to ItemTypeProvider callers. Fields are public and mutable; only the
 * constructor and the set* methods that call checkNotNullParameter refuse null strings, while
 * direct field writes and most alias setters assign without any check.
 */
public final class CommentItem implements ItemTypeProvider, Parcelable {
    /**
     * Android locates a Parcelable's factory through a static field that must be named CREATOR; it
     * is assigned once in the static block below.
     */
    public static final CommentItemCreator CREATOR;
    /**
     * Mention labels that belong to documents; unlike the string fields the constructor does not
     * null-check it, so it may be null unless its mask bit asks for a fresh empty list.
     */
    public List<AtLabelBean> atList;
    /**
     * getReplyToId reads this user's id before falling back to operateCommentItem; may be null.
     */
    public SourceUser sourceUser;
    /**
     * Never written to the parcel, and createFromParcel passes null for it, so an item rebuilt
     * from a parcel has no ad info.
     */
    public WrappedAdInfo adInfo;
    public String collageKey;
    /**
     * Together with itemType this is the identity used by equals and hashCode; hashCode calls
     * commentId.hashCode(), so it must not be null when the item is hashed.
     */
    public String commentId;
    public String documents;
    public String docId;
    public boolean isTopic;
    public String lang;
    public String topicWidgetUrl;
    public int userRank;
    /**
     * One field behind getFollowing, setFollowing, getSelfFlag and setSelfFlag, so writing through
     * any of them changes what all four return.
     */
    public boolean follow;
    public int replyCount;
    public List<String> videoTags;
    /**
     * Row kind compared with CommentItemType values; defaults to -1, which matches none of the
     * types equals checks.
     */
    public int itemType;
    public CommentGifItem imageInfo;
    public String topicLink;
    /** Text of the topic link shown after the caption (the video's topic name); "" without one. */
    public String linkText = "";
    /**
     * Parcelled with writeParcelable, so an item holding another item writes the nested one in
     * full, and so on down the chain.
     */
    public CommentItem operateCommentItem;
    public String icon;
    /**
     * The same value as getSubReplyCount and setSubReplyCount.
     */
    public int count;
    public boolean featured;
    public String parentCommentId;
    public int identity;
    public int requestCount;
    public int topShowCount;
    public String endMark;
    public String userId;
    /**
     * One field behind getHasMoreReplies, setHasMoreReplies and isLocal, so all three see and
     * change the same value.
     */
    public boolean hasMore;
    public boolean valnoLioFlag;
    public int likeCount;
    public String userName;

    public boolean isLiked;
    public boolean top;
    public int level;
    /**
     * Defaults to -1 rather than 0 when its mask bit is set.
     */
    public int page;
    /**
     * Display text of the music, built by fromZalsaViaItem from the item's music resource info.
     */
    public String music;
    public int showCount;
    /**
     * Read in step with videoTags: getTagInfo pairs the key at index i with the tag at the same
     * index.
     */
    public List<String> videoTagKeys;
    public String videoUserId;

    /**
     * Filled lazily by getTagInfo and never cleared in this class; transient and not parcelled, so
     * a rebuilt item computes it again on first use. After changing videoTagKeys, videoTags,
     * documents or atList, set it to null or getTagInfo keeps returning the old result.
     */
    public transient TagInfo tagInfoCache;
    public long createTime;

    static {
        AppMethodBeat.i(40020);
        // Built once when the class loads; the constructor body ignores its argument, so null is
        // enough.
        CREATOR = new CommentItemCreator(null);
        AppMethodBeat.o(40020);
    }

    /**
     * Factory Android calls to rebuild items from a parcel and to size typed arrays; it also
     * builds a self-comment row from a ZalsaViaItem.
     */
    public static final class CommentItemCreator implements Parcelable.Creator {
        public CommentItemCreator(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        /**
         * Reads the values in exactly the order writeToParcel writes them; any mismatch shifts
         * every later read onto the wrong field. Each string read as null is replaced by "", so a
         * round trip turns null strings into empty ones, while the lists and nested parcelables
         * can still come back null.
         */
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            Object creator = CommentItem.CREATOR;
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // The int itemType is the first value written; a new field must be added at the same
            // position here and in writeToParcel.
            int itemType = parcel.readInt();
            String commentId = parcel.readString();
            if (commentId == null) {
                commentId = "";
            }
            Intrinsics.checkNotNullExpressionValue(commentId, "parcel.readString() ?: \"\"");
            String documents = parcel.readString();
            if (documents == null) {
                documents = "";
            }
            Intrinsics.checkNotNullExpressionValue(documents, "parcel.readString() ?: \"\"");
            String userId = parcel.readString();
            if (userId == null) {
                userId = "";
            }
            Intrinsics.checkNotNullExpressionValue(userId, "parcel.readString() ?: \"\"");
            String userName = parcel.readString();
            if (userName == null) {
                userName = "";
            }
            Intrinsics.checkNotNullExpressionValue(userName, "parcel.readString() ?: \"\"");
            String icon = parcel.readString();
            if (icon == null) {
                icon = "";
            }
            Intrinsics.checkNotNullExpressionValue(icon, "parcel.readString() ?: \"\"");
            int likeCount = parcel.readInt();
            int replyCount = parcel.readInt();
            // Booleans travel as one byte written as 1 or 0; any non-zero byte reads back as true.
            boolean isLiked = parcel.readByte() != ((byte) 0);
            long createTime = parcel.readLong();
            String docId = parcel.readString();
            if (docId == null) {
                docId = "";
            }
            Intrinsics.checkNotNullExpressionValue(docId, "parcel.readString() ?: \"\"");
            int page = parcel.readInt();
            String videoUserId = parcel.readString();
            if (videoUserId == null) {
                videoUserId = "";
            }
            Intrinsics.checkNotNullExpressionValue(videoUserId, "parcel.readString() ?: \"\"");
            boolean hasMore = parcel.readByte() != ((byte) 0);
            int count = parcel.readInt();
            int requestCount = parcel.readInt();
            int showCount = parcel.readInt();
            String endMark = parcel.readString();
            if (endMark == null) {
                endMark = "";
            }
            Intrinsics.checkNotNullExpressionValue(endMark, "parcel.readString() ?: \"\"");
            boolean follow = parcel.readByte() != ((byte) 0);
            String music = parcel.readString();
            if (music == null) {
                music = "";
            }
            Intrinsics.checkNotNullExpressionValue(music, "parcel.readString() ?: \"\"");
            boolean valnoLioFlag = parcel.readByte() != ((byte) 0);
            // createStringArrayList returns null when a null list was written, so these two lists
            // survive as null rather than empty.
            ArrayList<String> videoTagKeys = parcel.createStringArrayList();
            ArrayList<String> videoTags = parcel.createStringArrayList();
            boolean isTopic = parcel.readByte() != ((byte) 0);
            String lang = parcel.readString();
            if (lang == null) {
                lang = "";
            }
            Intrinsics.checkNotNullExpressionValue(lang, "parcel.readString() ?: \"\"");
            // Nested parcelables are read with their own class loaders; a null written by
            // writeParcelable reads back as null.
            CommentItem operateCommentItem = (CommentItem) parcel.readParcelable(CommentItem.class.getClassLoader());
            CommentGifItem imageInfo = (CommentGifItem) parcel.readParcelable(CommentGifItem.class.getClassLoader());
            boolean top = parcel.readByte() != ((byte) 0);
            int topShowCount = parcel.readInt();
            SourceUser sourceUser = (SourceUser) parcel.readParcelable(SourceUser.class.getClassLoader());
            boolean featured = parcel.readByte() != ((byte) 0);
            int userRank = parcel.readInt();
            String parentCommentId = parcel.readString();
            if (parentCommentId == null) {
                parentCommentId = "";
            }
            Intrinsics.checkNotNullExpressionValue(parentCommentId, "parcel.readString() ?: \"\"");
            String topicWidgetUrl = parcel.readString();
            if (topicWidgetUrl == null) {
                topicWidgetUrl = "";
            }
            Intrinsics.checkNotNullExpressionValue(topicWidgetUrl, "parcel.readString() ?: \"\"");
            String topicLink = parcel.readString();
            if (topicLink == null) {
                topicLink = "";
            }
            Intrinsics.checkNotNullExpressionValue(topicLink, "parcel.readString() ?: \"\"");
            int identity = parcel.readInt();
            int level = parcel.readInt();
            // Rebuilds the mention labels through AtLabelBean.CREATOR, mirroring writeTypedList on
            // the writing side.
            ArrayList atList = parcel.createTypedArrayList(AtLabelBean.CREATOR);
            String collageKey = parcel.readString();
            if (collageKey == null) {
                collageKey = "";
            }
            Intrinsics.checkNotNullExpressionValue(collageKey, "parcel.readString() ?: \"\"");
            // linkText is the last value written, so it must be the last read.
            String linkText = parcel.readString();
            if (linkText == null) {
                linkText = "";
            }
            // the ad info is not parcelled, so its default (null) is requested
            CommentItem item = new CommentItem(itemType, commentId, documents, userId, userName, icon, likeCount, replyCount, isLiked, createTime, docId, page, videoUserId, hasMore, count, requestCount, showCount, endMark, follow, music, valnoLioFlag, videoTagKeys, videoTags, isTopic, lang, operateCommentItem, imageInfo, top, topShowCount, sourceUser, featured, userRank, parentCommentId, topicWidgetUrl, topicLink, identity, level, atList, collageKey, null, 0, 128);
            // The constructor has no linkText parameter, so it is copied in afterwards; without
            // this line it would keep its "" initializer.
            item.linkText = linkText;
            AppMethodBeat.i(40016);
            AppMethodBeat.o(40016);
            return item;
        }

        @Override
        public Object[] newArray(int size) {
            return new CommentItem[size];
        }

        /**
         * Builds the signed-in user's own comment row from a feed item: it starts from an
         * all-default item, marks it SELF_COMMENT, then copies text, author, video, music, tag and
         * topic data. When the item's author is the signed-in account, the account's nickname and
         * icon win over the item's source name and source icon. The item must not be null; a null
         * collageKey is stored as "".
         */
        public final CommentItem fromZalsaViaItem(ZalsaViaItem zalsaViaItem, String collageKey) {
            Intrinsics.checkNotNullParameter(zalsaViaItem, "item");
            // Mask -1 sets all 32 bits and 255 sets the 8 bits of the second mask, so every
            // argument passed here is replaced by its default before the fields below overwrite
            // them.
            CommentItem commentItem = new CommentItem(0, null, null, null, null, null, 0, 0, false, 0, null, 0, null, false, 0, 0, 0, null, false, null, false, null, null, false, null, null, null, false, 0, null, false, 0, null, null, null, 0, 0, null, null, null, -1, 255);
            commentItem.itemType = CommentItemType.SELF_COMMENT.getType();
            // The title and its mention labels are normalized as a pair, so the label positions
            // stay consistent with the text stored in documents.
            Pair<String, List<AtLabelBean>> parsedTitle = AtSpanHelper.INSTANCE.normalizeAtLabels(zalsaViaItem.title, zalsaViaItem.atList);
            commentItem.setDocuments(parsedTitle.getFirst());
            commentItem.atList = parsedTitle.getSecond();
            String userId = zalsaViaItem.userId;
            commentItem.setUserId(userId == null ? "" : userId);
            // videoUserId is also taken from the item's userId, so the row records the item's
            // author as the video's owner.
            String videoUserId = zalsaViaItem.userId;
            commentItem.setVideoUserId(videoUserId == null ? "" : videoUserId);
            AccountManager2 accountManager = AccountManager2.InstanceHolder.instance;
            Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
            // Compares the account's id with the author id copied just above; a null account or
            // nickname falls back to "".
            if (Intrinsics.areEqual(accountManager.getUserId(), commentItem.userId)) {
                Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
                AccountInfo accountInfo = accountManager.account;
                String nickName;
                if (accountInfo == null || (nickName = accountInfo.nickName) == null) {
                    nickName = "";
                }
                commentItem.setUserName(nickName);
            } else {
                String source = zalsaViaItem.source;
                commentItem.setUserName(source != null ? source : "");
            }
            String docId = zalsaViaItem.docId;
            commentItem.setDocId(docId == null ? "" : docId);
            Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
            // Same author check as for the name, now choosing between the account's icon URL and
            // the item's source icon.
            if (Intrinsics.areEqual(accountManager.getUserId(), commentItem.userId)) {
                Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
                AccountInfo accountInfo = accountManager.account;
                String iconUrl;
                if (accountInfo == null || (iconUrl = accountInfo.getIconUrl()) == null) {
                    iconUrl = "";
                }
                commentItem.setIcon(iconUrl);
            } else {
                String sourceIcon = zalsaViaItem.sourceIcon;
                commentItem.setIcon(sourceIcon != null ? sourceIcon : "");
            }
            commentItem.isTopic = zalsaViaItem.isTopic();
            boolean follow;
            // followStatus 0 means follow is true only when the author is the signed-in user; any
            // other status sets it true. Example: status 0 with a different author gives false,
            // status 1 gives true whoever the author is.
            if (zalsaViaItem.followStatus == 0) {
                String authorId = zalsaViaItem.userId;
                Intrinsics.checkNotNullExpressionValue(accountManager, "TrendNewsAccountManager.getInstance()");
                follow = TextUtils.equals(authorId, accountManager.getUserId());
            } else {
                follow = true;
            }
            commentItem.follow = follow;
            String lang = zalsaViaItem.lang;
            if (lang == null) {
                lang = "";
            }
            // Assigns lang with the same non-null check the setters make, between a matching pair
            // of method-trace markers.
            AppMethodBeat.i(39932);
            Intrinsics.checkNotNullParameter(lang, "<set-?>");
            commentItem.lang = lang;
            AppMethodBeat.o(39932);
            MusicResourceInfo musicResourceInfo = zalsaViaItem.musicResourceInfo;
            if (musicResourceInfo != null) {
                String musicKey = musicResourceInfo.key;
                Intrinsics.checkNotNullExpressionValue(musicKey, "musicResourceInfo.key");
                // A key containing this marker keeps the track name alone; any other key gets
                // "name - author", formatted with Locale.US so the text does not follow the device
                // locale. Example: name "Rain" and author "Kay" give "Rain - Kay". The key must
                // not be null, or the check above throws.
                if (StringsKt.contains(musicKey, "zzz_Music_original", false)) {
                    String musicName = musicResourceInfo.name;
                    commentItem.setMusic(musicName != null ? musicName : "");
                } else {
                    String format = String.format(Locale.US, "%s - %s", Arrays.copyOf(new Object[]{musicResourceInfo.name, musicResourceInfo.getAuthor()}, 2));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(locale, format, *args)");
                    commentItem.setMusic(format);
                }
            } else {
                // Without music info the field is set to "" so the non-null rule for music holds.
                commentItem.setMusic("");
            }
            commentItem.valnoLioFlag = zalsaViaItem.valnoLioFlag;
            // The tag lists are the feed item's own list objects, not copies, so a later change to
            // either side shows up in both.
            commentItem.videoTagKeys = zalsaViaItem.tagKeys;
            commentItem.videoTags = zalsaViaItem.tags;
            commentItem.userRank = zalsaViaItem.userRank;
            String topicWidgeUrl = zalsaViaItem.getTopicWidgeUrl();
            commentItem.setTopicWidgetUrl(topicWidgeUrl == null ? "" : topicWidgeUrl);
            String topicLink = zalsaViaItem.getTopicLink();
            commentItem.setTopicLink(topicLink == null ? "" : topicLink);
            // The topic name becomes the text of the topic link shown after the caption.
            commentItem.linkText = zalsaViaItem.getTopicName();
            commentItem.identity = zalsaViaItem.sourceIdentity;
            commentItem.level = zalsaViaItem.level;
            // A null collageKey is replaced before the non-null check below, so callers may pass
            // null.
            if (collageKey == null) {
                collageKey = "";
            }
            AppMethodBeat.i(40001);
            Intrinsics.checkNotNullParameter(collageKey, "<set-?>");
            commentItem.collageKey = collageKey;
            AppMethodBeat.o(40001);
            return commentItem;
        }
    }

    /**
     * Produces an item with every field defaulted: itemType and page -1, strings "", the three
     * lists fresh empty ArrayLists, nested objects null, numbers 0 and booleans false.
     */
    public CommentItem() {
        this(0, null, null, null, null, null, 0, 0, false, 0, null, 0, null, false, 0, 0, 0, null, false, null, false, null, null, false, null, null, null, false, 0, null, false, 0, null, null, null, 0, 0, null, null, null, -1, 255);
    }

    // Each set bit of defaultMask / defaultMask2 replaces the matching argument with its default value.
    public CommentItem(int itemType, String commentId, String documents, String userId, String userName, String icon, int likeCount, int replyCount, boolean isLiked, long createTime, String docId, int page, String videoUserId, boolean hasMore, int count, int requestCount, int showCount, String endMark, boolean follow, String music, boolean valnoLioFlag, List<String> videoTagKeys, List<String> videoTags, boolean isTopic, String lang, CommentItem operateCommentItem, CommentGifItem imageInfo, boolean top, int topShowCount, SourceUser sourceUser, boolean featured, int userRank, String parentCommentId, String topicWidgetUrl, String topicLink, int identity, int level, List<AtLabelBean> atList, String collageKey, WrappedAdInfo adInfo, int defaultMask, int defaultMask2) {
        // Bit n of defaultMask stands for argument n counted from itemType at bit 0, up to
        // userRank at bit 31; defaultMask2 covers the next eight, parentCommentId at bit 0 to
        // adInfo at bit 7. Example: 0x800 is bit 11, the page argument, which then becomes -1.
        if ((defaultMask & 1) != 0) {
            itemType = -1;
        }
        if ((defaultMask & 2) != 0) {
            commentId = "";
        }
        if ((defaultMask & 4) != 0) {
            documents = "";
        }
        if ((defaultMask & 8) != 0) {
            userId = "";
        }
        if ((defaultMask & 0x10) != 0) {
            userName = "";
        }
        if ((defaultMask & 0x20) != 0) {
            icon = "";
        }
        if ((defaultMask & 0x40) != 0) {
            likeCount = 0;
        }
        if ((defaultMask & 0x80) != 0) {
            replyCount = 0;
        }
        if ((defaultMask & 0x100) != 0) {
            isLiked = false;
        }
        if ((defaultMask & 0x200) != 0) {
            createTime = 0L;
        }
        if ((defaultMask & 0x400) != 0) {
            docId = "";
        }
        if ((defaultMask & 0x800) != 0) {
            page = -1;
        }
        if ((defaultMask & 0x1000) != 0) {
            videoUserId = "";
        }
        if ((defaultMask & 0x2000) != 0) {
            hasMore = false;
        }
        if ((defaultMask & 0x4000) != 0) {
            count = 0;
        }
        if ((defaultMask & 0x8000) != 0) {
            requestCount = 0;
        }
        if ((defaultMask & 0x10000) != 0) {
            showCount = 0;
        }
        if ((defaultMask & 0x20000) != 0) {
            endMark = "";
        }
        if ((defaultMask & 0x40000) != 0) {
            follow = false;
        }
        if ((defaultMask & 0x80000) != 0) {
            music = "";
        }
        if ((defaultMask & 0x100000) != 0) {
            valnoLioFlag = false;
        }
        if ((defaultMask & 0x200000) != 0) {
            videoTagKeys = new ArrayList<>();
        }
        if ((defaultMask & 0x400000) != 0) {
            videoTags = new ArrayList<>();
        }
        if ((defaultMask & 0x800000) != 0) {
            isTopic = false;
        }
        if ((defaultMask & 0x1000000) != 0) {
            lang = "";
        }
        if ((defaultMask & 0x2000000) != 0) {
            operateCommentItem = null;
        }
        if ((defaultMask & 0x4000000) != 0) {
            imageInfo = null;
        }
        if ((defaultMask & 0x8000000) != 0) {
            top = false;
        }
        if ((defaultMask & 0x10000000) != 0) {
            topShowCount = 0;
        }
        if ((defaultMask & 0x20000000) != 0) {
            sourceUser = null;
        }
        if ((defaultMask & 0x40000000) != 0) {
            featured = false;
        }
        // 0x80000000 is the sign bit, so a mask of -1 also defaults userRank.
        if ((defaultMask & 0x80000000) != 0) {
            userRank = 0;
        }
        if ((defaultMask2 & 1) != 0) {
            parentCommentId = "";
        }
        if ((defaultMask2 & 2) != 0) {
            topicWidgetUrl = "";
        }
        if ((defaultMask2 & 4) != 0) {
            topicLink = "";
        }
        if ((defaultMask2 & 8) != 0) {
            identity = 0;
        }
        if ((defaultMask2 & 0x10) != 0) {
            level = 0;
        }
        if ((defaultMask2 & 0x20) != 0) {
            // Each defaulted list is a new ArrayList, so two defaulted items never share a list.
            atList = new ArrayList<>();
        }
        if ((defaultMask2 & 0x40) != 0) {
            collageKey = "";
        }
        if ((defaultMask2 & 0x80) != 0) {
            adInfo = null;
        }
        // These checks run after defaults are applied, so a null in any of these 14 string
        // arguments throws unless its mask bit was set; the lists, nested items and adInfo are not
        // checked and may stay null.
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(documents, "documents");
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(userName, "userName");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(videoUserId, "videoUserId");
        Intrinsics.checkNotNullParameter(endMark, "endMark");
        Intrinsics.checkNotNullParameter(music, "music");
        Intrinsics.checkNotNullParameter(lang, "lang");
        Intrinsics.checkNotNullParameter(parentCommentId, "parentCommentId");
        Intrinsics.checkNotNullParameter(topicWidgetUrl, "topicWidgetUrl");
        Intrinsics.checkNotNullParameter(topicLink, "topicLink");
        Intrinsics.checkNotNullParameter(collageKey, "collageKey");
        // AppMethodBeat.i and AppMethodBeat.o bracket a method with the same number for method
        // tracing; every return path closes the number it opened.
        AppMethodBeat.i(40007);
        this.itemType = itemType;
        this.commentId = commentId;
        this.documents = documents;
        this.userId = userId;
        this.userName = userName;
        this.icon = icon;
        this.likeCount = likeCount;
        this.replyCount = replyCount;
        this.isLiked = isLiked;
        this.createTime = createTime;
        this.docId = docId;
        this.page = page;
        this.videoUserId = videoUserId;
        this.hasMore = hasMore;
        this.count = count;
        this.requestCount = requestCount;
        this.showCount = showCount;
        this.endMark = endMark;
        this.follow = follow;
        this.music = music;
        this.valnoLioFlag = valnoLioFlag;
        this.videoTagKeys = videoTagKeys;
        this.videoTags = videoTags;
        this.isTopic = isTopic;
        this.lang = lang;
        this.operateCommentItem = operateCommentItem;
        this.imageInfo = imageInfo;
        this.top = top;
        this.topShowCount = topShowCount;
        this.sourceUser = sourceUser;
        this.featured = featured;
        this.userRank = userRank;
        this.parentCommentId = parentCommentId;
        this.topicWidgetUrl = topicWidgetUrl;
        this.topicLink = topicLink;
        this.identity = identity;
        this.level = level;
        this.atList = atList;
        this.collageKey = collageKey;
        this.adInfo = adInfo;
        AppMethodBeat.o(40007);
        AppMethodBeat.i(40010);
        AppMethodBeat.o(40010);
    }

    /**
     * Builds the tag info once and caches it in tagInfoCache: the first tag key containing "zzz_"
     * becomes the music tag, and the tag-and-title part is built from both tag lists plus the
     * normalized comment text. Later calls return the cached object without looking at the fields
     * again.
     */
    public final TagInfo getTagInfo() {
        AppMethodBeat.i(39789);
        TagInfo tagInfo = this.tagInfoCache;
        if (tagInfo == null) {
            EffectTags effectTagHelper = EffectTags.INSTANCE;
            AppMethodBeat.i(35580);
            tagInfo = new TagInfo();
            List<String> tagKeys = this.videoTagKeys;
            if (tagKeys != null) {
                // lastIndex is -1 for an empty list, so an empty or null key list skips the loop
                // and leaves the music tag unset.
                int lastIndex = tagKeys.size() - 1;
                if (lastIndex >= 0) {
                    int index = 0;
                    while (true) {
                        String tagKey = tagKeys.get(index);
                        // Only the first matching key is used, because the null check fails once a
                        // music tag is set. Example: keys ["a", "zzz_x", "zzz_y"] with tags ["A",
                        // "X"] give music tag ("zzz_x", "X"), and "zzz_y" is ignored.
                        if (tagInfo.getMusicTagInfo() == null && StringsKt.contains(tagKey, "zzz_", false)) {
                            List<String> tags = this.videoTags;
                            // getOrNull gives null when videoTags is shorter than the key list, so
                            // mismatched list lengths never throw here; a null videoTags also
                            // passes null.
                            tagInfo.setMusicTagInfo(new EffectTags.EffectTagInfo(tagKey, tags != null ? CollectionsKt.getOrNull(tags, index) : null));
                        }
                        if (index == lastIndex) {
                            break;
                        }
                        index++;
                    }
                }
            }
            // The title is the text of documents after mention normalization, the same step
            // fromZalsaViaItem uses when it fills documents.
            tagInfo.setTagAndTitleInfo(EffectTags.buildTagAndTitle(this.videoTagKeys, this.videoTags, AtSpanHelper.INSTANCE.normalizeAtLabels(this.documents, this.atList).getFirst()));
            AppMethodBeat.o(35580);
            // Caching here means later changes to the source fields are not seen until
            // tagInfoCache is reset to null.
            this.tagInfoCache = tagInfo;
        }
        AppMethodBeat.o(39789);
        return tagInfo;
    }

    /**
     * True only when imageInfo exists and its imgUrl is non-empty; a GIF item without a URL counts
     * as having no image.
     */
    public final boolean hasImageInfo() {
        AppMethodBeat.i(39793);
        CommentGifItem commentGifItem = this.imageInfo;
        boolean z = false;
        if (commentGifItem != null) {
            CharSequence imgUrl = commentGifItem.imgUrl;
            if (imgUrl != null && imgUrl.length() > 0) {
                z = true;
            }
        }
        AppMethodBeat.o(39793);
        return z;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This and the other set* methods that call checkNotNullParameter throw on null, keeping the
     * non-null rule the constructor set up.
     */
    public final void setCommentId(String str) {
        AppMethodBeat.i(39830);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.commentId = str;
        AppMethodBeat.o(39830);
    }

    /**
     * Two comment rows are equal by commentId only when both have the same one of the three
     * comment types checked below; in every other case, including a mix of two different types,
     * equality falls back to object identity.
     */
    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(39799);
        if (obj != null && (obj instanceof CommentItem)) {
            // Example: two first-level rows with the same commentId are equal even if their text
            // or counts differ.
            if (this.itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType() && ((CommentItem) obj).itemType == CommentItemType.FIRST_LEVEL_COMMENT.getType()) {
                boolean same = Intrinsics.areEqual(this.commentId, ((CommentItem) obj).commentId);
                AppMethodBeat.o(39799);
                return same;
            } else if (this.itemType == CommentItemType.SECOND_LEVEL_COMMENT.getType() && ((CommentItem) obj).itemType == CommentItemType.SECOND_LEVEL_COMMENT.getType()) {
                boolean same = Intrinsics.areEqual(this.commentId, ((CommentItem) obj).commentId);
                AppMethodBeat.o(39799);
                return same;
            } else if (this.itemType == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.getType() && ((CommentItem) obj).itemType == CommentItemType.SECOND_LEVEL_COMMENT_REPLY.getType()) {
                boolean same = Intrinsics.areEqual(this.commentId, ((CommentItem) obj).commentId);
                AppMethodBeat.o(39799);
                return same;
            }
        }
        // Identity comparison for every other case, which keeps equals consistent with hashCode.
        boolean equals = super.equals(obj);
        AppMethodBeat.o(39799);
        return equals;
    }

    public final void setDocId(String str) {
        AppMethodBeat.i(39872);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.docId = str;
        AppMethodBeat.o(39872);
    }

    public final void setDocuments(String str) {
        AppMethodBeat.i(39836);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.documents = str;
        AppMethodBeat.o(39836);
    }

    public final void setIcon(String str) {
        AppMethodBeat.i(39854);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.icon = str;
        AppMethodBeat.o(39854);
    }

    /**
     * Combines the id's hash with itemType times 31, so equal rows hash alike. Example: with
     * itemType 3 the result is the id's hash plus 93.
     */
    @Override
    public int hashCode() {
        AppMethodBeat.i(39802);
        int hashCode = this.commentId.hashCode() + (this.itemType * 31);
        AppMethodBeat.o(39802);
        return hashCode;
    }

    public final void setMusic(String str) {
        AppMethodBeat.i(39907);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.music = str;
        AppMethodBeat.o(39907);
    }

    public final void setTopicLink(String str) {
        AppMethodBeat.i(39980);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.topicLink = str;
        AppMethodBeat.o(39980);
    }

    public final void setTopicWidgetUrl(String str) {
        AppMethodBeat.i(39973);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.topicWidgetUrl = str;
        AppMethodBeat.o(39973);
    }

    public final void setUserId(String str) {
        AppMethodBeat.i(39843);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userId = str;
        AppMethodBeat.o(39843);
    }

    public final void setUserName(String str) {
        AppMethodBeat.i(39848);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.userName = str;
        AppMethodBeat.o(39848);
    }

    public final void setVideoUserId(String str) {
        AppMethodBeat.i(39878);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.videoUserId = str;
        AppMethodBeat.o(39878);
    }

    /**
     * Lists most fields in the builder returned by TraceHelper, closed with the matching trace
     * marker 40113; linkText, tagInfoCache and the list-row fields are left out.
     * operateCommentItem is appended through its own toString, so a nested item prints in full
     * inside this one.
     */
    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.beginBuilder(40113, "CommentItem(type=");
        builder.append(this.itemType);
        builder.append(", commentId=");
        builder.append(this.commentId);
        builder.append(", documents=");
        builder.append(this.documents);
        builder.append(", userId=");
        builder.append(this.userId);
        builder.append(", userName=");
        builder.append(this.userName);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", likeCount=");
        builder.append(this.likeCount);
        builder.append(", replyCount=");
        builder.append(this.replyCount);
        builder.append(", like=");
        builder.append(this.isLiked);
        builder.append(", createTime=");
        builder.append(this.createTime);
        builder.append(", docId=");
        builder.append(this.docId);
        builder.append(", page=");
        builder.append(this.page);
        builder.append(", videoUserId=");
        builder.append(this.videoUserId);
        builder.append(", hasMore=");
        builder.append(this.hasMore);
        builder.append(", count=");
        builder.append(this.count);
        builder.append(", requestCount=");
        builder.append(this.requestCount);
        builder.append(", showCount=");
        builder.append(this.showCount);
        builder.append(", endMark=");
        builder.append(this.endMark);
        builder.append(", follow=");
        builder.append(this.follow);
        builder.append(", music=");
        builder.append(this.music);
        builder.append(", valnoLioFlag=");
        builder.append(this.valnoLioFlag);
        builder.append(", videoTagKeys=");
        builder.append(this.videoTagKeys);
        builder.append(", videoTags=");
        builder.append(this.videoTags);
        builder.append(", isTopic=");
        builder.append(this.isTopic);
        builder.append(", lang=");
        builder.append(this.lang);
        builder.append(", operateCommentItem=");
        builder.append(this.operateCommentItem);
        builder.append(", imageInfo=");
        builder.append(this.imageInfo);
        builder.append(", top=");
        builder.append(this.top);
        builder.append(", topShowCount=");
        builder.append(this.topShowCount);
        builder.append(", sourceUser=");
        builder.append(this.sourceUser);
        builder.append(", featured=");
        builder.append(this.featured);
        builder.append(", userRank=");
        builder.append(this.userRank);
        builder.append(", parentCommentId=");
        builder.append(this.parentCommentId);
        builder.append(", topicWidgetUrl=");
        builder.append(this.topicWidgetUrl);
        builder.append(", topicLink=");
        builder.append(this.topicLink);
        builder.append(", identity=");
        builder.append(this.identity);
        builder.append(", level=");
        builder.append(this.level);
        builder.append(", atList=");
        builder.append(this.atList);
        builder.append(", collageKey=");
        builder.append(this.collageKey);
        builder.append(", adInfo=");
        builder.append(this.adInfo);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(40113);
        return result;
    }

    /**
     * Writes 40 values in a fixed order that createFromParcel reads back one for one; adInfo,
     * tagInfoCache, certified and the list-row fields are not written, so they return as defaults
     * after a round trip.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        AppMethodBeat.i(39812);
        // Every write is guarded on its own, so a null parcel writes nothing and the method
        // returns without an error.
        if (parcel != null) {
            parcel.writeInt(this.itemType);
        }
        if (parcel != null) {
            parcel.writeString(this.commentId);
        }
        if (parcel != null) {
            parcel.writeString(this.documents);
        }
        if (parcel != null) {
            parcel.writeString(this.userId);
        }
        if (parcel != null) {
            parcel.writeString(this.userName);
        }
        if (parcel != null) {
            parcel.writeString(this.icon);
        }
        if (parcel != null) {
            parcel.writeInt(this.likeCount);
        }
        if (parcel != null) {
            parcel.writeInt(this.replyCount);
        }
        if (parcel != null) {
            // Booleans are written as a single byte, 1 for true and 0 for false.
            parcel.writeByte((byte) (this.isLiked ? 1 : 0));
        }
        if (parcel != null) {
            parcel.writeLong(this.createTime);
        }
        if (parcel != null) {
            parcel.writeString(this.docId);
        }
        if (parcel != null) {
            parcel.writeInt(this.page);
        }
        if (parcel != null) {
            parcel.writeString(this.videoUserId);
        }
        if (parcel != null) {
            parcel.writeByte((byte) (this.hasMore ? 1 : 0));
        }
        if (parcel != null) {
            parcel.writeInt(this.count);
        }
        if (parcel != null) {
            parcel.writeInt(this.requestCount);
        }
        if (parcel != null) {
            parcel.writeInt(this.showCount);
        }
        if (parcel != null) {
            parcel.writeString(this.endMark);
        }
        if (parcel != null) {
            parcel.writeByte((byte) (this.follow ? 1 : 0));
        }
        if (parcel != null) {
            parcel.writeString(this.music);
        }
        if (parcel != null) {
            parcel.writeByte((byte) (this.valnoLioFlag ? 1 : 0));
        }
        if (parcel != null) {
            parcel.writeStringList(this.videoTagKeys);
        }
        if (parcel != null) {
            parcel.writeStringList(this.videoTags);
        }
        if (parcel != null) {
            parcel.writeByte((byte) (this.isTopic ? 1 : 0));
        }
        if (parcel != null) {
            parcel.writeString(this.lang);
        }
        if (parcel != null) {
            // A nested item runs this same method for its own fields, so a chain of items is
            // written in full.
            parcel.writeParcelable(this.operateCommentItem, flags);
        }
        if (parcel != null) {
            parcel.writeParcelable(this.imageInfo, flags);
        }
        if (parcel != null) {
            parcel.writeByte((byte) (this.top ? 1 : 0));
        }
        if (parcel != null) {
            parcel.writeInt(this.topShowCount);
        }
        if (parcel != null) {
            parcel.writeParcelable(this.sourceUser, flags);
        }
        if (parcel != null) {
            parcel.writeByte((byte) (this.featured ? 1 : 0));
        }
        if (parcel != null) {
            parcel.writeInt(this.userRank);
        }
        if (parcel != null) {
            parcel.writeString(this.parentCommentId);
        }
        if (parcel != null) {
            parcel.writeString(this.topicWidgetUrl);
        }
        if (parcel != null) {
            parcel.writeString(this.topicLink);
        }
        if (parcel != null) {
            parcel.writeInt(this.identity);
        }
        if (parcel != null) {
            parcel.writeInt(this.level);
        }
        if (parcel != null) {
            // writeTypedList also accepts a null list, and createTypedArrayList then returns null
            // on the reading side.
            parcel.writeTypedList(this.atList);
        }
        if (parcel != null) {
            // linkText is written after collageKey, so new fields belong after linkText in both methods.
            parcel.writeString(this.collageKey);
        }
        if (parcel != null) {
            parcel.writeString(this.linkText);
        }
        AppMethodBeat.o(39812);
    }

    // The names under which the comment list, the comment dialog and the click handler read and
    // write the fields above.
    /** Whether the author marked as certified (set on a comment the user has just sent). */
    public boolean certified;
    // Row state of the Kotlin comment list: a "more replies" row's shown/total counters, whether it
    // is the thread's last row, and how many replies to open on its own.
    public int replyIndex;
    public int replyTotal;
    public boolean isLast;
    public int autoOpen;

    /**
     * Alias names for itemType; setType assigns directly with no check against the known types.
     */
    public int getType() { return itemType; }
    public void setType(int type) { itemType = type; }
    public String getContent() { return documents; }
    /**
     * Goes through setDocuments, so a null content throws, while setGifItem and the other plain
     * aliases assign without any check.
     */
    public void setContent(String content) { setDocuments(content); }
    public String getAvatar() { return icon; }
    public void setAvatar(String avatar) { setIcon(avatar); }
    public String getAuthorId() { return userId; }
    public String getAuthorName() { return userName; }
    public String getAuthorAvatar() { return icon; }
    public CommentGifItem getGifItem() { return imageInfo; }
    /**
     * isGif then reports true only when the new item carries a non-empty imgUrl.
     */
    public void setGifItem(CommentGifItem gifItem) { imageInfo = gifItem; }
    public boolean isGif() { return hasImageInfo(); }
    public boolean isTop() { return top; }
    /**
     * isHot and isFeatured both read the featured field, so they always agree.
     */
    public boolean isHot() { return featured; }
    public boolean isFeatured() { return featured; }
    /**
     * Reads isLiked, the like state written to the parcel as a byte.
     */
    public boolean getLiked() { return isLiked; }
    public String getId() { return commentId; }
    public List<AtLabelBean> getAtInfo() { return atList; }
    /**
     * Null for any item rebuilt from a parcel, since adInfo is not parcelled.
     */
    public WrappedAdInfo getNativeAd() { return adInfo; }
    /**
     * Reads replyCount, the same count toString prints as replyCount.
     */
    public int getMoreReplyCount() { return replyCount; }
    public boolean getHasMoreReplies() { return hasMore; }
    public void setHasMoreReplies(boolean more) { hasMore = more; }
    /** The paging mark of the replies: the id of the last reply loaded. */
    public String getSinceId() { return endMark; }
    public void setSinceId(String sinceId) { endMark = sinceId; }
    /** The user this reply answers (the author of the comment it was written under). */
    public String getReplyToId() { return sourceUser != null ? sourceUser.userId : (operateCommentItem != null ? operateCommentItem.userId : null); }
    public String getDocUserId() { return videoUserId; }
    /**
     * Goes through setVideoUserId, so a null id throws.
     */
    public void setDocUserId(String docUserId) { setVideoUserId(docUserId); }
    /**
     * Alias pairs for level and identity; the setters assign without range checks.
     */
    public int getUserLevel() { return level; }
    public void setUserLevel(int userLevel) { level = userLevel; }
    public int getUserType() { return identity; }
    public void setUserType(int userType) { identity = userType; }
    /**
     * certified is not parcelled, so it is false on a rebuilt item.
     */
    public boolean isCertified() { return certified; }
    public void setCertified(boolean isCertified) { certified = isCertified; }
    /** A comment whose author has no id cannot lead to a profile. */
    public boolean isAnonymous() { return TextUtils.isEmpty(userId); }
    /** Whether the signed-in user wrote this comment. */
    public boolean isSelf() { return !TextUtils.isEmpty(userId) && TextUtils.equals(userId, AccountManager2.getInstance().getUserId()); }
    /**
     * Reads follow, the same field getSelfFlag reads.
     */
    public boolean getFollowing() { return follow; }
    /** The first-level comment a reply sits under (its parent comment id). */
    public String getTopCommentId() { return parentCommentId; }
    public void setTopCommentId(String topCommentId) { parentCommentId = topCommentId; }
    /**
     * Same field as getTopCommentId and setTopCommentId.
     */
    public String getParentId() { return parentCommentId; }
    /** The "more replies" row of a reply's thread. */
    public CommentItem getOperateItem() { return operateCommentItem; }
    /**
     * Stores the reference itself; the nested item is then written with this one's parcel.
     */
    public void setOperateItem(CommentItem operateItem) { operateCommentItem = operateItem; }
    /** On a "more replies" row: the replies it still counts, and whether more can be fetched. */
    public int getSubReplyCount() { return count; }
    /**
     * Writes count directly, so getSubReplyCount returns the value just set.
     */
    public void setSubReplyCount(int subReplyCount) { count = subReplyCount; }
    /**
     * Reads hasMore, so setHasMoreReplies also changes what this returns.
     */
    public boolean isLocal() { return hasMore; }
    /** On the own-comment row: the flag setSelfCommentFlag sets. */
    public boolean getSelfFlag() { return follow; }
    /**
     * setSelfFlag and setFollowing write the same follow field; setting one overwrites the other.
     */
    public void setSelfFlag(boolean selfFlag) { follow = selfFlag; }
    public void setFollowing(boolean following) { follow = following; }
    /** The author's rank badge picture (the widget URL) and its rank. */
    public String getRankInfo() { return topicWidgetUrl; }
    /**
     * Reads userRank, which fromZalsaViaItem copies from the feed item.
     */
    public int getRankType() { return userRank; }
    /**
     * Returns the topic name that fromZalsaViaItem copied in, or "" when it was never set.
     */
    public String getLinkText() { return linkText; }
    /**
     * Reads topicLink, the field stored next to the link text and parcelled before identity.
     */
    public String getLinkInfo() { return topicLink; }
}
