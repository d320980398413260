/*
 * Supplies the item's stockId, read on each invoke, replacing null with the empty string so the
 * result is always a non-null String.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StockIdSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public StockIdSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31849);
        String stockId = this.item.stockId;
        String invoke = stockId == null ? "" : stockId;
        AppMethodBeat.o(31849);
        return invoke;
    }
}
