/*
 * Mutable record for one message-center entry about a video document: who sent it, what was
 * commented or replied, moderation statuses, read state and topic links. The full constructor
 * takes every field plus a bit mask that swaps chosen arguments for defaults, then rejects null
 * strings; the no-arg constructor defaults everything. equals and hashCode cover all 25 fields,
 * and getItemType exposes msgType to list code through ItemTypeProvider. The getters and setters
 * at the end read and write the same fields under other names, so a change through setRead or
 * setOriginTotalRank shows up in readStatus and userRank.
 */
package app.message.model;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.loadmore.entity.ItemTypeProvider;
import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class MsgItem implements ItemTypeProvider {

    public String commentContent;

    /**
     * The comment and reply delete and online statuses are plain ints defaulting to 0; no values
     * are validated.
     */
    public int commentDeleteStatus;

    public int commentOnlineStatus;

    public int commentType;

    public String commentId;

    public String replyId;

    public int userRank;

    /**
     * topicWidgetUrl and topicLink default to empty strings and are non-null once construction
     * finishes.
     */
    public String topicWidgetUrl;

    public String topicLink;

    public String videoTitle;

    public String docId;

    /**
     * Message id as a long; also returned by getMsgId and hashed with Long.hashCode.
     */
    public long id;

    public boolean isReport;

    /**
     * Doubles as the list view type returned by getItemType and as getType.
     */
    public int msgType;

    public String replyContent;

    public int replyDeleteStatus;

    public int replyOnlineStatus;

    public int followStatus;

    public String senderIcon;

    public String senderId;

    public String senderName;

    /**
     * Compared exactly in equals, so two copies with different push times are unequal.
     */
    public long pushTime;

    /**
     * Read flag as an int; setRead writes it, and because equals and hashCode include it, marking
     * an item read changes its hash.
     */
    public int readStatus;

    public String videoImg;

    public int videoType;

    static {
        AppMethodBeat.i(38833);
        AppMethodBeat.o(38833);
    }

    public MsgItem() {
        // The mask 33554431 is 2^25 - 1, one bit for each of the 25 arguments, so every null and
        // zero passed here is replaced: strings become empty, numbers 0, isReport false.
        this(null, null, 0, null, 0, 0L, null, null, 0L, false, 0, 0, null, null, 0, 0, 0, 0, 0, null, null, 0, null, null, null, 33554431);
    }

    // Each set bit of defaultMask replaces the matching argument (in declaration order) with its default value
    public MsgItem(String senderId, String senderName, int msgType, String docId, int videoType, long id, String senderIcon, String videoImg, long pushTime, boolean isReport, int followStatus, int readStatus, String commentContent, String replyContent, int commentDeleteStatus, int replyDeleteStatus, int commentOnlineStatus, int replyOnlineStatus, int commentType, String commentId, String replyId, int userRank, String topicWidgetUrl, String topicLink, String videoTitle, int defaultMask) {
        // String defaults must come before the null checks below, or the null placeholders from
        // the no-arg constructor would be rejected; a set bit wins over the passed value, so mask
        // 1 with senderId "abc" still yields "".
        senderId = (defaultMask & 1) != 0 ? "" : senderId;
        senderName = (defaultMask & 2) != 0 ? "" : senderName;
        docId = (defaultMask & 8) != 0 ? "" : docId;
        senderIcon = (defaultMask & 64) != 0 ? "" : senderIcon;
        videoImg = (defaultMask & 128) != 0 ? "" : videoImg;
        pushTime = (defaultMask & 256) != 0 ? 0L : pushTime;
        commentContent = (defaultMask & 4096) != 0 ? "" : commentContent;
        replyContent = (defaultMask & 8192) != 0 ? "" : replyContent;
        commentDeleteStatus = (defaultMask & 16384) != 0 ? 0 : commentDeleteStatus;
        commentId = (defaultMask & 524288) != 0 ? "" : commentId;
        replyId = (defaultMask & 1048576) != 0 ? "" : replyId;
        userRank = (defaultMask & 2097152) != 0 ? 0 : userRank;
        topicWidgetUrl = (defaultMask & 4194304) != 0 ? "" : topicWidgetUrl;
        topicLink = (defaultMask & 8388608) != 0 ? "" : topicLink;
        videoTitle = (defaultMask & 16777216) != 0 ? "" : videoTitle;
        // Any string argument passed as null with its default bit clear fails here, before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(senderId, "senderId");
        Intrinsics.checkNotNullParameter(senderName, "senderName");
        Intrinsics.checkNotNullParameter(docId, "docId");
        Intrinsics.checkNotNullParameter(senderIcon, "senderIcon");
        Intrinsics.checkNotNullParameter(videoImg, "videoImg");
        Intrinsics.checkNotNullParameter(commentContent, "commentContent");
        Intrinsics.checkNotNullParameter(replyContent, "replyContent");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        Intrinsics.checkNotNullParameter(replyId, "replyId");
        Intrinsics.checkNotNullParameter(topicWidgetUrl, "topicWidgetUrl");
        Intrinsics.checkNotNullParameter(topicLink, "topicLink");
        Intrinsics.checkNotNullParameter(videoTitle, "videoTitle");
        // Primitive arguments cannot be null, so their defaults can follow the checks, and the
        // order among them does not matter.
        msgType = (defaultMask & 4) != 0 ? 0 : msgType;
        videoType = (defaultMask & 16) != 0 ? 0 : videoType;
        id = (defaultMask & 32) != 0 ? 0L : id;
        isReport = (defaultMask & 512) != 0 ? false : isReport;
        followStatus = (defaultMask & 1024) != 0 ? 0 : followStatus;
        readStatus = (defaultMask & 2048) != 0 ? 0 : readStatus;
        replyDeleteStatus = (defaultMask & 32768) != 0 ? 0 : replyDeleteStatus;
        commentOnlineStatus = (defaultMask & 65536) != 0 ? 0 : commentOnlineStatus;
        replyOnlineStatus = (defaultMask & 131072) != 0 ? 0 : replyOnlineStatus;
        commentType = (defaultMask & 262144) != 0 ? 0 : commentType;
        AppMethodBeat.i(38823);
        // Fields are written only now, each from its possibly defaulted parameter.
        this.senderId = senderId;
        this.senderName = senderName;
        this.msgType = msgType;
        this.docId = docId;
        this.videoType = videoType;
        this.id = id;
        this.senderIcon = senderIcon;
        this.videoImg = videoImg;
        this.pushTime = pushTime;
        this.isReport = isReport;
        this.followStatus = followStatus;
        this.readStatus = readStatus;
        this.commentContent = commentContent;
        this.replyContent = replyContent;
        this.commentDeleteStatus = commentDeleteStatus;
        this.replyDeleteStatus = replyDeleteStatus;
        this.commentOnlineStatus = commentOnlineStatus;
        this.replyOnlineStatus = replyOnlineStatus;
        this.commentType = commentType;
        this.commentId = commentId;
        this.replyId = replyId;
        this.userRank = userRank;
        this.topicWidgetUrl = topicWidgetUrl;
        this.topicLink = topicLink;
        this.videoTitle = videoTitle;
        AppMethodBeat.o(38823);
        AppMethodBeat.i(38827);
        AppMethodBeat.o(38827);
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(38907);
        if (this != obj) {
            if (obj instanceof MsgItem) {
                MsgItem msgItem = (MsgItem) obj;
                // All 25 fields must match, strings through null-safe Intrinsics.areEqual and
                // ints, longs and booleans by value; the chain stops at the first difference.
                if (Intrinsics.areEqual(this.senderId, msgItem.senderId) && Intrinsics.areEqual(this.senderName, msgItem.senderName) && this.msgType == msgItem.msgType && Intrinsics.areEqual(this.docId, msgItem.docId) && this.videoType == msgItem.videoType && this.id == msgItem.id && Intrinsics.areEqual(this.senderIcon, msgItem.senderIcon) && Intrinsics.areEqual(this.videoImg, msgItem.videoImg) && this.pushTime == msgItem.pushTime && this.isReport == msgItem.isReport && this.followStatus == msgItem.followStatus && this.readStatus == msgItem.readStatus && Intrinsics.areEqual(this.commentContent, msgItem.commentContent) && Intrinsics.areEqual(this.replyContent, msgItem.replyContent) && this.commentDeleteStatus == msgItem.commentDeleteStatus && this.replyDeleteStatus == msgItem.replyDeleteStatus && this.commentOnlineStatus == msgItem.commentOnlineStatus && this.replyOnlineStatus == msgItem.replyOnlineStatus && this.commentType == msgItem.commentType && Intrinsics.areEqual(this.commentId, msgItem.commentId) && Intrinsics.areEqual(this.replyId, msgItem.replyId) && this.userRank == msgItem.userRank && Intrinsics.areEqual(this.topicWidgetUrl, msgItem.topicWidgetUrl) && Intrinsics.areEqual(this.topicLink, msgItem.topicLink) && Intrinsics.areEqual(this.videoTitle, msgItem.videoTitle)) {
                    AppMethodBeat.o(38907);
                    return true;
                }
            }
            AppMethodBeat.o(38907);
            return false;
        }
        AppMethodBeat.o(38907);
        return true;
    }

    @Override
    public int getItemType() {
        // Callers that group items by ItemTypeProvider see the raw msgType unchanged.
        return this.msgType;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(38903);
        // Folds fields in the same order as equals, multiplying by 31 after each and using 0 for
        // null strings; e.g. senderId "" and senderName "" with msgType 3 give (0*31+0)*31+3 = 3,
        // times 31 is 93 before docId is added.
        int hash = (this.senderId != null ? this.senderId.hashCode() : 0) * 31;
        hash = ((hash + (this.senderName != null ? this.senderName.hashCode() : 0)) * 31 + this.msgType) * 31;
        // Longs are folded with Long.hashCode, which xors the high and low 32 bits; for id 5 that
        // is 5.
        hash = (((hash + (this.docId != null ? this.docId.hashCode() : 0)) * 31 + this.videoType) * 31 + Long.hashCode(this.id)) * 31;
        hash = (hash + (this.senderIcon != null ? this.senderIcon.hashCode() : 0)) * 31;
        hash = ((hash + (this.videoImg != null ? this.videoImg.hashCode() : 0)) * 31 + Long.hashCode(this.pushTime)) * 31;
        // isReport contributes 1 when true and 0 when false.
        hash = (((hash + (this.isReport ? 1 : 0)) * 31 + this.followStatus) * 31 + this.readStatus) * 31;
        hash = (hash + (this.commentContent != null ? this.commentContent.hashCode() : 0)) * 31;
        hash = ((((((hash + (this.replyContent != null ? this.replyContent.hashCode() : 0)) * 31 + this.commentDeleteStatus) * 31 + this.replyDeleteStatus) * 31 + this.commentOnlineStatus) * 31 + this.replyOnlineStatus) * 31 + this.commentType) * 31;
        hash = (hash + (this.commentId != null ? this.commentId.hashCode() : 0)) * 31;
        hash = ((hash + (this.replyId != null ? this.replyId.hashCode() : 0)) * 31 + this.userRank) * 31;
        hash = (hash + (this.topicWidgetUrl != null ? this.topicWidgetUrl.hashCode() : 0)) * 31;
        hash = (hash + (this.topicLink != null ? this.topicLink.hashCode() : 0)) * 31;
        // videoTitle, the last field, is added without a trailing multiplication.
        hash = hash + (this.videoTitle != null ? this.videoTitle.hashCode() : 0);
        AppMethodBeat.o(38903);
        return hash;
    }

    @Override
    public String toString() {
        // Lists all 25 fields in constructor order inside MsgItem(...); the builder comes from
        // TraceHelper and endWithString finishes the string.
        StringBuilder builder = TraceHelper.startBuilder(38898, "MsgItem(senderId=");
        builder.append(this.senderId);
        builder.append(", senderName=");
        builder.append(this.senderName);
        builder.append(", msgType=");
        builder.append(this.msgType);
        builder.append(", docId=");
        builder.append(this.docId);
        builder.append(", videoType=");
        builder.append(this.videoType);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(", senderIcon=");
        builder.append(this.senderIcon);
        builder.append(", videoImg=");
        builder.append(this.videoImg);
        builder.append(", pushTime=");
        builder.append(this.pushTime);
        builder.append(", isReport=");
        builder.append(this.isReport);
        builder.append(", followStatus=");
        builder.append(this.followStatus);
        builder.append(", readStatus=");
        builder.append(this.readStatus);
        builder.append(", commentContent=");
        builder.append(this.commentContent);
        builder.append(", replyContent=");
        builder.append(this.replyContent);
        builder.append(", commentDeleteStatus=");
        builder.append(this.commentDeleteStatus);
        builder.append(", replyDeleteStatus=");
        builder.append(this.replyDeleteStatus);
        builder.append(", commentOnlineStatus=");
        builder.append(this.commentOnlineStatus);
        builder.append(", replyOnlineStatus=");
        builder.append(this.replyOnlineStatus);
        builder.append(", commentType=");
        builder.append(this.commentType);
        builder.append(", commentId=");
        builder.append(this.commentId);
        builder.append(", replyId=");
        builder.append(this.replyId);
        builder.append(", userRank=");
        builder.append(this.userRank);
        builder.append(", topicWidgetUrl=");
        builder.append(this.topicWidgetUrl);
        builder.append(", topicLink=");
        builder.append(this.topicLink);
        builder.append(", videoTitle=");
        return TraceHelper.endWithString(builder, this.videoTitle, ")", 38898);
    }

    // Names the Kotlin message-center code reads these fields by: the message type, its sender,
    // the read flag, the message id, the commented ids and the video type of the doc.
    public int getType() {
        // getType and getItemType both return msgType.
        return this.msgType;
    }

    public String getUserId() {
        return this.senderId;
    }

    public String getUserName() {
        return this.senderName;
    }

    public String getUserExtra() {
        // getUserExtra returns senderIcon, not a separate field.
        return this.senderIcon;
    }

    public int getRead() {
        return this.readStatus;
    }

    public void setRead(int read) {
        // Writes readStatus directly with no range check, so any int is accepted.
        this.readStatus = read;
    }

    public long getMsgId() {
        return this.id;
    }

    public int getStyleType() {
        return this.commentType;
    }

    public String getContent() {
        // getContent and getAltContent return commentId and replyId, not commentContent or
        // replyContent.
        return this.commentId;
    }

    public String getAltContent() {
        return this.replyId;
    }

    public int getDocType() {
        return this.videoType;
    }

    public int getOriginTotalRank() {
        // getOriginTotalRank and its setter read and write userRank; the setter accepts any int
        // and changes hashCode.
        return this.userRank;
    }

    public void setOriginTotalRank(int rank) {
        this.userRank = rank;
    }
}
