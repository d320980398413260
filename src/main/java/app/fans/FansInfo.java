/*
 * Holds one row of a fans list as a mutable record of nineteen public fields, filled from JSON by
 * FansListParser and shown by FansAdapter. The follow consumers and FollowStatusObserver later
 * rewrite followStatus in place. The masked constructor gives each field a default: "" for strings
 * and 0 for numbers. equals, hashCode and toString all cover every field, and getItemType returns
 * type.
 */
package app.fans;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.loadmore.entity.ItemTypeProvider;

import kotlin.jvm.internal.Intrinsics;

public final class FansInfo implements ItemTypeProvider {
    public int relationId;
    public String userId;
    public int type;
    public String nickName;
    public String icon;
    public String ppid;
    public int gender;
    public String intro;
    /**
     * Read by FansAdapter: -1 hides the follow button, 0 means not following and 1 means
     * following.
     */
    public int followStatus;
    public long videoCount;
    public long followCount;
    public long fansCount;
    public long likeCount;
    public int badgeType;
    /**
     * FansListParser fills this from the originTotalRank key.
     */
    public int userRank;
    public String topicWidgetUrl;
    public String topicLink;
    public int identity;
    public int level;

    /**
     * Mask 524287 sets all nineteen bits from 1 to 262144, so every argument is replaced by its
     * default: strings become "" and numbers 0. Because of this, the nulls passed here never reach
     * the null checks.
     */
    public FansInfo() {
        this(0, null, 0, null, null, null, 0, null, 0, 0L, 0L, 0L, 0L, 0, 0, null, null, 0, 0, 524287);
    }

    /**
     * The bit 2^n covers the n-th parameter, counting from zero, so mask 2 turns any userId into
     * "". The null checks run after masking, so a null string argument throws only when its bit is
     * clear.
     */
    public FansInfo(int relationId, String userId, int type, String nickName, String icon, String ppid, int gender, String intro, int followStatus, long videoCount, long followCount, long fansCount, long likeCount, int badgeType, int userRank, String topicWidgetUrl, String topicLink, int identity, int level, int mask) {
        // Each set bit of mask replaces the matching argument with its default value
        String userIdValue = (mask & 2) != 0 ? "" : userId;
        String nickNameValue = (mask & 8) != 0 ? "" : nickName;
        String iconValue = (mask & 16) != 0 ? "" : icon;
        String ppidValue = (mask & 32) != 0 ? "" : ppid;
        String introValue = (mask & 128) != 0 ? "" : intro;
        String topicWidgetUrlValue = (mask & 32768) != 0 ? "" : topicWidgetUrl;
        String topicLinkValue = (mask & 65536) != 0 ? "" : topicLink;
        Intrinsics.checkNotNullParameter(userIdValue, "userId");
        Intrinsics.checkNotNullParameter(nickNameValue, "nickName");
        Intrinsics.checkNotNullParameter(iconValue, "icon");
        Intrinsics.checkNotNullParameter(ppidValue, "ppid");
        Intrinsics.checkNotNullParameter(introValue, "intro");
        Intrinsics.checkNotNullParameter(topicWidgetUrlValue, "topicWidgetUrl");
        Intrinsics.checkNotNullParameter(topicLinkValue, "topicLink");
        AppMethodBeat.i(42009);
        this.relationId = (mask & 1) != 0 ? 0 : relationId;
        this.userId = userIdValue;
        this.type = (mask & 4) != 0 ? 0 : type;
        this.nickName = nickNameValue;
        this.icon = iconValue;
        this.ppid = ppidValue;
        this.gender = (mask & 64) != 0 ? 0 : gender;
        this.intro = introValue;
        this.followStatus = (mask & 256) != 0 ? 0 : followStatus;
        this.videoCount = (mask & 512) != 0 ? 0L : videoCount;
        this.followCount = (mask & 1024) != 0 ? 0L : followCount;
        this.fansCount = (mask & 2048) != 0 ? 0L : fansCount;
        this.likeCount = (mask & 4096) != 0 ? 0L : likeCount;
        this.badgeType = (mask & 8192) != 0 ? 0 : badgeType;
        this.userRank = (mask & 16384) != 0 ? 0 : userRank;
        this.topicWidgetUrl = topicWidgetUrlValue;
        this.topicLink = topicLinkValue;
        this.identity = (mask & 131072) != 0 ? 0 : identity;
        this.level = (mask & 262144) != 0 ? 0 : level;
        AppMethodBeat.o(42009);
        AppMethodBeat.i(42014);
        AppMethodBeat.o(42014);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result;
        AppMethodBeat.i(42086);
        // The same reference is equal at once, and null or any non-FansInfo is unequal. Otherwise
        // all nineteen fields must match, with strings compared by value in a null-safe way.
        if (this != obj) {
            if (obj instanceof FansInfo) {
                FansInfo other = (FansInfo) obj;
                if (relationId == other.relationId && Intrinsics.areEqual(userId, other.userId) && type == other.type && Intrinsics.areEqual(nickName, other.nickName) && Intrinsics.areEqual(icon, other.icon) && Intrinsics.areEqual(ppid, other.ppid) && gender == other.gender && Intrinsics.areEqual(intro, other.intro) && followStatus == other.followStatus && videoCount == other.videoCount && followCount == other.followCount && fansCount == other.fansCount && likeCount == other.likeCount && badgeType == other.badgeType && userRank == other.userRank && Intrinsics.areEqual(topicWidgetUrl, other.topicWidgetUrl) && Intrinsics.areEqual(topicLink, other.topicLink) && identity == other.identity && level == other.level) {
                    result = true;
                    AppMethodBeat.o(42086);
                    return result;
                }

                result = false;
                AppMethodBeat.o(42086);
                return result;
            } else {
                result = false;
                AppMethodBeat.o(42086);
                return result;
            }
        } else {
            result = true;
            AppMethodBeat.o(42086);
            return result;
        }
    }

