/*
 * Kotlin Function1 that checks a docId against the related videos of the captured
 * ZalsaViaRerankData, as read when invoke runs. A docId with a match comes back unchanged, and any
 * other gets "(lost)" appended, so "abc" becomes "abc(lost)".
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;

import app.trace.util.TraceHelper;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;

public final class RelatedVideoDocIdMapper extends Lambda implements Function1 {
    public final ZalsaViaRerankData $rerankData;

    public RelatedVideoDocIdMapper(ZalsaViaRerankData zalsaViaRerankData) {
        super(1);
        this.$rerankData = zalsaViaRerankData;
    }

    /* Returns the docId, suffixed with "(lost)" when it is not among the related videos. */
    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(41554);
        String docId = (String) obj;
        AppMethodBeat.i(41559);
        // A null docId fails here, before the related list is read.
        Intrinsics.checkNotNullParameter(docId, "docId");
        ArrayList<ZalsaViaItem> relatedVideos = this.$rerankData.getRelatedVideos();
        boolean found = false;
        // A null related list is treated as empty, so every docId is then reported as lost. The
        // loop does not stop at a match, so it always walks the whole list.
        for (Iterator iterator = (relatedVideos == null ? new ArrayList<ZalsaViaItem>() : relatedVideos).iterator(); iterator.hasNext();) {
            ZalsaViaItem item = (ZalsaViaItem) iterator.next();
            if (Intrinsics.areEqual(item.docId, docId)) {
                found = true;
            }
        }
        String result = !found ? TraceHelper.concat(docId, "(lost)") : docId;
        AppMethodBeat.o(41559);
        AppMethodBeat.o(41554);
        return result;
    }
}
