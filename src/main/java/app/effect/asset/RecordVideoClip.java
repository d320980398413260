/*
 * Holds one recorded video segment: its path, playback speed, duration, frame size and whether a
 * conversion succeeded. equals, hashCode and toString are value-style over all six fields. Width
 * and height start at 0 and the conversion flag at false unless the six-argument constructor sets
 * them.
 */
package app.effect.asset;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class RecordVideoClip {
    public String recordVideoPath;
    public float recordVideoSpeed;
    public long recordVideoDuration;
    public int videoWidth;
    public int videoHeight;
    public boolean isConvertSuccess;

    public RecordVideoClip(String recordVideoPath, float recordVideoSpeed, long recordVideoDuration) {
        this(recordVideoPath, recordVideoSpeed, recordVideoDuration, 0, 0, false);
    }

    public RecordVideoClip(String recordVideoPath, float recordVideoSpeed, long recordVideoDuration, int videoWidth, int videoHeight, boolean isConvertSuccess) {
        this.recordVideoPath = recordVideoPath;
        this.recordVideoSpeed = recordVideoSpeed;
        this.recordVideoDuration = recordVideoDuration;
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.isConvertSuccess = isConvertSuccess;
    }

    /**
     * Empty path, normal speed 1.0 and zero duration.
     */
    public RecordVideoClip() {
        this("", 1.0f, 0);
    }

    @Override
    public boolean equals(Object other) {
        AppMethodBeat.i(36186);
        boolean res;
        if (this != other) {
            if (other instanceof RecordVideoClip) {
                RecordVideoClip that = (RecordVideoClip) other;
                // Float.compare treats two NaN speeds as equal and 0.0f and -0.0f as different.
                // This matches Float.hashCode used below, so equal clips hash alike.
                if (Intrinsics.areEqual(this.recordVideoPath, that.recordVideoPath) && Float.compare(this.recordVideoSpeed, that.recordVideoSpeed) == 0 && this.recordVideoDuration == that.recordVideoDuration && this.videoWidth == that.videoWidth && this.videoHeight == that.videoHeight && this.isConvertSuccess == that.isConvertSuccess) {
                    res = true;
                    AppMethodBeat.o(36186);
                    return res;
                }
            }
            res = false;
            AppMethodBeat.o(36186);
            return res;
        } else {
            res = true;
        }

        AppMethodBeat.o(36186);
        return res;
    }

    @Override
    public int hashCode() {
        AppMethodBeat.i(36183);
        String string = this.recordVideoPath;
        int prime = 31;
        // Uses the usual multiply-by-31 chain in field order. A null path contributes 0.
        int result = (string != null ? string.hashCode() : 0) * prime;
        int i = Float.hashCode(this.recordVideoSpeed);
        int recordVideoSpeedHash = result + i;
        long res1 = this.recordVideoDuration; // for _long
        // Folds the long into 32 bits by XOR of its two halves: a duration of 0x100000002 gives 1
        // XOR 2 in the low word, so the int is 3.
        long i2 = res1 ^ res1 >>> 32; // for _long 32bit
        int l = (int) (i2 & -1);
        int recordVideoDurationHash = l + (recordVideoSpeedHash * prime);
        int videoWidthHash = recordVideoDurationHash * prime + this.videoWidth; // for int
        int videoHeightHash = prime * videoWidthHash + this.videoHeight;

        boolean var = this.isConvertSuccess; // for boolean
        // true contributes 1 and false contributes 0.
        int i1 = var ? 1 : 0;
        int isConvertSuccessHash = videoHeightHash * prime + i1;
        AppMethodBeat.o(36183);
        return isConvertSuccessHash;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(36178);
        String res = "RecordVideoClip(recordVideoPath=" + this.recordVideoPath + ", recordVideoSpeed=" + this.recordVideoSpeed + ", recordVideoDuration=" + this.recordVideoDuration + ", videoWidth=" + this.videoWidth + ", videoHeight=" + this.videoHeight + ", isConvertSuccess=" + this.isConvertSuccess + ")";
        AppMethodBeat.o(36178);
        return res;
    }
}
