/*
 * Asks the VideoCacheManager singleton, at invoke time, whether enough of the item is cached, and
 * boxes the answer. The singleton is consulted on every call, so the result tracks its current
 * state.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import app.norteria.VideoCacheManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ItemStateChecker extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public ItemStateChecker(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31938);
        AppMethodBeat.i(31943);
        // getInstance() is called on each invoke rather than stored, so no manager reference
        // outlives the call.
        boolean isCached = VideoCacheManager.getInstance().isEnoughCached(this.item);
        AppMethodBeat.o(31943);
        Boolean bool = isCached;
        AppMethodBeat.o(31938);
        return bool;
    }
}
