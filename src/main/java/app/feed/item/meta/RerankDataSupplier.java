/*
 * Supplies the item's ZalsaViaRerankData at invoke time. The field's reference is handed back as
 * is, so the caller gets the object the item holds, or null if none is set.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;
import com.alnevia.data.beans.ZalsaViaRerankData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RerankDataSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public RerankDataSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31858);
        ZalsaViaRerankData invoke = this.item.rerankData;
        AppMethodBeat.o(31858);
        return invoke;
    }
}
