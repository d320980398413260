/*
 * Holds a requested document id together with an index and a cursor that starts as an empty
 * string. The constructor rejects a null id, and all fields stay public and mutable.
 */
package app.video.nearbysource;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class DocRequest {
    public static final int ZERO = 0;
    public int index;
    public String cursor;
    public String docId;

    static {
        AppMethodBeat.i(33330);
        AppMethodBeat.o(33330);
    }

    public DocRequest(String requestDocId, int index2) {
        Intrinsics.checkNotNullParameter(requestDocId, "requestDocId");
        AppMethodBeat.i(33325);
        this.docId = requestDocId;
        this.index = index2;
        this.cursor = "";
        AppMethodBeat.o(33325);
    }
}
