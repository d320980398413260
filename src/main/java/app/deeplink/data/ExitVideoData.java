/*
 * Mutable record of a video's doc id, whether it is buffering, and a buffer count. Equality and
 * hashing cover all three fields. Because the fields are public and writable, changing one after
 * the object has been placed in a hash-based collection changes its hash.
 */
package app.deeplink.data;

import app.trace.util.TraceHelper;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class ExitVideoData {
    public String videoDocId;
    public boolean videoIsBuffering;
    public int videoBufferNum;

    public ExitVideoData(String str, boolean z, int i) {
        this.videoDocId = str;
        this.videoIsBuffering = z;
        this.videoBufferNum = i;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        boolean z;
        AppMethodBeat.i(40897);
        if (this != obj) {
            if (obj instanceof ExitVideoData) {
                ExitVideoData exitVideoData = (ExitVideoData) obj;
                // Two instances match only when the doc ids are equal (null equals null) and both
                // the flag and the count are identical.
                if (Intrinsics.areEqual(this.videoDocId, exitVideoData.videoDocId) && this.videoIsBuffering == exitVideoData.videoIsBuffering && this.videoBufferNum == exitVideoData.videoBufferNum) {
                    z = true;
                    AppMethodBeat.o(40897);
                    return z;
                }
            }
            z = false;
        } else {
            z = true;
        }
        AppMethodBeat.o(40897);
        return z;
    }

    @Override // java.lang.Object
    public int hashCode() {
        AppMethodBeat.i(40891);
        String str = this.videoDocId;
        // The flag counts as 1 or 0 in the 31-multiplier chain. For example, a null doc id,
        // buffering true and count 3 give ((0*31)+1)*31+3 = 34.
        int hashCode = ((!this.videoIsBuffering ? 0 : 1) + ((str != null ? str.hashCode() : 0) * 31)) * 31;
        int i = this.videoBufferNum;
        AppMethodBeat.o(40891);
        return hashCode + i;
    }

    @Override // java.lang.Object
    public String toString() {
        StringBuilder sb = TraceHelper.startBuilder(40888, "ExitVideoData(videoDocId=");
        sb.append(this.videoDocId);
        sb.append(", videoIsBuffering=");
        sb.append(this.videoIsBuffering);
        sb.append(", videoBufferNum=");
        return TraceHelper.appendIntStringBuild(sb, this.videoBufferNum, ")", 40888);
    }
}
