/*
 * Boxes the boolean from the flag check so it fits Function0<Boolean>. A caller holding this
 * function can run the check repeatedly and sees the item's state at each call.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.NorteRiaUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Wraps NorteRiaUtils.checkItemFlag for the item so the check runs only when invoked.
 */
public final class ItemFlagChecker extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public ItemFlagChecker(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31799);
        AppMethodBeat.i(33017);
        // Only the item is passed, so checkItemFlag alone decides which flag is tested and how.
        boolean checkItemFlag = NorteRiaUtils.checkItemFlag(this.item);
        AppMethodBeat.o(33017);
        Boolean bool = checkItemFlag;
        AppMethodBeat.o(31799);
        return bool;
    }
}
