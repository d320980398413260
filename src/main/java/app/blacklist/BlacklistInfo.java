/*
 * Row model for one blacklisted user, filled by BlacklistParser and bound by BlacklistAdapter.
 * equals and hashCode cover all fifteen fields. compareTo instead treats two rows as equal
 * whenever userId and nickName match, and otherwise orders them by hashCode. The masked
 * constructor picks, field by field, either the given argument or a default, and the no-argument
 * constructor passes a mask that selects every default.
 */
package app.blacklist;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;

import kotlin.jvm.internal.Intrinsics;

public final class BlacklistInfo implements Comparable<BlacklistInfo> {
    public String icon;
    public String intro;
    public String nickName;
    public long videoCount;
    public String userId;
    /**
     * BlacklistViewModel.loadNextPage uses this as the paging cursor: the last row's relationId
     * becomes the next lastId.
     */
    public int relationId;
    public String ppid;
    public int originTotalRank;
    public long likeCount;
    public int identityType;
    public int gender;
    public long followCount;
    public int followStatus;
    public long fansCount;
    /**
     * The values 0 and 1 select the button state in BlacklistAdapter; BlacklistParser never sets
     * this field, so parsed rows keep the default 0.
     */
    public int blacklistStatus;

    @Override
    public int compareTo(BlacklistInfo blacklistInfo) {
        AppMethodBeat.i(42022);
        AppMethodBeat.i(42018);
        BlacklistInfo blacklistInfo2 = blacklistInfo;
        // Rows with the same userId and nickName compare as 0 even when their counts or other
        // fields differ, and Intrinsics.areEqual also treats two nulls as a match.
        if (Intrinsics.areEqual(this.userId, blacklistInfo2.userId) && Intrinsics.areEqual(this.nickName, blacklistInfo2.nickName)) {
            AppMethodBeat.o(42018);
            AppMethodBeat.o(42022);
            return 0;
        } else if (hashCode() < blacklistInfo.hashCode()) {
            AppMethodBeat.o(42018);
            AppMethodBeat.o(42022);
            return -1;
        } else {
            AppMethodBeat.o(42018);
            AppMethodBeat.o(42022);
            return 1;
        }
    }

