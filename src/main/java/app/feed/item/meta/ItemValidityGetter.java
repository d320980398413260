/*
 * Passes the held item to the static isItemValidate check and boxes the boolean, so the function
 * can be handed to code that expects a Function0<Boolean>.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Runs ZalsaViaItem.isItemValidate on the wrapped item when invoked, so the result is not fixed at
 * construction.
 */
public final class ItemValidityGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public ItemValidityGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31940);
        AppMethodBeat.i(31944);
        // This is a static call with the item as its argument, so what counts as valid is defined
        // in ZalsaViaItem, not here.
        boolean itemValidate = ZalsaViaItem.isItemValidate(this.item);
        AppMethodBeat.o(31944);
        Boolean bool = itemValidate;
        AppMethodBeat.o(31940);
        return bool;
    }
}
