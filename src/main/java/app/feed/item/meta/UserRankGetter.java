/*
 * Returns the item's userRank Integer field on each invoke, unchanged and possibly null. A caller
 * unboxing it to an int would throw on null.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UserRankGetter extends Lambda<Integer> implements Function0<Integer> {
    public final ZalsaViaItem item;

    public UserRankGetter(ZalsaViaItem zalsaViaItem) {
        super(0);
        this.item = zalsaViaItem;
    }

    @Override
    public final Integer invoke() {
        AppMethodBeat.i(31819);
        // This is a direct field read, and no default applies.
        Integer num = this.item.userRank;
        AppMethodBeat.o(31819);
        return num;
    }
}
