/*
 * No-argument function that returns the captured item's topping field as it is at call time, a
 * boxed Boolean that may be null, since no default is applied.
 */
package app.feed.item.meta;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.alnevia.data.beans.ZalsaViaItem;

public final class ItemToppingGetter extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final ZalsaViaItem $item;

    public ItemToppingGetter(ZalsaViaItem item) {
        super(0);
        this.$item = item;
    }

    @Override
    public Object invoke() {
        AppMethodBeat.i(31829);
        Boolean bool = this.$item.topping;
        AppMethodBeat.o(31829);
        return bool;
    }
}
