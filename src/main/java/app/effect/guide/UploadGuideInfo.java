/*
 * Payload for an upload guide popup. It holds the text, a display time in milliseconds, a type
 * code, and optional effect key and music fields. It is compared, hashed and printed over all five
 * fields. Its six-argument constructor follows a default-argument bit mask, and the manager sets
 * the type and effect fields after construction.
 */
package app.effect.guide;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

import app.trace.util.TraceHelper;

public final class UploadGuideInfo {
    public String content;
    public int duration;
    public String effectKey;
    public String effectMusic;
    public int type;

    public UploadGuideInfo() {
        this(null, 0, 0, null, null, 31);
    }

    /**
     * Each set bit in mask replaces an argument with a default: bit 1 makes content empty, bit 2
     * makes duration 3000, and bit 4 makes type 2. For example, mask 28 keeps the given content
     * and duration but sets type to 2, and the no-argument form's 31 yields empty content, 3000
     * and type 2.
     */
    public UploadGuideInfo(String content, int duration, int type, String effectKey, String effectMusic, int mask) {
        if ((mask & 1) != 0) {
            content = "";
        }
        duration = (mask & 2) != 0 ? 3000 : duration;
        type = (mask & 4) != 0 ? 2 : type;
        int effectKeyMask = mask & 8;
        int effectMusicMask = mask & 16;
        AppMethodBeat.i(40933);
        this.content = content;
        this.duration = duration;
        this.type = type;
        this.effectKey = null;
        this.effectMusic = null;
        AppMethodBeat.o(40933);
        AppMethodBeat.i(40935);
        AppMethodBeat.o(40935);
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        AppMethodBeat.i(40969);
        if (this != obj) {
            if (obj instanceof UploadGuideInfo) {
                UploadGuideInfo uploadGuideInfo = (UploadGuideInfo) obj;
                // Strings compare by value with null equal to null, and the two ints compare
                // directly; a single differing field makes the objects unequal.
                result = Intrinsics.areEqual(this.content, uploadGuideInfo.content) && this.duration == uploadGuideInfo.duration && this.type == uploadGuideInfo.type && Intrinsics.areEqual(this.effectKey, uploadGuideInfo.effectKey) && Intrinsics.areEqual(this.effectMusic, uploadGuideInfo.effectMusic);
            } else {
                result = false;
            }
        }
        AppMethodBeat.o(40969);
        return result;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(40967);
        String value = this.content;
        int lastHash = 0;
        // Folds content, duration, type, effectKey and effectMusic in that order as h = h*31 +
        // next, with nulls counting as 0. For example, empty content, 3000, type 2 and null
        // effects give ((0*31 + 3000)*31 + 2)*31*31 = 89374922.
        int hashCode = (((((value != null ? value.hashCode() : 0) * 31) + this.duration) * 31) + this.type) * 31;
        value = this.effectKey;
        hashCode = (hashCode + (value != null ? value.hashCode() : 0)) * 31;
        value = this.effectMusic;
        if (value != null) {
            lastHash = value.hashCode();
        }
        hashCode += lastHash;
        AppMethodBeat.o(40967);
        return hashCode;
    }

    @Override
    public String toString() {
        return TraceHelper.appendTwoBuild(TraceHelper.startBuilder(40963, "UploadGuideInfo(content=").append(this.content)
                .append(", duration=").append(this.duration).append(", type=").append(this.type)
                .append(", effectKey=").append(this.effectKey).append(", effectMusic="), this.effectMusic, ")", 40963);
    }
}
