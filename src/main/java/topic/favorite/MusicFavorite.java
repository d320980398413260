/*
 * Value holder for a music favorite result, with public mutable fields and equals, hashCode and
 * toString all computed from the four fields.
 */
package topic.favorite;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class MusicFavorite {
    public int position;
    public String musicKey;
    public boolean favorited;
    public boolean success;

    /**
     * The defaults are position 2, no musicKey, not favorited, and success true.
     */
    public MusicFavorite() {
        this.position = 2;
        this.musicKey = null;
        this.favorited = false;
        this.success = true;
        AppMethodBeat.i(30098);
        AppMethodBeat.o(30098);
    }

    public MusicFavorite(int position, String musicKey, boolean favorited, boolean success) {
        this.position = position;
        this.musicKey = musicKey;
        this.favorited = favorited;
        this.success = success;
    }

    @Override
    public boolean equals(Object object) {
        AppMethodBeat.i(30113);
        boolean equal;
        if (this != object) {
            if (object instanceof MusicFavorite) {
                MusicFavorite other = (MusicFavorite) object;
                // musicKey is compared with Intrinsics.areEqual, so two null keys count as equal.
                if (this.position == other.position && Intrinsics.areEqual(this.musicKey, other.musicKey) && this.favorited == other.favorited && this.success == other.success) {
                    equal = true;
                } else {
                    equal = false;
                }
            } else {
                equal = false;
            }
        } else {
            equal = true;
        }
        AppMethodBeat.o(30113);
        return equal;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(30112);
        // Combines the fields with the 31-multiplier pattern, counting a null key as 0 and each
        // boolean as 1 or 0. The default instance gives ((2*31+0)*31+0)*31+1 = 59583.
        int result = this.position * 31;
        String key = this.musicKey;
        int withKey = (result + (key != null ? key.hashCode() : 0)) * 31;
        int favoritedBit = this.favorited ? 1 : 0;
        // The ternary adds 1 when favorited and 0 otherwise, which is the same as adding
        // favoritedBit.
        int withFavorited = (withKey + (favoritedBit != 0 ? 1 : favoritedBit)) * 31;
        int successBit = this.success ? 1 : 0;
        int hash = withFavorited + (successBit == 0 ? successBit : 1);
        AppMethodBeat.o(30112);
        return hash;
    }

    @Override
    public String toString() {
        // The flags are printed under the labels isFavorited and isSuccess, and the text is built
        // through TraceHelper's traced builder.
        return TraceHelper.finishTracedBuilder(TraceHelper.newTracedBuilder(30109, "MusicFavorite(position=").append(this.position).append(", musicKey=").append(this.musicKey)
                .append(", isFavorited=").append(this.favorited).append(", isSuccess="), this.success, ")", 30109);
    }
}
