/*
 * Supplies the refresh count that RefreshCountManager gives for this item, fetched on each invoke
 * rather than at construction, so a later invoke sees the manager's value at that time. The int is
 * boxed to Integer for Function0.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.report.refresh.RefreshCountManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemComputedIntSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public ItemComputedIntSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31965);
        AppMethodBeat.i(31969);
        int count = RefreshCountManager.INSTANCE.getRefreshCount(this.item);
        AppMethodBeat.o(31969);
        Integer invoke = count;
        AppMethodBeat.o(31965);
        return invoke;
    }
}
