/*
 * Reports, on each invoke, the item's isFromPush flag as a boxed Boolean, so a flag changed on the
 * item after construction is still seen.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FromPushGetter extends Lambda<Boolean> implements Function0<Boolean> {
    public final ZalsaViaItem item;

    public FromPushGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Boolean invoke() {
        AppMethodBeat.i(31861);
        AppMethodBeat.i(31865);
        // The primitive is boxed before return, so the result is never null.
        boolean fromPush = this.item.isFromPush();
        AppMethodBeat.o(31865);
        Boolean bool = fromPush;
        AppMethodBeat.o(31861);
        return bool;
    }
}
