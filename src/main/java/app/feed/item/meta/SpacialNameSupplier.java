/*
 * Supplies the item's spacialName at invoke time, unchanged. No empty-string fallback is applied,
 * so a null name passes straight through to the caller.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpacialNameSupplier extends Lambda implements Function0 {

    public final ZalsaViaItem item;

    public SpacialNameSupplier(ZalsaViaItem item) {
        super(0);
        this.item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31905);
        String invoke = this.item.spacialName;
        AppMethodBeat.o(31905);
        return invoke;
    }
}
