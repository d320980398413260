/*
 * Holds one user's profile, follow and friend-relation data as public mutable fields, and serves
 * as the element type of the recommended-user list and adapter. Construction funnels through the
 * 28-argument constructor, which replaces each argument whose bit is set in the final mask with a
 * default before storing every field; the two shorter constructors only choose masks. equals,
 * hashCode and toString cover the same 27 fields in declaration order, so changing any field,
 * select included, changes equality and hash.
 */
package app.follow;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.BaseFlowItem;

import app.friend.model.FriendLabel;
import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    // 用户 id
    public String userId;
    // 用户昵称
    public String nickname;
    // 用户头像
    public String icon;
    // 用户ppid
    public String ppid;
    // 用户个性签名
    public String intro;
    // 用户性别 0-默认 1-男 2-女
    public int gender;
    // 关注状态 0-未关注 1-已关注
    public int followStatus;
    // 用户相关视频数
    public int videoCount;
    // 用户关注数量
    public int followCount;
    // 用户粉丝数量
    public int fansCount;

    public int likeCount;
    // 用户等级
    public int userRank;
    // 用户徽章类型
    public int badgeType;
    // 用户相关视频列表
    public List<BaseFlowItem> videoItems;
    // 推荐理由
    public int recommendType;

    public String topicWidgetUrl;

    public String topicLink;
    // 关注来源
    public int followFrom;

    // 用户身份
    public int identity;
    // 好友类型，默认 -1
    public int friendType;
    // 关注状态
    public int followedStatus;
    // 共同好友
    public String mutualFriend;
    // 用户等级
    public int level;
    // 是否被选中
    public boolean select;
    // 联系人姓名
    public String contactName;
    // 关联 id
    public int relationId;
    // 关注/粉丝
    public FriendLabel friendLabel;

    /** followStatus once the user has been followed. */
    public static final int FOLLOW_AFTER_FOLLOW = 1;

    public UserInfo() {
        // All 27 mask bits are set (134217727 = 2^27 - 1), so every passed null or zero is ignored
        // and each field takes its default: strings "", numbers 0, friendType -1, select true,
        // friendLabel null and videoItems a new empty list.
        this(null, null, null, null, null, 0, 0, 0, 0, 0, 0, 0, 0, null, 0, null, null, 0, 0, 0, 0, null, 0, null, 0, false, null, 134217727);
    }

    // 最后一个参数为默认值掩码，每一位对应一个参数
    /** The profile fields with a follow source; everything else takes its default. */
    public UserInfo(String userId, String nickname, String icon, String ppid, String intro, int gender, int followStatus,
                    int videoCount, int followCount, int fansCount, int likeCount, int followFrom) {
        // Every default bit from userRank (2048) to friendLabel (67108864) except followFrom (131072).
        this(userId, nickname, icon, ppid, intro, gender, followStatus, videoCount, followCount, fansCount, likeCount,
                0, 0, null, 0, null, null, followFrom, 0, 0, 0, null, 0, null, 0, false, null, 134084608);
    }

    /**
     * Each argument is first swapped for its default when its mask bit is set, from bit 1 for
     * userId doubling up to 67108864 for friendLabel, and the resolved values are then stored.
     * followStatus through badgeType have no parameter of that name, so those lines write the
     * fields directly and the later this-assignments store each field into itself; gender goes
     * through a local. Example: mask 2048 | 4096 zeroes userRank and badgeType and keeps every
     * other argument.
     */
    public UserInfo(String userId, String nickname, String icon, String ppid, String intro, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8, List<BaseFlowItem> videoItems, int i10, String topicWidgetUrl, String topicLink, int followFrom, int identity, int friendType, int followedStatus, String mutualFriend, int level, String contactName, int relationId, boolean select, FriendLabel friendLabel, int defaultMask) {
        userId = (defaultMask & 1) != 0 ? "" : userId;
        nickname = (defaultMask & 2) != 0 ? "" : nickname;
        icon = (defaultMask & 4) != 0 ? "" : icon;
        ppid = (defaultMask & 8) != 0 ? "" : ppid;
        intro = (defaultMask & 16) != 0 ? "" : intro;
        int gender = (defaultMask & 32) != 0 ? 0 : i;
        followStatus = (defaultMask & 64) != 0 ? 0 : i2;
        videoCount = (defaultMask & 128) != 0 ? 0 : i3;
        followCount = (defaultMask & 256) != 0 ? 0 : i4;
        fansCount = (defaultMask & 512) != 0 ? 0 : i5;
        likeCount = (defaultMask & 1024) != 0 ? 0 : i6;
        userRank = (defaultMask & 2048) != 0 ? 0 : i7;
        badgeType = (defaultMask & 4096) != 0 ? 0 : i8;
        // A set bit gives each object its own non-null empty list rather than a shared one.
        videoItems = (defaultMask & 8192) != 0 ? new ArrayList<>() : videoItems;
        // Whatever i10 resolves to is stored in recommendType.
        i10 = (defaultMask & 16384) != 0 ? 0 : i10;
        topicWidgetUrl = (defaultMask & 32768) != 0 ? "" : topicWidgetUrl;
        topicLink =  (defaultMask & 65536) != 0 ? "" : topicLink;
        followFrom = (131072 & defaultMask) != 0 ? 0 : followFrom;
        identity =  (262144 & defaultMask) != 0 ? 0 : identity;
        friendType =  (defaultMask & 524288) != 0 ? -1 : friendType;
        followedStatus = (1048576 & defaultMask) != 0 ? 0 : followedStatus;
        mutualFriend =  (2097152 & defaultMask) != 0 ? "" : mutualFriend;
        level = (4194304 & defaultMask) != 0 ? 0 : level;
        contactName = (defaultMask & 8388608) != 0 ? "" : contactName;
        relationId = (defaultMask & 16777216) != 0 ? 0 : relationId;
        // Unlike the other defaults, a set bit here yields true, so default-built entries start
        // selected.
        select = (defaultMask & 33554432) != 0 ? true : select;
        friendLabel = (defaultMask & 67108864) != 0 ? null : friendLabel;

        // Each AppMethodBeat.i in this class is matched by an o with the same id on every exit
        // path of its method.
        AppMethodBeat.i(43097);
        this.userId = userId;
        this.nickname = nickname;
        this.icon = icon;
        this.ppid = ppid;
        this.intro = intro;
        this.gender = gender;
        this.followStatus = followStatus;
        this.videoCount = videoCount;
        this.followCount = followCount;
        this.fansCount = fansCount;
        this.likeCount = likeCount;
        this.userRank = userRank;
        this.badgeType = badgeType;
        this.videoItems = videoItems;
        this.recommendType = i10;
        this.topicWidgetUrl = topicWidgetUrl;
        this.topicLink = topicLink;
        this.followFrom = followFrom;
        this.identity = identity;
        this.friendType = friendType;
        this.followedStatus = followedStatus;
        this.mutualFriend = mutualFriend;
        this.level = level;
        this.contactName = contactName;
        this.relationId = relationId;
        this.select = select;
        this.friendLabel = friendLabel;
        AppMethodBeat.o(43097);
        AppMethodBeat.i(43101);
        AppMethodBeat.o(43101);
    }

    /**
     * The only setter; every other field is written directly since all fields are public.
     */
    public final void setUserId(String str) {
        AppMethodBeat.i(42953);
        userId = str;
        AppMethodBeat.o(42953);
    }

    /**
     * Compares all 27 fields: primitives with ==, references through Intrinsics.areEqual, which
     * counts two nulls as equal and otherwise calls equals, so videoItems compares element by
     * element under the List contract and friendLabel through its own equals. Toggling select
     * makes a previously equal copy unequal.
     */
    @Override
    public boolean equals(Object obj) {
        boolean z;
        AppMethodBeat.i(43191);
        // The same reference returns true without checking any field.
        if (this != obj) {
            if (obj instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) obj;
                if (Intrinsics.areEqual(userId, userInfo.userId) && Intrinsics.areEqual(nickname, userInfo.nickname) && Intrinsics.areEqual(icon, userInfo.icon) && Intrinsics.areEqual(ppid, userInfo.ppid) && Intrinsics.areEqual(intro, userInfo.intro) && gender == userInfo.gender && followStatus == userInfo.followStatus && videoCount == userInfo.videoCount && followCount == userInfo.followCount && fansCount == userInfo.fansCount && likeCount == userInfo.likeCount && userRank == userInfo.userRank && badgeType == userInfo.badgeType && Intrinsics.areEqual(videoItems, userInfo.videoItems) && recommendType == userInfo.recommendType && Intrinsics.areEqual(topicWidgetUrl, userInfo.topicWidgetUrl) && Intrinsics.areEqual(topicLink, userInfo.topicLink) && followFrom == userInfo.followFrom && identity == userInfo.identity && friendType == userInfo.friendType && followedStatus == userInfo.followedStatus && Intrinsics.areEqual(mutualFriend, userInfo.mutualFriend) && level == userInfo.level && Intrinsics.areEqual(contactName, userInfo.contactName) && relationId == userInfo.relationId && select == userInfo.select && Intrinsics.areEqual(friendLabel, userInfo.friendLabel)) {
                    z = true;
                    AppMethodBeat.o(43191);
                    return z;
                }
            }
            // Reached for null, for a non-UserInfo and for any differing field, since instanceof
            // is false for null.
            z = false;
            AppMethodBeat.o(43191);
            return z;
        }
        z = true;
        AppMethodBeat.o(43191);
        return z;
    }

    /**
     * Folds the fields equals uses, in the same order, as result * 31 + fieldHash, so equal
     * objects hash equal; int overflow wraps silently.
     */
    @Override // java.lang.Object
    public int hashCode() {
        AppMethodBeat.i(43187);
        String str = userId;
        int i = 0;
        // A null string adds 0; for example userId "a" (hash 97) starts the fold at 97 * 31 = 3007
        // before nickname's hash is added.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = nickname;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = icon;
        int result = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = ppid;
        int result2 = (result + (str4 != null ? str4.hashCode() : 0)) * 31;
        String str5 = intro;
        int result3 = (((((((((((((((((result2 + (str5 != null ? str5.hashCode() : 0)) * 31) + gender) * 31) + followStatus) * 31) + videoCount) * 31) + followCount) * 31) + fansCount) * 31) + likeCount) * 31) + userRank) * 31) + badgeType) * 31;
        List<BaseFlowItem> list = videoItems;
        int result4 = (((result3 + (list != null ? list.hashCode() : 0)) * 31) + recommendType) * 31;
        String str6 = topicWidgetUrl;
        int result5 = (result4 + (str6 != null ? str6.hashCode() : 0)) * 31;
        String str7 = topicLink;
        // This step ends without the trailing * 31; the next step multiplies first instead, so the
        // fold is unchanged.
        int hashCode3 = ((((((((result5 + (str7 != null ? str7.hashCode() : 0)) * 31) + followFrom) * 31) + identity) * 31) + friendType) * 31) + followedStatus;
        String str8 = mutualFriend;
        int result6 = ((((hashCode3 * 31) + (str8 != null ? str8.hashCode() : 0)) * 31) + level) * 31;
        String str9 = contactName;
        int result7 = (((result6 + (str9 != null ? str9.hashCode() : 0)) * 31) + relationId) * 31;
        // true adds 1 and false adds 0.
        int i4 = select ? 1 : 0;
        int result8 = (result7 + i4) * 31;
        FriendLabel friendLabel2 = friendLabel;
        // friendLabel comes last and is added with no further * 31; a null label leaves i at 0.
        if (friendLabel2 != null) {
            i = friendLabel2.hashCode();
        }
        int result9 = result8 + i;
        AppMethodBeat.o(43187);
        return result9;
    }

    /**
     * Prints every field as name=value inside UserInfo(...), in the same order as equals; null
     * references print as "null" and videoItems and friendLabel print through their own toString.
     */
    @Override
    public String toString() {
        StringBuilder sb = TraceHelper.traceBuilder(43181, "UserInfo(userId=");
        sb.append(this.userId).append(", nickname=").append(this.nickname).append(", icon=")
                .append(this.icon).append(", ppid=").append(this.ppid).append(", intro=").append(this.intro)
                .append(", gender=").append(this.gender).append(", followStatus=").append(this.followStatus)
                .append(", videoCount=").append(this.videoCount).append(", followCount=").append(this.followCount)
                .append(", fansCount=").append(this.fansCount).append(", likeCount=").append(this.likeCount)
                .append(", userRank=").append(this.userRank).append(", badgeType=").append(this.badgeType)
                .append(", videoItems=").append(this.videoItems).append(", recommendType=").append(this.recommendType)
                .append(", topicWidgetUrl=").append(this.topicWidgetUrl).append(", topicLink=").append(this.topicLink)
                .append(", followFrom=").append(this.followFrom).append(", identity=").append(this.identity)
                .append(", friendType=").append(this.friendType).append(", followedStatus=").append(this.followedStatus)
                .append(", mutualFriend=").append(this.mutualFriend).append(", level=").append(this.level)
                .append(", contactName=").append(this.contactName).append(", relationId=").append(this.relationId)
                .append(", select=").append(this.select).append(", friendLabel=").append(this.friendLabel)
                .append(")");
        String result = sb.toString();
        AppMethodBeat.o(43181);
        return result;
    }

}
