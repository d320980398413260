/*
 * Works as a one-argument Kotlin function over rerank data captured at construction, so it can be
 * applied to many doc ids in turn. Each call rescans the current list of negative related videos.
 */
package app.god;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;

import app.trace.util.TraceHelper;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Appends "(lost)" to a doc id that is not among the negative related videos.
 */
public final class LostDocMarker extends Lambda implements Function1 {
    public final ZalsaViaRerankData $rerankData;

    public LostDocMarker(ZalsaViaRerankData zalsaViaRerankData) {
        super(1);
        this.$rerankData = zalsaViaRerankData;
    }

    @Override
    public Object invoke(Object obj) {
        AppMethodBeat.i(41595);
        String docId = (String) obj;
        AppMethodBeat.i(41600);
        // A null docId throws before the list is read.
        Intrinsics.checkNotNullParameter(docId, "docId");
        ArrayList<ZalsaViaItem> negativeRelatedVideos = this.$rerankData.getNegativeRelatedVideos();
        // A null list is treated as empty, so every id gets marked as lost.
        if (negativeRelatedVideos == null) {
            negativeRelatedVideos = new ArrayList<>();
        }
        Iterator<ZalsaViaItem> it2 = negativeRelatedVideos.iterator();
        boolean found = false;
        // The loop does not stop at the first match; it scans the whole list, so the cost grows
        // with list length even after a hit.
        while (it2.hasNext()) {
            if (Intrinsics.areEqual(it2.next().docId, docId)) {
                found = true;
            }
        }
        if (!found) {
            docId = TraceHelper.concatTwo(docId, "(lost)");
        }
        AppMethodBeat.o(41600);
        AppMethodBeat.o(41595);
        return docId;
    }
}