    @Override
    public String toString() {
        AppMethodBeat.i(42081);
        String text = "FansInfo(relationId=" + relationId + ", userId=" + userId + ", type=" + type + ", nickName=" + nickName + ", icon=" + icon + ", ppid=" + ppid + ", gender=" + gender + ", intro=" + intro + ", followStatus=" + followStatus + ", videoCount=" + videoCount + ", followCount=" + followCount + ", fansCount=" + fansCount + ", likeCount=" + likeCount + ", badgeType=" + badgeType + ", userRank=" + userRank + ", topicWidgetUrl=" + topicWidgetUrl + ", topicLink=" + topicLink + ", identity=" + identity + ", level=" + level + ")";
        AppMethodBeat.o(42081);
        return text;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(42084);
        // Hashes the same nineteen fields that equals compares, in declaration order and
        // multiplying by 31 between them, so equal records get equal hashes. A null string adds 0.
        // A default record holds only zeros and empty strings (hashCode 0), so it hashes to 0.
        int hash = relationId * 31;
        hash = ((hash + (userId != null ? userId.hashCode() : 0)) * 31 + type) * 31;
        hash = (hash + (nickName != null ? nickName.hashCode() : 0)) * 31;
        hash = (hash + (icon != null ? icon.hashCode() : 0)) * 31;
        hash = ((hash + (ppid != null ? ppid.hashCode() : 0)) * 31 + gender) * 31;
        hash = ((((((((hash + (intro != null ? intro.hashCode() : 0)) * 31 + followStatus) * 31 + Long.hashCode(videoCount)) * 31
                + Long.hashCode(followCount)) * 31 + Long.hashCode(fansCount)) * 31 + Long.hashCode(likeCount)) * 31 + badgeType) * 31 + userRank) * 31;
        hash = (hash + (topicWidgetUrl != null ? topicWidgetUrl.hashCode() : 0)) * 31;
        hash = ((hash + (topicLink != null ? topicLink.hashCode() : 0)) * 31 + identity) * 31 + level;
        AppMethodBeat.o(42084);
        return hash;
    }

    @Override // app.loadmore.entity.ItemTypeProvider
    public int getItemType() {
        // Comes straight from the JSON "type" key set by the parser.
        return type;
    }
}
