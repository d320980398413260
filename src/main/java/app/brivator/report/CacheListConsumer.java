/*
 * Consumer that appends a non-empty list of cached reports to the tail of CacheReport.reportCache,
 * and leaves the deque untouched for an empty list.
 */
package app.brivator.report;

import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Collection;
import java.util.List;

public final class CacheListConsumer implements p.a.x.d {

    public static final CacheListConsumer instance = new CacheListConsumer();

    @Override
    public final void accept(Object o) {
        // Any argument that is not a List fails this cast with a ClassCastException.
        Collection it2 = (List) o;
        CacheReport queue = CacheReport.INSTANCE;
        AppMethodBeat.i(48056);
        t.w.c.k_2.d(it2, "it");
        if (!it2.isEmpty()) {
            CacheReport.reportCache.addAll(it2);
        }
        AppMethodBeat.o(48056);
    }
}
