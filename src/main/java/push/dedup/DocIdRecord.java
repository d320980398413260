/*
 * Row value written to unique_docid. It carries only the docId text; the insert adapter binds the
 * id as 0, and the database then assigns it.
 */
package push.dedup;

import com.tencent.matrix.trace.core.AppMethodBeat;

import kotlin.jvm.internal.Intrinsics;

public final class DocIdRecord {
    public String docId;

    public DocIdRecord(String docId) {
        // A null docId throws here, so a record built through this constructor always has a docId.
        Intrinsics.checkNotNullParameter(docId, "docId");
        AppMethodBeat.i(47835);
        this.docId = "";
        this.docId = docId;
        AppMethodBeat.o(47835);
    }
}
