package app.datacenter.month;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Weekly counts plus profile and status fields. Only the five weekAdded counts have getters; the
 * others show up only in equals, hashCode and toString.
 */
public final class WeekData {

    @com.google.gson.annotations.SerializedName("name")
    private String name;
    @com.google.gson.annotations.SerializedName("icon")
    private String icon;
    @com.google.gson.annotations.SerializedName("identity")
    private Long identity;
    @com.google.gson.annotations.SerializedName("originalVerifyStatus")
    private Long originalVerifyStatus;
    @com.google.gson.annotations.SerializedName("hasWeekReport")
    private Long hasWeekReport;
    @com.google.gson.annotations.SerializedName("weekAddedFansCount")
    private Long weekAddedFansCount;
    @com.google.gson.annotations.SerializedName("weekAddedViewCount")
    private Long weekAddedViewCount;
    @com.google.gson.annotations.SerializedName("weekAddedLikeCount")
    private Long weekAddedLikeCount;
    @com.google.gson.annotations.SerializedName("weekAddedPointsCount")
    private Long weekAddedPointsCount;
    @com.google.gson.annotations.SerializedName("weekAddedOnlineContentCount")
    private Long weekAddedOnlineContentCount;

    public WeekData() {
        // Mask 1023 sets all ten bits, 0x1 through 0x200, so every field gets its default and none
        // is null.
        this(null, null, null, null, null, null, null, null, null, null, 1023);
    }

    // Fields whose bit is set in the mask start at "" or 0, the others stay null; the passed values are not used.
    public WeekData(String name, String icon, Long identity, Long originalVerifyStatus, Long hasWeekReport, Long weekAddedFansCount, Long weekAddedViewCount, Long weekAddedLikeCount, Long weekAddedPointsCount, Long weekAddedOnlineContentCount, int defaultMask) {
        // Bit map: 0x1 name, 0x2 icon, 0x4 identity, 0x8 originalVerifyStatus, 0x10 hasWeekReport,
        // 0x20 fans, 0x40 views, 0x80 likes, 0x100 points, 0x200 online content. Each bit is
        // tested on its own, so any combination is valid.
        Long identityValue = (defaultMask & 4) != 0 ? Long.valueOf(0L) : null;
        Long originalVerifyStatusValue = (defaultMask & 8) != 0 ? Long.valueOf(0L) : null;
        Long hasWeekReportValue = (defaultMask & 0x10) != 0 ? Long.valueOf(0L) : null;
        Long weekAddedFansCountValue = (defaultMask & 0x20) != 0 ? Long.valueOf(0L) : null;
        Long weekAddedViewCountValue = (defaultMask & 0x40) != 0 ? Long.valueOf(0L) : null;
        Long weekAddedLikeCountValue = (defaultMask & 0x80) != 0 ? Long.valueOf(0L) : null;
        Long weekAddedPointsCountValue = (defaultMask & 0x100) != 0 ? Long.valueOf(0L) : null;
        Long weekAddedOnlineContentCountValue = (defaultMask & 0x200) != 0 ? Long.valueOf(0L) : null;
        String nameValue = (defaultMask & 1) != 0 ? "" : null;
        // This is the same bit test written inverted: with bit 0x2 clear, icon stays null.
        String iconValue = (defaultMask & 2) == 0 ? null : "";
        this.name = nameValue;
        this.icon = iconValue;
        this.identity = identityValue;
        this.originalVerifyStatus = originalVerifyStatusValue;
        this.hasWeekReport = hasWeekReportValue;
        this.weekAddedFansCount = weekAddedFansCountValue;
        this.weekAddedViewCount = weekAddedViewCountValue;
        this.weekAddedLikeCount = weekAddedLikeCountValue;
        this.weekAddedPointsCount = weekAddedPointsCountValue;
        this.weekAddedOnlineContentCount = weekAddedOnlineContentCountValue;
        AppMethodBeat.i(45687);
        AppMethodBeat.o(45687);
    }

    /**
     * Nullable: this getter and the four below return null whenever that field's mask bit was
     * clear at construction, so callers must check before unboxing.
     */
    public final Long getWeekAddedFansCount() {
        return this.weekAddedFansCount;
    }

    public final Long getWeekAddedLikeCount() {
        return this.weekAddedLikeCount;
    }

    public final Long getWeekAddedOnlineContentCount() {
        return this.weekAddedOnlineContentCount;
    }

    public final Long getWeekAddedPointsCount() {
        return this.weekAddedPointsCount;
    }

    public final Long getWeekAddedViewCount() {
        return this.weekAddedViewCount;
    }

