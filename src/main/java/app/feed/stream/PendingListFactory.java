/*
 * Supplies FlowItemList's first backing list. A shared stateless instance's invoke returns a new
 * empty ArrayList between trace markers, and because it is held in a Lazy, it runs once per
 * FlowItemList, giving each its own list.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PendingListFactory extends Lambda<List<ZalsaViaItem>> implements Function0<List<ZalsaViaItem>> {
    public static final PendingListFactory INSTANCE;

    static {
        AppMethodBeat.i(31549);
        INSTANCE = new PendingListFactory();
        AppMethodBeat.o(31549);
    }

    public PendingListFactory() {
        super(0);
    }

    @Override
    public List<ZalsaViaItem> invoke() {
        AppMethodBeat.i(31540);
        AppMethodBeat.i(31543);
        ArrayList arrayList = new ArrayList();
        AppMethodBeat.o(31543);
        AppMethodBeat.o(31540);
        return arrayList;
    }
}
