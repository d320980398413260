package push.dedup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import k1.w.c.k;

public final class DocIdRecord {
    public String docId;

    public DocIdRecord(String docId) {
        k.e(docId, "docId");
        AppMethodBeat.i(47835);
        // The empty default is replaced at once by the given docId.
        this.docId = "";
        this.docId = docId;
        AppMethodBeat.o(47835);
    }
}
