/*
 * Supplies the list FlowItemList switches to in setItems. A shared stateless instance's invoke
 * returns a new empty ArrayList between trace markers, and because it is held in a Lazy, it runs
 * once per FlowItemList, giving each its own list.
 */
package app.feed.stream;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SnapshotListFactory extends Lambda<List<ZalsaViaItem>> implements Function0<List<ZalsaViaItem>> {
    public static final SnapshotListFactory INSTANCE;

    static {
        AppMethodBeat.i(31567);
        INSTANCE = new SnapshotListFactory();
        AppMethodBeat.o(31567);
    }

    public SnapshotListFactory() {
        super(0);
    }

    @Override
    public List<ZalsaViaItem> invoke() {
        AppMethodBeat.i(31555);
        AppMethodBeat.i(31559);
        ArrayList arrayList = new ArrayList();
        AppMethodBeat.o(31559);
        AppMethodBeat.o(31555);
        return arrayList;
    }
}