    /**
     * All ten fields take part, each compared null-safely. A field at 0 and one left null make the
     * instances unequal.
     */
    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(45736);
        boolean equal = false;
        if (this == other) {
            equal = true;
        } else {
            if (other instanceof WeekData) {
                WeekData that = (WeekData) other;
                if (Intrinsics.areEqual(this.name, that.name)
                        && Intrinsics.areEqual(this.icon, that.icon)
                        && Intrinsics.areEqual(this.identity, that.identity)
                        && Intrinsics.areEqual(this.originalVerifyStatus, that.originalVerifyStatus)
                        && Intrinsics.areEqual(this.hasWeekReport, that.hasWeekReport)
                        && Intrinsics.areEqual(this.weekAddedFansCount, that.weekAddedFansCount)
                        && Intrinsics.areEqual(this.weekAddedViewCount, that.weekAddedViewCount)
                        && Intrinsics.areEqual(this.weekAddedLikeCount, that.weekAddedLikeCount)
                        && Intrinsics.areEqual(this.weekAddedPointsCount, that.weekAddedPointsCount)
                        && Intrinsics.areEqual(this.weekAddedOnlineContentCount, that.weekAddedOnlineContentCount)) {
                    equal = true;
                }
            }
        }
        AppMethodBeat.o(45736);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(45732);
        String text = this.name;
        int onlineContentHash = 0;
        int nameHash;
        if (text != null) {
            nameHash = text.hashCode();
        } else {
            nameHash = 0;
        }

        text = this.icon;
        int iconHash;
        if (text != null) {
            iconHash = text.hashCode();
        } else {
            iconHash = 0;
        }

        Long value = this.identity;
        int identityHash;
        if (value != null) {
            identityHash = value.hashCode();
        } else {
            identityHash = 0;
        }

        value = this.originalVerifyStatus;
        int originalVerifyStatusHash;
        if (value != null) {
            originalVerifyStatusHash = value.hashCode();
        } else {
            originalVerifyStatusHash = 0;
        }

        value = this.hasWeekReport;
        int hasWeekReportHash;
        if (value != null) {
            hasWeekReportHash = value.hashCode();
        } else {
            hasWeekReportHash = 0;
        }

        value = this.weekAddedFansCount;
        int fansHash;
        if (value != null) {
            fansHash = value.hashCode();
        } else {
            fansHash = 0;
        }

        value = this.weekAddedViewCount;
        int viewHash;
        if (value != null) {
            viewHash = value.hashCode();
        } else {
            viewHash = 0;
        }

        value = this.weekAddedLikeCount;
        int likeHash;
        if (value != null) {
            likeHash = value.hashCode();
        } else {
            likeHash = 0;
        }

        value = this.weekAddedPointsCount;
        int pointsHash;
        if (value != null) {
            pointsHash = value.hashCode();
        } else {
            pointsHash = 0;
        }

        value = this.weekAddedOnlineContentCount;
        if (value != null) {
            onlineContentHash = value.hashCode();
        }

        // Fields fold in declaration order, each step multiplying by 31, and int overflow simply
        // wraps. Reordering the fields changes every hash. Example: with only weekAddedPointsCount
        // set to 2, the hash is 2 * 31 = 62.
        int hash = ((((((((nameHash * 31 + iconHash) * 31 + identityHash) * 31 + originalVerifyStatusHash) * 31 + hasWeekReportHash) * 31 + fansHash) * 31 + viewHash) * 31 + likeHash) * 31 + pointsHash) * 31 + onlineContentHash;
        AppMethodBeat.o(45732);
        return hash;
    }

    /**
     * Lists all ten fields in declaration order, and StringBuilder prints unset ones as null.
     */
    @Override
    public String toString() {
        StringBuilder builder = TraceHelper.newStringBuilderAppend(45729, "WeekData(name=");
        builder.append(this.name);
        builder.append(", icon=");
        builder.append(this.icon);
        builder.append(", identity=");
        builder.append(this.identity);
        builder.append(", originalVerifyStatus=");
        builder.append(this.originalVerifyStatus);
        builder.append(", hasWeekReport=");
        builder.append(this.hasWeekReport);
        builder.append(", weekAddedFansCount=");
        builder.append(this.weekAddedFansCount);
        builder.append(", weekAddedViewCount=");
        builder.append(this.weekAddedViewCount);
        builder.append(", weekAddedLikeCount=");
        builder.append(this.weekAddedLikeCount);
        builder.append(", weekAddedPointsCount=");
        builder.append(this.weekAddedPointsCount);
        builder.append(", weekAddedOnlineContentCount=");
        builder.append(this.weekAddedOnlineContentCount);
        builder.append(")");
        String result = builder.toString();
        AppMethodBeat.o(45729);
        return result;
    }
}