    @Override
    public boolean equals(Object obj) {
        AppMethodBeat.i(42149);
        if (this == obj) {
            AppMethodBeat.o(42149);
            return true;
        } else if (!(obj instanceof BlacklistInfo)) {
            AppMethodBeat.o(42149);
            return false;
        } else {
            BlacklistInfo blacklistInfo = (BlacklistInfo) obj;
            if (this.relationId != blacklistInfo.relationId || !Intrinsics.areEqual(this.userId, blacklistInfo.userId) || !Intrinsics.areEqual(this.nickName, blacklistInfo.nickName) || !Intrinsics.areEqual(this.icon, blacklistInfo.icon) || !Intrinsics.areEqual(this.ppid, blacklistInfo.ppid) || this.gender != blacklistInfo.gender || !Intrinsics.areEqual(this.intro, blacklistInfo.intro) || this.followStatus != blacklistInfo.followStatus || this.videoCount != blacklistInfo.videoCount || this.followCount != blacklistInfo.followCount || this.fansCount != blacklistInfo.fansCount || this.likeCount != blacklistInfo.likeCount || this.identityType != blacklistInfo.identityType || this.originTotalRank != blacklistInfo.originTotalRank || this.blacklistStatus != blacklistInfo.blacklistStatus) {
                AppMethodBeat.o(42149);
                return false;
            }
            AppMethodBeat.o(42149);
            return true;
        }
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(42147);
        // Each field is added and the total multiplied by 31, in the same order as equals, and a
        // null string adds 0; for relationId 1 and userId "a" (hash 97), the running value is (31
        // + 97) * 31 = 3968 before nickName is added.
        int i = this.relationId * 31;
        String str = this.userId;
        int i2 = 0;
        int hashCode = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.nickName;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.icon;
        int hashCode3 = (hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31;
        String str4 = this.ppid;
        int hashCode4 = (((hashCode3 + (str4 != null ? str4.hashCode() : 0)) * 31) + this.gender) * 31;
        String str5 = this.intro;
        if (str5 != null) {
            i2 = str5.hashCode();
        }
        // Long.hashCode folds each count's upper and lower 32 bits into an int; int overflow in
        // this sum simply wraps, which is fine for a hash.
        int hashCode5 = ((((((((((((((((hashCode4 + i2) * 31) + this.followStatus) * 31) + Long.hashCode(this.videoCount)) * 31) + Long.hashCode(this.followCount)) * 31) + Long.hashCode(this.fansCount)) * 31) + Long.hashCode(this.likeCount)) * 31) + this.identityType) * 31) + this.originTotalRank) * 31) + this.blacklistStatus;
        AppMethodBeat.o(42147);
        return hashCode5;
    }

    @Override
    public String toString() {
        // Fields appear in the same order as in equals; TraceHelper.appendIntStringBuild appends
        // the last field and the closing parenthesis.
        StringBuilder newStringBuilderAppend = TraceHelper.newStringBuilderAppend(42144, "BlacklistInfo(relationId=");
        newStringBuilderAppend.append(this.relationId);
        newStringBuilderAppend.append(", userId=");
        newStringBuilderAppend.append(this.userId);
        newStringBuilderAppend.append(", nickName=");
        newStringBuilderAppend.append(this.nickName);
        newStringBuilderAppend.append(", icon=");
        newStringBuilderAppend.append(this.icon);
        newStringBuilderAppend.append(", ppid=");
        newStringBuilderAppend.append(this.ppid);
        newStringBuilderAppend.append(", gender=");
        newStringBuilderAppend.append(this.gender);
        newStringBuilderAppend.append(", intro=");
        newStringBuilderAppend.append(this.intro);
        newStringBuilderAppend.append(", followStatus=");
        newStringBuilderAppend.append(this.followStatus);
        newStringBuilderAppend.append(", videoCount=");
        newStringBuilderAppend.append(this.videoCount);
        newStringBuilderAppend.append(", followCount=");
        newStringBuilderAppend.append(this.followCount);
        newStringBuilderAppend.append(", fansCount=");
        newStringBuilderAppend.append(this.fansCount);
        newStringBuilderAppend.append(", likeCount=");
        newStringBuilderAppend.append(this.likeCount);
        newStringBuilderAppend.append(", identityType=");
        newStringBuilderAppend.append(this.identityType);
        newStringBuilderAppend.append(", originTotalRank=");
        newStringBuilderAppend.append(this.originTotalRank);
        newStringBuilderAppend.append(", blacklistStatus=");
        return TraceHelper.appendIntStringBuild(newStringBuilderAppend, this.blacklistStatus, ")", 42144);
    }

    public BlacklistInfo() {
        // 32767 is 0x7FFF, which sets all fifteen mask bits below, so every string becomes empty
        // and every number 0 despite the null arguments.
        this(0, null, null, null, null, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 32767);
    }

    /**
     * Bits run from 0x1 for relationId to 0x4000 for blacklistStatus in parameter order; for
     * example, mask 6 (0x2 | 0x4) turns userId and nickName into empty strings and keeps every
     * other argument as given.
     */
    public BlacklistInfo(int relationId, String userId, String nickName, String icon, String ppid, int gender, String intro, int followStatus, long videoCount, long followCount, long fansCount, long likeCount, int identityType, int originTotalRank, int blacklistStatus, int mask) {
        // each set bit of mask replaces the matching argument with its default
        String resolvedUserId = (mask & 0x2) != 0 ? "" : userId;
        String resolvedNickName = (mask & 0x4) != 0 ? "" : nickName;
        String resolvedIcon = (mask & 0x8) != 0 ? "" : icon;
        String resolvedPpid = (mask & 0x10) != 0 ? "" : ppid;
        String resolvedIntro = (mask & 0x40) != 0 ? "" : intro;
        int resolvedRelationId = (mask & 0x1) != 0 ? 0 : relationId;
        int resolvedGender = (mask & 0x20) != 0 ? 0 : gender;
        int resolvedFollowStatus = (mask & 0x80) != 0 ? 0 : followStatus;
        long resolvedVideoCount = (mask & 0x100) != 0 ? 0L : videoCount;
        long resolvedFollowCount = (mask & 0x200) != 0 ? 0L : followCount;
        long resolvedFansCount = (mask & 0x400) != 0 ? 0L : fansCount;
        long resolvedLikeCount = (mask & 0x800) != 0 ? 0L : likeCount;
        int resolvedIdentityType = (mask & 0x1000) != 0 ? 0 : identityType;
        int resolvedOriginTotalRank = (mask & 0x2000) != 0 ? 0 : originTotalRank;
        int resolvedBlacklistStatus = (mask & 0x4000) != 0 ? 0 : blacklistStatus;
        AppMethodBeat.i(42100);
        this.relationId = resolvedRelationId;
        this.userId = resolvedUserId;
        this.nickName = resolvedNickName;
        this.icon = resolvedIcon;
        this.ppid = resolvedPpid;
        this.gender = resolvedGender;
        this.intro = resolvedIntro;
        this.followStatus = resolvedFollowStatus;
        this.videoCount = resolvedVideoCount;
        this.followCount = resolvedFollowCount;
        this.fansCount = resolvedFansCount;
        this.likeCount = resolvedLikeCount;
        this.identityType = resolvedIdentityType;
        this.originTotalRank = resolvedOriginTotalRank;
        this.blacklistStatus = resolvedBlacklistStatus;
        AppMethodBeat.o(42100);
        AppMethodBeat.i(42103);
        AppMethodBeat.o(42103);
    }
}
