/*
 * Holds one month's counts, which Gson reads from the keys videos, qualifiedVideos and activeDays
 * into nullable Longs. The constructors only seed defaults through a bit mask; Gson then writes
 * each field present in the response. equals, hashCode and toString use all three fields.
 */
package app.datacenter.month;

import com.tencent.matrix.trace.core.AppMethodBeat;

import app.trace.util.TraceHelper;
import kotlin.jvm.internal.Intrinsics;

public final class MonthData {

    @com.google.gson.annotations.SerializedName("videos")
    private Long videos;
    @com.google.gson.annotations.SerializedName("qualifiedVideos")
    private Long qualifiedVideos;
    @com.google.gson.annotations.SerializedName("activeDays")
    private Long activeDays;

    /**
     * Gson uses this no-argument constructor when present; mask 7 sets all three counts to 0, so a
     * key missing from the JSON reads 0 rather than null.
     */
    public MonthData() {
        this(null, null, null, 7);
    }

    // Fields whose bit is set in the mask start at 0, the others stay null; the passed values are not used.
    public MonthData(Long videos, Long qualifiedVideos, Long activeDays, int defaultMask) {
        Long zero = 0L;
        // Mask bits: 1 videos, 2 qualifiedVideos, 4 activeDays. Mask 5 gives videos 0,
        // qualifiedVideos null, activeDays 0.
        Long videosValue = (defaultMask & 1) != 0 ? zero : null;
        Long qualifiedVideosValue = (defaultMask & 2) != 0 ? zero : null;
        Long activeDaysValue = (defaultMask & 4) == 0 ? null : zero;
        this.videos = videosValue;
        this.qualifiedVideos = qualifiedVideosValue;
        this.activeDays = activeDaysValue;
        AppMethodBeat.i(45663);
        AppMethodBeat.o(45663);
    }

    public final Long getActiveDays() {
        return this.activeDays;
    }

    public final Long getQualifiedVideos() {
        return this.qualifiedVideos;
    }

    public final Long getVideos() {
        return this.videos;
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(45682);
        boolean equal = false;
        if (this == other) {
            equal = true;
        } else {
            if (other instanceof MonthData) {
                MonthData that = (MonthData) other;
                // Intrinsics.areEqual is null-aware: two nulls match, but a null count never
                // equals a 0 count.
                if (Intrinsics.areEqual(this.videos, that.videos)
                        && Intrinsics.areEqual(this.qualifiedVideos, that.qualifiedVideos)
                        && Intrinsics.areEqual(this.activeDays, that.activeDays)) {
                    equal = true;
                }
            }
        }
        AppMethodBeat.o(45682);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(45679);
        Long value = this.videos;
        int activeDaysHash = 0;
        int videosHash;
        if (value != null) {
            videosHash = value.hashCode();
        } else {
            videosHash = 0;
        }

        value = this.qualifiedVideos;
        int qualifiedVideosHash;
        if (value != null) {
            qualifiedVideosHash = value.hashCode();
        } else {
            qualifiedVideosHash = 0;
        }

        value = this.activeDays;
        if (value != null) {
            activeDaysHash = value.hashCode();
        }

        // Null fields hash as 0 and a Long v hashes as (int)(v ^ (v >>> 32)); for videos 1,
        // qualifiedVideos 2, activeDays null, (1*31 + 2)*31 + 0 = 1023.
        int hash = (videosHash * 31 + qualifiedVideosHash) * 31 + activeDaysHash;
        AppMethodBeat.o(45679);
        return hash;
    }

    @Override
    public String toString() {
        // Prints the three counts in order, with null shown as null.
        StringBuilder builder = TraceHelper.newStringBuilderAppend(45675, "MonthData(videos=");
        builder.append(this.videos);
        builder.append(", qualifiedVideos=");
        builder.append(this.qualifiedVideos);
        builder.append(", activeDays=");
        builder.append(this.activeDays);
        builder.append(")");
        String text = builder.toString();
        AppMethodBeat.o(45675);
        return text;
    }
}
