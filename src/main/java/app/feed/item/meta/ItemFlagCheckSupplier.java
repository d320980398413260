/*
 * Wraps the flag check on a captured item as a zero-argument Kotlin function, so callers can defer
 * the check until the value is needed.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Result of NorteRiaUtils.isItemFlagged, computed afresh on every invoke and boxed because
 * Function0 returns Object.
 */
public final class ItemFlagCheckSupplier extends Lambda implements Function0 {

    /**
     * The item is fixed at construction, and each invoke passes this same instance to
     * isItemFlagged.
     */
    public final ZalsaViaItem item;

    public ItemFlagCheckSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31920);
        AppMethodBeat.i(31922);
        boolean flagged = NorteRiaUtils.isItemFlagged(this.item);
        AppMethodBeat.o(31922);
        Boolean invoke = flagged;
        AppMethodBeat.o(31920);
        return invoke;
    }
}
